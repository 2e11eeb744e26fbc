/*
 * Keeps one passenger's checkbox state in the notify activity and refreshes the preview text after
 * each change.
 */
package com.talbenix.croptravel.railway;

import android.widget.CompoundButton;

/**
 * 确认出票通知乘客选择事件
 */
class RailwayNotifyPassengerCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * index must lie within checkStates and ties this box to its slot, so each passenger needs its
     * own listener.
     */
    private final int index;
    final RailwayNotifyPassenger notifyActivity;

    RailwayNotifyPassengerCheckListener(RailwayNotifyPassenger notifyActivity, int index) {
        this.notifyActivity = notifyActivity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        notifyActivity.checkStates[index] = b;
        notifyActivity.notifyText = notifyActivity.buildNotifyText();
        notifyActivity.previewText.setText(notifyActivity.notifyText);
    }
}
