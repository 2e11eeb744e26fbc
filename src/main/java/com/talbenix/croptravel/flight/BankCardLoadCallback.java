/*
 * Loads the user's bank cards for BankCardActivity and switches between a no-card layout and the
 * card list. A loading dialog is shown at start, and both callbacks cancel requests. onResult
 * treats the call as failed: it shows the empty layout and toasts the status message. onError
 * parses the raw JSON response. On Result "1" it fills cardList and, if the list then holds any
 * cards, builds a new adapter over it; otherwise it shows the empty layout.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.view.View;

import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.adapter.BankCardInfoAdapter;
import com.talbenix.croptravel.R;

class BankCardLoadCallback implements RequestCallback {
    final BankCardActivity activity;

    BankCardLoadCallback(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
        NetRequestManager.cancelRequests();
        activity.noCardLayout.setVisibility(View.VISIBLE);
        activity.cardLayout.setVisibility(View.GONE);
        DialogUtils.showToastMessage(activity.context, status.message);
    }

    @Override
    public void onError(String response) {
        NetRequestManager.cancelRequests();
        com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(response);
        // Only a Result equal to the string "1" counts as success. Any other value shows the empty
        // layout and toasts the server's ErrorMsg.
        if (params.get("Result").equals("1")) {
            com.alibaba.fastjson.JSONArray array = params.getJSONArray("Cards");
            int size = array.size();
            for (int i = 0; i < size; i++) {
                BankCardInfo card = com.alibaba.fastjson.JSON.toJavaObject(array.getJSONObject(i), BankCardInfo.class);
                activity.cardList.add(card);
            }
            // The size is checked after appending, so cards already in cardList also count. Only
            // an empty list together with an empty Cards array shows the no-card layout.
            if (activity.cardList.size() == 0) {
                activity.noCardLayout.setVisibility(View.VISIBLE);
                activity.cardLayout.setVisibility(View.GONE);
            } else {
                activity.noCardLayout.setVisibility(View.GONE);
                activity.cardLayout.setVisibility(View.VISIBLE);
                // A fresh adapter is created and set each time, so the list view is bound to
                // cardList even if no adapter had been set before.
                activity.cardAdapter = new BankCardInfoAdapter(
                        activity.context, activity.cardList);
                activity.cardListView.setAdapter(activity.cardAdapter);
                activity.cardAdapter.notifyDataSetChanged();
            }
        } else {
            activity.noCardLayout.setVisibility(View.VISIBLE);
            activity.cardLayout.setVisibility(View.GONE);
            DialogUtils.showToastMessage(activity.context,
                    params.getString("ErrorMsg"));
        }
    }
}
