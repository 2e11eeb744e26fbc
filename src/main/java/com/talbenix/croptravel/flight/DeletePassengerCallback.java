/*
 * Callback for a remote request that deletes a frequent traveller from the passenger list.
 * attachDialog shows a loading dialog, and onResult cancels pending requests and shows a failure
 * toast. onError parses the server JSON and applies the deletion. The action value decides which
 * lists change: 5 changes only the full list, and 6 also changes the search results. In both cases
 * the passenger is also deleted from the local store, and the last-modify time is saved when the
 * response has one.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.response.FrequentTravellers;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

class DeletePassengerCallback implements RequestCallback {

    final PassengerListActivity activity;
    /**
     * Read only in onError: 5 and 6 are handled, and any other value skips all list and store
     * changes.
     */
    private final int action;
    private final Passenger passenger;

    DeletePassengerCallback(
            PassengerListActivity activity,
            int action,
            Passenger passenger) {

        this.activity = activity;
        this.action = action;
        this.passenger = passenger;
    }

    @Override
    public void attachDialog(Dialog dialog) {

        NetRequestManager.showLoadingDialog(R.string.delete_travellering);
    }

    @Override
    public void onResult(ResponseStatus theStatus) {

        NetRequestManager.cancelRequests();
        ToastUtils.showToast(this.activity.context, "删除常旅客失败，请重试");
    }

    @Override
    public void onError(String serverJson) {

        // Parsed before the branch so that the last-modify time can be saved whatever the action
        // is; a null result only skips that final step.
        FrequentTravellers response = JSON.parseObject(serverJson, FrequentTravellers.class);

        if (this.action == 5) {

            // List.remove(Object) finds the entry through Passenger equality, not by position.
            this.activity.allPassengers.remove(passenger);
            this.activity.reloadPassengersInBackground();
            this.activity.passengerStore.delete(passenger);

            ToastUtils.showToast(this.activity.context, "删除成功");
        } else if (this.action == 6) {

            this.activity.searchAdapter.getPassengers().remove(passenger);
            // The label shows the remaining search hits, so 3 results minus the deleted one shows
            // 共2条.
            this.activity.totalSizeText.setText("共"+ this.activity.searchAdapter.getPassengers().size() + "条");
            this.activity.searchAdapter.notifyDataSetChanged();
            this.activity.passengerStore.delete(passenger);
            this.activity.allPassengers.remove(this.passenger);
            this.activity.reloadPassengersInBackground();

            ToastUtils.showToast(this.activity.context, "删除成功");
        }

        // The last-modify time is stored only when the response exists and its value is non-empty.
        if (response != null && !StringUtils.isEmpty(response.lastModifyTime)) {
            AppConfig.setLastModiTime(
                    this.activity.context,
                    response.lastModifyTime);
        }
    }
}
