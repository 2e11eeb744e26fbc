package com.pay.balance.component;

import android.view.View;

/**
 * Handles the 2 key. onKeyPressed appends its label unless the input already holds 16 characters.
 */
class KeyTwoListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new KeyTwoListener.
	 *
	 * @param parent the parent
	 */
	KeyTwoListener(NaKeyBoardView parent) {

		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyTwoListener
