/*
 * Receives the quiet download's completion message and opens the update screen only when the quiet
 * state allows it and the expected APK is actually on external storage. serviceRunning is cleared
 * after every message, whatever the outcome.
 */
package com.talbenix.croptravel.util.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

import java.io.File;

class QuietUpdateHandler extends Handler {
    final QuietUpdateService service;

    QuietUpdateHandler(QuietUpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            AppLog.logInfoTagged("QuietUpdateService","handleMessage start");
            // Goes on when quietState is empty or "1"; any other value holds back the update
            // screen.
            if (StringUtils.isEmpty(QuietUpdateService.quietState) || "1".equals(QuietUpdateService.quietState)) {
                // The checked file is named from service.toUpdateCode plus ".apk", e.g. 120 gives
                // "120.apk".
                File apkFile = new File(Environment.getExternalStorageDirectory(), "//517na/" + service.toUpdateCode + ".apk");
                if (msg != null && msg.what == 1 && apkFile != null && apkFile.exists()) {
                    AppLog.logInfoTagged("QuietUpdateService","handleMessage if into");
                    service.openUpdateActivity();
                }
            }
            AppLog.logInfoTagged("QuietUpdateService","handleMessage end");
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuietUpdateService.serviceRunning = false;
    }
}
