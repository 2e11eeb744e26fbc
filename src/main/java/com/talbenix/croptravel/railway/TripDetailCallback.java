/*
 * Receives the trip detail query for RailwayTripsDetailActivity. It locks the activity's views and
 * shows a loading dialog while the request runs, and unlocks them when a status or a body arrives.
 * The raw body given to onError is parsed as a QueryTripDetailResponse: with no ErrorMsg it gets
 * the list's train number and is shown, otherwise ErrorMsg is shown as a toast.
 */
package com.talbenix.croptravel.railway;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.QueryTripDetailResponse;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class TripDetailCallback implements RequestCallback {
    final RailwayTripsDetailActivity activity;

    TripDetailCallback(RailwayTripsDetailActivity activity) {
            this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
            activity.setViewsClickable(false);
            NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onResult(ResponseStatus status) {
            activity.setViewsClickable(true);
            NetRequestManager.cancelRequests();
    }

    @Override
    public void onError(String originalResponse) {
            activity.setViewsClickable(true);
            // An empty body leaves the screen as it is and skips cancelRequests.
            if (StringUtils.isEmpty(originalResponse))
                    return;
            // 处理返回数据
            try {
                    activity.tripDetail = JSON.parseObject(originalResponse,
                                    QueryTripDetailResponse.class);
                    if (activity.tripDetail == null)
                            return;
                    if (StringUtils.isEmpty(activity.tripDetail.ErrorMsg)) {
                            activity.tripDetail.TrainNumber = activity.tripInfo.railwayTrainNumber;
                            if (activity.tripDetail != null)
                                    RailwayTripsDetailActivity.showTripDetail(activity, activity.tripDetail);
                    } else {
                            // Returns straight after the toast, so cancelRequests below runs only
                            // after a successful display or a parse exception.
                            ToastUtils.show(activity.context, "" + activity.tripDetail.ErrorMsg);
                            return;
                    }
            } catch (Exception ex) {
                    ex.printStackTrace();
            }
            NetRequestManager.cancelRequests();
    }
}
