/*
 * Receives the outcome of the railway order-creation request. attachDialog shows the loading
 * dialog, and onResult treats the call as a failure. onError parses the body as a
 * RailwayOrderCreateResponse. When errMsg is empty, it copies the new order's id, creation time,
 * status and total price into the activity's order. It then stores the order locally for
 * signed-out users and opens the pay-confirm screen.
 */
package com.talbenix.croptravel.railway;

import android.app.Dialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.RailwayOrderCreateResponse;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.database.SqliteOrderDao;
import com.talbenix.croptravel.R;

/**
 * 火车生单请求回调
 */
class RailwayCreateOrderCallback implements RequestCallback {
    final RailwayCreateOrderActivity createOrderActivity;

    RailwayCreateOrderCallback(RailwayCreateOrderActivity createOrderActivity) {
        this.createOrderActivity = createOrderActivity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // The dialog argument is ignored; the shared NetRequestManager loading dialog is shown
        // with the creating-order text instead.
        NetRequestManager.showLoadingDialog(R.string.creating_railway_order);
    }

    @Override
    public void onResult(ResponseStatus responseStatus) {
        // A ResponseStatus arriving here always ends as a failure toast; outstanding requests are
        // cancelled first.
        NetRequestManager.cancelRequests();
        ToastUtils.showToastMessage(createOrderActivity.context, "创单失败，请稍后重试");
    }

    @Override
    public void onError(String str) {
        NetRequestManager.cancelRequests();
        // The body is parsed as JSON into RailwayOrderCreateResponse. A non-empty errMsg marks
        // failure; otherwise the response is taken as the created order.
        RailwayOrderCreateResponse orderResponse =
                JSON.parseObject(str, RailwayOrderCreateResponse.class);
        if (!StringUtils.isEmpty(orderResponse.errMsg)) {
            ToastUtils.showToastMessage(createOrderActivity.context, "创单失败," + orderResponse.errMsg);
        } else {
            ToastUtils.showToastMessage(createOrderActivity.context, "创单成功，跳转到支付页面中...");
            // These four fields must be filled before the order is saved or passed on, because
            // both steps below use this same order object.
            createOrderActivity.order.orderID = orderResponse.orderID;
            createOrderActivity.order.orderCreatTime = orderResponse.orderCreateTime;
            createOrderActivity.order.orderStatus = orderResponse.orderStatus;
            createOrderActivity.order.orderTotalPrice = orderResponse.OrderTotalPrice;
            // 未登录时将订单保存到本地数据库
            if (!AppConfig.isUserLogin(createOrderActivity.context)) {
                // Passenger names are appended to order.passengers one after another with nothing
                // between them, e.g. names A and B add "AB". The order is inserted into the local
                // database only after this.
                createOrderActivity.orderDao = new SqliteOrderDao(createOrderActivity.context);
                for (int i = 0; i < createOrderActivity.order.passengerList.size(); i++) {
                    createOrderActivity.order.passengers += createOrderActivity.order.passengerList.get(i).name;
                }
                createOrderActivity.orderDao.insertOrder(createOrderActivity.order);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", createOrderActivity.order);
            createOrderActivity.openActivity(RailwayOrderPayConfirmActivity.class, bundle);
            // The create-order screen is finished after starting the pay screen, so going back
            // from payment does not return to the filled-in form.
            createOrderActivity.finish();

        }
    }
}
