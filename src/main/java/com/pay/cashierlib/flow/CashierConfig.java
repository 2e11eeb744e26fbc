package com.pay.cashierlib.flow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pay.cashierlib.PaymentStarter;
import com.pay.cashierlib.activity.CaCashierActivity;
import com.pay.cashierlib.model.Merchant;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.view.CaPopupView;

public class CashierConfig {
	public static Class<? extends PaymentStarter> activityClass;
	public static View view;
	public static CaPopupView popupView;
	public static OrderResult paymentModel;
	
	private Context context;


	/**
	 * The constructor writes static fields, so the most recently built instance sets values shared
	 * by the whole process.
	 */
	public CashierConfig(Context context, Class<? extends PaymentStarter> activityClass, View view, CaPopupView popupView, OrderResult paymentModel) {
		this.context = context;
		CashierConfig.activityClass = activityClass;
		CashierConfig.view = view;
		CashierConfig.popupView = popupView;
		CashierConfig.paymentModel = paymentModel;
	}
	
	public static void sendOrderBroadcast(Context context, OrderResult om) {
		// The broadcast stays inside this app. The order travels as the extra "btcumodel".
		Intent intent = new Intent("com.cashier.check.order");
		intent.setPackage(context.getPackageName());
		intent.putExtra("btcumodel", om);
		context.sendBroadcast(intent);
	}
	
	/**
	 * Copies merchant values into the static settings of the balance and client modules. Only code
	 * that reads those fields after this call sees them.
	 */
	public static void applySettings(Merchant merchant) {
		com.pay.balance.config.BalanceConfig.merchantName = merchant.merchantName;
		com.pay.balance.config.BalanceConfig.merchantId = merchant.merchantId;
		com.pay.balance.config.BalanceConfig.merchantKey = merchant.merchantKey;
		com.pay.cashierlib.client.ApiConfig.serverUrl = merchant.merchantUrl;
	}
	
	public static void refreshController() {
		// 刷新状态
		CashierController controller = CashierController.getInstance();
		// Closes the shared controller instance.
		controller.close();
	}
	
	// 启动收银台
	public void startCashierActivity() {
		Intent intent = new Intent();
		intent.setClass(context, CaCashierActivity.class);
		context.startActivity(intent);
	}
}
