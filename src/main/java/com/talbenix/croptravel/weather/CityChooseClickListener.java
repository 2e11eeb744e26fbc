/*
 * Click handler that logs an analytics event and opens the city list with request code 1, whose
 * result WeatherInfoActivity.onActivityResult handles.
 */
package com.talbenix.croptravel.weather;

import android.os.Bundle;
import android.view.View;

import com.talbenix.croptravel.uas.AnalyticsHelper;

/**
 * 选择城市点击
 */
class CityChooseClickListener implements View.OnClickListener {
    final WeatherInfoActivity activity;

    CityChooseClickListener( WeatherInfoActivity activity) {
	    this.activity = activity;
    }

    @Override
    public void onClick(View v) {

	    Bundle bundle = new Bundle();
	    AnalyticsHelper.reportEvent(activity.context, "3204", null);
	    // The bundle is empty, and request code 1 must match the case handled in onActivityResult.
	    activity.openActivityForResult(WeatherCityListActivity.class, bundle, 1);
    }

}
