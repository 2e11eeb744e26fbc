/*
 * Turns AppDownloadThread's messages into UI actions on the looper passed in. Message 3 redraws
 * the progress notification, message 4 shows the error text and stops the service, and message 2
 * installs the downloaded file and stops the service. Setting isStopped in both end cases also
 * ends the download thread's copy loop.
 */
package com.talbenix.croptravel.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

import java.io.File;

class UpdateAppHandler extends Handler {
    final UpdateAppService service;
    private Context context;

    public UpdateAppHandler(UpdateAppService service, Looper onBackgroundLooper, Context context) {
        super(onBackgroundLooper);
        this.service = service;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (null != msg) {
            switch (msg.what) {
                case 3: // 下载进度
                    // The text uses the service's lastProgress and the bar uses the Integer in
                    // msg.obj; they hold the same value because the thread sets lastProgress just
                    // before posting.
                    service.remoteViews.setTextViewText(R.id.update_tvProcess, service.getResources().getString(R.string.app_update_Process, service.lastProgress + "%"));
                    // Max is 100 so the bar matches the thread's percentage.
                    service.remoteViews.setProgressBar(R.id.update_pbDownload, 100, (Integer) msg.obj, false);
                    service.notification.contentView = service.remoteViews;
                    service.notificationManager.notify(service.notificationId, service.notification);
                    break;
                case 4: // 下载出错
                    ToastUtils.showToast(service, msg.obj.toString());
                    service.notificationManager.cancel(service.notificationId);
                    service.isStopped = true;
                    service.stopSelf();
                    break;
                case 2: // 下载完成
                    // Reset so a later download starts reporting from zero instead of waiting for
                    // a 2 point rise above the old value.
                    service.lastProgress = 0;
                    service.notificationManager.cancel(service.notificationId);
                    // Starts the installer with the Context given at construction, not with the
                    // service.
                    AppUtils.installApk((File)msg.obj, this.context);
                    service.isStopped = true;
                    service.stopSelf();
                    break;
            }
        }
    }
}
