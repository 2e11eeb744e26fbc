package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.view.View;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;

/**
 * Runs when a dialog on the passenger list screen is cancelled. If AppConfig reports local cached
 * data (value 1), the network-failed view is made visible. All network requests are then cancelled
 * through NetRequestManager, and the dialog is cancelled.
 */
class PassengerListCancelListener implements DialogInterface.OnCancelListener {
    final NewPassengerListActivity activity;

    PassengerListCancelListener(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (AppConfig.getIsAvailableData(activity.context) == 1)// 有本地缓存
        {
            activity.networkFailedView.setVisibility(View.VISIBLE);
        }
        NetRequestManager.cancelAll();
        dialog.cancel();
    }
}
