/*
 * A second MainActivity click listener, separate from MainNoOpClickListener, that also does
 * nothing when clicked.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class MainNoOpClickListenerAlt implements View.OnClickListener {
    final MainActivity activity_;

    MainNoOpClickListenerAlt(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
