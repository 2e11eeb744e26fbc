package com.pay.balance.component;

import android.view.View;

class KeyboardClickRelay6 implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyboardClickRelay6(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
