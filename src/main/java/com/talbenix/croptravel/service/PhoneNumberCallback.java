/*
 * Stores the customer-service phone number from a server reply into AppConfig, using
 * PhoneNumberService's context. No loading dialog is attached. onResult only logs the status code
 * and message; onError parses the reply and writes the number.
 */
package com.talbenix.croptravel.service;

import android.app.Dialog;

import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;

/**
 * 取客服电话号码请求回调
 */
class PhoneNumberCallback implements RequestCallback {

    final PhoneNumberService service;

    PhoneNumberCallback(PhoneNumberService service) {
        this.service = service;
    }

    @Override
    public void attachDialog(Dialog dialog) {

    }

    @Override
    public void onResult(ResponseStatus status) {
        AppLog.logWarn("TL", "PhoneNumberService--error:" + status.code + status.message);
    }

    @Override
    public void onError(String response) {
        try {
            com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSON.parseObject(response);
            // A null parse result leaves the stored number unchanged, while a reply without a
            // ServicePhone value overwrites it with an empty string.
            if (params != null) {
                String tel = params.getString("ServicePhone");
                if (!StringUtils.isEmpty(tel)) {
                    AppConfig.setServiceNum(service.context, tel);
                } else {
                    AppConfig.setServiceNum(service.context, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logWarn("TL", "PhoneNumberService--Exception:" + e.getMessage());
        }
    }
}
