/*
 * Applies the insurance picked in the insurance dialog to the host activity's current passenger
 * and refreshes the count and tip labels. A pick sets the passenger's insurance and count,
 * rewrites both labels and closes the dialog; cancel only closes it.
 */
package com.talbenix.croptravel.flight;

import android.text.Html;

import com.talbenix.croptravel.model.Insurance;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.view.InsuranceTypeView;

/**
 * 选择保险
 *
 */
class AddUpdateInsuranceListener implements
		InsuranceTypeView.OnDialogDismissListener
{

	final AddUpdatePassengerActivity activity;

	AddUpdateInsuranceListener(AddUpdatePassengerActivity host)
	{
		this.activity = host;
	}

	@Override
	public void onCancelListener()
	{
		activity.insuranceDialog.dismiss();
	}

	@Override
	public void onDialogDismiss(Insurance mInsurance, int mNum)
	{
		// If the host has no dialog, the method returns before anything changes and skips the
		// dismiss as well.
		if (null == activity.insuranceDialog)
			return;
		activity.currentPassenger.Insurance = mInsurance;
		if ("0".equals(mInsurance.KeyID))//KeyID为"0"时份数置0
		{
			activity.currentPassenger.InsurNum = 0;
			activity.views.insuranceNumText.setText("0"+ "份");
			activity.insuranceTipView.setText("无优惠");
		}
		else
		{
			activity.currentPassenger.InsurNum = 1;
			// Subtraction runs before the string concatenation, so the difference is turned into a
			// string and then passed to ValueUtils.trimTrailingZeros. For example, doubles 20.0
			// and 15.0 give "5.0" before trimming.
			String discount=ValueUtils.trimTrailingZeros(mInsurance.RealPrice - mInsurance.BuyerPrice+"");
			activity.views.insuranceNumText.setText("￥"+ ValueUtils.trimTrailingZeros(mInsurance.RealPrice + ""));
			
			activity.insuranceTipView.setText(Html.fromHtml("<font color=\"#000000\">多赚</font><font color=\"#FF0000\">"+discount+"</font><font color=\"#000000\">元</font>"));
		}

		activity.insuranceDialog.dismiss();
	}

}
