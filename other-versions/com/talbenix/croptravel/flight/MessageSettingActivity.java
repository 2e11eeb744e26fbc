/*
 * Lets the user view and save push-message settings: an on/off switch, a start and end time of
 * day, and a message type chosen with two check boxes. onCreate binds the controls into a
 * MessageSettingViews holder, then initData reads the stored values from UserPrefs and fills the
 * controls. The order matters because initData writes into the views the holder has just found.
 * Tapping a time text records in isStartTime which end is being edited and opens a picker seeded
 * with that end's hour and minute, passing a TimeSettingCallback. Submit writes the switch state,
 * the two time texts as shown and a type code back to UserPrefs.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.DialogUtil;
import com.talbenix.croptravel.util.ToastUtil;
import com.talbenix.croptravel.util.UserPrefs;
import com.talbenix.croptravel.util.LogUtil;
import com.talbenix.croptravel.view.SwichSlideView;

/**
 * 资讯消息设置.
 */
public class MessageSettingActivity extends BaseActivity implements
		View.OnClickListener {

	/** 是用户设置起始时间或者截止时间 */
	boolean isStartTime; 

	MessageSettingViews views = null;

	/**
	 * Parsed from the stored start time in initData; these seed the picker when the start text is
	 * tapped.
	 */
	int startHour = 0;
	int startMinute = 0;

	/**
	 * Parsed from the stored end time in initData; these seed the picker when the end text is
	 * tapped.
	 */
	int endHour = 0;
	int endMinute = 0;

	/**
	 * 显示时间选择控件
	 */
	private void showTimePicker(int hour, int min) {
		DialogUtil.showTimePicker(activity, hour, min,
				new TimeSettingCallback(MessageSettingActivity.this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The holder gets this activity, and every control must be stored in it before the
		// listeners below or initData touch it.
		views = new MessageSettingViews(this);
		views.endTimeText = (TextView) findViewById(R.id.setting_text_time_end);
		views.startTimeText = (TextView) findViewById(R.id.setting_text_time_start);
		views.pushSwitch = (SwichSlideView) findViewById(R.id.setting_push_switch);
		views.submitButton = (Button) findViewById(R.id.setting_btn_submit);
		views.telCheck = (CheckBox) findViewById(R.id.setting_check_tel);
		views.platCheck = (CheckBox) findViewById(R.id.setting_check_plat);
		views.pushedLayout = (LinearLayout) findViewById(R.id.setting_layout_pushed);

		// All three clicks go to onClick, which branches on the view id.
		views.endTimeText.setOnClickListener(this);
		views.startTimeText.setOnClickListener(this);
		views.submitButton.setOnClickListener(this);
		// Switch changes go to PushSwitchListener, not to onClick.
		views.pushSwitch
				.SetOnChangedListener(new PushSwitchListener(MessageSettingActivity.this));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		String startTime = UserPrefs.getStartTime(activity);
		String endTime = UserPrefs.getEndTime(activity);
		// Stored times are expected as "H:M" text. For example, "08:30" splits to ["08","30"],
		// giving startHour 8 and startMinute 30. A value with no colon or with non-digits throws
		// from the index or from parseInt, and initData does not catch it.
		String startTimeArr[] = startTime.split(":");
		startHour = Integer.parseInt(startTimeArr[0]);
		startMinute = Integer.parseInt(startTimeArr[1]);
		String endTimeArr[] = endTime.split(":");
		endHour = Integer.parseInt(endTimeArr[0]);
		endMinute = Integer.parseInt(endTimeArr[1]);
		// Both the switch and the look of the time controls follow the stored push flag.
		views.pushSwitch.setChoice(UserPrefs.isPushEnabled(activity));
		// 是否推送开启
		// 控制开关是否可操作 true，可用，false disable
		if (UserPrefs.isPushEnabled(activity))
		{
			views.endTimeText.setTextColor(getResources().getColor(
					R.color.font_major_color));
			views.startTimeText.setTextColor(getResources().getColor(
					R.color.font_major_color));
			views.pushedLayout.setVisibility(View.VISIBLE);
		} else {
			views.endTimeText.setTextColor(getResources().getColor(
					R.color.font_minor_color));
			views.startTimeText.setTextColor(getResources().getColor(
					R.color.font_minor_color));
			views.pushedLayout.setVisibility(View.GONE);

		}

		// The stored strings are shown as they are, not rebuilt from the parsed numbers.
		views.startTimeText.setText(startTime);
		views.endTimeText.setText(endTime);

		LogUtil.debug("SettingActivity", "initData startTime=" + startTime);
		LogUtil.debug("SettingActivity", "initData endTime=" + endTime);
		LogUtil.debug("SettingActivity", "initData startH=" + startHour
				+ ",startM=" + startMinute);
		LogUtil.debug("SettingActivity", "initData endH=" + endHour + ",endM="
				+ endMinute);

		// Both boxes are cleared first, so any type other than 1, 2 or 3 (for example 0) leaves
		// both unchecked.
		views.platCheck.setChecked(false);
		views.telCheck.setChecked(false);

		// 3：两者都选，1：电话，2：平台
		int type = UserPrefs.getMsgType(activity);
		LogUtil.debug("SettingActivity", "initData type=" + type);
		if (type == 3) {
			views.platCheck.setChecked(true);
			views.telCheck.setChecked(true);
		} else if (type == 1) {
			views.telCheck.setChecked(true);
		} else if (type == 2) {
			views.platCheck.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		// An exception from any branch, such as a preference write, is printed and reported to
		// UasTracker instead of reaching the framework.
		try {
			switch (v.getId()) {
			case R.id.setting_text_time_end:
				isStartTime = false;
				showTimePicker(endHour, endMinute);
				break;
			case R.id.setting_text_time_start:
				isStartTime = true;
				showTimePicker(startHour, startMinute);
				break;
			case R.id.setting_btn_submit: {
				// The saved values come from the controls' current state. The times are saved as
				// the texts display them, so a picked time is kept only if it was written into
				// those texts.
				UserPrefs.setPushEnabled(activity, views.pushSwitch.isNowChoose());

				UserPrefs.setStartTime(activity, views.startTimeText.getText()
						.toString());
				UserPrefs.setEndTime(activity, views.endTimeText.getText().toString());

				boolean plat = views.platCheck.isChecked();
				boolean tel = views.telCheck.isChecked();
				// Type code: both boxes give 3, platform only gives 2, phone only gives 1, neither
				// gives 0. This mirrors the decoding in initData; with only the platform box
				// checked, 2 is saved and reloads with only that box checked.
				int type = 0;
				if (plat && tel) {
					type = 3;
				} else if (plat) {
					type = 2;
				} else if (tel) {
					type = 1;
				}
				UserPrefs.setMsgType(activity, type);
				ToastUtil.show(activity, "保存成功");
				UasTracker.track(activity, "3102", null);
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			UasTracker.track(activity, e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		setTitleRes(R.string.message_setting_title);
		initViews();
		initData();
	}
}
