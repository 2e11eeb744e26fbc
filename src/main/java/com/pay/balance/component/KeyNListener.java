/*
 * Passes each click straight to the keyboard view's onKeyPressed, handing over the view that was
 * clicked.
 */
package com.pay.balance.component;

import android.view.View;

class KeyNListener implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyNListener(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
