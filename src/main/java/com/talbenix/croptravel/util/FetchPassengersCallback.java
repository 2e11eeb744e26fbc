/*
 * Applies the server's passenger changes to the local repository and decides the next step of the
 * sync. Each returned passenger is sorted by dataType into the service's three shared lists: type
 * 1 entries are deleted, type 3 saved and type 2 inserted, and each list is counted into
 * updatedCount and then cleared for reuse in the next round. If the server reports more data,
 * another sync round runs; otherwise consistency is checked unless the last update is under a day
 * old and no refresh was requested.
 */
package com.talbenix.croptravel.util;

import android.app.Dialog;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;

import java.util.ArrayList;

/**
 * API GetCropTravelPassengers callback
 */
class FetchPassengersCallback implements RequestCallback {

    final PassengersService service;

    FetchPassengersCallback(PassengersService service) {
        this.service = service;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // none
    }

    @Override
    public void onResult(ResponseStatus status) {
        // 网络层错误
        service.success = false;
        service.finishSync();
    }

    @Override
    public void onError(String result) {
        FrequentTravellers json = com.alibaba.fastjson.JSON.parseObject(result, FrequentTravellers.class);
        // 将从服务器更新回来的常旅客数据保存到本地
        AppLog.logInfoTagged("TAG", "size====" + json.frequentTravellerList.size());
        ArrayList<Passenger> passengers = json.frequentTravellerList;
        // 将服务器更新回来的常旅客数据分类
        for (Passenger passenger : passengers) {
            // Passengers with a dataType other than 1, 2 or 3 are dropped without being stored.
            switch (passenger.dataType) {
            case 1:
                service.passengersType1.add(passenger);
                break;

            case 2:
                service.passengersType2.add(passenger);
                break;

            case 3:
                service.passengersType3.add(passenger);
                break;
            }
        }
        // 先删除相差数据
        if (service.passengersType1.size() > 0) {
            service.repository.deleteAll(service.passengersType1);
            service.updatedCount += service.passengersType1.size();
            service.passengersType1.clear();
        }

        // 按服务器添加或修改数据
        // 添加
        if (service.passengersType3.size() > 0) {
            service.updatedCount += service.passengersType3.size();
            service.repository.saveAll(service.passengersType3);
            service.passengersType3.clear();
        }

        // 旧数据修改
        if (service.passengersType2.size() > 0) {
            service.updatedCount += service.passengersType2.size();
            service.repository.insertAll(service.passengersType2);
            service.passengersType2.clear();
        }

        // An isAvailable value of 1 means the server has more changes, so another round runs
        // before any consistency check.
        if (json.isAvailable == 1) {
            // 再一次更新
            service.syncFromServer();
        } else {
            // 更新时间不超过1天且外部没有要求更新，则不校验
            boolean moreThanOneDay = System.currentTimeMillis()
                    - AppConfig.getPassengerUpdateTimestamp(service.context) > 1000 * 60 * 60 * 24 ? true : false;
            if (!moreThanOneDay && !AppConfig.isPassengerRefresh(service.context)) {
                // 不校验
                service.success = true;
                service.finishSync();
            } else {
                // 校验数据一致性
                service.verifyConsistency();
            }
        }

    }
}
