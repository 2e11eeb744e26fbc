/*
 * Returns the tapped search result as the "city" extra, which onActivityResult reads for request
 * code 1.
 */
package com.talbenix.croptravel.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talbenix.croptravel.uas.AnalyticsHelper;

/**
 * 搜索结果点击事件
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final WeatherCityListActivity activity;

    SearchResultClickListener(WeatherCityListActivity activity) {
	    this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
		    int position, long id) {
	    Bundle bundleSearch = new Bundle();
	    // The position is resolved through searchAdapter, so it refers to the filtered search list
	    // rather than the full city list.
	    bundleSearch.putSerializable("city", activity.searchAdapter.getCity(position));

	    AnalyticsHelper.reportEvent(activity.context, "3209", null);
	    // finishWithResult ends the list screen with this bundle as its result.
	    activity.finishWithResult(bundleSearch);

    }

}
