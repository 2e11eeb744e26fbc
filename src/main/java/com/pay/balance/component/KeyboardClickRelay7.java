package com.pay.balance.component;

import android.view.View;

class KeyboardClickRelay7 implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyboardClickRelay7(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
