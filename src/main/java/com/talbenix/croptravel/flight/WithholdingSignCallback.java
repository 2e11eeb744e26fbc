/*
 * Handles the reply to a withholding sign request from WithholdingSettingActivity. onResult turns
 * the status code into a toast. onError reads an integer Result; when it is 0, the sign URL, the
 * trimmed account text and the payment amount go into the extras, the screen for the activity's
 * payType opens and the activity finishes. Otherwise it shows ErrorMsg as a toast.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class WithholdingSignCallback implements RequestCallback {

    final WithholdingSettingActivity activity;

    WithholdingSignCallback(WithholdingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();

        // Same order as in SignCallback: 66 and 67 are matched before the catch-all above 63. So
        // 64 shows pay_verify_fail and 63 goes to the shared message lookup.
        if (status.code == 9999) {
            ToastUtils.showToast(activity.context, R.string.flight_net_error_string);
        } else if (status.code == 66) {
            ToastUtils.showToast(activity.context, "手机绑定信息为空");
        } else if (status.code == 67) {
            ToastUtils.showToast(activity.context, "账号信息为空");
        } else if (status.code > 63) {
            ToastUtils.showToast(activity.context, R.string.pay_verify_fail);
        } else {
            ToastUtils.showToast(activity.context, NetCodeMessages.getErrorMessage(activity.context,
                    status.code));
        }
    }

    @Override
    public void onError(String response) {
        NetRequestManager.cancelRequests();

        JSONObject params = JSON.parseObject(response);
        int result = params.getInteger("Result").intValue();

        if (result == 0) {
            // The incoming extras are passed on to the next screen with three keys added.
            Bundle bundle = activity.getIntent().getExtras();
            String signUrl = params.getString("SignUrl");
            bundle.putString("SignUrl", signUrl);
            bundle.putString("AgentAccount", activity.accountEdit.getText().toString().trim());
            // ActualPayMoney is read from the incoming extras and written back under the same key.
            String actualPayment = activity.getIntent().getExtras().getString("ActualPayMoney");
            bundle.putString("ActualPayMoney", actualPayment);

            // Only payType 5 and 6 open a screen. For any other value nothing opens, but the
            // activity still finishes.
            switch (activity.payType) {
                case 5:
                    activity.openActivity(WebSignActivity.class, bundle);
                    break;
                case 6:
                    activity.openActivity(TencentUnSignActivity.class, bundle);
                    break;
                default:
                    break;
            }
            activity.finish();
        } else {
            String errorMsg = params.getString("ErrorMsg");
            DialogUtils.showToastMessage(activity.context, errorMsg);
        }
    }

}
