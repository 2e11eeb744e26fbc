/*
 * Converts OtherMsg objects into ContentValues for writes and back from cursor rows for reads,
 * using the Other_Msg column names and order.
 */
package com.talbenix.croptravel.util.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.talbenix.croptravel.model.OtherMsg;

public class OtherMsgMapper {

	public ContentValues toContentValues(OtherMsg msg) {
		ContentValues values = new ContentValues();

		values.put("notifyID", msg.notifyID);
		values.put("notifyMsgType", msg.notifyMsgType);
		values.put("time", msg.time);
		values.put("title", msg.title);
		values.put("desc", msg.msgDesc);
		values.put("content", msg.msgContent);
		// Stored as 1 or 0 in the INTEGER column; toOtherMsg reads any nonzero value as true.
		values.put("isRead", msg.isRead ? 1 : 0);
		return values;
	}

	public OtherMsg toOtherMsg(Cursor cursor) {
		OtherMsg msg = new OtherMsg();
		// Reads by position, so the query must return columns in table order, as select * from
		// Other_Msg does.
		msg.notifyID		= cursor.getString(0);
		msg.notifyMsgType	= cursor.getInt(1);
		msg.time 			= cursor.getString(2);
		msg.title 			= cursor.getString(3);
		msg.msgDesc			= cursor.getString(4);
		msg.msgContent 		= cursor.getString(5);
		msg.isRead 			= cursor.getInt(6) != 0;
		return msg;
	}
}
