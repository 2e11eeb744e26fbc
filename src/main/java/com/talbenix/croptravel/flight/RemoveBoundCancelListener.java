package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

class RemoveBoundCancelListener implements DialogInterface.OnClickListener {
    final RemoveBoundCallback callback;

    RemoveBoundCancelListener(RemoveBoundCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling leaves the unbind page as well, not only the dialog.
        dialog.dismiss();
        callback.activity.finish();
    }
}
