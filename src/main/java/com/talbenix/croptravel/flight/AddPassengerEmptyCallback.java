/*
 * Supplies a request callback for the passenger screen whose three hooks do nothing, so a request
 * made with it shows no loading dialog and ignores every status and response.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;

class AddPassengerEmptyCallback implements RequestCallback {
    final AddUpdatePassengerActivity activity;

    AddPassengerEmptyCallback(AddUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
    }

    @Override
    public void onResult(ResponseStatus status) {
    }

    @Override
    public void onError(String response) {
    }
}
