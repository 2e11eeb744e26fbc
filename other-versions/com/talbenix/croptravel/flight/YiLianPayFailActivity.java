/*
 * Shows a screen after a failed payment where the user can either re-check the payment or pick
 * another pay type. onCreate reads a serialized YiLianParam from the intent extras and shows only
 * the pay types it lists, hiding the one already tried. Picking a type writes it into the shared
 * payParam and posts it to CheckOrder. The reply is then routed by that type to a web pay page,
 * the Tencent pay flow, an agent-status page or a general pay start. The check button posts
 * payParam's type and order number to CheckPayResult and opens a card page according to HaveCards.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.YiLianParam;
import com.talbenix.croptravel.model.response.MPayInfo;
import com.talbenix.croptravel.net.ApiClient;
import com.talbenix.croptravel.util.CacheInitializer;
import com.talbenix.croptravel.util.DialogUtil;
import com.talbenix.croptravel.util.TencentPayUtil;
import com.talbenix.croptravel.util.UserPrefs;
import com.talbenix.croptravel.view.PayTypeSelectView;
import com.talbenix.croptravel.view.PayTypeSelectView.OnSelectTypeListener;

import java.util.ArrayList;

/**
 * 支付失败页面
 */
public class YiLianPayFailActivity extends BaseActivity implements
		OnClickListener, OnSelectTypeListener {

	private PayTypeSelectView payTypeSelectView;
	/**
	 * Holds the type last chosen in the selector, after 7 is mapped to 4; the CheckOrder callback
	 * reads it to pick the next step.
	 */
	int selectedPayType;// 支付方式
	private Button payFailCheckButton;// 支付验证按钮
	/**
	 * Must arrive as the "YiLianParam" extra; every method here reads it, and checkOrder mutates
	 * its payParam.
	 */
	YiLianParam yiLianParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yi_lian_pay_fail);

		titleBar.setTitle("订单提交中");

		payTypeSelectView = (PayTypeSelectView) findViewById(R.id.reselect_pay);

		payFailCheckButton = (Button) findViewById(R.id.pay_fail_check_result);
		yiLianParam = (YiLianParam) getIntent().getExtras().getSerializable(
				"YiLianParam");
		// Each pay type listed by the order is made visible in the selector.
		ArrayList<MPayInfo> temps = yiLianParam.PayTypeList;
		int len = temps.size();
		for (int i = 0; i < len; i++) {
			payTypeSelectView.setLayoutVisible(temps.get(i).PayType, true);
		}
		payTypeSelectView.setImageVisible();
		// Runs after the loop so the type that already failed stays hidden even when it is in the
		// list.
		payTypeSelectView.setLayoutVisible(yiLianParam.payParam.PayType, false);
		payTypeSelectView.setOnSelectedListener(this);
		payFailCheckButton.setOnClickListener(this);
		// Type 6 is hidden when ReceiveAccountFlag is 0, again overriding the loop above.
		if (yiLianParam.orderInfoResult.ReceiveAccountFlag == 0) {
			payTypeSelectView.setLayoutVisible(6, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		titleBar.setLoginBtnValue("客服");
	}

	@Override
	public void loginBtnClick(boolean isLogin) {
		this.openActivity(CustomerServiceActivity.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_fail_check_result:
			checkPayResult();
			break;
		}
	}

	@Override
	public void onSelected(int type) {
		selectedPayType = type;
		// Type 7 is handled as type 4 both in the CheckOrder request and in the reply routing.
		if(selectedPayType == 7){
			selectedPayType = 4;
		}
		checkOrder();
	}

	/** 校验支付结果 */
	private void checkPayResult() {
		JSONObject params = new JSONObject();
		if (UserPrefs.isLogin(activity)) {
			params.put("UName", UserPrefs.getUserName(activity));
		} else {
			params.put("UName", "default");
		}
		// payParam.PayType is overwritten by checkOrder, so after a reselection this checks the
		// newly chosen type, not the failed one.
		params.put("PayType", yiLianParam.payParam.PayType);
		params.put("OrderNo", yiLianParam.payParam.OrderNo);
		ApiClient.request(activity, params.toJSONString(), "CheckPayResult",
				new RequestCallBack() {
					@Override
					protected void onSuccess(JSONObject result) {
						openCardPage(result);
					}

				});
	}

	/** 检查订单 */
	private void checkOrder() {

		// The selection is written into the shared payParam, so later bundles and checkPayResult
		// see the new type.
		yiLianParam.payParam.PayType = selectedPayType;
		String strJson = JSON.toJSONString(yiLianParam.payParam);
		ApiClient.request(activity, strJson, "CheckOrder",
				new RequestCallBack() {

					@Override
					protected void onSuccess(JSONObject result) {
						// The checked order goes on by the selected type.
						switch (selectedPayType) {
						case 3:
							startWapPay(result);
							break;
						case 4:
							startTencentPay(result);
							break;
						case 5:
						case 6:
							handleAgentStatus(result);
							break;
						// Any type other than 3 to 6 falls through to verifyOrderAndPay, which
						// ignores the reply.
						default:
							verifyOrderAndPay();
						}
					}

				});
	}

	/** 订单校验通过后发起支付 */
	final void verifyOrderAndPay() {
		String payInfo = CacheInitializer.buildPayInfo(activity,
				yiLianParam.orderInfoResult, yiLianParam.priceMoney);
		CacheInitializer.startPay(activity, payInfo);
		DialogUtil.show(activity, "订单校验成功，正在请求支付！");
	}

	/** 根据是否已有银行卡打开对应页面 */
	private void openCardPage(JSONObject result) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("YiLianParam", yiLianParam);
		// "0" opens the card-info page and "1" the card list; any other value opens nothing.
		// HaveCards is expected in the reply, since equals is called on its value.
		if (result.getString("HaveCards").equals("0")) {
			openActivityWithBundle(CompYinLianInfoActivity.class, bundle);
		} else if (result.getString("HaveCards").equals("1")) {
			openActivityWithBundle(BankCardListActivity.class, bundle);
		}
	}

	/** 打开网页支付 */
	private void startWapPay(JSONObject result) {
		Bundle bundle = new Bundle();
		String payUrl = result.getString("PayUrl");
		// An absent or empty PayUrl shows a failure message and opens no page.
		if (payUrl == null || payUrl.equals("")) {
			DialogUtil.show(activity, "支付验证失败 ");
		} else {
			bundle.putString("payInfo", payUrl);
			openActivityWithBundle(PayWapActivity.class, bundle);
			DialogUtil.show(activity, "订单校验成功，正在请求支付！");
		}
	}

	/** 发起财付通支付 */
	private void startTencentPay(JSONObject result) {
		if (!TencentPayUtil.isTencentInstalled(activity)) {
			DialogUtil.show(activity, R.string.tencent_no_install);
			// The loading indicator is dismissed only on this branch.
			ApiClient.dismissLoading();
		} else {
			// Here PayUrl carries a JSON string that is parsed again. retcode "0" starts payment;
			// otherwise retmsg is shown, or a default text when it is empty.
			JSONObject payJson = JSON.parseObject(result.getString("PayUrl"));
			if (payJson.getString("retcode").equals("0")) {
				TencentPayUtil.pay(payJson, activity);
				DialogUtil.show(activity, "正在支付中");
			} else {
				String retMsg = payJson.getString("retmsg");
				if (retMsg.equals("")) {
					DialogUtil.show(activity, "验证支付失败");
				} else {
					DialogUtil.show(activity, retMsg);
				}
			}
		}
	}

	/** 按代扣状态打开对应页面 */
	private void handleAgentStatus(JSONObject result) {
		// getIntValue gives 0 when AgentStatus is absent, which selects case 0.
		int AgentStatus = result.getIntValue("AgentStatus");
		Bundle bundle = new Bundle();
		// Put before the switch so every target page gets payType; a status outside 0 to 3 opens
		// nothing.
		bundle.putInt("payType", yiLianParam.payParam.PayType);
		switch (AgentStatus) {
		case 0:
			bundle.putString("ActualPayMoney", "￥" + yiLianParam.priceMoney);
			bundle.putString("AgentAccount", result.getString("AgentAccount"));
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			openActivityWithBundle(AlipySignActivity.class, bundle);
			break;
		case 1:
			bundle.putString("ActualPayMoney", "￥" + yiLianParam.priceMoney);
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			bundle.putString("AgentAccount", result.getString("AgentAccount"));
			// SignUrl is passed only for type 5.
			if (yiLianParam.payParam.PayType == 5) {
				bundle.putString("SignUrl", result.getString("SignUrl"));
			}
			openActivityWithBundle(SureAccountActivity.class, bundle);
			break;
		case 2:
			bundle.putString("ActualPayMoney", "￥" + yiLianParam.priceMoney);
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			bundle.putString("AgentAccount", result.getString("AgentAccount"));
			openActivityWithBundle(SettingPwdActivity.class, bundle);
			break;
		case 3:
			bundle.putString("ActualPayMoney", "￥" + yiLianParam.priceMoney);
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			bundle.putString("AgentAccount", result.getString("AgentAccount"));
			// Only the unsign page gets the extra "type" of 2.
			bundle.putInt("type", 2);
			openActivityWithBundle(AlipyUnSignActivity.class, bundle);
			break;
		}
	}
}
