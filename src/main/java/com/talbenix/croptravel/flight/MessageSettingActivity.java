/*
 * Loads and saves notification settings: a receive switch, a start and end time of day, and a
 * message type chosen with two check boxes. onCreate sets the layout and title, initViews fills a
 * MessageSettingViews holder and attaches listeners, and loadSettings then reads AppConfig into
 * the controls and the hour and minute fields. Tapping a time text sets isPickingStartTime and
 * opens a picker for that time, passing a MessageTimeSetListener. Submit writes the switch state,
 * both time texts and a type code back to AppConfig and reports an analytics event.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.view.SwichSlideView;
import com.talbenix.croptravel.R;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Holds every control on this screen. It is filled in initViews, which must run before
	 * loadSettings.
	 */
	MessageSettingViews settingViews = null;
	/** 起始时间小时 **/
	int startHour = 0;
	/** 起始时间分钟 **/
	int startMinute = 0;
	/** 结束时间小时 **/
	int endHour = 0;
	/** 结束时间分钟 **/
	int endMinute = 0;

	/** 点击的是开始的时间还是结束的时间 **/
	boolean isPickingStartTime;

	// 弹出时间选择器
	private void showTimePicker(int hour, int minute) {
		// The picker opens at the hour and minute passed in, which are the parsed stored values
		// for the tapped time.
		MessageTimeSetListener onTimeSet = new MessageTimeSetListener(
				MessageSettingActivity.this);
		DialogUtils.showTimePickerDialog(context, hour, minute,
				onTimeSet);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		this.setTitleRes(R.string.message_setting_title);
		// initViews must come first, because loadSettings writes into the views it finds.
		initViews();
		loadSettings();
	}

	private void initViews() {
		settingViews = new MessageSettingViews(this);
		settingViews.endTimeText = (TextView) findViewById(R.id.setting_text_time_end);
		settingViews.startTimeText = (TextView) findViewById(R.id.setting_text_time_start);

		settingViews.switchView = (SwichSlideView) findViewById(R.id.setting_push_switch);
		settingViews.button = (Button) findViewById(R.id.setting_btn_submit);
		// checkBoxOne is the phone box (setting_check_tel) and checkBoxTwo is the platform box
		// (setting_check_plat). The type codes in loadSettings and onClick depend on this pairing.
		settingViews.checkBoxOne = (CheckBox) findViewById(R.id.setting_check_tel);
		settingViews.checkBoxTwo = (CheckBox) findViewById(R.id.setting_check_plat);
		settingViews.timeContainer = (LinearLayout) findViewById(R.id.setting_layout_pushed);

		// 设置监听器
		settingViews.endTimeText.setOnClickListener(this);
		settingViews.startTimeText.setOnClickListener(this);
		settingViews.button.setOnClickListener(this);
		// Switch changes go to MessageSwitchListener, not to onClick.
		settingViews.switchView
				.SetOnChangedListener(new MessageSwitchListener(this));
	}

	private void loadSettings() {
		String timeStart, timeEnd;// 所设定的通知时间
		String[] timeStartSplits, timeEndSplits;
		// 所设定的起始时间及结束时间
		timeStart = AppConfig.getNotifyTimeStart(context);
		timeEnd = AppConfig.getNotifyTimeEnd(context);
		// Times are stored as "H:M". For example, "22:00" gives endHour 22 and endMinute 0. A
		// value with no colon or with non-digits throws from the index or from parseInt, and
		// loadSettings does not catch it.
		timeStartSplits = timeStart.split(":");
		startHour = Integer.parseInt(timeStartSplits[0]);
		startMinute = Integer.parseInt(timeStartSplits[1]);
		timeEndSplits = timeEnd.split(":");
		endHour = Integer.parseInt(timeEndSplits[0]);
		endMinute = Integer.parseInt(timeEndSplits[1]);

		// 所设定的推消息开关
		settingViews.switchView.setChoice(AppConfig.isReceiveNotify(context));

		// When enabled, the texts use the major colour and the time area is visible. When
		// disabled, the texts use the minor colour and the area is GONE.
		if (AppConfig.isReceiveNotify(context)) {
			settingViews.endTimeText.setTextColor(getResources().getColor(
					R.color.font_major_color));
			settingViews.startTimeText.setTextColor(getResources().getColor(
					R.color.font_major_color));
			settingViews.timeContainer.setVisibility(View.VISIBLE);
		} else {
			settingViews.endTimeText.setTextColor(getResources().getColor(
					R.color.font_minor_color));
			settingViews.startTimeText.setTextColor(getResources().getColor(
					R.color.font_minor_color));
			settingViews.timeContainer.setVisibility(View.GONE);
		}
		// The stored strings are displayed as they are, not rebuilt from the parsed numbers.
		settingViews.startTimeText.setText(timeStart);
		settingViews.endTimeText.setText(timeEnd);
		AppLog.logInfoTagged("SettingActivity", "initData startTime="
				+ timeStart);
		AppLog.logInfoTagged("SettingActivity", "initData endTime=" + timeEnd);
		AppLog.logInfoTagged("SettingActivity", "initData startH=" + startHour
				+ ",startM=" + startMinute);
		AppLog.logInfoTagged("SettingActivity", "initData endH=" + endHour
				+ ",endM=" + endMinute);

		// 所设定的消息类型
		settingViews.checkBoxTwo.setChecked(false);
		settingViews.checkBoxOne.setChecked(false);
		int type = AppConfig.getNotifyOrderType(context);
		AppLog.logInfoTagged("SettingActivity", "initData type=" + type);
		// 3 checks both boxes, 1 checks only the phone box, and 2 checks only the platform box.
		if (type == 3) {
			settingViews.checkBoxTwo.setChecked(true);
			settingViews.checkBoxOne.setChecked(true);
		} else if (type == 1) {
			settingViews.checkBoxOne.setChecked(true);
		} else if (type == 2) {
			settingViews.checkBoxTwo.setChecked(true);
		}

	}

	@Override
	public void onClick(View v) {
		// An exception from any branch is printed and reported through AnalyticsHelper instead of
		// reaching the framework.
		try {
			switch (v.getId()) {

			case R.id.setting_text_time_start:
				isPickingStartTime = true;
				showTimePicker(startHour, startMinute);
				break;
			case R.id.setting_text_time_end:
				isPickingStartTime = false;
				showTimePicker(endHour, endMinute);
				break;
			case R.id.setting_btn_submit:
				// The switch state and the time texts are saved as they stand, so a time that was
				// never written into its text is not saved.
				AppConfig.setReceiveNotify(context,
						settingViews.switchView.isNowChoose());

				AppConfig.setNotifyTimeStart(context,
						settingViews.startTimeText.getText().toString());
				AppConfig.setNotifyTimeEnd(context,
						settingViews.endTimeText.getText().toString());

				// 设置消息类型
				boolean isWechatChecked = settingViews.checkBoxTwo.isChecked();
				boolean isTelChecked = settingViews.checkBoxOne.isChecked();
				// The encoding mirrors loadSettings: both boxes give 3, platform only gives 2,
				// phone only gives 1, none gives 0. For example, the phone box alone saves 1,
				// which reloads with only checkBoxOne checked.
				int type = 0;
				if (isWechatChecked && isTelChecked) {// 两项都选中
					type = 3;
				} else if (isWechatChecked) {
					type = 2;
				} else if (isTelChecked) {// 选中电话
					type = 1;
				}
				AppConfig.setNotifyOrderType(context, type);
				ToastUtils.showToastMessage(context, "保存成功");
				AnalyticsHelper.reportEvent(context, "3102", null);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(context, e);
		}
	}
}
