/*
 * Background loader that creates the passenger DAO on first use, replaces passengerList with every
 * stored passenger from findAll and hands that list to onPassengersLoaded. PassengerListHandler
 * starts it for message 0.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.util.database.PassengerDaoImpl;

class PassengerLoadThread extends Thread {
    final NewPassengerListActivity activity;

    PassengerLoadThread(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.passengerCallback == null) {
            activity.passengerCallback = new PassengerDaoImpl(activity.context);
        }
        // passengerList must be non-null here because it is cleared before being replaced.
        activity.passengerList.clear();
        activity.passengerList = activity.passengerCallback.findAll();
        activity.onPassengersLoaded(activity.passengerList);

    }

}
