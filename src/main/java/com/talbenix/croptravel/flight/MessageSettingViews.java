/*
 * Holds the message-setting screen's widgets so that MessageSwitchListener and
 * MessageTimeSetListener can reach them through the host activity. It has no behavior of its own,
 * and its fields stay null until the host assigns them.
 */
package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.view.SwichSlideView;

/**消息设置视图持有*/
class  MessageSettingViews
{
	
	final MessageSettingActivity activity;

	MessageSettingViews(MessageSettingActivity host)
	{this.activity = host;}
	
	CheckBox checkBoxOne;
	CheckBox checkBoxTwo;
	/** 开关 */
	SwichSlideView switchView;
	/** 时间选择容器 */
	LinearLayout timeContainer;
	/** 开始时间 */
	TextView startTimeText;
	/** 结束时间 */
	TextView endTimeText;
	Button button;
}
