package com.pay.balance.component;

import android.view.View;

/**
 * Handles the Z key. The character appended is its current label, in upper or lower case.
 */
class KeyZListener implements android.view.View.OnClickListener {
	
	final NaKeyBoardView owner;

	/**
	 * Instantiates a new key z listener.
	 *
	 * @param parent the parent
	 */
	KeyZListener(NaKeyBoardView parent) {
		
		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.owner.onKeyPressed(v);
	}
	
}// end of KeyZListener
