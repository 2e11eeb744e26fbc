/*
 * Toggles one passenger's selection from its check box, reports the event and refreshes the notify
 * message preview with the general builder.
 */
package com.talbenix.croptravel.flight;

import android.widget.CompoundButton;

import com.talbenix.croptravel.uas.AnalyticsHelper;

class NotifyReplyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NotifyPassengerActivity activity;
    private final int position;

    /**
     * position is fixed when the listener is made and must be a valid index into
     * passengerSelected.
     */
    NotifyReplyCheckedChangeListener(NotifyPassengerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        AnalyticsHelper.reportEvent(activity.context,
                "2404", null);
        // Unlike the per-reason listener, this always rebuilds with the general message builder,
        // whatever the change reason.
        activity.passengerSelected[position] = isChecked;
        // 短信预览改变
        activity.notifyText = activity.buildText();
        activity.contentEdit.setText(activity.notifyText);

    }
}
