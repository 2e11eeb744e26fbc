package com.pay.balance.component;

import android.view.View;

/**
 * Handles the U key. The character appended is its current label, in upper or lower case.
 */
class KeyUListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key u listener.
	 *
	 * @param parent the parent
	 */
	KeyUListener(NaKeyBoardView parent) {
		owner = parent;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyUListener
