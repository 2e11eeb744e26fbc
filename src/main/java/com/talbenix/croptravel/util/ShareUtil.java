/*
 * Shares app content to WeChat, QQ, Qzone or any app through an Intent. The Intent, QQ and Qzone
 * paths first write the launcher icon as a PNG to 517.png under STORAGE_DIR and attach that file.
 * The WeChat path instead embeds the icon as PNG bytes in the message thumbnail. QQ errors go to
 * QqShareListener, which finishes the calling activity.
 */
package com.talbenix.croptravel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 分享工具类
 * 
 */
public class ShareUtil {
	/**
	 * Evaluated once, when the class loads, from the external storage root; every icon file
	 * written by this class goes here.
	 */
	public static final String STORAGE_DIR = Environment.getExternalStorageDirectory()
			+"/517na/croptravel/";
	/**
	 * 在字符串后追加当前时间戳
	 */
	public static String appendTimestamp (String url)
	{
		// A null url yields just the current milliseconds as text. shareByWX uses this to give
		// each request a distinct transaction id, "webpage" followed by the clock value.
		if (url != null)
		{
			url = url + System.currentTimeMillis();
		}
		else
		{
			url = String.valueOf(System.currentTimeMillis());
		}
		return url;
	}
	public static void shareByWX(Context context, int type, IWXAPI api, String title,
			String desc, String url) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;

		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);
		// needRecycle is true, so thumb is recycled after compression and must not be used again.
		msg.thumbData = bitmapToBytes(thumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("webpage");
		// Type 0 posts to the timeline and any other value to a chat. On the timeline an empty
		// title is replaced by the description, but a null title stays null.
		if (type == 0) {//微信朋友圈
			if ("".equals(title)) {
				//分享图文内容到朋友圈
				msg.title = desc;
			} else {
				//分享图文内容+title到朋友圈
				msg.title = title;
			}
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else {//好友
			msg.title = title;
			msg.description = desc;
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		// The boolean returned by sendReq is ignored.
		api.sendReq(req);
	}
	/**
	 * 通过Intent分享文字和应用图标
	 * @title	 未使用
	 * @activity
	 * @str			 分享内容信息
	 * @packageName  接收分享的应用包名
	 */
	public static void shareByIntent(String title,Activity activity,String str,String packageName){

		// mkdirs creates every missing directory level. The icon is rewritten to the same 517.png
		// on every share.
		File dir = new File(STORAGE_DIR);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(STORAGE_DIR + "517.png");
		BufferedOutputStream bos;
		try {
			// A FileNotFoundException is only printed, and the Intent still attaches the file URI.
			bos = new BufferedOutputStream(new FileOutputStream(file));
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			try {
				bos.flush();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setPackage(packageName);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_TEXT, str);
		activity.startActivity(Intent.createChooser(intent, "推荐一个好用的APP"));
	}
	/**
	 * 判断应用是否已安装
	 *
	 * @param packageName
	 * @return
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		boolean installed =false;
		try {
			// Any package that getPackageInfo resolves counts as installed; only
			// NameNotFoundException maps to false.
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed =true;
		} catch(PackageManager.NameNotFoundException e) {
			installed =false;
		}
		return installed;
	}

	/**
	 * 将位图对象转换为字节数组
	 *
	 * @param bitmap
	 * @param needRecycle
	 * @return
	 */
	static public byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The quality value 100 has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		// After recycling, the caller must not draw or compress the bitmap again.
		if (needRecycle) {
			bitmap.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}


	/**
	 * 分享到QQ
	 */
	public static void shareToQq(final Activity activity, String title, String description, String webpageUrl) {
		File dir = new File(STORAGE_DIR);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(STORAGE_DIR + "517.png");
		BufferedOutputStream bos ;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			try {
				bos.flush();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		AppLog.logWarn("TL", "YOUR_QQ_APP_ID");
		// A new Tencent instance is created for each share, bound to the application context.
		Tencent tencent=Tencent.createInstance("YOUR_QQ_APP_ID", Na517CropTravelApp.getInstance());
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", description);
		params.putString("targetUrl", webpageUrl);
		// imageUrl is the local path of the icon written above, not a web address.
		params.putString("imageUrl",file.getPath());

		tencent.shareToQQ(activity, params, new QqShareListener(activity));
	}

	/**
	 * 分享到QQ空间
	 *
	 */
	public static void shareToQzone(final Activity activity, String title, String description, String webpageUrl) {
		File dir = new File(STORAGE_DIR);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(STORAGE_DIR + "517.png");
		BufferedOutputStream bos ;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			try {
				bos.flush();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		AppLog.logWarn("TL", "YOUR_QQ_APP_ID");
		Tencent tencent=Tencent.createInstance("YOUR_QQ_APP_ID", Na517CropTravelApp.getInstance());
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", description);
		params.putString("targetUrl", webpageUrl);
		// Qzone takes images as a list, so the single icon path is wrapped in an ArrayList instead
		// of being passed as a string.
		ArrayList<String> picList = new ArrayList<>();
		picList.add(file.getPath());
		params.putStringArrayList("imageUrl",picList);

		// Results go to QzoneShareListener, which is given the same activity.
		tencent.shareToQzone(activity, params, new QzoneShareListener(activity));
	}
}
