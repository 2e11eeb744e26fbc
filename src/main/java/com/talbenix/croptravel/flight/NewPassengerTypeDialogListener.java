/*
 * Maps the index picked in the passenger ID type dialog to the host activity's idType. Any type
 * other than 1 drops the insurance; the passenger type display is then refreshed and the dialog
 * closed.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;

/**
 * 选择乘客类型  对话框监听事件
 *
 */
class  NewPassengerTypeDialogListener implements DialogInterface.OnClickListener
{
	
	final NewAddUpdatePassengerActivity activity;
	
	NewPassengerTypeDialogListener(NewAddUpdatePassengerActivity host)
	{
		this.activity=host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The separate if checks never overlap. which 0–4 give 1–5, 5 gives 7, 6 gives 8 and 7
		// gives 6, while 8 or more leave idType as it was.
		if (which<5)
		{
			activity.idType = which+1;
		}
		if (which==5)
		{
			activity.idType = which + 2;
		}
		if (which==6)
		{
			activity.idType = which + 2;
		}
		if (which==7)
		{
			activity.idType = which - 1;
		}
		
		// idType 1 keeps the chosen insurance, and every other value resets both labels and sets
		// it to null.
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
