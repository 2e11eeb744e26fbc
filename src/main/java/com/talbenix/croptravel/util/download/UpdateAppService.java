/*
 * Shows a custom download notification, then downloads a new app package from the start intent's
 * url extra on an AppDownloadThread. UpdateAppHandler, built on the thread that calls
 * onStartCommand, receives messages for the service. downloadUrl is static, so the last URL
 * requested is shared across instances.
 */
package com.talbenix.croptravel.util.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.HomeActivity;
import com.talbenix.croptravel.util.DialogUtils;

import java.io.File;

public class UpdateAppService extends Service {

	Notification notification;
	NotificationManager notificationManager = null;
	RemoteViews remoteViews;
	
	UpdateAppHandler handler;
	
	File apkFile = null;
	boolean isStopped = false;
	int lastProgress = 0;
	public static String downloadUrl;
	/**
	 * The id is fixed, so each start replaces the same notification instead of adding another.
	 */
	int notificationId  = 4;

	private void startDownload(final String downloadUrl) {
		new AppDownloadThread(this, downloadUrl).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(notificationManager!=null){
			stopSelf();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		/*Creating an object of notification*/
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = getString(R.string.app_name)+"更新";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		remoteViews = new RemoteViews(getPackageName(), R.layout.update);
		notification.contentView = remoteViews;
		
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
		
		notification.contentIntent = contentIntent;
		
		notificationManager.notify(notificationId, notification);
		
		// onStartCommand runs on the main thread, so the handler uses the main looper. Message
		// what 3 with obj 0 is queued before the download starts and is handled after this method
		// returns.
		handler = new UpdateAppHandler(this, Looper.myLooper(), this);
		Message msg = handler.obtainMessage(3, 0);
		handler.sendMessage(msg);
		
		if (intent != null) {
			try{
				downloadUrl = intent.getStringExtra("url");
				startDownload(downloadUrl);
			}catch(NullPointerException e){
				DialogUtils.showAlertDialog(this, R.string.hint, R.string.update_error);
			}
		}
		// The superclass receives 2 instead of startId. Only the start mode it returns is used
		// here.
		return super.onStartCommand(intent, flags, 2);
	}
	
}
