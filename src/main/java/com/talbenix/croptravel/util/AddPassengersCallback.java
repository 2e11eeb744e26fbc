/*
 * Handles the server reply after a batch of local passengers is uploaded. A reply body arriving in
 * onError is parsed, the uploaded local records are replaced by the server's copies, and then
 * either the remaining passengers are uploaded or the sync ends as successful. A call to onResult
 * ends the sync as failed.
 */
package com.talbenix.croptravel.util;

import android.app.Dialog;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;

import java.util.ArrayList;

/**
 * API AddCropTravelPassengers callback
 */
class AddPassengersCallback implements RequestCallback {

    final PassengersService service;
    private final ArrayList passengers;
    /**
     * Passengers still waiting to be uploaded after this batch; when it is empty the sync chain
     * ends here.
     */
    private final ArrayList followUpPassengers;

    AddPassengersCallback(PassengersService service, ArrayList list, ArrayList needUpdatePass) {
        this.service = service;
        this.passengers = list;
        // 剩余需要上传的常旅客数据
        this.followUpPassengers = needUpdatePass;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // none
    }

    @Override
    public void onResult(ResponseStatus status) {
        AppLog.logInfoTagged("TAG", "把客户端的常旅客发送到服务端失败！。。。。。。。。。。");
        // 网络异常
        service.success = false;
        service.finishSync();

    }

    @Override
    public void onError(String result) {
        AppLog.logDebugTagged("TAG", "把客户端的常旅客发送到服务端成功！。。。。。。。。。。");

        FrequentTravellers json = com.alibaba.fastjson.JSON.parseObject(result, FrequentTravellers.class);
        ArrayList<Passenger> temp = new ArrayList<Passenger>();
        // Only passengers with a generated key or a non-empty keyId are collected for deletion, so
        // entries without either stay in the repository alongside the server's returned list.
        for (int i = 0, size = passengers.size(); i < size; i++) {
            if (PassengerUtils.hasGeneratedKeyId((Passenger) passengers.get(i))
                    || !StringUtils.isEmpty(((Passenger) passengers.get(i)).keyId))
                temp.add((Passenger) passengers.get(i));
        }

        // 删除发送到服务器的数据
        service.repository.deleteAll(temp);
        // 再插入服务器生成key给的数据
        service.repository.insertAll(json.frequentTravellerList);
        // 有剩余的继续上传，没有则退出
        if (followUpPassengers.size() != 0) {
            // Passes the remainder back to the service, so the sync finishes only once a reply
            // arrives with nothing left to upload.
            service.uploadPassengers(followUpPassengers);
        } else {
            service.success = true;
            service.finishSync();
        }

    }
}
