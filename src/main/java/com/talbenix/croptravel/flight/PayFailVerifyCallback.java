/*
 * Callback for the order verification sent from the payment-failed screen: it shows the payment
 * loading dialog while waiting, toasts a message for a failed status, and for a reply body with
 * Result "0" resumes payment through the activity method matching selectedPayType. Requests are
 * cancelled first on both paths, before any message or navigation.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class PayFailVerifyCallback implements RequestCallback {
    final YiLianPayFailActivity activity;

    PayFailVerifyCallback(YiLianPayFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.pay_tip);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();
        // Code 9999 shows the network error text, codes above 63 show the generic verify-failed
        // text, and the rest are looked up in NetCodeMessages.
        if (status.code == 9999) {
            ToastUtils.showToast(activity.context, R.string.flight_net_error_string);
        } else if (status.code > 63) {
            ToastUtils.showToast(activity.context, R.string.pay_verify_fail);
        } else {
            ToastUtils.showToast(activity.context, NetCodeMessages.getErrorMessage(activity.context, status.code));
        }
    }

    @Override
    public void onError(String response) {
        try {
            NetRequestManager.cancelRequests();
            // A body that does not parse, or one without Result that is not "0", ends in the
            // catch, which reports the exception and shows nothing to the user.
            com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(response);
            String resultCode = params.getString("Result");
            if ("0".equals(resultCode)) {
                // Continue the payment according to the chosen pay type
                switch (activity.selectedPayType) {
                    case 2:
                        activity.handleOrderVerified();
                        break;
                    case 3:
                        activity.gotoPayWap(params);
                        break;
                    case 4:
                        activity.gotoWeiXinPay(params);
                        break;
                    case 5:
                    case 6:
                        activity.gotoAlipaySelf(params);
                        break;
                    case 8:
                    case 9:
                        activity.gotoYiLianCheckCardPage(params);
                        break;
                }
            } else if (resultCode.equals("1")) {
                // Result "1" shows the server's ErrorMsg after a fixed prefix; other Result values
                // are ignored.
                String errorMsg = params.getString("ErrorMsg");
                DialogUtils.showToastMessage(activity.context, "支付验证失败 ，" + errorMsg);
            }
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity.context, e);
            e.printStackTrace();
        }
    }
}
