package com.pay.cashierlib.flow;

import android.content.DialogInterface;

/**
 * 复位FLAG监听
 */
class ResetFlagClickListener implements DialogInterface.OnClickListener {

	final CashierController owner;

	ResetFlagClickListener(CashierController owner) {
		this.owner = owner;
	}

	/**
	 * 点击监听
	 * 
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
	 *      int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only clears the controller's flag. The dialog itself is left alone.
		owner.resetFlag = false;
	}
}
