package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * 关闭Dialog
 */
class PayWapDismissListener implements DialogInterface.OnClickListener {
    final PayWapActivity activity;

    PayWapDismissListener(PayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the payment page stays open.
        dialog.dismiss();
    }
}
