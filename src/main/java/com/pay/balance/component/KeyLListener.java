package com.pay.balance.component;

import android.view.View;

/**
 * Handles the L key. The character appended is its current label, in upper or lower case.
 */
class KeyLListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key l listener.
	 *
	 * @param parent the parent
	 */
	KeyLListener(NaKeyBoardView parent) {

		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
}// end of KeyLListener
