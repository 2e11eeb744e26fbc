/*
 * Handles touches on NaPayDialogActivity's pwdEdit. It checks and sets the keyBoardVisible flag it
 * shares with the activity, so the keyboard, layout change and animation happen once per opening.
 * This class only ever sets the flag to true.
 */
package com.pay.balance.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import com.pay.cashierlib.flow.ResourceHelper;

/**
 * Shows the pay keyboard and moves the dialog up above it; hideKeyBoardPanel undoes both.
 */
class PayDialogPwdTouchListener implements View.OnTouchListener {
	final NaPayDialogActivity activity;

	PayDialogPwdTouchListener(NaPayDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!activity.keyBoardVisible) {
			activity.keyBoard.show(activity, activity.pwdEdit, activity.pwdEdit.getText().toString(), activity.maskView);
			// The new params keep topLayout's measured size and place it above the keyboard view
			// by id. They replace the old params object, so only this ABOVE rule applies
			// afterwards.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.topLayout.getMeasuredWidth(), activity.topLayout.getMeasuredHeight());
			params.addRule(RelativeLayout.ABOVE, activity.keyBoard.getId());
			activity.topLayout.setLayoutParams(params);
			Animation animation = AnimationUtils.loadAnimation(activity, ResourceHelper.getResId(activity, "anim", "slide_in_bottom"));
			activity.topLayout.startAnimation(animation);
			activity.keyBoardVisible = true;
		}
		// Returning false leaves the touch to the field itself.
		return false;
	}
}
