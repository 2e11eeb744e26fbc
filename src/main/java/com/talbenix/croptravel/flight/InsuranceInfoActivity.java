/*
 * Shows the insurance details page in a WebView with JavaScript enabled and caching turned off, so
 * the page is loaded fresh each time the screen opens.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.view.LoadingDialog;

public class InsuranceInfoActivity extends BaseActivity{

	
	private WebView webView;
	LoadingDialog loadingDialog;
	
	private String insuranceUrl = "http://app.insurance.example/bx/fjbx.html";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_info);
		
		titleBar.setTitle("保险详情");
		
		webView = (WebView) findViewById(R.id.insurance_info_web);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// `LOAD_NO_CACHE` makes each visit fetch the page from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
        webView.setWebViewClient(new InsuranceWebViewClient(this));
        webView.loadUrl(insuranceUrl);
		
	}
	
}
