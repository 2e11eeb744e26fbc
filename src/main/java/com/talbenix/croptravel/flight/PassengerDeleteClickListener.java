/*
 * Confirm-button handler for a passenger dialog on the passenger list screen. On click it hands
 * the passenger and int position captured at construction to applyActionResult on the activity.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

import com.talbenix.croptravel.model.Passenger;

/**
 * Both values are fixed when the listener is built, so one instance serves one dialog for one
 * passenger.
 */
class PassengerDeleteClickListener implements DialogInterface.OnClickListener {
    private final Passenger passenger;
    private final int position;

    final NewPassengerListActivity activity;

    PassengerDeleteClickListener(NewPassengerListActivity activity, Passenger passenger, int position) {
        this.activity = activity;
        this.passenger = passenger;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.applyActionResult(passenger, position);
    }
}
