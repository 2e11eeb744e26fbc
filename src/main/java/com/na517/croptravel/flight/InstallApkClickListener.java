package com.na517.croptravel.flight;

import android.view.View;

import com.na517.croptravel.util.AppConfig;
import com.na517.croptravel.util.AppUtils;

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
		AppConfig.setInstallTime(activity.context, activity.installTime);
	}

}
