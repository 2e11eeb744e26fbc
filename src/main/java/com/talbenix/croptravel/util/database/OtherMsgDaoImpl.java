/*
 * Stores push messages in the Other_Msg table of the main database, converting with
 * OtherMsgMapper. Each method opens the database for its own call and closes it in finally, and
 * exceptions are printed and swallowed, so a failed write gives the caller no signal.
 */
package com.talbenix.croptravel.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbenix.croptravel.model.OtherMsg;

import java.util.ArrayList;

public class OtherMsgDaoImpl implements OtherMsgDao {

	private MainDbHelper dbHelper;
	public OtherMsgDaoImpl(Context context){
		this.dbHelper = new MainDbHelper(context);
	}
	
	@Override
	public ArrayList<OtherMsg> getAllMsgs() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// time is TEXT, so desc sorts by string comparison; newest first holds only if all
			// times share one sortable format.
			cursor = db.rawQuery("select * from Other_Msg order by time desc ", null);
			if (cursor != null) {
				ArrayList<OtherMsg> orders = new ArrayList<OtherMsg>();
				while (cursor.moveToNext()) {
					orders.add(new OtherMsgMapper().toOtherMsg(cursor));
				}
				return orders;

			} else {
				// Null here and on an exception, but an empty list when there are simply no rows.
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally {
			if (db!=null) {
				db.close();
			}
			if (cursor!=null) {
				cursor.close();
			}
		}
	}

	@Override
	public void insertMsg(OtherMsg msg) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// If the notifyID already exists, insert returns -1 instead of throwing, so the stored
			// message stays as it was.
			db.insert("Other_Msg", null,
					new OtherMsgMapper().toContentValues(msg));
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (db!=null) {
				db.close();
			}
		}
	}
	@Override
	public void deleteMsg(OtherMsg msg) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.delete("Other_Msg", 
					"notifyID=?",
					new String[]{msg.notifyID});
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (db!=null) {
				db.close();
			}
		}
	}

	@Override
	public void updateMsg(OtherMsg msg) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// Rewrites all columns of the row whose notifyID matches; no match changes nothing.
			db.update("Other_Msg", 
					new OtherMsgMapper().toContentValues(msg),
					"notifyID=?",
					new String[]{msg.notifyID});
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (db!=null) {
				db.close();
			}
		}
	}
	
}
