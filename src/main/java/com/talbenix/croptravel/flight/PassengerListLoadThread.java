/*
 * Runs the activity's loadPassengers on a new thread, so when started this way that method
 * executes off the main thread.
 */
package com.talbenix.croptravel.flight;

class PassengerListLoadThread extends Thread {
    final NewPassengerListActivity activity;

    PassengerListLoadThread(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPassengers();
    }
}
