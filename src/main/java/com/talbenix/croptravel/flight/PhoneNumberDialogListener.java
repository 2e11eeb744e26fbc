/*
 * Dialog button listener that reads the phone number typed into phoneEdit and stores it in
 * phoneNo. If it is not empty, it sends the payment request and closes the dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

import com.talbenix.croptravel.util.DialogUtils;

class PhoneNumberDialogListener implements DialogInterface.OnClickListener {
    final YiLianHandleActivity activity;

    PhoneNumberDialogListener(YiLianHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.phoneNo = activity.phoneEdit.getText().toString();
        // phoneNo has already been overwritten at this point. An empty entry shows a toast and
        // returns before sendPayRequest and dismiss are reached.
        if ("".equals(activity.phoneNo)) {
            DialogUtils.showToastMessage(activity.context, "输入正确的手机号码");
            return;
        }
        activity.sendPayRequest();
        dialog.dismiss();
    }
}
