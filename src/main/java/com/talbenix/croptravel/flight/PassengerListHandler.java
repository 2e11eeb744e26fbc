/*
 * Main-thread message handler that drives loading and display of the passenger list. Message 2
 * calls loadPassengers, message 0 starts a PassengerLoadThread that reads every stored passenger,
 * and any other what value refreshes the screen from passengerList. RemoveDuplicatesThread posts
 * message 2, so deduplication is followed by a reload. The display branch switches between an
 * empty-state tip and the list with its index bar, and keeps the count label in step with
 * whichever panel, search results or full list, is visible.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.adapter.PassengerSearchAdapter;
import com.talbenix.croptravel.R;

class PassengerListHandler implements Handler.Callback {
    final NewPassengerListActivity activity;

    PassengerListHandler(NewPassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages 2 and 0 only start loading; both still reach the final cancelRequests and
        // return true.
        if (msg.what == 2) {
            activity.loadPassengers();
        }
        else if (msg.what == 0) {
            new PassengerLoadThread(activity).start();
        } else {
            // The loading dialog is closed only if it exists and is showing, so a refresh with no
            // dialog open skips this step.
            if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.updateViews();
            activity.submitButton.setVisibility(View.VISIBLE);
            // 判断是否有数据
            if (activity.passengerList == null
                    || activity.passengerList.size() < 1) {
                // When passengerList is null or empty, the submit tip uses one string resource for
                // actionType 0 and another for any other value. The index bar and count label are
                // then hidden, the no-data tip is shown, and the method returns early after its
                // own cancelRequests.
                if (activity.actionType == 0) {
                    activity.submitTip
                            .setText(R.string.usercenter_commpassger_add);
                } else {
                    activity.submitTip
                            .setText(R.string.usercenter_traveller_add);
                }
                activity.indexBar.setVisibility(View.GONE);
                activity.noDataTip.setVisibility(View.VISIBLE);
                activity.countText.setVisibility(View.GONE);
                NetRequestManager.cancelRequests();
                return true;
            } else {
                AppLog.logWarn("TAG", "TotalSize==="
                        + activity.passengerList.size());
                // 根据版本显示
                if (activity.actionType == 0) {
                    // actionType 0 shows a confirm-selection label with the add-contact icon
                    // hidden; any other value shows an add-frequent-traveller label with the icon
                    // visible.
                    activity.submitTip.setText("确认选择");
                    activity.addContactIcon.setVisibility(View.GONE);
                } else {
                    activity.submitTip.setText("添加常旅客");
                    activity.addContactIcon.setVisibility(View.VISIBLE);
                }
                // 显示整个界面
                activity.indexBar.setVisibility(View.VISIBLE);
                activity.noDataTip.setVisibility(View.GONE);

                // The full-list adapter gets the new list on every display message with data,
                // whatever the dataLoaded flag holds.
                activity.travellersAdapter.setItems(activity.passengerList);
                activity.travellersAdapter.notifyDataSetChanged();

                // 判断是否展示数据
                // 搜索框是否展示
                if (activity.dataLoaded == true) {
                    if (null != activity.searchAdapter) {
                        activity.dataLoaded = false;
                        activity.countText.setVisibility(View.VISIBLE);
                        // While search is visible, the current results are matched again against
                        // the store. If nothing matches, a new adapter is built over findAll and
                        // the search box text is applied again as a filter. Otherwise the count
                        // shows the match size; for example, 3 matches give "共3条".
                        if (activity.searchContent.getVisibility() == View.VISIBLE) {
                            activity.searchAdapter.passengers = activity.passengerCallback
                                    .findMatching(activity.searchAdapter.passengers);
                            if (activity.searchAdapter.passengers == null
                                    || activity.searchAdapter.passengers.size() <= 0) {
                                activity.searchAdapter = new PassengerSearchAdapter(
                                        activity.context, activity.countText, activity.actionType,
                                        activity.passengerCallback.findAll());
                                activity.searchList
                                        .setAdapter(activity.searchAdapter);
                                activity.searchList
                                        .setTextFilterEnabled(true);
                                activity.searchAdapter.getFilter()
                                        .filter(activity.searchEdit.getText()
                                                .toString());
                            } else {
                                activity.countText.setText("共"
                                        + activity.searchAdapter.passengers.size()
                                        + "条");
                                activity.searchAdapter.notifyDataSetChanged();
                            }
                        } else if (activity.travellersContent.getVisibility() == View.VISIBLE) {
                            if (activity.passengerList != null && activity.passengerList.size() > 0) {
                                activity.countText.setVisibility(View.VISIBLE);
                                activity.countText.setText("共"
                                        + activity.passengerList.size() + "条");
                            }
                        }
                    }
                }

                // This last step sets the count label from whichever panel is visible and
                // overrides anything set above. When neither panel is visible or the visible one
                // has no items, the label is hidden.
                if (activity.searchContent.getVisibility() == View.VISIBLE
                        && activity.searchAdapter.getPassengers() != null
                        && activity.searchAdapter.getPassengers().size() > 0) {
                    activity.countText.setVisibility(View.VISIBLE);
                    activity.countText.setText("共"
                            + activity.searchAdapter.getPassengers().size()
                            + "条");
                } else if (activity.travellersContent.getVisibility() == View.VISIBLE
                        && activity.passengerList != null && activity.passengerList.size() > 0) {
                    activity.countText.setVisibility(View.VISIBLE);
                    activity.countText.setText("共"
                            + activity.passengerList.size() + "条");
                } else {
                    activity.countText.setVisibility(View.GONE);
                }
            }
        }

        // Reached for messages 0 and 2 and after a non-empty display; the empty case has already
        // cancelled and returned.
        NetRequestManager.cancelRequests();
        AppLog.logWarn("LOGTIME", "界面展示时间时间： "
                + System.currentTimeMillis());

        return true;
    }
}
