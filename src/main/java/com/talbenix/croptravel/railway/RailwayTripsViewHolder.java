/*
 * Holds the trips screen's header texts, sort and filter controls, ticket count, price and list
 * view, so callers share one set of views. Only tripsListActivity is set in the constructor.
 */
package com.talbenix.croptravel.railway;

import android.widget.ListView;
import android.widget.TextView;

/**
 * 车次列表页中的视图
 */
class RailwayTripsViewHolder {
    TextView departTimeText;
    TextView arriveTimeText;
    TextView durationText;
    TextView sortText;
    TextView filterButton;
    TextView ticketCountText;
    ListView tripsListView;
    /** 后一天按钮、排序按钮（活动里这样叫） */
    TextView emptyText;
    TextView priceText;
    final RailwayTripsListAcitivity tripsListActivity;

    RailwayTripsViewHolder(RailwayTripsListAcitivity tripsListActivity) {
        this.tripsListActivity = tripsListActivity;
    }
}
