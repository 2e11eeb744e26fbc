package com.pay.balance.component;

import android.view.View;

/**
 * Handles the G key. The character appended is its current label, in upper or lower case.
 */
class KeyGListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key g listener.
	 *
	 * @param parent the parent
	 */
	KeyGListener(NaKeyBoardView parent) {
		
		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyGListener
