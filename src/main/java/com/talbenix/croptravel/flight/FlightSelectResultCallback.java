/*
 * Handles a follow-up seat request for FlightSelectActivity. It shows the shared loading dialog on
 * attach and the network error on failure. On success it empties the seat adapter's list before
 * loadAllSeatsOnly refills it from the raw body.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.R;

class FlightSelectResultCallback implements RequestCallback {
    final FlightSelectActivity activity_;

    FlightSelectResultCallback(FlightSelectActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        NetRequestManager.showLoadingDialog(R.string.loading_data);
    }

    @Override
    public void onError(ResponseStatus status) {
        NetRequestManager.dismissLoadingDialog();
        this.activity_.showNetError(status);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Flights are cleared before parsing, so a failure inside handleResultData leaves the
            // adapter's list empty.
            this.activity_.seatAdapter.getSeats().clear();
            this.activity_.loadAllSeatsOnly(result);
        } catch (Exception e) {
            // Here the stack trace is not printed; the exception goes only to AnalyticsHelper.
            AnalyticsHelper.reportException(activity_.context, e);
        }
    }
}
