/*
 * Handles the server reply to the passenger update request. A reply body in onError is parsed and
 * its passengers are applied with updateAll, ending the sync as successful; any onResult call ends
 * it as failed.
 */
package com.talbenix.croptravel.util;

import android.app.Dialog;

import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;

/**
 * API UpdateCropTravelPassengers callback
 */
class SyncPassengersCallback implements RequestCallback {

    final PassengersService service;

    SyncPassengersCallback(PassengersService service) {
        this.service = service;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // none
    }

    @Override
    public void onResult(ResponseStatus status) {
        AppLog.logInfoTagged("TAG", "同步常旅客失败！。。。。。。。。。。");

        // 网络错误
        service.success = false;
        service.finishSync();

    }

    @Override
    public void onError(String result) {
        AppLog.logDebugTagged("TAG", "同步常旅客成功！。。。。。。。。。。");

        FrequentTravellers json = com.alibaba.fastjson.JSON.parseObject(result, FrequentTravellers.class);
        // Unlike the add path, nothing is deleted first; the server's list is applied through
        // updateAll alone.
        service.repository.updateAll(json.frequentTravellerList);
        service.success = true;
        service.finishSync();

    }

}
