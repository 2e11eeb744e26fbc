package com.talbenix.croptravel.util.download;

/**
 * 升级包下载的回调（CheckAppVersionActivity 实现，DownloadTask 调用）。
 */
public interface DownloadCallback {

	/** 安装包已完整下载到本地，可以安装 */
	void onApkReady();

	/** 下载完成，界面换成安装按钮 */
	void onDownloadComplete();

	/** 下载状态变化，what 交给界面的消息处理 */
	void onDownloadStateChanged(int what);
}
