/*
 * Handles the order list request for FlightOrderListActivity, without a loading dialog. A reply is
 * parsed into an OrderListResult, its paging fields are logged, and it is handed to
 * FlightOrderListActivity.loadOrderList. A failure logs the status, shows a token error toast for
 * two codes and passes state 3 to updateListState.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.OrderListResult;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class OrderListRequestCallback implements RequestCallback {
    final FlightOrderListActivity activity_;

    OrderListRequestCallback(FlightOrderListActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    }

    @Override
    public void onError(ResponseStatus status) {
        AppLog.logInfoTagged("OrderListActivity", "msg=" + status.message);
        AppLog.logInfoTagged("OrderListActivity", "code=" + status.code);
        try {
            // Codes 3 and 7 both show the token error message, but the list state update below
            // runs for every error code.
            if (status.code == 3 || status.code == 7) {
                ToastUtils.showToast(this.activity_.context, R.string.order_list_error_token);
            }
            AppLog.logInfoTagged("ljz", "onError:" + Thread.currentThread().getName());
            FlightOrderListActivity.updateListState(this.activity_, 3);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportException(activity_.context, e);
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            AppLog.logInfoTagged("OrderListActivity", "onSuccess ");
            AppLog.logInfoTagged("OrderListActivity", "result=" + result);
            OrderListResult orderListResult = JSON.parseObject(result, OrderListResult.class);
            AppLog.logInfoTagged("OrderListActivity", "onSuccess orderListResult.pageIndex =" + orderListResult.pageIndex);
            AppLog.logInfoTagged("OrderListActivity", "onSuccess orderListResult.pageSize =" + orderListResult.pageSize);
            AppLog.logInfoTagged("OrderListActivity", "onSuccess orderListResult.totalCount =" + orderListResult.totalCount);
            AppLog.logInfoTagged("OrderListActivity", "onSuccess 2");
            // An exception from parsing or from loadOrderList is caught and reported, so a
            // malformed reply leads to no list update.
            FlightOrderListActivity.loadOrderList(this.activity_, orderListResult);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportException(activity_.context, e);
        }
    }
}
