/*
 * Groups the order list screen's views: the network-failure and no-more-data panels, pull-down
 * lists and plain lists for unpaid and paid orders, a retry button and three tab labels.
 */
package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.view.DropDownListView;

class FlightOrderListViewHolder {
    final FlightOrderListActivity activity_;
    LinearLayout networkFailedView;
    LinearLayout noMoreDataView;
    DropDownListView nonPayListView;
    DropDownListView payedListView;
    ListView nonPayList;
    ListView payedList;
    Button retryButton;
    TextView nonPayTab;
    TextView payedTab;
    TextView referTab;

    FlightOrderListViewHolder(FlightOrderListActivity activity) {
        this.activity_ = activity;
    }
}
