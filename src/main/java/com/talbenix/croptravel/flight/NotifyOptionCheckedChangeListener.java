/*
 * Saves which extras the notify message shows and rebuilds the message preview whenever one of
 * four check boxes changes. It branches on the button id, so one instance can serve every box.
 * Each change is written both to AppConfig and to the activity's show flags. A builder is then
 * picked by notifyType and change reason, and the text goes into contentEdit.
 */
package com.talbenix.croptravel.flight;

import android.widget.CompoundButton;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.R;

/**
 * Holds only the activity. Every value it changes lives in that activity or in AppConfig.
 */
class NotifyOptionCheckedChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final NotifyPassengerActivity activity;

    NotifyOptionCheckedChangeListener(NotifyPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        // Each box saves its choice in AppConfig and copies it into the matching activity field,
        // so the preview and later visits agree. Unknown ids change nothing but still rebuild the
        // preview.
        switch (buttonView.getId()) {
            case R.id.notify_edit_send_check_id:
                AnalyticsHelper.reportEvent(activity.context,
                        "2401", null);
                AppConfig.setNotifyTypeId(activity.context, isChecked);
                activity.showIdNumber = isChecked;
                break;
            // The ticket box sends no analytics event, unlike the other three. It stores the value
            // through setNotifyTypeTicket and sets showTel.
            case R.id.notify_edit_send_check_t:
                AppConfig.setNotifyTypeTicket(activity.context,
                        isChecked);
                activity.showTel = isChecked;
                break;
            case R.id.notify_edit_send_check_show_price:
                AnalyticsHelper.reportEvent(activity.context,
                        "2402", null);
                AppConfig.setNotifyTypePrice(activity.context,
                        isChecked);
                activity.showPrice = isChecked;
                break;
            case R.id.notify_edit_send_check_is_reply:
                AnalyticsHelper.reportEvent(activity.context,
                        "2403", null);
                AppConfig.setNotifyTypeReply(activity.context, isChecked);
                activity.showReply = isChecked;
                break;

            default:
                break;
        }
        //短信预览
        if (activity.notifyType == 3) {// 航班延误短信验证 规则发生变化
            // 改变通知提示
            switch (activity.changeDetail.changeReson) {
                // For notifyType 3 the change reason picks the builder; for example, reason 2
                // calls buildDelayText. A reason outside 1 to 4 leaves notifyText as it was, and
                // that old text is still written back below.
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

        } else {
            // Every other notifyType uses the general builder, whatever the change reason.
            activity.notifyText = activity.buildText();
        }
        // Runs on every path, including an unknown id or reason. setText replaces whatever is in
        // the edit box, so any hand edits there are lost.
        activity.contentEdit.setText(activity.notifyText);

    }
}
