package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * 用户登陆提示框
 * 
 */
class PayConfirmLoginListener implements DialogInterface.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmLoginListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts the login flow before finishing this activity, then dismisses the dialog.
        activity.loginBtnClick(false);
        activity.finish();
        dialog.dismiss();
    }
}
