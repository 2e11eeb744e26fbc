/*
 * Ties the insurance page's loading state to a loading dialog kept on InsuranceInfoActivity. The
 * dialog is shown when a page starts loading and dismissed when it finishes.
 */
package com.talbenix.croptravel.flight;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.R;

class InsuranceWebViewClient extends WebViewClient {
    final InsuranceInfoActivity activity_;

    InsuranceWebViewClient(InsuranceInfoActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.activity_.loadingDialog != null && this.activity_.loadingDialog.isShowing()) {
            this.activity_.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The dialog is created on the first page start and reused afterwards, and it is shown
        // only if it is not already showing, so repeated loads never stack dialogs.
        if (this.activity_.loadingDialog == null) {
            this.activity_.loadingDialog = new LoadingDialog(this.activity_.context, R.style.ProgressDialog, this.activity_.context.getResources().getString(R.string.loading));
        }
        if (!this.activity_.loadingDialog.isShowing()) {
            this.activity_.loadingDialog.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Defers link handling to the WebViewClient default.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
