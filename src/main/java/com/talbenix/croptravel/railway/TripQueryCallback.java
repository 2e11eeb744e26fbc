/*
 * Receives the ticket query for RailwayTripsListAcitivity and fills its trip lists and list view.
 * attachDialog locks the buttons and shows sortLayout while the request runs, onResult passes a
 * status to handleQueryError, and onError parses the raw body as a QueryTicketResponse. For a
 * non-empty list it builds three lists with CityListHelper.copyList and sorts one of them. It then
 * orders that list with available trips first, binds a new TripsAdapter and reapplies the
 * activity's current filter.
 */
package com.talbenix.croptravel.railway;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.model.response.QueryTicketResponse;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.CityListHelper;
import com.talbenix.croptravel.util.RailwayTripsComparator;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.adapter.TripsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TripQueryCallback implements RequestCallback {
    final RailwayTripsListAcitivity activity;

    TripQueryCallback(RailwayTripsListAcitivity acitivity) {
            this.activity = acitivity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
            activity.setButtonsClickable(false);
            activity.stateViews.sortLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(ResponseStatus status) {
            // Pending requests are cancelled before the status is handled, and the buttons are
            // unlocked only afterwards.
            NetRequestManager.cancelRequests();
            RailwayTripsListAcitivity.handleQueryError(activity, status);
            activity.setButtonsClickable(true);
    }

    @Override
    public void onError(String originResponse) {
            NetRequestManager.cancelRequests();
            QueryTicketResponse response = JSON.parseObject(originResponse, QueryTicketResponse.class);
            // A non-empty ErrorMsg shows a toast. The buttons are unlocked and the loading bar
            // is hidden.
            if (response == null) {
                    // A null parse result unlocks the buttons, hides sortLayout and shows the
                    // no-data panel.
                    activity.setButtonsClickable(true);
                    activity.stateViews.sortLayout.setVisibility(View.GONE);
                    activity.showNoData();
            } else if (!StringUtils.isEmpty(response.ErrorMsg)) {
                    ToastUtils.show(activity.context, response.ErrorMsg);
                    activity.setButtonsClickable(true);
                    activity.stateViews.sortLayout.setVisibility(View.GONE);
            } else {
            	activity.setButtonsClickable(true);
            	activity.stateViews.sortLayout.setVisibility(View.GONE);
            	// sortedTrips, tripListCopy and unsortedTrips are each built from tripList by
            	// CityListHelper.copyList, and only sortedTrips is sorted here.
            	activity.tripList = (ArrayList<RailwayTripsInfo>) response.RailwayTripsList;
            	if (activity.tripList.size() != 0) {
            		activity.tripListCopy = (ArrayList<RailwayTripsInfo>) CityListHelper.copyList(activity.tripList);
            		activity.sortedTrips = (ArrayList<RailwayTripsInfo>) CityListHelper.copyList(activity.tripList);
            		activity.unsortedTrips = (ArrayList<RailwayTripsInfo>) CityListHelper.copyList(activity.tripList);
            		// Sorts with RailwayTripsComparator for the current sortType; for 2 or 5,
            		// reverseSortedTrips then flips the order.
            		Collections.sort(activity.sortedTrips, new RailwayTripsComparator(activity.sortType));
            		if (activity.sortType == 2 || activity.sortType == 5) {
            			activity.reverseSortedTrips();
            		}
            		// Two passes put trips with tickets left first and the rest (zero or fewer)
            		// after, and each group keeps its sorted order: [A:0, B:2, C:1] gives [B, C,
            		// A].
            		List<RailwayTripsInfo> finalList = new ArrayList<RailwayTripsInfo>();
            		for (int i = 0; i < activity.sortedTrips.size(); i ++) {
            			if (activity.sortedTrips.get(i).railwayLeftTicktesNo > 0) {
            				finalList.add(activity.sortedTrips.get(i));
            			}
            		}
            		for (int i = 0; i < activity.sortedTrips.size(); i ++) {
            			if (!(activity.sortedTrips.get(i).railwayLeftTicktesNo > 0)) {
            				finalList.add(activity.sortedTrips.get(i));
            			}
            		}
            		// Every successful result binds a fresh TripsAdapter to the list view.
            		activity.adapter = new TripsAdapter(activity.context);
            		activity.adapter.setItems(finalList);
            		activity.views.tripsListView.setAdapter(activity.adapter);
            		// Filter 1, 2 or 3 then replaces the shown list through the activity's
            		// matching filter method; any other value keeps the full ordered list.
            		if (activity.filterType == 1) {
                    	activity.filterHighSpeedTrains();
                    } else if (activity.filterType == 2) {
                    	activity.filterTrainsT();
                    } else if (activity.filterType == 3) {
                    	activity.filterOtherTrains();
                    } 
            	} else {
            		// An empty trip list ends with sortLayout hidden and the no-data panel shown.
            		activity.stateViews.sortLayout.setVisibility(View.GONE);
            		activity.showNoData();
            	}
            }
    }
}
