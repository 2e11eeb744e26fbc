/*
 * On back key presses, dismisses the shared loading dialog and cancels the current PayTask;
 * returning false leaves the key to default handling.
 */
package com.pay.cashierlib.client;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayLauncher.dismissAndCancel();
        }
        return false;
    }

}
