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
        // position indexes checkedStates and must lie within it. The preview is rebuilt for the
        // change reason. An unknown reason keeps the previous smsContent but still shows it again.
        activity.checkedStates[position] = isChecked;
        // 改变通知提示
        switch (activity.flightChange.changeReson) {
            case 1:// 起飞时间
                activity.smsContent = activity.buildTakeOffTimeMessage();
                break;
            case 2:// 值机柜台
                activity.smsContent = activity.buildCheckInCounterMessage();
                break;
            case 3:// 停机坪
                activity.smsContent = activity.buildApronMessage();
                break;
            case 4:// 登机口
                activity.smsContent = activity.buildBoardingGateMessage();
                break;
        }
        activity.previewText.setText(activity.smsContent);
    }
}
