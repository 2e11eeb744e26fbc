/*
 * Handles a tap on the resend control. It disables the control, shows a gray label counting down
 * from 60 seconds, and schedules the activity's countdown task to tick every second. It then asks
 * the activity to request a new SMS code.
 */
package com.pay.balance.activity;

import android.graphics.Color;
import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {
    final NaFindPwdFromPhoneActivity activity;

    ResendCodeClickListener(NaFindPwdFromPhoneActivity naFindPwdFromPhoneActivity) {
        this.activity = naFindPwdFromPhoneActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.getCodeLayout.setEnabled(false);
        this.activity.countdownSeconds = 60;
        // The label is drawn before the task is scheduled, and the first tick comes one second
        // later, so 60 is shown straight away.
        this.activity.maskedPhoneText.setText("重获验证码(" + this.activity.countdownSeconds + ")");
        this.activity.maskedPhoneText.setTextColor(Color.GRAY);
        // The task is built once and kept on the activity, so later taps reuse the same object.
        if (this.activity.countdownTask == null) {
            this.activity.countdownTask = new CountdownTask(this.activity);
        }
        // 每秒刷新一次倒计时
        this.activity.countdownTimer.schedule(this.activity.countdownTask, 1000, 1000);
        this.activity.requestSmsCode();
    }
}
