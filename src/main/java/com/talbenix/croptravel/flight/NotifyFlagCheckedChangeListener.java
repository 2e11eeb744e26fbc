/*
 * Toggles whether weather is included in the passenger notice. The new checked state goes into
 * showWeather, the full text is rebuilt with buildText and put in the content field, and event
 * code 3215 is reported on every change.
 */
package com.talbenix.croptravel.flight;

import android.widget.CompoundButton;

import com.talbenix.croptravel.uas.AnalyticsHelper;

class NotifyFlagCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NotifyPassengerActivity activity;

    NotifyFlagCheckedChangeListener(NotifyPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {

        activity.showWeather = isChecked;
        activity.notifyText = activity.buildText();
        activity.contentEdit.setText(activity.notifyText);

        AnalyticsHelper.reportEvent(activity.context, "3215", null);
    }
}
