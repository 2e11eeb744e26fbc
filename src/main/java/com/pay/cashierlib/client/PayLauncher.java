/*
 * Starts cashier requests and owns the static state they share: the context used for resources and
 * dialogs, the error handler, one loading dialog and the most recent PayTask. pay must run first,
 * since ErrorHandler, PayTask and showLoading all read the context it stores. Each call to pay
 * replaces the stored task, so dismissAndCancel and cancel act only on the latest request.
 */
package com.pay.cashierlib.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.view.CaProgressDialog;

/**
 * 启动一次并且加入到任务池中
 */
public class PayLauncher {
    static Context context;
    static Handler handler = new Handler(new ErrorHandler());
    private static CaProgressDialog loadingDialog;
    private static DialogInterface.OnKeyListener keyListener = new BackKeyListener();
    private static PayTask task;

    @SuppressLint("NewApi")
    /**
     * 请求服务器，成功后返回交易单信息
     * params 服务器参数
     * action 请求的服务
     *
     */
    public static void pay(Context context, String params, String action, PayCallback payCallback) {

        PayLauncher.context = context;
        PayRequest payRequest = new PayRequest();
        payRequest.params = params;
        payRequest.callback = payCallback;
        payRequest.action = action;

        if (PubPayClient.isNetworkAvailable(context)) {
            task = new PayTask(payRequest);
            // From API 11, tasks run on the shared thread pool so requests can run side by side;
            // older platforms use plain execute.
            if (11 <= Build.VERSION.SDK_INT) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
            } else {
                task.execute(new String[0]);
            }
        } else {
            // 1001: 无网络
            handler.obtainMessage(1001, payRequest).sendToTarget();
        }
    }

    /**
     * 销毁LoadingDialog
     *
     */
    public static void dismissAndCancel() {
        // The dialog reference is cleared only when the dialog was showing; a hidden dialog is
        // kept and reused by showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if(task != null) {
            task.cancel(true);
        }
    }

    public static void showLoading(int resId) {
        // The dialog is created once; later calls only change its message, and the back-key
        // listener is reattached on every call.
        if (loadingDialog == null) {
            loadingDialog = new CaProgressDialog(context,
                    ResourceHelper.getResId(context, "style", "ca_dialog_style"), context.getResources().getString(resId));
        }

        loadingDialog.setMessage(context.getResources().getString(resId));
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        loadingDialog.setOnKeyListener(keyListener);
    }

    /**
     * 若要提前取消请求
     */
    public static void cancel() {
        dismissAndCancel();
    }

}
