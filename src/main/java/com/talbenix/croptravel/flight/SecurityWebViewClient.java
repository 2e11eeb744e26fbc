/*
 * Shows a loading dialog while a page loads in the security web view and hides it when loading
 * finishes. The dialog is created once and kept on the activity, so later pages reuse it. After
 * each page finishes, a script passes the body HTML to the page's window.handle.show bridge.
 */
package com.talbenix.croptravel.flight;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.R;

class SecurityWebViewClient extends WebViewClient {

	final WebSecurityActivity owner;

	SecurityWebViewClient(WebSecurityActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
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
