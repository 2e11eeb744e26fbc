/*
 * Returns the tapped hot city to the caller. The adapter's city at the clicked position goes into
 * a Bundle under "city", and the activity finishes with that Bundle as its result.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {
    final FlightCityListActivity activity;
    HotCityItemClickListener(FlightCityListActivity flightCityListActivity) {
        this.activity = flightCityListActivity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", activity.hotCityAdapter.getCity(position));
        activity.finishWithResult(bundle);
    }
}
