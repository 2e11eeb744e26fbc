/*
 * Key listener for the loading dialog: Back calls NetRequestManager.cancelAll, and returning false
 * leaves the key event unconsumed.
 */
package com.talbenix.croptravel.net;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 监听取消事件的listener
 * 
 */
class CancelKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NetRequestManager.cancelAll();
        }
        return false;
    }
}
