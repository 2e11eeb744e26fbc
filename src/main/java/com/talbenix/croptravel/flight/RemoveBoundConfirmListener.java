package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.os.Bundle;

class RemoveBoundConfirmListener implements DialogInterface.OnClickListener {
    final RemoveBoundCallback callback;

    RemoveBoundConfirmListener(RemoveBoundCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle extras = new Bundle();
        // Fixed values passed on to RemoveBoundTipActivity along with the account taken from the
        // activity.
        extras.putInt("iBoundState", 3);
        extras.putInt("callbackNum", 2);
        extras.putString("AgentAccount", callback.activity.agentAccount);
        dialog.dismiss();
        callback.activity.openActivityWithBundle(RemoveBoundTipActivity.class, extras);
        callback.activity.finish();
    }
}
