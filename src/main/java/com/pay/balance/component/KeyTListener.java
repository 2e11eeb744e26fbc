package com.pay.balance.component;

import android.view.View;

/**
 * Handles the T key. The character appended is its current label, in upper or lower case.
 */
class KeyTListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key t listener.
	 *
	 * @param parent the parent
	 */
	KeyTListener(NaKeyBoardView parent) {
		owner = parent;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyTListener
