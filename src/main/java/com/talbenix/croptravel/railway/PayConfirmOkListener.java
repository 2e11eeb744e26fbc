/*
 * Confirm-button handler for the pay confirmation dialog: it dismisses the dialog, then always
 * closes the activity.
 */
package com.talbenix.croptravel.railway;

import android.content.DialogInterface;
import android.os.Bundle;

class PayConfirmOkListener implements DialogInterface.OnClickListener {

    final RailwayOrderPayConfirmActivity activity;

    PayConfirmOkListener(RailwayOrderPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Unless payType is 1, the current order is passed under the "order" key to the details
        // screen before the activity finishes; with payType 1 the activity just closes.
        if (activity.payType != 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", activity.order);
            activity.openActivity(RailwayOrderDetailsActivity.class, bundle);
        }
        activity.finish();
    }
}
