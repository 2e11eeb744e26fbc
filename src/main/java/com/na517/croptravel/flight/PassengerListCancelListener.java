package com.na517.croptravel.flight;

import android.content.DialogInterface;
import android.view.View;

import com.na517.croptravel.net.NetRequestManager;
import com.na517.croptravel.util.AppConfig;

class PassengerListCancelListener implements DialogInterface.OnCancelListener {
    final NewPassengerListActivity activity;

    PassengerListCancelListener(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When the loading dialog is cancelled, cached local data is shown if the cache flag is 1.
        // Every pending request is stopped.
        if (AppConfig.getIsAvailableData(activity.context) == 1)// 有本地缓存
        {
            activity.localDataView.setVisibility(View.VISIBLE);
        }
        NetRequestManager.cancelAll();
        dialog.cancel();
    }
}
