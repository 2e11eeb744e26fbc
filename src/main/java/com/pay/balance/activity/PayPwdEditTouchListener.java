/*
 * Every touch event on NaPayActivity's payPwdEdit, moves and release included, calls keyBoard.show
 * with the field, its current text and maskView, so the keyboard starts from what the field
 * already holds.
 */
package com.pay.balance.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pay keyboard for the field instead of the system keyboard.
 */
class PayPwdEditTouchListener implements View.OnTouchListener {
	final NaPayActivity activity;

	PayPwdEditTouchListener(NaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.keyBoard.show(activity, activity.payPwdEdit, activity.payPwdEdit.getText().toString(), activity.maskView);
		// false lets the field still take focus and place its cursor
		return false;
	}
}
