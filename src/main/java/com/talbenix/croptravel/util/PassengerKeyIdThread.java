/*
 * Background thread that builds the request parameters for key-id synchronisation, the user name
 * and the repository's key-id modify times, and passes them to the service handler as the message
 * object. If there are no modify times, the sync ends as successful, and a JSON error ends it as
 * failed.
 */
package com.talbenix.croptravel.util;

import android.os.Message;

import com.talbenix.croptravel.uas.AnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PassengerKeyIdThread extends Thread {
    final PassengersService service;

    PassengerKeyIdThread(PassengersService service) {
        this.service = service;
    }

    @Override
    public void run() {

        try {
            JSONObject params = new JSONObject();

            params.put("UserName", AppConfig.getUserName(service.context));
            // 同时获取数据
            String keyIdTime = service.repository.getKeyIdModifyTimes();
            // The comparison holds for any non-null value, so the branch depends only on whether
            // the repository returned modify times.
            if (keyIdTime != null && keyIdTime.equals(keyIdTime)) {
                params.put("KeyIdModifyTimeStr", service.repository.getKeyIdModifyTimes());
                // The message carries the parameters only in obj and leaves what at its default.
                Message msg = service.handler.obtainMessage();
                msg.obj = params;
                service.handler.sendMessage(msg);
            } else {
                service.success = true;
                service.finishSync();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            service.success = false;
            service.finishSync();

            AnalyticsHelper.reportException(service.context, e);
        }
    }
}
