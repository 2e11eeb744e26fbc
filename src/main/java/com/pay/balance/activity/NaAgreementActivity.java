/*
 * Displays an agreement page in a WebView with JavaScript enabled, reusing the balance-info layout
 * and its WebView id, with AgreementWebViewClient receiving the page's load and navigation
 * callbacks.
 */
package com.pay.balance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.view.CaProgressDialog;

@SuppressLint("SetJavaScriptEnabled")
public class NaAgreementActivity extends CaBaseActivity {
	
	private WebView webView;
	CaProgressDialog protocolView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout resource as NaBalanceInfoActivity; only the title, the page address and the
        // web client differ.
        this.setContentView(ResourceHelper.getResId(this, "layout", "na_balance_info_activity"));
        titleBar.setTitle("安全协议");
        webView = (WebView) findViewById(ResourceHelper.getResId(this, "id", "na_wallet_webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://app.wallet.example/qsprotocol.html");
        webView.setWebViewClient(new AgreementWebViewClient(this));
    }
}
