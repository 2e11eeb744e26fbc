package com.pay.balance.component;

import android.view.View;

/**
 * Set on the mask view by show(), so a tap outside the keyboard hides it.
 */
class MaskClickListener implements View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new mask click listener.
	 *
	 * @param parent the parent
	 */
	MaskClickListener(NaKeyBoardView parent) {

		owner = parent;
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		
		owner.hide();
	}
	
}// end of MaskClickListener
