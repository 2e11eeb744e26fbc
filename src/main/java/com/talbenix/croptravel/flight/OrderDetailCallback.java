/*
 * Handles the order detail request for OrderDetailActivity. It shows a loading dialog with the
 * order detail text, then either toasts an error or parses the JSON into OrderInfoData. A complete
 * order is stored on the activity and bound there.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.model.response.OrderInfoData;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * Order detail request callback. onResult handles failure statuses and onError receives the
 * response JSON. Both cancel pending requests on every path, including exceptions.
 */
class OrderDetailCallback implements  com.talbenix.croptravel.net.RequestCallback {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // The passed dialog is not used; the shared manager shows its own loading dialog.
        com.talbenix.croptravel.net.NetRequestManager.showLoadingDialog(R.string.order_detail_loading);
    }

    @Override
    public void onResult(com.talbenix.croptravel.net.ResponseStatus responseStatus) {
        try {
            AppLog.logInfoTagged(
                    "OrderDetailActivity",
                    responseStatus.code + "");

            com.talbenix.croptravel.net.NetRequestManager.cancelRequests();
            // Status 57 shows the create-order error text. Any other status shows the order-list
            // error text.
            if (responseStatus.code == 57) {
                ToastUtils.showToastResource(activity.context, R.string.create_order_refer_error);
            } else {
                ToastUtils.showToastResource(activity.context, R.string.order_list_refer_error);
            }
        } catch (Exception e) {
            // If anything in the try throws, for instance on a null responseStatus, requests are
            // still cancelled and the create-order error text is shown.
            com.talbenix.croptravel.net.NetRequestManager.cancelRequests();
            e.printStackTrace();
            ToastUtils.showToastResource(activity.context, R.string.create_order_refer_error);
        }
    }

    @Override
    public void onError(String json) {
        AppLog.logInfoTagged(
                "OrderDetailActivity",
                "getOrderDetailRequest result=" + json);
        try {
            // Malformed JSON throws here and is handled by the catch below.
            OrderInfoData oResult = com.alibaba.fastjson.JSON
                    .parseObject(json, OrderInfoData.class);

            // Base, contact, passengers and voyages must all be present before the order is shown.
            // A partial order gets the error toast instead.
            if (oResult != null && oResult.orderBase != null
                    && oResult.contact != null
                    && oResult.listPassengers != null
                    && oResult.listVoyage != null) {
                activity.orderInfoData = oResult;
                activity.orderInfoData.orderBase = oResult.orderBase;
                // orderInfoData must be set before this call. bindOrderData takes no argument, so
                // it has only the activity's state to work from.
                activity.bindOrderData();
            } else {
                AppLog.logInfoTagged(
                        "OrderDetailActivity",
                        "getOrderDetailRequest oResult error");
                ToastUtils.showToastResource(activity.context, R.string.create_order_refer_error);
            }
            com.talbenix.croptravel.net.NetRequestManager.cancelRequests();
        } catch (Exception e) {
            // Parse or binding failures are reported to analytics, which onResult does not do, and
            // then end in the same toast as a partial order.
            AnalyticsHelper.reportException(activity.context, e);
            e.printStackTrace();
            com.talbenix.croptravel.net.NetRequestManager.cancelRequests();
            ToastUtils.showToastResource(activity.context, R.string.create_order_refer_error);
        }
    }
}
