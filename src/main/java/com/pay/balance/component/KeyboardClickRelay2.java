package com.pay.balance.component;

import android.view.View;

class KeyboardClickRelay2 implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyboardClickRelay2(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
