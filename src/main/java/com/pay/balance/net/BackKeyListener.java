/*
 * Lets the back key on the loading dialog abort the running request through
 * RequestController.cancelRequest.
 */
package com.pay.balance.net;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RequestController.cancelRequest();
        }

        // Returning false leaves the key event unconsumed, so the dialog still handles back as
        // usual.
        return false;
    }
}
