/*
 * Connects pull gestures on the order list to FlightOrderListActivity. A pull-down refresh and a
 * request for more both set the activity's refreshStatus and then call loadOrders to fetch orders.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.view.DropDownListView;

class OrderListPullDownListener implements DropDownListView.OnPullDownListener {
    final FlightOrderListActivity activity_;

    OrderListPullDownListener(FlightOrderListActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void onRefresh() {
        AppLog.logInfoTagged("OrderListActivity", "PullDownNoPayLisnten onRefresh START");
        // loadType is set before loadOrders runs: 2 for a pull-down refresh, 3 for loading more.
        this.activity_.refreshStatus = 2;
        this.activity_.loadOrders();
        AppLog.logInfoTagged("OrderListActivity", "PullDownNoPayLisnten onRefresh End");
    }

    @Override
    public void onMore() {
        // Assigned before loadOrders, as in onRefresh, which differs only in this value and its
        // logging.
        this.activity_.refreshStatus = 3;
        this.activity_.loadOrders();
    }
}
