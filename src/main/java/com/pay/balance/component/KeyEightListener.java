package com.pay.balance.component;

import android.view.View;

/**
 * Handles the 8 key. onKeyPressed appends its label unless the input already holds 16 characters.
 */
class KeyEightListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key eight listener.
	 *
	 * @param parent the parent
	 */
	KeyEightListener(NaKeyBoardView parent) {

		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyEightListener
