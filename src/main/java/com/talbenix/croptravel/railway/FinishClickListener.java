/*
 * Click listener that closes the InsuranceThatActivity it was given, whatever view it is attached
 * to.
 */
package com.talbenix.croptravel.railway;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final InsuranceThatActivity activity;

    FinishClickListener(InsuranceThatActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.finish();
    }
}
