/*
 * Waiting screen during a payment. onCreate reads the YiLianParam and PhoneNo extras and shows the
 * phone's last four digits. It starts two Timers firing every second, one with CountdownTask and
 * one with ElapsedTimeTask, and registers PhoneStateReceiver for phone-state and outgoing-call
 * broadcasts. These helpers and the button listeners are all built with this activity.
 * checkPayResult asks the server for the order's result, and sendPayRequest resubmits the payment
 * with the current phoneNo. onDestroy cancels both tasks and unregisters the receiver.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.YiLianParam;
import com.talbenix.croptravel.model.param.YiLianPayParam;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Timer;

/**
 * 支付环节，暂时只给支付使用
 * 
 */
public class YiLianHandleActivity extends BaseActivity {

	YiLianParam yiLianParam;
	String phoneNo;// 手机号码
	EditText phoneEdit;
	private Button payButton;
	private Button errorPhoneButton;
	TextView timerText;// 计时器显示
	TextView showPhoneText;// 显示手机号
	CountdownTask countdownTask;
	Timer countdownTimer;
	ElapsedTimeTask pollTask;
	Timer pollTimer;
	/**
	 * Three %s slots: the middle one, the seconds value, is orange between two black pieces of
	 * text.
	 */
	String countdownFormat = "<font color=\"#000000\">%s</font><font color=\"#FF9900\">%s</font><font color=\"#000000\">%s</font>";
	/**
	 * Starts at 60 and is first shown in onCreate.
	 */
	int countdownSeconds = 60;
	int pollCount = 0;
	boolean isCounting = false;
	private PhoneStateReceiver phoneStateReceiver;

	/**
	 * 输入手机号码的地方；
	 */
	final void showPhoneInputDialog() {
		phoneEdit = new EditText(this);
		DialogUtils.showViewDialog(activity, "请输入您要使用的手机号码：", phoneEdit, new PhoneNumberDialogListener(this));
	}

	final void sendPayRequest() {

		YiLianPayParam param;

		// Reuses the serialized "PayParam" extra. It marks the phone as updated and puts the
		// phoneNo field's current value on its bank card before sending.
		param = (YiLianPayParam) getIntent().getExtras().getSerializable("PayParam");

		param.IsUpdatePhone = 1;
		param.BankCard.phoneNo = phoneNo;

		NetRequestManager.sendRequest(activity, JSON.toJSONString(param), "SendPayRequest", new PhoneBindResultCallback(this));
	}

	final void checkPayResult() {

		JSONObject params = new JSONObject();
		// UName falls back to "default" when no user is logged in.
		if (AppConfig.isUserLogin(activity)) {
			params.put("UName", AppConfig.getUserName(activity)); // 用户名
		} else {
			params.put("UName", "default");
		}
		params.put("PayType", yiLianParam.payParam.PayType);
		params.put("OrderNo", yiLianParam.payParam.OrderNo);

		NetRequestManager.sendRequest(activity, params.toJSONString(), "CheckPayResult", new PayResultCallback(this));
	}

	@Override
	public void loginBtnClick(boolean isVisible) {
		// The title bar's login button is used here to open customer service; onResume relabels
		// it.
		openActivity(CustomerServiceActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yi_lian_handle);
		titleBar.setTitle("订单提交中");
		yiLianParam = (YiLianParam) getIntent().getExtras().getSerializable("YiLianParam");
		payButton = (Button) this.findViewById(R.id.handle_pay_sure);
		timerText = (TextView) this.findViewById(R.id.handle_timer_tv);
		showPhoneText = (TextView) this.findViewById(R.id.handle_show_phone);
		// 显示手机号码
		String shownPhone = getIntent().getExtras().getString("PhoneNo");
		// PhoneNo must have at least four characters for this substring to succeed.
		showPhoneText.setText(Html.fromHtml("您尾号为<font color=\"#FF0000\">" + shownPhone.substring(shownPhone.length() - 4)
				+ "</font>的手机将会收到中国银联来电"));
		// 开启计时器
		countdownTimer = new Timer();
		countdownTask = new CountdownTask(this);
		// Both timers run their first task after one second and then every second.
		countdownTimer.schedule(countdownTask, 1000, 1000);
		pollTimer = new Timer();
		pollTask = new ElapsedTimeTask(this);
		pollTimer.schedule(pollTask, 1000, 1000);

		phoneStateReceiver = new PhoneStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(phoneStateReceiver, filter);

		timerText.setText(Html.fromHtml(String.format(countdownFormat, "请等待", "" + countdownSeconds, "秒")));
		payButton.setOnClickListener(new CancelPayListener(this));
		errorPhoneButton = (Button) this.findViewById(R.id.handle_error_phone);
		errorPhoneButton.setOnClickListener(new RefreshListener(this));
	}

	@Override
	protected void onDestroy() {
		// Cancelling the tasks stops further runs once the screen is gone.
		if (countdownTask != null)
			countdownTask.cancel();

		if (pollTask != null)
			pollTask.cancel();
		unregisterReceiver(phoneStateReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		titleBar.setLoginBtnValue("客服");
	}

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper.
	 */
	Handler handler = new CountdownHandler(this);
}
