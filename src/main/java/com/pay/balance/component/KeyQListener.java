/*
 * Delegates clicks to the keyboard view: onKeyPressed receives the clicked view as it is.
 */
package com.pay.balance.component;

import android.view.View;

class KeyQListener implements View.OnClickListener {
	final NaKeyBoardView keyboardView;

	KeyQListener(NaKeyBoardView keyboardView) {
		this.keyboardView = keyboardView;
	}

	@Override
	public void onClick(View view) {
		this.keyboardView.onKeyPressed(view);
	}
}
