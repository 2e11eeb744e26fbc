/*
 * Handles the phone binding request for YiLianHandleActivity. A loading dialog is shown at start,
 * and both outcomes cancel requests. onResult toasts the status message. onError parses the raw
 * JSON response. On Result "1" it writes an HTML notice into showPhoneText that highlights the
 * last four digits of phoneNo; otherwise it toasts ErrorMsg.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.text.Html;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class PhoneBindResultCallback implements RequestCallback {
    final YiLianHandleActivity activity;

    PhoneBindResultCallback(YiLianHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();
        DialogUtils.showToastMessage(activity.context, status.message);
    }

    @Override
    public void onError(String response) {
        NetRequestManager.cancelRequests();
        com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(response);
        if ("1".equals(params.getString("Result"))) {
            // substring(length - 4) keeps the last four characters, so 13800001234 gives 1234.
            // phoneNo needs at least four characters, or substring throws.
            activity.showPhoneText.setText(Html.fromHtml("您尾号为<font color=\"#FF0000\">" + activity.phoneNo.substring(activity.phoneNo.length() - 4) + "</font>的手机将会收到中国银联来电"));
        } else {
            DialogUtils.showToastMessage(activity.context,
                    params.getString("ErrorMsg"));
        }
    }
}
