/*
 * Downloads the file at the activity's apkUrl, passes the download to
 * CheckAppVersionActivity.checkVersion, and posts the resulting string to the activity's handler
 * as msg.obj.
 */
package com.talbenix.croptravel.flight;

import android.os.Message;

import com.talbenix.croptravel.util.download.ApkDownloader;

class CheckAppVersionTask implements Runnable {

	final CheckAppVersionActivity activity;

	CheckAppVersionTask(CheckAppVersionActivity checkAppVersionActivity) {
		this.activity = checkAppVersionActivity;
	}

	@Override
	public void run() {
		String result = CheckAppVersionActivity.checkVersion(ApkDownloader
				.downloadFile(activity.apkUrl));
		// Only obj is set, so the handler sees what as 0 and must read obj.
		Message msg = Message.obtain();
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

}
