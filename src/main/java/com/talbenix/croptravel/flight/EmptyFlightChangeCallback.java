/*
 * A request callback whose three methods do nothing. A request sent with it shows no loading
 * dialog and ignores both the status and the response text.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;

class EmptyFlightChangeCallback implements RequestCallback {

    final FlightChangeDetailActivity activity;
   
    EmptyFlightChangeCallback(FlightChangeDetailActivity flightChangeDetailActivity) {
        this.activity = flightChangeDetailActivity;
    }

    @Override
    public void attachDialog(Dialog dialog) {

    }

    @Override
    public void onResult(ResponseStatus status) {

    }

    @Override
    public void onError(String result) {

    }
}
