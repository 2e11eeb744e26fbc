/*
 * Shows a fixed agreement page in a WebView under a set title. JavaScript is enabled, and page
 * navigation is handled by SecurityWebViewClient, which is built with this activity.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.webkit.WebView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.view.LoadingDialog;

/**
 * 
 * 安全支付协议
 *
 */
public class WebSecurityActivity extends BaseActivity {
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_security);
		titleBar.setTitle("安全支付协议");
		webView = (WebView) findViewById(R.id.security_web_sign);
		// JavaScript has to be on for scripts on the loaded page to run.
		webView.getSettings().setJavaScriptEnabled(true);//设置支持JavaScript 
		// 加载需要显示的网页
		webView.loadUrl("http://www.baidu.com");
		webView.setWebViewClient(new SecurityWebViewClient(this)); // 设置Web视图
	}
	
	
	LoadingDialog loadingDialog;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
