/*
 * Receives the flight search response for FlightListActivity and writes the outcome straight into
 * the activity's fields: the loading layout, the title bar count, the flight adapter and the list
 * view. On error it closes the loading dialog, shows the status and makes sorting clickable again.
 * On success it either fills the list or shows the empty layout.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.adapter.FlightListAdapter;

class FlightListRequestCallback implements RequestCallback {
    final FlightListActivity activity_;

    FlightListRequestCallback(FlightListActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // Shows the activity's own loading layout; the dialog passed in is ignored.
        this.activity_.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(ResponseStatus status) {
        NetRequestManager.dismissLoadingDialog();
        this.activity_.showQueryError(status);
        // Date and sort controls take clicks again once the query is over.
        this.activity_.setSortViewsClickable(true);
    }

    @Override
    public void onSuccess(String result) {
        AppLog.logWarn("TL", result);
        JSONObject obj = JSON.parseObject(result);
        JSONArray plistData = obj.getJSONArray("FlightInfos");
        int totalCount = obj.getIntValue("TotalCount");
        this.activity_.titleBar.setTextNumberVisible(true, "共(" + totalCount + ")条");
        // A count of zero or below skips the adapter setup and shows the no-data layout, while the
        // title still shows the count, for example 共(0)条.
        if (totalCount > 0) {
            this.activity_.onQuerySuccess(obj, plistData);
            this.activity_.setSortViewsClickable(true);
            // A new adapter is built over the activity's flightInfos on every successful query
            // instead of updating the old one.
            this.activity_.flightAdapter = new FlightListAdapter(this.activity_.context, this.activity_.flightInfos);
            this.activity_.flightListView.setAdapter(this.activity_.flightAdapter);
            this.activity_.flightAdapter.notifyDataSetChanged();
            return;
        }
        this.activity_.showNoDataLayout();
    }
}
