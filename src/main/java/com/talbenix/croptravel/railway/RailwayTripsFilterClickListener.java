/*
 * Applies a train-type filter chosen in RailwayFilterPopupWindow to the trips list. It records the
 * choice in filterType, shows its label on the filter button, and reports one analytics event per
 * choice. Position 0 rebuilds the full list itself from the activity's sortedTrips, with ticketed
 * trips first. Positions 1 to 3 hand off to the activity's filter methods.
 */
package com.talbenix.croptravel.railway;

import android.view.View;

import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.view.RailwayFilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车列表过滤点击事件
 */
class RailwayTripsFilterClickListener implements RailwayFilterPopupWindow.OnItemClickListener {
    final RailwayTripsListAcitivity tripsListActivity;

    RailwayTripsFilterClickListener(RailwayTripsListAcitivity tripsListActivity) {
        this.tripsListActivity = tripsListActivity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes RailwayFilterPopupWindow.DATA, so it must lie inside that array;
        // positions beyond 3 only set the label.
        tripsListActivity.filterType = position;
        tripsListActivity.views.filterButton.setText(String.format("车次类型(%s)", RailwayFilterPopupWindow.DATA[position]));

        switch (position) {
            case 0: {
                // Showing all trips also resets sortType to 0.
                tripsListActivity.sortType = 0;

                List<RailwayTripsInfo> allTrips = new ArrayList<>();
                // Trips with tickets are added first, the rest after, each in sortedTrips order.
                for (int i = 0; i < tripsListActivity.tripListCopy.size(); i++) {
                    if(tripsListActivity.sortedTrips.get(i).railwayLeftTicktesNo > 0){
                        allTrips.add(tripsListActivity.sortedTrips.get(i));
                    }
                }

                // The second pass picks up trips with zero or fewer tickets, so every trip in
                // range lands in exactly one pass.
                for (int i = 0; i < tripsListActivity.tripListCopy.size(); i++) {
                    if(tripsListActivity.sortedTrips.get(i).railwayLeftTicktesNo <= 0){
                        allTrips.add(tripsListActivity.sortedTrips.get(i));
                    }
                }

                // The adapter gets a new list, so sortedTrips itself keeps its order for later
                // filters and sorts.
                tripsListActivity.adapter.setItems(allTrips);
                tripsListActivity.adapter.notifyDataSetChanged();
                if(allTrips == null ||
                        allTrips.size() == 0){
                    // An empty result shows emptyLayout in place of the list.
                    tripsListActivity.stateViews.emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    tripsListActivity.stateViews.emptyLayout.setVisibility(View.GONE);
                }
                AnalyticsHelper.reportEvent(tripsListActivity.context, "252", null);
                break;
            }
            case 1:
                tripsListActivity.filterHighSpeedTrains();
                AnalyticsHelper.reportEvent(tripsListActivity.context, "253", null);
                break;
            case 2:
                tripsListActivity.filterTrainsT();
                AnalyticsHelper.reportEvent(tripsListActivity.context, "254", null);
                break;
            case 3:
                tripsListActivity.filterOtherTrains();
                AnalyticsHelper.reportEvent(tripsListActivity.context, "255", null);
                break;
        }

    }
}
