/*
 * Applies fresh order states from the server to the orders stored locally through AppConfig. Each
 * stored order whose id matches a returned state takes that state, the local list is saved again,
 * and the activity refreshes. The activity's statusRequesting flag is cleared after errors,
 * exceptions and replies alike.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.model.response.OrderStateInfo;
import com.talbenix.croptravel.model.response.OrderStatesResult;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

import java.util.ArrayList;

class OrderStateRequestCallback implements RequestCallback {
    final FlightOrderListActivity activity_;

    OrderStateRequestCallback(FlightOrderListActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    }

    @Override
    public void onError(ResponseStatus status) {
        NetRequestManager.dismissLoadingDialog();
        this.activity_.statusRequesting = false;
        AppLog.logInfoTagged("OrderListActivity", "sendOrderState error " + status.code);
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply, or a reply with no states, skips the update and only clears the flag at
        // the end.
        if (!StringUtils.isEmpty(result)) {
            try {
                OrderStatesResult statesResult = JSON.parseObject(result, OrderStatesResult.class);
                if (statesResult != null && statesResult.listOrderState != null && statesResult.listOrderState.size() > 0) {
                    ArrayList<OrderStateInfo> orderStates = statesResult.listOrderState;
                    // The nested loops compare each stored order with each returned state, so 10
                    // orders and 5 states take 50 id comparisons. If an id appears twice, the
                    // later state wins.
                    ArrayList<OrderBaseInfoParam> list = AppConfig.getLocalOrderList(this.activity_.context);
                    // Copy the fresh state onto every locally stored order with a matching id
                    for (OrderBaseInfoParam item : list) {
                        for (int i = 0; i < orderStates.size(); i++) {
                            OrderStateInfo state = orderStates.get(i);
                            if (item.id.equals(state.oId)) {
                                item.orderStatus = state.oState;
                            }
                        }
                    }
                    // The stored list is cleared and then saved again whole, so the updated copy
                    // replaces it.
                    AppConfig.clearLocalOrderList(this.activity_.context);
                    AppConfig.saveLocalOrderList(this.activity_.context, list);
                    this.activity_.refreshList();
                    this.activity_.statusRequesting = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.activity_.statusRequesting = false;
                AnalyticsHelper.reportException(activity_.context, e);
            }
        }
        this.activity_.statusRequesting = false;
    }
}
