/*
 * A click listener for MainActivity that ignores every click, so the view stays clickable but does
 * nothing.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

class MainNoOpClickListener implements View.OnClickListener {
    final MainActivity activity_;

    MainNoOpClickListener(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
