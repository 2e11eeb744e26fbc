/*
 * Hides the soft keyboard whenever the view it is attached to is touched, using the window token
 * of the activity's searchInput.
 */
package com.talbenix.croptravel.railway;

import android.view.MotionEvent;
import android.view.View;

/**
 * 火车城市列表触摸时隐藏软键盘
 */
class RailwayCityTouchListener implements View.OnTouchListener {
    final RailwayCityListActivity cityListActivity;

    RailwayCityTouchListener(RailwayCityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        cityListActivity.inputMethodManager.hideSoftInputFromWindow(cityListActivity.searchInput.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the view still scrolls and handles
        // clicks as usual.
        return false;
    }
}
