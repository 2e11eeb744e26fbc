package com.pay.balance.component;

import android.view.View;

/**
 * Handles the B key. The character appended is its current label, in upper or lower case.
 */
class KeyBListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key b listener.
	 *
	 * @param parent the parent
	 */
	KeyBListener(NaKeyBoardView parent) {

		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyBListener
