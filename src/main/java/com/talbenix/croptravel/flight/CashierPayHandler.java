/*
 * Runs a server check on an order before payment, along one of two paths. start stores the order
 * in payInfo and sends CheckOrder with PayType 2; PayVerifyCallback then reads payInfo back and
 * broadcasts the verdict. launch instead shows a confirmation dialog, and its confirm button calls
 * checkOrder with PayType 1. When that check replies "1", CheckOrderCallback calls
 * requestUnifyPay, which sends CompanyUnifyPay. Only start sets payInfo, so the PayType 2 reply
 * depends on start having run first.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.model.param.PayParam;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.view.ConfirmPaymentDialog;
import com.pay.cashierlib.PaymentLauncher;
import com.pay.cashierlib.PaymentStarter;
import com.pay.cashierlib.model.OrderResult;

public class CashierPayHandler implements PaymentLauncher, PaymentStarter {

	/**
	 * The order given to start, read back by PayVerifyCallback when the check returns; launch
	 * never sets it.
	 */
	OrderResult payInfo;
	
	void requestUnifyPay(Context context,String orderNo){
		JSONObject params = new JSONObject();
		params.put("OrderNo", orderNo);
		String strParam = JSON.toJSONString(params);
		// The reply is handled by CompanyPayCallback, which shows the payment outcome.
		NetRequestManager.sendRequest(context, strParam, "CompanyUnifyPay", new CompanyPayCallback(this,context));
	}
	
	final void checkOrder(Context context,String orderNo,int type) {
		PayParam payparams = new PayParam();
		payparams.OrderNo = orderNo;
		payparams.PayType = type;
		String strPayParam = JSON.toJSONString(payparams);
		NetRequestManager.sendRequest(context, strPayParam, "CheckOrder", new CheckOrderCallback(this, context, orderNo));
	}

	private void checkOrderThenPay(Context context,String orderNo,int type) {
		PayParam payparams = new PayParam();
		payparams.OrderNo = orderNo;
		payparams.PayType = type;
		String strPayParam = JSON.toJSONString(payparams);
		NetRequestManager.sendRequest(context, strPayParam, "CheckOrder", new PayVerifyCallback(this, context));
	}
	
	@Override
	public void start(Context context, OrderResult orderResult) {
		payInfo = orderResult;
		checkOrderThenPay(context, orderResult.account.orderNo,2);
	}

	@Override
	public void launch(Context context, OrderResult payinfo) {	
		ConfirmPaymentDialog dialog = new ConfirmPaymentDialog(context);
		dialog.setBtnOnclickListener(new PayConfirmClickListener(this, context, payinfo, dialog));
		dialog.show();
	}
}
