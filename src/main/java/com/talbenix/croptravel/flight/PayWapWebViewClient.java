/*
 * Ties a loading dialog kept in the activity's loadingDialog field to WebView page events: a page
 * start creates it on first use and shows it, a page finish hides it, so one dialog is reused
 * across loads.
 */
package com.talbenix.croptravel.flight;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.R;

/**
 * Shows a loading dialog while a WAP payment page loads and hides it when loading finishes.
 */
class PayWapWebViewClient extends WebViewClient {
    final PayWapActivity activity;

    PayWapWebViewClient(PayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default lets the WebView load each URL itself rather than handing it off.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        //显示进度
        if (activity.loadingDialog == null) {
            // Created only while the field is null, so later page starts reuse one dialog.
            activity.loadingDialog = new LoadingDialog(activity.context, R.style.ProgressDialog, activity.context.getResources().getString(
                    R.string.loading));
        }
        // Skips show when the dialog is already visible from an earlier start.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //关闭进度
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }
}
