/*
 * Hides the soft keyboard of the search field whenever the list is touched.
 */
package com.talbenix.croptravel.weather;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸搜索列表时隐藏软键盘
 */
class CityListTouchListener implements View.OnTouchListener {
    final WeatherCityListActivity activity;

    CityListTouchListener( WeatherCityListActivity activity) {
	    this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
	    activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
	    // Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
	    return false;
    }

}
