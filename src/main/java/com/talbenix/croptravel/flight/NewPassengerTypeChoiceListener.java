/*
 * Maps the index picked in an ID type dialog to the host activity's idType. It clears the
 * insurance for any type other than 1, then refreshes the passenger type display and closes the
 * dialog.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**选择乘客类型对话框监听*/
class NewPassengerTypeChoiceListener implements DialogInterface.OnClickListener
{

	final NewAddUpdatePassengerActivity activity;
	
	NewPassengerTypeChoiceListener(NewAddUpdatePassengerActivity host)
	{
		this.activity=host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// which 0 and 1 give 1 and 2, which 2 gives 5, and which 3 gives 9. A larger index leaves
		// idType unchanged.
		if (which<2)
		{
			activity.idType = which+1;
		}
		else if (which==2)
		{
			activity.idType = which + 3;
		}
		else if (which==3)
		{
			activity.idType = which + 6;
		}
		// Any idType other than 1 resets both insurance labels and sets the passenger's insurance
		// to null.
		if(activity.idType != 1)
		{
			activity.views.insuranceNumText.setText("0份");
			activity.insuranceTipView.setText("无优惠");
			activity.passenger.Insurance = null;
		}
		activity.refreshPassengerType();
		dialog.dismiss();
	}

}
