package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * 关闭Dialog
 * 
 */
class PayConfirmCloseListener implements DialogInterface.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmCloseListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses the dialog; the activity is left open and untouched.
        dialog.dismiss();
    }
}
