/*
 * Sends every click on its view on to the keyboard view's onKeyPressed, with that view.
 */
package com.pay.balance.component;

import android.view.View;

class KeyPListener implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyPListener(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
