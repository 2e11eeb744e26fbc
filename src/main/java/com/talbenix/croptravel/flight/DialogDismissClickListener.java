/*
 * A dialog button handler that only closes the dialog; the stored activity reference plays no part
 * in the click.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final NewPassengerListActivity activity;

    DialogDismissClickListener(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
