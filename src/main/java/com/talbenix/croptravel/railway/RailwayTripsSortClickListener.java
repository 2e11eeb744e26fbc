/*
 * Re-sorts the trips list when an entry of RailwaySortPopupWindow is picked. It reports an
 * analytics event for the position, stores the position as sortType and labels the sort button. It
 * then sorts two lists with RailwayTripsComparator: the current sortedTrips, and the adapter's
 * current items. The adapter's items become the displayed list once ticketed trips are moved to
 * the front. Positions 2 and 5 are reversed after sorting. At the end sortedTrips refers again to
 * the first sorted list, which the show-all filter reads.
 */
package com.talbenix.croptravel.railway;

import android.view.View;

import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.RailwayTripsComparator;
import com.talbenix.croptravel.view.RailwaySortPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 火车列表排序点击事件
 */
class RailwayTripsSortClickListener implements RailwaySortPopupWindow.OnItemClickListener {
    final RailwayTripsListAcitivity tripsListActivity;
    RailwayTripsSortClickListener(RailwayTripsListAcitivity tripsListActivity) {
        this.tripsListActivity = tripsListActivity;
    }

    @Override
    public void onItemClick(int position) {

        // Positions 0 to 5 each report their own event; any other position reports nothing.
        switch (position) {
            case 0:
                AnalyticsHelper.reportEvent(tripsListActivity.context, "245", null);
                break;
            case 1:
                AnalyticsHelper.reportEvent(tripsListActivity.context, "246", null);
                break;
            case 2:
                AnalyticsHelper.reportEvent(tripsListActivity.context, "247", null);
                break;
            case 3:
                AnalyticsHelper.reportEvent(tripsListActivity.context, "248", null);
                break;
            case 4:
                AnalyticsHelper.reportEvent(tripsListActivity.context, "249", null);
                break;
            case 5:
                AnalyticsHelper.reportEvent(tripsListActivity.context, "250", null);
                break;
        }
        tripsListActivity.sortType = position;
        // The position indexes RailwaySortPopupWindow.DATA, so it must lie inside that array.
        tripsListActivity.views.sortText.setText(String.format("排序(%s)", RailwaySortPopupWindow.DATA[position]));
        // Every trip takes the chosen order too: sortedTrips gets them back at the end, for 全部.
        List<RailwayTripsInfo> allTrips = tripsListActivity.sortedTrips;
        // The sort is in place, so the list sortedTrips referred to is reordered directly.
        Collections.sort(allTrips, new RailwayTripsComparator(position));
        // For positions 2 and 5 the comparator's order is flipped, so those choices list in
        // descending order of its key.
        if (position == 2 || position == 5) {
            Collections.reverse(allTrips);
        }
        // sortedTrips briefly refers to the adapter's items, which are sorted with the same
        // comparator; reverseSortedTrips is then called while that reference holds.
        tripsListActivity.sortedTrips = tripsListActivity.adapter.getItems();
        Collections.sort(tripsListActivity.sortedTrips, new RailwayTripsComparator(
                tripsListActivity.sortType));
        if (position == 2 || position == 5) {
            tripsListActivity.reverseSortedTrips();
        }

        // 有余票的车次排在前面，无票的排在后面
        List<RailwayTripsInfo> noTicketTrips = new ArrayList<>();
        // Two passes keep the sorted order inside each group. For example, sorted counts 3, 0, 7
        // are shown as 3, 7, 0.
        for (int i = 0; i < tripsListActivity.sortedTrips.size(); i++) {
            if (tripsListActivity.sortedTrips.get(i).railwayLeftTicktesNo > 0) {
                noTicketTrips.add(tripsListActivity.sortedTrips.get(i));
            }
        }

        for (int i = 0; i < tripsListActivity.sortedTrips.size(); i++) {
            if (tripsListActivity.sortedTrips.get(i).railwayLeftTicktesNo <= 0) {
                noTicketTrips.add(tripsListActivity.sortedTrips.get(i));
            }
        }
        tripsListActivity.adapter.setItems(noTicketTrips);
        tripsListActivity.adapter.notifyDataSetChanged();
        // The list scrolls back to the top after every sort.
        tripsListActivity.views.tripsListView.setSelection(0);
        if (noTicketTrips == null ||
                noTicketTrips.size() == 0) {
            // An empty list shows emptyLayout in place of the trips.
            tripsListActivity.stateViews.emptyLayout.setVisibility(View.VISIBLE);
        }else{
            tripsListActivity.stateViews.emptyLayout.setVisibility(View.GONE);
        }
        // Until this line sortedTrips still refers to the adapter's previous item list.
        tripsListActivity.sortedTrips = allTrips;

    }
}
