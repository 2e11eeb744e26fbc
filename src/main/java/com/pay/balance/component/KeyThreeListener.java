/*
 * Forwards every click to the keyboard view's onKeyPressed, giving it the clicked view so it can
 * act on it.
 */
package com.pay.balance.component;

import android.view.View;

class KeyThreeListener  implements android.view.View.OnClickListener{
	final NaKeyBoardView keyboardView;

	KeyThreeListener(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
