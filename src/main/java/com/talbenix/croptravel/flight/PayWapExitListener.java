package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * 中断支付
 */
class PayWapExitListener implements DialogInterface.OnClickListener {
    final PayWapActivity activity;

    PayWapExitListener(PayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog before finishing, which leaves the WAP payment page.
        dialog.dismiss();
        activity.finish();
    }
}
