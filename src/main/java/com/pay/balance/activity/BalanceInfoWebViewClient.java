/*
 * Does the same job for NaBalanceInfoActivity's WebView that AgreementWebViewClient does for the
 * agreement: links stay in the view, and the activity's infoView dialog shows while a page loads
 * and is dismissed when it finishes.
 */
package com.pay.balance.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.view.CaProgressDialog;

/**
 * Keeps links inside the WebView and shows the loading dialog while a page loads.
 */
class BalanceInfoWebViewClient extends WebViewClient {
	final NaBalanceInfoActivity activity;

	BalanceInfoWebViewClient(NaBalanceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Built lazily on the first page start, with the ca_dialog_style theme and ca_loading text
		// both resolved by name through ResourceHelper.
		if (activity.infoView == null) {
			activity.infoView = new CaProgressDialog(activity, ResourceHelper.getResId(activity, "style", "ca_dialog_style"),
					activity.getString(ResourceHelper.getResId(activity, "string", "ca_loading")));
		}
		if (!activity.isFinishing() && !activity.infoView.isShowing()) {
			activity.infoView.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// infoView may still be null here, because only onPageStarted creates it.
		if (activity.infoView != null && activity.infoView.isShowing()) {
			activity.infoView.dismiss();
		}
	}
}
