package com.pay.balance.component;

import android.view.View;

/**
 * Handles the Y key. The character appended is its current label, in upper or lower case.
 */
class KeyYListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key y listener.
	 *
	 * @param parent the parent
	 */
	KeyYListener(NaKeyBoardView parent) {
		owner = parent;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyYListener
