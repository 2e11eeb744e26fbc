/*
 * Shows a shared loading dialog while the signing page loads and hides it when loading finishes.
 * Each finish that closes a showing dialog is counted, and the second one makes the error layout
 * visible. A script then passes the page body HTML to the page's window.handle.show bridge.
 */
package com.talbenix.croptravel.flight;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.R;

class SignWebViewClient extends WebViewClient {

	final WebSignActivity owner;

	SignWebViewClient(WebSignActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();

			owner.failCount++;
			// Only a count of exactly 2 shows the layout; SignErrorRetryListener sets the count
			// back to 0.
			if (owner.failCount == 2) {
				owner.errorLayout.setVisibility(View.VISIBLE);
			}
		}

		view.loadUrl("javascript:window.handle.show(document.body.innerHTML);");

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		if (owner.loadingDialog == null) {
			owner.loadingDialog = new LoadingDialog(owner.context,
					R.style.ProgressDialog, owner.context.getResources()
							.getString(R.string.loading));
		}

		if (!owner.loadingDialog.isShowing()) {
			owner.loadingDialog.show();
		}
	}
}
