package com.pay.balance.component;

import android.view.View;

/**
 * Confirm only hides the keyboard, because the typed text is already in the edit field.
 */
class SureKeyListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new SureKeyListener.
	 *
	 * @param parent the parent
	 */
	SureKeyListener(NaKeyBoardView parent) {

		owner=parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		owner.hide();
	}
	
}// end of SureKeyListener
