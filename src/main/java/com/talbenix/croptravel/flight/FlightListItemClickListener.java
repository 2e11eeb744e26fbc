/*
 * Forwards a tapped row's position to the activity's selectFilterItem, so the row index alone
 * decides the selection; the view and id are ignored.
 */
package com.talbenix.croptravel.flight;

import android.view.View;
import android.widget.AdapterView;

class FlightListItemClickListener implements AdapterView.OnItemClickListener {
    final FlightListActivity activity_;

    FlightListItemClickListener(FlightListActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity_.selectFilterItem(i);
    }
}
