/*
 * Handles the bank card list request for BankCardListActivity. A loading dialog is shown when the
 * request starts, and both outcomes cancel requests afterwards. onResult only toasts the status
 * message. onError parses the raw JSON response, appends each entry of Cards to the activity's
 * cardList and refreshes the existing adapter.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class BankCardListCallback implements RequestCallback {
    final BankCardListActivity activity;

    BankCardListCallback(BankCardListActivity activity) {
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
        // params.get returns the parsed value unchanged, so only a JSON string "1" matches here; a
        // numeric 1 takes the failure branch.
        if ("1".equals(params.get("Result"))) {
            com.alibaba.fastjson.JSONArray array = params.getJSONArray("Cards");
            int size = array.size();
            for (int i = 0; i < size; i++) {
                BankCardInfo card = com.alibaba.fastjson.JSON.toJavaObject(array.getJSONObject(i), BankCardInfo.class);
                // Cards are appended to the activity's existing list, and the adapter is notified
                // rather than replaced.
                activity.cardList.add(card);
            }
            activity.cardAdapter.notifyDataSetChanged();
        } else {
            DialogUtils.showToastMessage(activity.context,
                    "获取银行卡信息失败：" + params.getString("ErrorMsg"));
        }
    }
}
