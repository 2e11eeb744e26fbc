package com.pay.balance.component;

import android.view.View;

class KeyboardClickRelay1  implements android.view.View.OnClickListener{
	final NaKeyBoardView keyboardView;

	KeyboardClickRelay1(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
