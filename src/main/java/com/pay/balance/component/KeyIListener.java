package com.pay.balance.component;

import android.view.View;

class KeyIListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key i listener.
	 *
	 * @param parent the parent
	 */
	KeyIListener(NaKeyBoardView parent) {
		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
}// end of KeyIListener
