/*
 * Only stores the Context it was given and has no behaviour of its own.
 */
package com.talbenix.croptravel.util.download;

import android.content.Context;

/**
 * 个人中心的下载助手：每次回到个人中心时为该界面新建一个（UserCenterActivity.downloadManager），
 * 记下发起下载的界面。
 */
public class DownloadHelper {

	final Context context;

	public DownloadHelper(Context context) {
		this.context = context;
	}
}
