/*
 * Handles the reply to a signing request made from WebSignActivity. onResult turns a status code
 * into a toast. onError parses the body as JSON; when Result is True it opens the next screen,
 * chosen by the intent's type and the callbackNum extra, and finishes. Otherwise it shows an alert
 * whose OK button reloads the signing page. Both callbacks cancel pending requests first.
 */
package com.talbenix.croptravel.flight;

import android.app.AlertDialog;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class SignCallback implements RequestCallback {

    final WebSignActivity owner;

    SignCallback(WebSignActivity owner) {
        this.owner = owner;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();

        // Order matters: 66 and 67 are tested before the general greater-than-63 branch. So code
        // 70 shows pay_verify_fail, 66 shows its own text, and codes up to 63 go to the shared
        // message lookup.
        if (status.code == 9999) {
            ToastUtils.showToast(owner.context, R.string.flight_net_error_string);
        } else if (status.code == 66) {
            ToastUtils.showToast(owner.context, "手机绑定信息为空");
        } else if (status.code == 67) {
            ToastUtils.showToast(owner.context, "账号信息为空");
        } else if (status.code > 63) {
            ToastUtils.showToast(owner.context, R.string.pay_verify_fail);
        } else {
            ToastUtils.showToast(owner.context, NetCodeMessages.getErrorMessage(owner.context,
                    status.code));
        }
    }

    @Override
    public void onError(String response) {
        NetRequestManager.cancelRequests();

        JSONObject params = JSON.parseObject(response);
        String status = params.getString("Result");

        // The check is on the exact text True; any other value, including a different letter case,
        // takes the alert branch.
        if (status.equals("True")) {
            // Type 1 goes straight to pay settings. Any other type uses callbackNum, which
            // defaults to 0 and so to the sign screen when the extra is absent.
            if (owner.getIntent().getExtras().getInt("type") == 1) {
                owner.openActivity(PaySettingActivity.class);
            } else {
                switch (owner.extras.getInt("callbackNum", 0)) {
                    case 0:
                        owner.openActivity(AlipySignActivity.class, owner.extras);
                        break;
                    case 1:
                        owner.openActivity(SetNewDkPwdActivity.class, owner.extras);
                        break;
                    case 2:
                        int val = params.getInteger("UnBindResult").intValue();
                        // Case 2 also needs UnBindResult to be 1; otherwise it shows a toast and
                        // the screen finishes.
                        if (1 == val) {
                            owner.openActivity(RemoveBoundActivity.class, owner.extras);
                        } else {
                            ToastUtils.showToast(owner.context, "验证失败，请稍后再试");
                            owner.finish();
                        }
                        break;
                    default:
                        break;
                }
            }
            // Reached after every branch above, including an unknown callbackNum that opens
            // nothing.
            owner.finish();
        } else {
            String agentAccount = owner.extras.getString("AgentAccount");

            String tip = owner.getResources()
                    .getString(R.string.sign_error_tip, agentAccount == null ? "" : agentAccount);
            // The account has already been substituted into tip, so this format call is given no
            // arguments.
            String message = String.format(tip);

            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("提示").setPositiveButton(android.R.string.ok,
                    new SignErrorRetryListener(this))
                    .setMessage(message);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

}
