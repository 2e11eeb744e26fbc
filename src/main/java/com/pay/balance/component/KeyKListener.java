package com.pay.balance.component;

import android.view.View;

/**
 * Handles the K key. The character appended is its current label, in upper or lower case.
 */
class KeyKListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key k listener.
	 *
	 * @param parent the parent
	 */
	KeyKListener(NaKeyBoardView parent) {
		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyKListener
