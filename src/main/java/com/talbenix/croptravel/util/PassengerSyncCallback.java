/*
 * Applies the server's passenger sync reply to the local store held by PassengersService. The
 * reply carries full passenger records and a compact list of keyId actions. The full records are
 * deleted, updated or inserted locally; the actions either delete local rows or pick local
 * passengers to pass to addPassengers. onResult ends the sync with success false, the branch with
 * nothing to upload ends it with success true, and otherwise control passes to addPassengers.
 */
package com.talbenix.croptravel.util;

import android.app.Dialog;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SimplePassengerAction;
import com.talbenix.croptravel.model.response.PassengerActionResult;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;

import java.util.ArrayList;

class PassengerSyncCallback implements RequestCallback {

    final PassengersMessageHandler handler;

    PassengerSyncCallback(PassengersMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void attachDialog(Dialog prevDialog) {

    }

    /**
     * Ends the sync as unsuccessful without reading the status; the reply body is handled in
     * onError.
     */
    @Override
    public void onResult(ResponseStatus status) {
        handler.service.success = false;
        handler.service.finishSync();
    }

    @Override
    public void onError(String response) {
        PassengerActionResult result = com.alibaba.fastjson.JSON.parseObject(response, PassengerActionResult.class);
        String keyIdActionListString = result.keyIdActionListString;
        SimplePassengerParser parser = new SimplePassengerParser();
        ArrayList<SimplePassengerAction> simplePassengers = new ArrayList<>();
        if (!StringUtils.isEmpty(keyIdActionListString)) {
            simplePassengers = parser.parseKeyIdList(keyIdActionListString);
        }
        ArrayList<Passenger> passengers = result.frequentTravellerList;
        handler.service.updatedCount = passengers.size() + simplePassengers.size();

        // The three type lists are emptied before they are filled, so records from an earlier sync
        // are not applied again.
        handler.service.passengersType1.clear();
        handler.service.passengersType2.clear();
        handler.service.passengersType3.clear();
        int passengersSize = passengers.size();
        for (int i = 0; i < passengersSize; i++) {
            Passenger model = passengers
                    .get(i);
            // Following the case comments, 1, 2 and 3 mean delete, add and update; any other
            // dataType is ignored.
            switch (model.dataType) {
                case 1: // 删除
                    handler.service.passengersType1.add(model);
                    break;
                case 2: // 添加
                    handler.service.passengersType2.add(model);
                    break;
                case 3: // 更新
                    handler.service.passengersType3.add(model);
                    break;
            }
        }
        // Local changes are applied in this order: delete, then update, then insert.
        if (handler.service.passengersType1.size() > 0) {
            handler.service.repository.deleteAll(handler.service.passengersType1);
        }
        if (handler.service.passengersType3.size() > 0) {
            handler.service.repository.updateAll(handler.service.passengersType3);
        }
        if (handler.service.passengersType2.size() > 0) {
            handler.service.repository.insertAll(handler.service.passengersType2);
        }

        int simplePassengersSize = simplePassengers.size();
        for (int i = 0; i < simplePassengersSize; i++) {
            SimplePassengerAction model = simplePassengers.get(i);
            // Deletions by keyId run right away. Add and update actions both become pending,
            // because the local record is then looked up and passed on for upload.
            switch (model.dataType) {
                case 1: // 删除
                    handler.service.simplePassengers.add(model);
                    break;
                case 3: // 更新
                case 2: // 添加
                    handler.service.pendingSimplePassengers.add(model);
                    break;
            }
        }
        if (handler.service.simplePassengers.size() > 0) {
            handler.service.repository.deleteBySimplePassengers(handler.service.simplePassengers);
        }
        if (handler.service.pendingSimplePassengers.size() > 0) {
            ArrayList<Passenger> passengers2Sync = handler.service.repository.findBySimplePassengers(handler.service.pendingSimplePassengers);
            final ArrayList<Passenger> insertList = new ArrayList<>();
            final ArrayList<Passenger> updateList = new ArrayList<>();
            int pendingSize = handler.service.pendingSimplePassengers.size();
            for (int i = 0; i < pendingSize; i++) {
                // Expects findBySimplePassengers to return one passenger per pending action, read
                // at the same index. A local dataType of 2 sends the passenger to the insert list;
                // any other value sends it to the update list.
                if (passengers2Sync.get(i).dataType == 2) {
                    insertList.add(passengers2Sync.get(i));
                } else {
                    updateList.add(passengers2Sync.get(i));
                }
            }
            AppLog.logInfoTagged("TAG", "upload2Server: " + passengers2Sync.size());
            AppLog.logInfoTagged("TAG", "upload2ServerPassengerName: " + passengers2Sync.get(0).name);

            // 本地生成KeyId的乘机人改为添加
            int updateListCount = updateList.size();
            // Passengers whose keyId was generated on this device move to insertList. After
            // remove(i) the next element shifts into index i, so i and the count both drop by one
            // to check it. For updateList [local A, B]: A moves at i 0, i becomes 0 again, B is
            // checked, and the count is 1.
            for (int i = 0; i < updateListCount; i++) {
                if (PassengerUtils.hasGeneratedKeyId(updateList.get(i))) {
                    insertList.add(updateList.get(i));
                    updateList.remove(i);
                    i--;
                    updateListCount--;
                }
            }
            // Passes both lists to the service for upload; nothing here signals that the sync has
            // finished.
            handler.service.addPassengers(insertList, updateList);
        } else {
            // There is nothing pending to upload, so the sync ends successfully here.
            handler.service.success = true;
            handler.service.finishSync();
        }
    }
}
