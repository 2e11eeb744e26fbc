package com.pay.balance.component;

import android.view.View;

class KeyboardClickRelay3 implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyboardClickRelay3(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
