/*
 * Web page screen whose title and settings depend on the open_type extra, which defaults to 0.
 * Types 0 to 3 set fixed titles, with 2 and 3 also hiding the title bar's right button. Type 3
 * turns on zoom and overview layout, and Integer.MAX_VALUE takes its title from the title extra
 * and uses default caching. Every other type loads without cache and with JavaScript on, and the
 * url extra is loaded last.
 */
package com.pay.balance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.view.CaProgressDialog;

/**
 * 显示保险详情
 */
public class NaWebViewDisplayInfoActivity extends CaBaseActivity{

	WebView webView;
	CaProgressDialog loadingView;
	private String url = null;
	private int openType = 0;// 打开类型：0打开保险详情。1打开服务条款。2打开计费说明。3打开余额充值。(Integer.MAX_VALUE打开指定url)
	Button zoomBigButton,zoomSmallButton;
	
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "na_webview_display"));
		webView = (WebView) findViewById(ResourceHelper.getResId(this, "id", "na_webvi_dispaly_info"));
		zoomBigButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_webview_btn_zoom_big"));
		zoomSmallButton = (Button) findViewById(ResourceHelper.getResId(this, "id", "na_webview_btn_zoom_small"));
		zoomSmallButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webView.zoomOut();
			}
		});
		zoomBigButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webView.zoomIn();
			}
		});
		
		final WebSettings settings = webView.getSettings();
		webView.setWebChromeClient(new WebChromeClient());
		// A missing extra gives 0, the first branch.
		openType = getIntent().getIntExtra("open_type", 0);
		if(openType == 0){
			titleBar.setTitle("保险详情");
		}else if(openType==1){
			titleBar.setTitle("服务条款");
		}else if(openType==2){
			titleBar.setTitle("计费说明");
			titleBar.setRightButtonVivible(false);
		}else if(openType==3){
			titleBar.setTitle("余额充值");
			titleBar.setRightButtonVivible(false);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setDisplayZoomControls(false); // hide default zoom controller
		}else if(openType == Integer.MAX_VALUE){
			titleBar.setTitle(getIntent().getStringExtra("title"));
			settings.setCacheMode(WebSettings.LOAD_DEFAULT); 
		}
		// Any type other than Integer.MAX_VALUE gets no-cache loading and JavaScript, including a
		// value with no title branch above, such as 5, which also leaves the title unset.
		if(openType != Integer.MAX_VALUE){
			//支持javascript 
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
			settings.setJavaScriptEnabled(true);
		}
		url = getIntent().getStringExtra("url");
		// For type 2, GB2312 becomes the default encoding for pages that do not declare their own.
		if(openType==2)
			settings.setDefaultTextEncodingName("GB2312");	

	    // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
	    // to another app.
	    webView.setWebViewClient(new WebViewClient(){
	        @Override
	        public void onPageFinished(WebView view, String url) {
	        }
	    });
	    webView.loadUrl(url);
	}
}
