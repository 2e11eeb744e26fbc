/*
 * Runs the cashier screen: it embeds the caller-supplied order detail view from CashierConfig,
 * shows the payment channels the merchant's order offers, highlights one, and hands the order to
 * the matching payment path. onCreate binds every view first, then loadOrder reads
 * CashierConfig.paymentModel into the shared order field and sets payType and the displayed
 * prices; submitPayment and refreshChannel depend on that state. The four channel rows get
 * listeners that hold this activity, and highlightPayType keeps at most one row marked. Back and
 * exit both go through CashierController's confirm dialog with the merchant return URL.
 */
package com.pay.cashierlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.PaymentLauncher;
import com.pay.cashierlib.PaymentStarter;
import com.pay.cashierlib.flow.CashierConfig;
import com.pay.cashierlib.flow.CashierController;
import com.pay.cashierlib.flow.StringUtils;
import com.pay.cashierlib.flow.PayFlow;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.flow.ToastUtils;
import com.pay.cashierlib.flow.UiUtils;
import com.pay.cashierlib.flow.BankCardStore;
import com.pay.cashierlib.model.Account;
import com.pay.cashierlib.model.MerchantInfo;
import com.pay.cashierlib.model.OrderInfo;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayType;
import com.pay.cashierlib.view.CaPayTipView;

import java.util.ArrayList;

/**
 * 收銀臺的主頁
 * 
 *
 */
public class CaCashierActivity extends CaBaseActivity {

	// 预置支付类型
	String payType = "QsPay_DirectInnerPay";
	// 放置订单详细信息界面的布局
	private LinearLayout cashierAddLayout;
	private RelativeLayout settleLayout;
	private RelativeLayout yinLianCreditLayout;
	private RelativeLayout yinLianBankLayout;
	private RelativeLayout restLayout;
	private ImageView settleImg;
	private ImageView yiLianSelectImg;
	private ImageView yiLianBankSelectImg;
	CaPayTipView payTipView;
	PopupWindow popupWindow;
	/**
	 * Set by loadOrder from CashierConfig.paymentModel and changed in place (account name and
	 * token, orderInfo prices), so any other holder of that same model object sees the changes.
	 */
	OrderResult order;
	/**
	 * Fee reduction of the selected channel, copied from its payFeePrice by loadOrder and
	 * refreshChannel and pushed to CashierConfig.popupView.
	 */
	double preferPrice;
	private TextView preferTv;
	private ImageView restImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(this, "layout", "ca_cashier_activity"));
		titleBar.setTitle("收银台");
		context = this;
		// Without a caller-supplied detail view, the screen shows a toast and calls finish.
		if (CashierConfig.view != null) {
			// 将用户设置的订单详细信息的界面放入自己的Linearlayout中
			cashierAddLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this, "id", "ca_cashier_add_layout"));
			cashierAddLayout.addView(CashierConfig.view);
		} else {
			ToastUtils.showShortToast(context, "订单详细信息界面不可为空");
			finish();
		}

		// Ids are looked up by string name through ResourceHelper, so these names have to match
		// the ones in the layout.
		settleLayout = (RelativeLayout) findViewById(ResourceHelper.getResId(this, "id", "ca_pay_type_settle_layout"));
		yinLianCreditLayout = (RelativeLayout) findViewById(ResourceHelper.getResId(this, "id", "ca_yin_lian_sdk_credit_layout"));
		yinLianBankLayout = (RelativeLayout) findViewById(ResourceHelper.getResId(this, "id", "ca_yin_lian_sdk_bank_layout"));
		restLayout = (RelativeLayout) findViewById(ResourceHelper.getResId(this, "id", "ca_pay_type_rest_layout"));
		// Each row's listener receives this activity, so it can reach selectPayType and
		// package-level members such as payType, submitPayment and refreshChannel.
		settleLayout.setOnClickListener(new BusinessPayClickListener(this));
		yinLianCreditLayout.setOnClickListener(new YiLianPayClickListener(this));
		yinLianBankLayout.setOnClickListener(new YiLianPayLcClickListener(this));
		restLayout.setOnClickListener(new DirectPayClickListener(this));
		settleImg = (ImageView) findViewById(ResourceHelper.getResId(context, "id", "ca_settle_img_status"));
		restImg = (ImageView) findViewById(ResourceHelper.getResId(context, "id", "ca_rest_img_status"));
		yiLianSelectImg = (ImageView) findViewById(ResourceHelper.getResId(context, "id", "ca_yi_lian_sdk_select_img"));
		yiLianBankSelectImg = (ImageView) findViewById(ResourceHelper.getResId(context, "id", "ca_yi_lian_sdk_bank_select_img"));
		payTipView = (CaPayTipView) findViewById(ResourceHelper.getResId(context, "id", "ca_pay_tip_view"));
		payTipView.setmPayClickListener(new CashierViewListener(this));
		preferTv = (TextView) findViewById(ResourceHelper.getResId(context, "id", "ca_rest_prefer_tv"));
		// loadOrder runs last because it writes to payTipView, preferTv and the row layouts found
		// above.
		loadOrder();
	}
	 /**
	  * Resets all four indicators to the unselected drawable and then marks only the one for type,
	  * so at most one stays highlighted; an unknown type leaves every row unselected.
	  */
	 private void highlightPayType(String type) {
		 // 恢复
		settleImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_unselect"));
		yiLianSelectImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_unselect"));
		yiLianBankSelectImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_unselect"));
		restImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_unselect"));
		if ("YiLianPay_SDK_LC".equals(type)) {
			// 自己高亮
			yiLianBankSelectImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_selected"));
		} else if ("YiLianPay_SDK".equals(type)) {
			// 自己高亮
			yiLianSelectImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_selected"));
		} else if ("Buiness_Pay".equals(type)) {
			// 自己高亮
			settleImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_selected"));
		} else if ("QsPay_DirectInnerPay|QSPay_DirectMerage|QsPay_NoPswSingle|QsPay_DirectExternal|QsPay_NoPswInnerPay|QsPay_NoPswExternal".indexOf(type) != -1) {
			// 自己高亮
			restImg.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_pay_type_selected"));
		}

	}

	/**
	 * Static package-level entry that lets code given the activity change the highlighted row
	 * without access to the private method.
	 */
	static void selectPayType(CaCashierActivity activity, String type) {
		activity.highlightPayType(type);
	}

	/**
	 * 重载订单
	 */
	private void loadOrder() {
		// 获取订单
		order = CashierConfig.paymentModel;
		// 容错
		if (order.account == null) {
			order.account = new Account();
		}
		if (order.merchantInfo == null) {
			order.merchantInfo = new MerchantInfo();
		}
		if (order.orderInfo == null) {
			order.orderInfo = new OrderInfo();
		}
		double maxPrefer = 0;
		// Without a default channel, the loop is skipped: payType keeps its preset, no row is made
		// visible here, and the price reads 0元.
		if (!StringUtils.isEmpty(order.merchantInfo.defaultPayType)) {
			payType = order.merchantInfo.defaultPayType;
			highlightPayType(payType);
			// payTypes must be non-null whenever a default channel is set, because size() is
			// called on it directly.
			ArrayList<PayType> payTypes = order.merchantInfo.payTypes;
			int ptsl = payTypes.size();
			for (int i = 0; i < ptsl; i++) {
				String ptStr = payTypes.get(i).payTypeId;
				if ("YiLianPay_SDK".equals(ptStr)) {
					yinLianCreditLayout.setVisibility(View.VISIBLE);
				}
				else if ("Buiness_Pay".equals(ptStr)) {
					settleLayout.setVisibility(View.VISIBLE);
				}else if ("YiLianPay_SDK_LC".equals(ptStr)) {
					yinLianBankLayout.setVisibility(View.VISIBLE);
				}
				else if ("QsPay_DirectInnerPay|QSPay_DirectMerage|QsPay_NoPswSingle|QsPay_DirectExternal|QsPay_NoPswInnerPay|QsPay_NoPswExternal".indexOf(ptStr) != -1) {
					restLayout.setVisibility(View.VISIBLE);
				}
				// Only the entry equal to the default channel supplies the shown price: payPrice
				// becomes orderInfo.discount and the tip text, payFeePrice becomes preferPrice,
				// tradePrice becomes refundAmount, and isPay becomes status. If the default id
				// isn't listed, none of these is set.
				if (payType.equals(payTypes.get(i).payTypeId)) {
					double p = payTypes.get(i).payPrice;
					order.orderInfo.discount=p;
					preferPrice = payTypes.get(i).payFeePrice;
					order.orderInfo.refundAmount=payTypes.get(i).tradePrice;
					order.orderInfo.status=payTypes.get(i).isPay;
					// 选择方式中的支付处的价钱
					CashierConfig.popupView.setPreferValue(UiUtils.trimTrailingZeros(preferPrice + ""));
					payTipView.setPayPrice(UiUtils.trimTrailingZeros(p + "") + "元");
				}
				// 记录所有支付类型中最大的优惠
				if (maxPrefer < payTypes.get(i).payFeePrice) {
					maxPrefer = payTypes.get(i).payFeePrice;
				}
			}
		}else{
			payTipView.setPayPrice("0元");
		}
		if (maxPrefer == 0) {
			preferTv.setVisibility(View.GONE);
		} else {
			preferTv.setText("立减" + UiUtils.trimTrailingZeros(maxPrefer + "") + "元");
		}
	}

	/**
	 * 执行支付
	 */
	final void submitPayment() {
		// equals is called on the literal, so a null payType reaches the second test without
		// throwing.
		if ("".equals(payType) || null == payType) {
			ToastUtils.showShortToast(context, "请选择支付类型");
			return;
		}
		// The chosen channel id travels to the payment path in order.account.name.
		order.account.name = payType;
		int accl = order.merchantInfo.accounts.size();
		// The loop doesn't stop at the first match, so when several accounts are marked selected,
		// the last one's name becomes the token; when none is, the token keeps its earlier value.
		// accounts must not be null.
		for (int i = 0; i < accl; i++) {
			if (order.merchantInfo.accounts.get(i).selected == 1) {
				order.account.token = order.merchantInfo.accounts.get(i).name;
			}
		}
		if ("Buiness_Pay".equals(payType)) {
			// 对公支付
			try {
				// The class in CashierConfig.activityClass is created through its no-argument
				// constructor and must implement PaymentLauncher here. Any failure, including a
				// ClassCastException or an exception thrown by launch, shows a toast and closes
				// the cashier.
				PaymentLauncher paymentLauncher = (PaymentLauncher) CashierConfig.activityClass.newInstance();
				paymentLauncher.launch(context, order);
			} catch (Exception e) {
				ToastUtils.showShortToast(context, "传入的类错误！");
				finish();
			}
		} else if ("YiLianPay_SDK".equals(payType) || "YiLianPay_SDK_LC".equals(payType)) {
			// 跳转到银行卡列表或输入银行卡信息
			Intent intent = new Intent();
			// The whole order goes to the next screen under the "Model" extra; whether
			// BankCardStore has saved cards decides between the card list and the card entry
			// screen.
			intent.putExtra("Model", order);
			if (BankCardStore.loadBankCards(context).size() > 0) {
				intent.setClass(context, CaYLBankListActivity.class);
			} else {
				intent.setClass(context, CaInputBankInfoActivity.class);
			}
			startActivity(intent);
		} else {
			// This uses the same substring test as highlightPayType; a type that matches no branch
			// does nothing.
			if ("QsPay_DirectInnerPay|QSPay_DirectMerage|QsPay_NoPswSingle|QsPay_DirectExternal|QsPay_NoPswInnerPay|QsPay_NoPswExternal".indexOf(payType) != -1) {
				// Here activityClass must implement PaymentStarter. A failure is only printed, and
				// PayFlow starts afterwards in every case, so both the caller's starter and
				// PayFlow receive the order.
				try {
					PaymentStarter paymentStarter = (PaymentStarter) CashierConfig.activityClass.newInstance();
					paymentStarter.start(context, order);
				} catch (Exception e) {
					e.printStackTrace();
				}
				PayFlow payFlow = new PayFlow();
				payFlow.start(context, order);
			}
		}
	}

	/**
	 * 刷新当前支付类型的价格
	 */
	final void refreshChannel() {
		// Re-reads the current channel's prices into orderInfo, preferPrice, the popup and the tip
		// view, as the matching step of loadOrder does, but leaves row visibility, the highlight
		// and the 立减 label untouched.
		ArrayList<PayType> payTypes = order.merchantInfo.payTypes;
		int ptsl = payTypes.size();
		for (int i = 0; i < ptsl; i++) {
			String ptStr = payTypes.get(i).payTypeId;
			if (payType.equals(ptStr)) {
				payType = ptStr;
				double p = payTypes.get(i).payPrice;
				order.orderInfo.discount=p;
				order.orderInfo.refundAmount=payTypes.get(i).tradePrice;
				order.orderInfo.status=payTypes.get(i).isPay;
				preferPrice = payTypes.get(i).payFeePrice;

				CashierConfig.popupView.setPreferValue(UiUtils.trimTrailingZeros(preferPrice + ""));
				payTipView.setPayPrice(UiUtils.trimTrailingZeros(p + "") + "元");
			}

		}
	}

	@Override
	public void confirmExit() {
		CashierController.getInstance().showConfirmDialog(context, "确定退出收银台？", order.merchantInfo.returnUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, the dialog is shown, but super.onKeyDown is still returned, so the
		// base class's default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CashierController.getInstance().showConfirmDialog(context, "确定退出收银台？", order.merchantInfo.returnUrl);
		}
		return super.onKeyDown(keyCode, event);
	}

}
