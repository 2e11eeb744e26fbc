/*
 * Jumps the city list to the first row of a tapped index letter.
 */
package com.talbenix.croptravel.weather;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.view.BladeView;

/**
 * 城市字母索引点击事件
 */
class CityLetterClickListener implements BladeView.OnItemClickListener {
    final WeatherCityListActivity activity;

    CityLetterClickListener( WeatherCityListActivity activity) {
	    this.activity = activity;
    }

    @Override
    public void onItemClick(String s) {
	    // Letters with no position entry are ignored, so no event is logged and the list does not
	    // move.
	    if (activity.letterPositions.get(s) != null) {
		    AnalyticsHelper.reportEvent(activity.context, "3210", null);
		    activity.cityListView.setSelection(activity.letterPositions.get(s));
	    }
    }

}
