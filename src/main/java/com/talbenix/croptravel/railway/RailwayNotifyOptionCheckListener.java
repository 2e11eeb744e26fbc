/*
 * Reacts to the four notification option checkboxes. Each change is saved through AppConfig and
 * copied to the matching flag on the notify activity, and then the preview message is rebuilt from
 * all flags and shown.
 */
package com.talbenix.croptravel.railway;

import android.widget.CompoundButton;

import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.R;

/**
 * 确认出票通知选项
 */
class RailwayNotifyOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RailwayNotifyPassenger notifyActivity;

    RailwayNotifyOptionCheckListener(RailwayNotifyPassenger notifyActivity) {
        this.notifyActivity = notifyActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The checkbox is matched by view ID; a box with any other ID updates no setting but still
        // rebuilds the preview.
        switch (compoundButton.getId()) {
            case R.id.notify_edit_send_check_id:
                AppConfig.setNotifyTypeId(notifyActivity.context, b);
                notifyActivity.sendNotify  = b;
                break;
            case R.id.notify_edit_send_check_t:
                AppConfig.setNotifyTypeTicket(notifyActivity.context, b);
                notifyActivity.sendTicket = b;
                break;
            case R.id.notify_edit_send_check_show_price:
                AppConfig.setNotifyTypePrice(notifyActivity.context, b);
                notifyActivity.showPrice = b;
                break;
            case R.id.notify_edit_send_check_is_reply:
                AppConfig.setNotifyTypeReply(notifyActivity.context, b);
                notifyActivity.isReply = b;
                break;
        }
        // buildNotifyText runs after the flag is set, so the preview reflects the new state.
        notifyActivity.notifyText = notifyActivity.buildNotifyText();
        notifyActivity.previewText.setText(notifyActivity.notifyText);
    }
}
