/*
 * Reacts to the message-setting on/off switch. It shows or hides the time range container and
 * recolors and enables the start and end time labels to match. Every widget is reached through the
 * host activity's settingViews, and the switch itself is set to the reported state.
 */
package com.talbenix.croptravel.flight;

import android.view.View;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.view.SwichSlideView;

/**
 * 消息设置开关监听
 *
 */
class MessageSwitchListener implements SwichSlideView.OnChangedListener
{
	final MessageSettingActivity activity;
	MessageSwitchListener(MessageSettingActivity host)
	{
		this.activity=host;
	}
	@Override
	public void OnChanged(boolean checkState)
	{
		// On means visible with the major font color, and off means hidden with the minor font
		// color.
		if (checkState)
		{
			activity.settingViews.timeContainer.setVisibility(View.VISIBLE);
			activity.settingViews.endTimeText.setTextColor(activity.getResources().getColor(R.color.font_major_color));
			activity.settingViews.startTimeText.setTextColor(activity.getResources().getColor(R.color.font_major_color));
			
		}
		else
		{
				activity.settingViews.timeContainer.setVisibility(View.GONE);
				activity.settingViews.endTimeText.setTextColor(activity.getResources().getColor(R.color.font_minor_color));
				activity.settingViews.startTimeText.setTextColor(activity.getResources().getColor(R.color.font_minor_color));
		}
		AnalyticsHelper.reportEvent(activity.context, "3101", null);
		AppLog.logInfoTagged("SettingActivity", "OnChanged checkState="+checkState);
		
		// Syncs the switch's shown choice with the reported state. Both time labels are then
		// enabled only while the switch is on, and redrawn so the color change appears.
		activity.settingViews.switchView.setChoice(checkState);
		activity.settingViews.startTimeText.setEnabled(checkState);
		activity.settingViews.endTimeText.invalidate();
		activity.settingViews.startTimeText.invalidate();
		activity.settingViews.endTimeText.setEnabled(checkState);

	}

}
