/*
 * Lets the Back key cancel a dialog on the passenger list screen. It cancels every network
 * request, cancels the dialog and reports the key as consumed; other keys return false, so the
 * dialog handles them as usual.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.talbenix.croptravel.net.NetRequestManager;

class PassengerListKeyListener implements DialogInterface.OnKeyListener {
    final NewPassengerListActivity activity;

    PassengerListKeyListener(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NetRequestManager.cancelAll();
            dialog.cancel();

            res = true;
        }
        return res;
    }
}
