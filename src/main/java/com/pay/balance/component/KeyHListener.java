package com.pay.balance.component;

import android.view.View;

/**
 * Handles the H key. The character appended is its current label, in upper or lower case.
 */
class KeyHListener implements android.view.View.OnClickListener {
	
	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key h listener.
	 *
	 * @param parent the parent
	 */
	KeyHListener(NaKeyBoardView parent) {
		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyHListener
