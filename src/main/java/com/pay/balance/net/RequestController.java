/*
 * Static entry point for API calls. startRequest stores the context in a shared field that
 * ErrorMessageHandler, RequestTask and showLoading also read, so that field always holds the
 * latest caller. It then starts a RequestTask, or posts ERROR_NONET when offline. Only the newest
 * task and one loading dialog are tracked, and cancelRequest tears both down.
 */
package com.pay.balance.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.pay.cashierlib.flow.StringUtils;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.view.CaProgressDialog;

public class RequestController {
    static Context context;

    private static RequestTask requestTask;
    private static CaProgressDialog loadingDialog;

    private static DialogInterface.OnKeyListener keyListener = new BackKeyListener();

    /**
     * Bound to the looper of the thread that first initializes this class, which is where error
     * results are delivered.
     */
    static Handler handler = new Handler(new ErrorMessageHandler());

    public static void cancelRequest() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (requestTask != null) {
            // Passing true lets the running HTTP call be interrupted. A cancelled AsyncTask skips
            // onPostExecute, so the listener gets no callback.
            requestTask.cancel(true);
        }
    }

    @SuppressLint("NewApi")
    public static void startRequest(Context context, String params, String action, PayCallback listener) {
        RequestController.context = context;

        RequestParams requestParams = new RequestParams();

        requestParams.action = action;
        requestParams.listener = listener;
        requestParams.params = params;

        if (HttpSignUtil.isNetworkAvailable(context)) {
            requestTask = new RequestTask(requestParams);
            // From Honeycomb on, the parallel pool is used instead of the serial default. The ""
            // argument is ignored by doInBackground.
            if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            } else {
                requestTask.execute();
            }
        } else {
            handler.obtainMessage(ErrorMessageHandler.ERROR_NONET, requestParams).sendToTarget();
        }
    }

    /**
     * Needs a context set by startRequest. The dialog is reused, so msg only sets its text when
     * the dialog is created, and an empty msg falls back to ca_loading.
     */
    public static void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new CaProgressDialog(context, ResourceHelper.getResId(context, "style", "ca_dialog_style"), msg);
        }

        if (StringUtils.isEmpty(msg)) {
            loadingDialog.setMessage(context.getString(ResourceHelper.getResId(context, "string", "ca_loading")));
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        loadingDialog.setOnKeyListener(keyListener);
    }

    public static void cancelAll() {
        cancelRequest();
    }
}
