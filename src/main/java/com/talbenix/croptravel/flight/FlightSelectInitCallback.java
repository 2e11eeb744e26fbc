/*
 * Handles the initial seat request for FlightSelectActivity. The shared loading dialog appears on
 * attach, and a failure dismisses it and shows the network error. A successful body is passed
 * whole to loadAllSeats.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.R;

class FlightSelectInitCallback implements RequestCallback {
    final FlightSelectActivity activity_;

    FlightSelectInitCallback(FlightSelectActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // The dialog argument is unused; NetRequestManager's loading dialog is shown instead.
        NetRequestManager.showLoadingDialog(R.string.loading_data);
    }

    @Override
    public void onError(ResponseStatus status) {
        NetRequestManager.dismissLoadingDialog();
        this.activity_.showNetError(status);
    }

    @Override
    public void onSuccess(String result) {
        // Exceptions from handleInitResult are reported and swallowed; this class does not dismiss
        // the dialog on success.
        try {
            this.activity_.loadAllSeats(result);
        } catch (Exception e) {
            // The exception is reported with the activity's context and its stack trace printed,
            // and the callback then returns normally.
            AnalyticsHelper.reportException(activity_.context, e);
            e.printStackTrace();
        }
    }
}
