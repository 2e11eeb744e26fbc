/*
 * Keeps resumable-download bookkeeping for one URL in a SharedPreferences file named after that
 * URL's file name, and chooses where the file lives on disk. The constructor loads the stored
 * values, recomputes the file path from the current storage state and writes everything back at
 * once. Each setter then commits synchronously, so the stored copy always matches the fields.
 */
package com.talbenix.croptravel.util.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppUtils;

import java.io.File;

/**
 * 下载文件数据记录类
 * 
 */

public class DownloadRecord {
	public String url;
	public int downloaded;		//已经下载的文件大小
	public int fileSize;
	public String filePath;
	public int versionCode;
	public String saveLocation;
	public File file;
	public SharedPreferences prefs;
	public String TAG = "Asycktask";
	
	public DownloadRecord(String url,Context context) {
		
		this.url = url;
		String key = "";
		// The prefs name is the last path segment without its extension, e.g. ".../app_v3.apk"
		// gives "app_v3"; the segment must contain a dot, because lastIndexOf returning -1 makes
		// substring throw.
		if(url!=null&&url.length()>0&& url.indexOf("/")>=0) {
			key = url.substring(url.lastIndexOf('/') + 1);
			key = key.substring(0, key.lastIndexOf("."));
		}
		
		prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		downloaded = prefs.getInt("key_for_downloaded", 0);
		fileSize = prefs.getInt("key_for_filesize", 0);
		filePath = prefs.getString("key_for_filepath", "");
		// With nothing stored yet, the version defaults to the running app's version code.
		versionCode = prefs.getInt("loading_versioncode", AppUtils.getVersionCode());
	
		// The path worked out from the storage state replaces the stored filePath every time, so a
		// record built without mounted storage points to the fixed fallback folder.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//判断是否有内存卡
			AppLog.logInfoTagged(TAG, "有内存卡。。。。。。。。。。。。。");
			file = new File(Environment.getExternalStorageDirectory(), "//acmetrip/croptravel/"+this.url.substring(this.url.lastIndexOf("/") + 1));
			saveLocation = "sdcard_storage";
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			filePath = file.getAbsolutePath();
		} else {															//没有内存卡
			saveLocation = "loading_versioncode";
			file = new File("/acmetrip/croptravel/",this.url.substring(this.url.lastIndexOf("/") + 1));
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			filePath = file.getAbsolutePath();
		}
		// Persists the freshly computed path and location before any caller reads them back.
		commit(); 
	}
	
	public void commit() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("key_for_downloaded", downloaded);
		editor.putInt("key_for_filesize", fileSize);
		editor.putString("key_for_filepath", filePath);
		editor.putString("key_for_save_location", saveLocation);
		editor.putInt("loading_versioncode", versionCode);
		// commit() blocks until the values are written, so they are stored by the time a setter
		// returns.
		editor.commit();
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
		commit();
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
		commit();
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
		commit();
	}
}
