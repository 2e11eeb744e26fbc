package com.pay.balance.component;

import android.view.View;

/**
 * Handles the C key. The character appended is its current label, in upper or lower case.
 */
class KeyCListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key c listener.
	 *
	 * @param parent the parent
	 */
	KeyCListener(NaKeyBoardView parent) {

		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyCListener
