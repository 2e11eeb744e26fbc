/*
 * Receives the time picked in the message-setting time dialog and formats it as zero-padded HH:MM.
 * It stores the hour and minute as either the start or the end time on the host activity, and
 * writes the text to the matching label.
 */
package com.talbenix.croptravel.flight;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.talbenix.croptravel.util.AppLog;

/**
 * 时间设置监听
 *
 */
class MessageTimeSetListener implements TimePickerDialog.OnTimeSetListener
{

	final MessageSettingActivity activity;
	
	MessageTimeSetListener(MessageSettingActivity host)
	{
		this.activity= host;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
		AppLog.logInfoTagged("SettingActivity", "onTimeSet hourOfDay="+hourOfDay+",minute="+minute);
		String min = "";
		String hour = "";
		String time = "";
		//时间格式处理
		if (hourOfDay < 10)
		{
			hour +="0";
		}
		hour  +=   hourOfDay;
		hour +=":";
		if (minute < 10)
		{
			hour +="0";
		}
		min +=minute;
		time =hour+min;
		// The host must set isPickingStartTime before opening the picker, because that flag alone
		// decides which field pair and label are written.
		if (activity.isPickingStartTime)
		{
			activity.startHour = hourOfDay;
			activity.startMinute = minute;
			
			activity.settingViews.startTimeText.setText(time);
		}
		else
		{
			activity.endHour = hourOfDay;
			activity.endMinute = minute;
			
			activity.settingViews.endTimeText.setText(time);
		}
		AppLog.logInfoTagged("SettingActivity", "onTimeSet time="+time);
	
	}

}
