/*
 * Hands each click to the keyboard view's onKeyPressed, passing the view that was clicked
 * unchanged.
 */
package com.pay.balance.component;

import android.view.View;

class KeyRListener implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyRListener(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
