/*
 * Handles the reply to an add-bank-card check: it shows a loading dialog when attached and cancels
 * pending requests on either outcome. onError parses the reply, and IsBankCard "1" builds a
 * BankCardInfo from the typed number and the reply's card type, bank name and code, then opens
 * FillCardMsgActivity. Any other value toasts ErrorMsg.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.R;

class AddBankCardCallback implements RequestCallback {
	
	final AddBankCardActivity activity;

	AddBankCardCallback(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus data) {
		NetRequestManager.cancelRequests();
	}

	@Override
	public void onError(String json) {
		NetRequestManager.cancelRequests();
		JSONObject params = JSON.parseObject(json);
		if(params.get("IsBankCard").equals("1")){//卡类型正确
			BankCardInfo cardInfo = new BankCardInfo();
			// Spaces are stripped, e.g. "6222 0000 1111" becomes "622200001111".
			cardInfo.cardNum = activity.cardNumberEdit.getText().toString().replace(" ", "");
			// CardType must be a decimal integer string, or parseInt throws NumberFormatException.
			cardInfo.cardType = Integer.parseInt(params.getString("CardType"));
			cardInfo.bankName = params.getString("BankName");
			cardInfo.bankCode = params.getString("BankCode");
			Bundle bundle = new Bundle();
			bundle.putSerializable("cardInfo", cardInfo);
			activity.openActivity(FillCardMsgActivity.class, bundle);
			// Finishing here means Back from the next page does not return to this form.
			activity.finish();
		}else{
			DialogUtils.showToastMessage(activity.context, params.getString("ErrorMsg"));
		}
	}

}
