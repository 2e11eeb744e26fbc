package com.pay.balance.component;

import android.view.View;

class KeyboardClickRelay5 implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyboardClickRelay5(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
