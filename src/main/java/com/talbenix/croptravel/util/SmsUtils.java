/*
 * Reads the SMS inbox through the content provider and scans message text for name and ID pairs.
 * loadSms lists messages newer than a given time, and getSmsContents gives the bodies of one
 * thread. parsePassengers turns matching text into Passenger objects and appends them to a list
 * the caller owns.
 */
package com.talbenix.croptravel.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SmsInfo;
import com.pay.cashierlib.flow.IdCardValidator;

/**
 * 短信：读取收件箱，从短信文字里找出乘客的姓名和证件号。
 */
public final class SmsUtils {

	/**
	 * Only the inbox is read, so sent messages are never listed.
	 */
	private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	/** 姓名（汉字或英文字母）后面跟着证件号（6 到 20 位字母数字，含数字），中间可有空格和标点 */
	private static final Pattern NAME_AND_ID = Pattern.compile(
			"([\\u4e00-\\u9fa5]{2,10}?|[A-Za-z][A-Za-z /]{0,30}?[A-Za-z])[\\s,，:：、;；]*"
					+ "((?=[A-Za-z]*[0-9])[A-Za-z0-9]{6,20})(?![A-Za-z0-9])");

	private SmsUtils() {
	}

	/**
	 * 读取收件箱中晚于 since（毫秒）的短信，新的在前。
	 */
	public static ArrayList<SmsInfo> loadSms(Context context, long since) {
		ArrayList<SmsInfo> list = new ArrayList<SmsInfo>();
		// The column indices 0 to 3 used below follow this projection order. since is compared
		// against the date column in milliseconds.
		Cursor cursor = context.getContentResolver().query(SMS_INBOX,
				new String[] { "thread_id", "date", "address", "body" }, "date > ?",
				new String[] { String.valueOf(since) }, "date DESC");
		// ContentResolver.query may return null, which gives an empty list.
		if (cursor == null) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				SmsInfo info = new SmsInfo();
				info.threadId = cursor.getString(0);
				info.time = cursor.getString(1);
				info.phone = cursor.getString(2);
				// name starts out as the sender address.
				info.name = info.phone;
				info.content = cursor.getString(3);
				list.add(info);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
		return list;
	}

	/**
	 * 一个会话（threadId）里收到的各条短信的正文，新的在前。
	 */
	public static ArrayList<String> getSmsContents(Context context, String threadId) {
		ArrayList<String> contents = new ArrayList<String>();
		Cursor cursor = context.getContentResolver().query(SMS_INBOX, new String[] { "body" },
				"thread_id = ?", new String[] { threadId }, "date DESC");
		if (cursor == null) {
			return contents;
		}
		try {
			while (cursor.moveToNext()) {
				contents.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return contents;
	}

	/**
	 * 把 text 里的每个“姓名 证件号”加入 passengers（18 位或 15 位数字为身份证，其余为其它证件）。
	 */
	public static void parsePassengers(List<Passenger> passengers, String text) {
		if (text == null) {
			return;
		}
		Matcher m = NAME_AND_ID.matcher(text);
		// find() scans left to right and takes the earliest start, so Chinese text right before
		// the name joins it: in "乘客张三：E1234567" the name group takes "乘客张三". The ID must contain a
		// digit, be 6 to 20 letters or digits, and end there.
		while (m.find()) {
			Passenger p = new Passenger();
			p.name = m.group(1).trim();
			// Upper-cased so that letters in an ID come out the same however they were typed.
			p.idNumber = m.group(2).toUpperCase();
			// Only a result of 0 from IdCardValidator.validateCertiCode counts as an ID card.
			p.idType = IdCardValidator.validateCertiCode(p.idNumber) == 0 ? Passenger.ID_TYPE_CARD : Passenger.ID_TYPE_OTHER;
			// There is no duplicate check, so a pair found twice, or already in the list, is added
			// again.
			passengers.add(p);
		}
	}
}
