/*
 * Turns a railway order-list response into the fragment's list state. requestType picks the mode:
 * 1 shows a loading dialog and switches to the network-failed view on a server error, 8 appends a
 * next page, and any other value replaces the list. onError parses the response text and updates
 * orders, adapter and view visibility. onResult only cancels requests and passes requestType to
 * fragment.onLoadComplete.
 */
package com.talbenix.croptravel.railway;

import android.app.Dialog;
import android.view.View;

import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车票订单列表请求回调
 */
class RailwayOrderListCallback implements RequestCallback {

    private final int requestType;
    final RailwayOrderListFragment fragment;

    RailwayOrderListCallback(RailwayOrderListFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        if (requestType == 1) {
            NetRequestManager.showLoadingDialog(R.string.loading_data);
        }
    }

    @Override
    public void onResult(com.talbenix.croptravel.net.ResponseStatus status) {
        NetRequestManager.cancelRequests();
        fragment.onLoadComplete(requestType);
    }

    @Override
    public void onError(String response) {
        try {
            // pageIndex is bumped before anything is parsed, so every call advances it by one,
            // even when ErrorMsg is set or the JSON turns out to be invalid.
            fragment.pageIndex++;

            fragment.dropDownListView.setVisibility(View.VISIBLE);
            JSONObject json = new JSONObject(response);

            if (!StringUtils.isEmpty(json.optString("ErrorMsg"))) {// 异常
                ToastUtils.showToast(fragment.getActivity(), json.optString("ErrorMsg"));
                if (requestType == 1) {
                    fragment.dropDownListView.setVisibility(View.GONE);
                    fragment.networkFailedLayout.setVisibility(View.VISIBLE);
                    fragment.emptyText.setVisibility(View.GONE);
                }
            }

            fragment.dropDownListView.RefreshComplete();
            // The Result text is parsed as an array of orders; list can come back null, and both
            // branches below handle that.
            List<RailwayOrder> list = com.alibaba.fastjson.JSON.parseArray(json.optString("Result"), RailwayOrder.class);
            if (requestType == 8) {// 加载下一页
                // For next-page loads, a null or empty list means there are no further pages: a
                // toast is shown, the footer is hidden, and orders stays as it was.
                if (list != null && list.size() != 0) {
                    fragment.orders.addAll(list);
                } else {
                    ToastUtils.showToast(fragment.getActivity(), "已经是最后一页");
                    fragment.dropDownListView.setHideFooter();
                }
            } else {
                fragment.orders.clear();
                if (list != null) {
                    fragment.orders.addAll(list);
                }
            }

            // After either branch, an empty orders list hides both the list and the failure view
            // and shows the empty-state text; for example, a first load that returns [] ends here.
            if (fragment.orders != null && fragment.orders.size() == 0) {
                fragment.dropDownListView.setVisibility(View.GONE);
                fragment.networkFailedLayout.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.VISIBLE);
            }

            fragment.adapter.notifyDataSetChanged();
            NetRequestManager.cancelRequests();

        } catch (JSONException e) {
            e.printStackTrace();
            // Response text that is not JSON skips all list updates and only completes the load.
            fragment.onLoadComplete(requestType);
        }
    }
}
