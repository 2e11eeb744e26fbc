/*
 * Opens system screens for writing an SMS, dialling a number and changing location settings. All
 * of them go through one start helper that adapts the launch flags to the kind of Context.
 */
package com.talbenix.croptravel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统短信和拨号界面。
 */
public final class SmsShareUtil {

	private SmsShareUtil() {
	}

	private static void start(Context context, Intent intent) {
		// Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, or
		// startActivity throws. If no app handles the intent, ActivityNotFoundException reaches
		// the caller.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 打开写短信界面，正文为 content，收件人由用户填 */
	public static void shareSms(Context context, String content) {
		// "smsto:" with no number leaves the recipient empty.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		start(context, intent);
	}

	/** 用短信分享一段文字，同 shareSms */
	public static void share(Context context, String content) {
		shareSms(context, content);
	}

	/** 打开拨号界面并填好号码 */
	public static void dial(Context context, String phone) {
		// A null phone becomes "tel:", which opens the dialler with no number.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
		start(context, intent);
	}

	/** 打开系统的定位（GPS）设置 */
	public static void openGpsSettings(Context context) {
		start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
