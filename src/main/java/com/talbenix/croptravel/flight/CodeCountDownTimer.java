/*
 * Locks the send-code button while a countdown runs and shows the seconds left on each tick. When
 * time is up it restores the button's label, background and clickability.
 */
package com.talbenix.croptravel.flight;

import android.os.CountDownTimer;

import com.talbenix.croptravel.R;

class CodeCountDownTimer extends CountDownTimer {
    final FindDKPwdActivity activity;

	public CodeCountDownTimer(FindDKPwdActivity findDKPwdActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = findDKPwdActivity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("发送验证码");
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.home_opinion_selector);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton.setBackgroundResource(R.drawable.btn_cutdown_solid_normal);
		// Integer division drops the remainder, so 59999 ms left shows as 59.
		activity.sendCodeButton.setText(new StringBuilder().append(millisUntilFinished / 1000).append("秒后重发").toString());
	}
}
