/*
 * Serves the forgot-password button of the dialog that UpdateDkPayPwdCallback shows when IsSuccess
 * is 0, and reaches the screen through that callback's activity field.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * Dialog button that opens FindDKPwdActivity and closes the password screen.
 */
class UpdateDkPayPwdForgotListener implements DialogInterface.OnClickListener {

    final UpdateDkPayPwdCallback owner;

    UpdateDkPayPwdForgotListener(UpdateDkPayPwdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.openActivity(FindDKPwdActivity.class);
        dialog.dismiss();
        // Finishing after the new screen starts keeps Back from returning to the password screen.
        owner.activity.finish();
    }

}
