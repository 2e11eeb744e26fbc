/*
 * Handler callback that drives passenger sync. Message 1 pulls changes from the server. Any other
 * message sends its JSONObject payload as a SyncCropTravelPassengers request, and
 * PassengerSyncCallback applies the reply.
 */
package com.talbenix.croptravel.util;

import android.os.Handler;
import android.os.Message;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;

import org.json.JSONObject;

/**
 * @ClassName: PassengersMessageHandler
 * @Description:同步乘机人的回调处理类
 */
class PassengersMessageHandler implements Handler.Callback {

    final PassengersService service;

    PassengersMessageHandler(PassengersService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (msg.what == 1) {
                service.syncFromServer();
            } else {
                JSONObject params = (JSONObject) msg.obj;
                NetRequestManager.sendRequest(service.context, params.toString(), "SyncCropTravelPassengers", new PassengerSyncCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            service.success = false;
            service.finishSync();
            AnalyticsHelper.reportException(service.context, e);
        }
        return true;
    }


}
