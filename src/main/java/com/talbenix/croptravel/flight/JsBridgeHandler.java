/*
 * JavaScript bridge whose show method, annotated so page scripts can call it, writes the passed
 * page content to the log under the WebSign tag.
 */
package com.talbenix.croptravel.flight;

import android.webkit.JavascriptInterface;

import com.talbenix.croptravel.util.AppLog;

/**
 * 签约页面的 JS 接口 "handle"：SignWebViewClient 在每页加载完后调用 window.handle.show(页面内容)。
 */
class JsBridgeHandler {

	final WebSignActivity activity;

	JsBridgeHandler(WebSignActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void show(String html) {
		AppLog.logInfoTagged("WebSign", html);
	}
}
