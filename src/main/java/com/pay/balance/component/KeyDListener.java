package com.pay.balance.component;

import android.view.View;

/**
 * Handles the D key. The character appended is its current label, in upper or lower case.
 */
class KeyDListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key d listener.
	 *
	 * @param parent the parent
	 */
	KeyDListener(NaKeyBoardView parent) {
		
		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyDListener
