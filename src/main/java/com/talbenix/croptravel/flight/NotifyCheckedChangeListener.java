/*
 * Keeps one checkbox per passenger in step with NotifyPassengerActivity. Each listener is bound to
 * one index in passengerSelected, and every toggle rebuilds the notice text for the activity's
 * change reason and writes it into the editable content field.
 */
package com.talbenix.croptravel.flight;

import android.widget.CompoundButton;

class NotifyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NotifyPassengerActivity activity;
    private final int position;

    NotifyCheckedChangeListener(NotifyPassengerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // position must be a valid index into passengerSelected, and the flag is stored before any
        // text builder runs.
        activity.passengerSelected[position] = isChecked;
        // 改变通知提示
        switch (activity.changeDetail.changeReson) {
            case 1:// 起飞时间
                activity.notifyText = activity.buildAdvanceText();
                break;
            case 2:// 值机柜台
                activity.notifyText = activity.buildDelayText();
                break;
            case 3:// 停机坪
                activity.notifyText = activity.buildCancelText();
                break;
            case 4:// 登机口
                activity.notifyText = activity.buildChangeText();
                break;
        }
        // For a reason outside 1 to 4, notifyText is not rebuilt, and its previous value is
        // written back as it was.
        activity.contentEdit.setText(activity.notifyText);
    }
}
