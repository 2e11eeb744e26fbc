/*
 * Hides the soft keyboard of the city search box whenever the watched view is touched, without
 * taking the touch away from that view.
 */
package com.talbenix.croptravel.flight;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final FlightCityListActivity activity;
    HideKeyboardTouchListener(FlightCityListActivity flightCityListActivity) {
        this.activity = flightCityListActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }
}
