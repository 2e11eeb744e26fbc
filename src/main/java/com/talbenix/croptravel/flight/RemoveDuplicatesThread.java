/*
 * Background job that removes passengers with duplicate key ids through PassengerUtils against the
 * activity's DAO and rereads every stored passenger into passengerList. It then posts message 2 to
 * the activity's handler, so PassengerListHandler calls loadPassengers on the main thread.
 */
package com.talbenix.croptravel.flight;

import android.os.Message;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.PassengerUtils;

import java.util.ArrayList;

class RemoveDuplicatesThread extends Thread {
    private final ArrayList<Passenger> passengers;
    final NewPassengerListActivity activity;

    RemoveDuplicatesThread(final NewPassengerListActivity activity,
                           final ArrayList<Passenger> passengers) {
        this.activity = activity;
        this.passengers = passengers;
    }

    @Override
    public void run() {

        AppLog.logWarn("TAG", "正在去除重复..activity..");

        // passengerCallback must already be set, because this thread, unlike PassengerLoadThread,
        // never creates it.
        PassengerUtils.removeDuplicateKeyIds(
                passengers, activity.passengerCallback);
        activity.passengerList = activity.passengerCallback.findAll();
        // obtainMessage takes a pooled Message already targeted at the activity's handler, so
        // sendMessage delivers it there.
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

}
