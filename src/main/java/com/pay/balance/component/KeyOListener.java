/*
 * Relays any click to the shared keyboard view by calling onKeyPressed with the clicked view.
 */
package com.pay.balance.component;

import android.view.View;

class KeyOListener implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyOListener(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
