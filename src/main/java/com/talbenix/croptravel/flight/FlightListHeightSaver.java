package com.talbenix.croptravel.flight;

/**
 * Stores the flight list's current height in the static listHeight shared by all instances.
 */
class FlightListHeightSaver implements Runnable {
    final FlightListActivity activity_;

    FlightListHeightSaver(FlightListActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void run() {
        FlightListActivity.listHeight = this.activity_.flightListView.getHeight();
    }
}
