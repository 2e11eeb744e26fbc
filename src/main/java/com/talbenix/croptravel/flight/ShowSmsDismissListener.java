/*
 * Dialog button listener that finishes ShowSmsActivity and then dismisses the clicked dialog,
 * whichever button was pressed.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class ShowSmsDismissListener implements DialogInterface.OnClickListener {

    final ShowSmsActivity activity;

    ShowSmsDismissListener(ShowSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }

}
