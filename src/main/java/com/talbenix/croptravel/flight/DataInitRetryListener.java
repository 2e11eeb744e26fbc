/*
 * Restarts database initialisation from a dialog button. A fresh DatabaseInitTask is built because
 * an AsyncTask instance can be executed only once, then the dialog is dismissed.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.view.View;

class DataInitRetryListener implements View.OnClickListener {

    final WelcomeActivity activity;
    private final Dialog dialog;

    DataInitRetryListener(WelcomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {

        activity.initTask = new DatabaseInitTask(activity);
        activity.initTask.execute();

        dialog.dismiss();
    }
}
