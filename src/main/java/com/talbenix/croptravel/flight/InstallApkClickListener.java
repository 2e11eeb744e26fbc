/*
 * Click listener that hands the downloaded APK file to AppUtils.installApk and then stores the
 * activity's updateTime as the install time through AppConfig.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppUtils;

import java.io.File;

class InstallApkClickListener implements android.view.View.OnClickListener {
	
	final CheckAppVersionActivity activity;
	
	private final File apkFile;
	
	InstallApkClickListener(CheckAppVersionActivity checkAppVersionActivity, File file) {
		this.activity = checkAppVersionActivity;
		this.apkFile = file;
	}

	@Override
	public void onClick(View v) {
		AppUtils.installApk(apkFile,
				activity.context);
		AppConfig.setInstallTime(activity.context, activity.updateTime);
	}

}
