/*
 * Receives the outcome of the economy-class price request for FlightSelectActivity. The shared
 * loading dialog appears when the request attaches. An error closes it and reports through
 * showNetError. A successful body goes to loadHighSeats as raw text.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.R;

/**
 * Handles the economy-class price request for FlightSelectActivity.
 */
class EconomyPriceInitCallback implements RequestCallback {
    final FlightSelectActivity activity_;

    EconomyPriceInitCallback(FlightSelectActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // The dialog argument is ignored, and NetRequestManager's own loading dialog is shown
        // instead.
        NetRequestManager.showLoadingDialog(R.string.loading_data);
    }

    @Override
    public void onError(ResponseStatus status) {
        NetRequestManager.dismissLoadingDialog();
        AppLog.logWarn("TL", "初始化经济舱的价格" + status.message);
        this.activity_.showNetError(status);
    }

    @Override
    public void onSuccess(String result) {
        AppLog.logWarn("TL", "初始化经济舱的价格" + result);
        // This class dismisses the loading dialog only in onError, not on success.
        this.activity_.loadHighSeats(result);
    }
}
