/*
 * Shows the usage-instructions page in a JavaScript-enabled WebView, loaded once in onCreate from
 * a fixed address, with BalanceInfoWebViewClient receiving the page callbacks.
 */
package com.pay.balance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.view.CaProgressDialog;

@SuppressLint("SetJavaScriptEnabled")
public class NaBalanceInfoActivity extends CaBaseActivity {
	
	private WebView webView;
	CaProgressDialog infoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getResId(this, "layout", "na_balance_info_activity"));
		titleBar.setTitle("使用说明");
		webView = (WebView) findViewById(ResourceHelper.getResId(this, "id", "na_wallet_webview"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://app.wallet.example/changyongkaxieyi.html");
		// With a WebViewClient set on this WebView, links the page opens load inside it instead of
		// being handed to an external browser.
		webView.setWebViewClient(new BalanceInfoWebViewClient(this));
	}
}
