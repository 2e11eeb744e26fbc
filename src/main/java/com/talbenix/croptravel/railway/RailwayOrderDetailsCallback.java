/*
 * Handles the response of the railway order-detail request. A ResponseStatus in onResult only
 * shows a failure toast. onError reads the body as a JSON object and shows its ErrorMsg when
 * present. Otherwise it parses the Result array into RailwayOrder items, stores the first one in
 * the activity and displays it.
 */
package com.talbenix.croptravel.railway;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车订单详情请求回调
 */
class RailwayOrderDetailsCallback implements RequestCallback {
    final RailwayOrderDetailsActivity orderDetailsActivity;

    RailwayOrderDetailsCallback(RailwayOrderDetailsActivity orderDetailsActivity) {
        this.orderDetailsActivity = orderDetailsActivity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // The passed dialog is not used; the shared loading dialog is shown with the generic
        // loading text.
        NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus rs) {
        NetRequestManager.cancelRequests();
        ToastUtils.showToastMessage(orderDetailsActivity.context, "获取订单失败");
    }

    @Override
    public void onError(String str) {
        try {
            JSONObject object = new JSONObject(str);
            // optString gives an empty string for a missing key, so a body without ErrorMsg goes
            // on to the Result branch.
            if (!StringUtils.isEmpty(object.optString("ErrorMsg"))) {
                ToastUtils.showToastMessage(orderDetailsActivity.context, object.optString("ErrorMsg"));
            } else {
                List<RailwayOrder> lists = JSON.parseArray(object.optString("Result"),
                        RailwayOrder.class);
                // An empty or absent Result leaves the current order and screen unchanged, with no
                // message shown.
                if (lists != null && lists.size() > 0) {
                    orderDetailsActivity.order = lists.get(0);
                    // displayOrder can throw ParseException, which is caught below together with
                    // JSON errors.
                    orderDetailsActivity.displayOrder(orderDetailsActivity.order);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed; the user sees no message in either catch.
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs after the try block, so requests are cancelled on success, on an error
        // message, and after either caught exception.
        NetRequestManager.cancelRequests();
    }
}
