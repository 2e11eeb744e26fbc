/*
 * Toggles the keyboard between lowercase and uppercase letters: each click flips shiftOn, swaps
 * the shift key's background drawable and relabels all 26 letter keys. The case of the letters
 * typed changes because onKeyPressed appends whatever label the pressed button shows.
 */
package com.pay.balance.component;

import android.view.View;
import com.pay.cashierlib.flow.ResourceHelper;

class ShiftKeyListener implements android.view.View.OnClickListener {

	final NaKeyBoardView owner;

	/**
	 * Instantiates a new shift key listener.
	 *
	 * @param parent the parent
	 */
	ShiftKeyListener(NaKeyBoardView parent) {
		owner = parent;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// From false: checked background, shiftOn true, uppercase labels; the else branch reverses
		// all three.
		if (owner.shiftOn == false) {
			owner.shiftKey.setBackgroundResource(ResourceHelper.getResId(owner.appContext, "drawable",
					"na_key_board_shift_checked"));
			owner.shiftOn = true;
			owner.setUpperCaseLabels();
		} else {
			owner.shiftKey.setBackgroundResource(ResourceHelper.getResId(owner.appContext, "drawable",
					"na_key_board_shift_uncheck"));
			owner.shiftOn = false;
			owner.setLowerCaseLabels();
		}
	}
	
}// end of ShiftKeyListener
