/*
 * Forwards every click it receives to the keyboard view's onKeyPressed, passing the clicked view
 * unchanged.
 */
package com.pay.balance.component;

import android.view.View;

class KeyMListener implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyMListener(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
