/*
 * Handles a tap in the weather city list in a single step. It stores the tapped city as the
 * activity's selectedCity, then ends the activity with that city under the "city" key.
 */
package com.talbenix.croptravel.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * City View ItemClick Listener
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final WeatherCityListActivity activity;

    CityItemClickListener( WeatherCityListActivity activity) {
	    this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	    Bundle bundle = new Bundle();

	    activity.selectedCity = activity.cityAdapter.getCity(position);
	    bundle.putSerializable("city", activity.selectedCity);
	    activity.finishWithResult(bundle);
    }

}
