package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog; the activity reference is kept but never
 * read here.
 */
class PayConfirmDismissListener implements DialogInterface.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmDismissListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
