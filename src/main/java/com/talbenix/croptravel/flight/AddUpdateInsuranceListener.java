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
		// Dismisses without the null check that onDialogDismiss makes.
		activity.insuranceDialog.dismiss();
	}

	@Override
	public void onDialogDismiss(Insurance mInsurance, int mNum)
	{
		if (null == activity.insuranceDialog)
			return;
		com.talbenix.croptravel.model.Insurance = mInsurance;
		// KeyID "0" means no insurance. Otherwise exactly one unit is set.
		if ("0".equals(mInsurance.KeyID))//KeyID为"0"时份数置0
		{
			activity.passenger.InsurNum = 0;
			activity.viewHolder.insuranceText.setText("0"+ "份");
			activity.discountText.setText("无优惠");
		}
		else
		{
			activity.passenger.InsurNum = 1;
			// The saving is RealPrice − BuyerPrice, e.g. 30 − 20 gives "10", shown as 多赚10元.
			String discount=ValueUtils.tcs(mInsurance.RealPrice - mInsurance.BuyerPrice+"");
			activity.viewHolder.insuranceText.setText("￥"+ ValueUtils.tcs(mInsurance.RealPrice + ""));
			
			activity.discountText.setText(Html.fromHtml("<font color=\"#000000\">多赚</font><font color=\"#FF0000\">"+discount+"</font><font color=\"#000000\">元</font>"));
		}

		activity.insuranceDialog.dismiss();
	}

}
