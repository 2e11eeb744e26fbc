/*
 * Reads the server's verdict on whether the local passengers match its data. A reply body with
 * Result true ends the sync as successful, any other value starts a full fetch from the server,
 * and an onResult call or a body that is not JSON ends the sync as failed.
 */
package com.talbenix.croptravel.util;

import android.app.Dialog;

import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API CompareCropTravelPassengers callback
 */
class ComparePassengersCallback implements RequestCallback {

    final PassengersService service;

    ComparePassengersCallback(PassengersService service) {
        this.service = service;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // none
    }

    @Override
    public void onResult(ResponseStatus status) {
        // 网络异常
        AppLog.logWarn("TAG", "校验常旅客一致性出错11");
        // Every onResult call is treated as a network failure, whatever the status says.
        service.success = false;
        service.finishSync();
    }

    @Override
    public void onError(String result) {

        try {

            // The reply body arrives through onError; optBoolean gives false when Result is
            // missing or not a boolean, which leads to a fetch rather than a failure.
            JSONObject json = new JSONObject(result);
            // 数据一致就不需要更新，否则从服务器获取常旅客数据
            if (json.optBoolean("Result")) {
                // true--数据一致
                AppLog.logInfoTagged("TAG", "PassengerService常旅客数据一致");
                service.success = true;
                service.finishSync();
            } else {
                // 根据本地常旅客的KeyID比对同时获得数据
                service.fetchFromServer();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.logWarn("TAG", "校验常旅客一致性出错isPassengersConsistent.start");
            service.success = false;
            service.finishSync();
            AnalyticsHelper.reportException(service.context, e);
        }

    }
}
