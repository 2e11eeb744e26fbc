/*
 * Handles the reply to a wallet binding query. onResult shows the status message as a toast when
 * it is not empty. onError reads IsBind from the body: 3 opens the unsign screen with type 1 and
 * payType 5, and any other value opens pay settings. Both callbacks cancel pending requests.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class WalletBindCallback implements RequestCallback {

    final WalletActivity owner;

    WalletBindCallback(WalletActivity owner) {
        this.owner = owner;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        // The null check covers only status. An empty message is skipped so that no blank toast
        // appears.
        if (status != null && !status.message.equals("")) {
            DialogUtils.showToastMessage(owner.context, status.message);
        }

        NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String response) {
        NetRequestManager.cancelRequests();

        JSONObject params = JSON.parseObject(response);
        int bind = params.getInteger("IsBind").intValue();

        if (bind == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("payType", 5);
            owner.openActivity(AlipyUnSignActivity.class, bundle);
        } else {
            owner.openActivity(PaySettingActivity.class);
        }
    }
}
