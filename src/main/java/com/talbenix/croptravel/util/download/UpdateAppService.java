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
import com.talbenix.croptravel.util.DialogUtil;

import java.io.File;

public class UpdateAppService extends Service {

	Notification notification;
	NotificationManager notificationManager = null;
	RemoteViews notificationView;
	
	DownloadHandler downloadHandler;
	
	File apkFile = null;
	boolean downloading = false;
	int progress = 0;
	public static String downloadUrl;
	int notificationId  = 4;

	private void startDownload(final String downloadUrl) {
		new DownloadThread(this, downloadUrl).start();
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
		notificationView = new RemoteViews(getPackageName(), R.layout.update);
		notification.contentView = notificationView;
		
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, HomeActivity.class), 0);
		
		notification.setLatestEventInfo(this, "", "", contentIntent); 
		
		notificationManager.notify(notificationId, notification);
		
		downloadHandler = new DownloadHandler(this, Looper.myLooper(), this);
		Message msg = downloadHandler.obtainMessage(3, 0);
		downloadHandler.sendMessage(msg);
		
		if (intent != null) {
			try{
				downloadUrl = intent.getStringExtra("url");
				startDownload(downloadUrl);
			}catch(NullPointerException e){
				DialogUtil.showMessage(this, R.string.hint, R.string.update_error);
			}
		}
		return super.onStartCommand(intent, flags, 2);
	}
	
}
