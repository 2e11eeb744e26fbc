/*
 * Scrolls the city list to the first row under a tapped index letter, then records an analytics
 * event whose code depends on the screen's selectType.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.view.BladeView;

class CityIndexClickListener implements BladeView.OnItemClickListener  {
    final FlightCityListActivity activity;
    
    CityIndexClickListener(FlightCityListActivity flightCityListActivity) {
        this.activity = flightCityListActivity;
    }

    @Override
    public void onItemClick(String letter) {
        // The null check guards the unboxing on the next line, so a letter with no entry leaves
        // the list where it is.
        if (activity.letterPositions.get(letter) != null) {
            int position = activity.letterPositions.get(letter);
            activity.cityListView.setSelection(position);
        }
        // Only selectType 1 and 2 report an event; other values send nothing.
        if (1 == activity.selectType) {
            AnalyticsHelper.reportEvent(activity.context, "303", null);
        } else if (2 == activity.selectType) {
            AnalyticsHelper.reportEvent(activity.context, "403", null);
        }
    }
}
