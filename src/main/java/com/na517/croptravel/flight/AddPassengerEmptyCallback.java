package com.na517.croptravel.flight;

import android.app.Dialog;

import com.na517.croptravel.net.RequestCallback;
import com.na517.croptravel.net.ResponseStatus;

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
