/*
 * Click listener that hides NaPayActivity's keyBoard; it keeps no state of its own.
 */
package com.pay.balance.activity;

import android.view.View;

/**
 * A tap on the mask hides the pay keyboard.
 */
class MaskClickListener implements View.OnClickListener {
	final NaPayActivity activity;

	MaskClickListener(NaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.keyBoard.hide();
	}
}
