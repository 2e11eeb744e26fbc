package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.view.DropDownListView;

/**
 * Holds paired views for the all-orders and unpaid-orders lists, plus shared refresh, count,
 * header and empty-text views.
 */
class FlightOrderListViewHolder {
    final FlightOrderListActivity activity_;
    LinearLayout allLayout;
    LinearLayout noPayLayout;
    DropDownListView allListView;
    DropDownListView noPayListView;
    ListView allList;
    ListView noPayList;
    Button refreshButton;
    TextView countText;
    TextView headerText;
    TextView emptyText;

    FlightOrderListViewHolder(FlightOrderListActivity activity) {
        this.activity_ = activity;
    }
}
