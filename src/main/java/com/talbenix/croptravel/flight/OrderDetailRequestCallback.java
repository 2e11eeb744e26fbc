/*
 * Handles the detail request for one order tapped in FlightOrderListActivity. The reply is parsed
 * into an OrderInfoData, the order info given at construction is attached to it, and the detail
 * screen opens with the detail and the order id. Errors show a toast.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.model.response.OrderInfoData;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.R;

class OrderDetailRequestCallback implements RequestCallback {
    final FlightOrderListActivity activity_;
    private final OrderBaseInfoParam orderParam_;

    OrderDetailRequestCallback(FlightOrderListActivity activity, OrderBaseInfoParam item) {
        this.activity_ = activity;
        this.orderParam_ = item;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onError(ResponseStatus status) {
        AppLog.logInfoTagged("OrderListActivity", new StringBuilder(String.valueOf(status.code)).toString());
        NetRequestManager.dismissLoadingDialog();
        // Code 57 shows its own string resource; every other code is turned into a message by
        // NetCodeMessages.
        if (status.code == 57) {
            ToastUtils.showToast(this.activity_.context, R.string.order_list_contacts_error);
            return;
        }
        String err = NetCodeMessages.getErrorMessage(this.activity_.context, status.code);
        ToastUtils.showToastMessage(this.activity_.context, err);
    }

    @Override
    public void onSuccess(String result) {
        AppLog.logInfoTagged("OrderListActivity", "getOrderDetailRequest start result=" + result);
        try {
            OrderInfoData infoData = JSON.parseObject(result, OrderInfoData.class);
            AppLog.logInfoTagged("OrderListActivity", "getOrderDetailRequest start result=" + result);
            // The base info comes from the tapped list item and replaces whatever the reply held.
            infoData.orderBase = this.orderParam_;
            // The detail screen opens only when both the contact and the passenger list are
            // present; otherwise only the dialog closes.
            if (!(infoData == null || infoData.orderBase == null || infoData.contact == null || infoData.listPassengers == null)) {
                Intent intent = new Intent(this.activity_, OrderDetailActivity.class);
                // The whole OrderInfoData travels as an Intent extra, so it must be Serializable
                // or Parcelable.
                intent.putExtra("orderinfo", infoData);
                intent.putExtra("orderNo", this.orderParam_.id);
                this.activity_.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportException(activity_.context, e);
        }
        // Placed after the try block, so it also runs after a parse exception.
        NetRequestManager.dismissLoadingDialog();
    }
}
