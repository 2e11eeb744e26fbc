/*
 * Background thread that loads all local passengers, removes duplicates through PassengerUtils and
 * adds the remaining count to updatedCount, then signals the service's handler with what set to 1
 * so the next step runs on the handler's thread.
 */
package com.talbenix.croptravel.util;

import android.os.Message;

import com.talbenix.croptravel.model.Passenger;

import java.util.ArrayList;

class LoadPassengersThread extends Thread {

    final PassengersService service;
    
    LoadPassengersThread(PassengersService service) {
        this.service = service;
    }

    @Override
    public void run() {

        ArrayList<Passenger> localAllPassengers = service.repository.findAll();
        PassengerUtils.removeSortedDuplicates(localAllPassengers, service.repository);
        service.updatedCount += localAllPassengers.size();

        Message msg = service.handler.obtainMessage();
        msg.what = 1;
        service.handler.sendMessage(msg);

    }

}
