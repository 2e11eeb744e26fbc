/*
 * Payment-result screen that starts a Timer on creation. The Timer runs PaySuccessCountdownTask
 * first after one second and then every second. countdown starts at 3, and both the task and
 * PaySuccessHandler are given this activity.
 */
package com.pay.balance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.ResourceHelper;

import java.util.Timer;

/*
 * 支付成功
 */
public class NaPaySuccessActivity extends CaBaseActivity{

	private Timer timer;
	PaySuccessCountdownTask countdownTask;
	int countdown = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "na_pay_success_activity"));
		titleBar.setTitle("支付结果");
		timer = new Timer();
		countdownTask = new PaySuccessCountdownTask(this);
		timer.schedule(countdownTask, 1000, 1000);
	}
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new PaySuccessHandler(this);
}
