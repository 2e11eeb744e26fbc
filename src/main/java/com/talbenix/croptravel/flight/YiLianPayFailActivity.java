/*
 * The activity shows after a bank-card payment fails and lets the user either pick another payment
 * method or ask for the result of the current one. onCreate reads a serialized YiLianParam from
 * the intent extras, shows a row for each offered pay type, and hides the type that was just
 * tried. Picking a type writes it into the shared payParam and sends that object as JSON in a
 * "CheckOrder" request, with a PayFailVerifyCallback. The check-result button sends
 * "CheckPayResult" with a PayFailRetryCallback. The package-private handleOrderVerified and goto
 * methods take order data or a JSONObject reply and open the page for each channel; nothing in
 * this class calls them.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.model.YiLianParam;
import com.talbenix.croptravel.model.response.MPayInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.OrderInfoUtils;
import com.talbenix.croptravel.util.TencentPayUtils;
import com.talbenix.croptravel.view.PayTypeSelectView;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

/**
 * 银联支付失败页面
 */
public class YiLianPayFailActivity extends BaseActivity implements View.OnClickListener, PayTypeSelectView.OnSelectTypeListener {
	private PayTypeSelectView payTypeView;
	private Button checkResultButton;

	/**
	 * Holds the type picked last in onSelected, after 7 has been mapped to 4; checkOrder copies it
	 * into payParam.
	 */
	int selectedPayType;

	/**
	 * Read once in onCreate and shared by every method. checkOrder changes payParam.PayType in
	 * place, so checkPayResult and gotoAlipaySelf later use the new type, and the same object is
	 * passed on in bundles.
	 */
	YiLianParam yiLianParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yi_lian_pay_fail);
		titleBar.setTitle("订单提交中");
		payTypeView = (PayTypeSelectView) findViewById(R.id.reselect_pay);
		checkResultButton = (Button) findViewById(R.id.pay_fail_check_result);
		Bundle extras = getIntent().getExtras();
		// The intent must carry a "YiLianParam" extra whose PayTypeList is set; otherwise the
		// dereferences that follow fail.
		yiLianParam = (YiLianParam) extras.getSerializable("YiLianParam");
		ArrayList<MPayInfo> payTypeList = yiLianParam.PayTypeList;

		int size = payTypeList.size();
		for (int i = 0; i < size; i++) {
			// Shows the row of each pay type the server offered; types not in the list keep
			// whatever visibility the view gives them.
			payTypeView.setLayoutVisible(payTypeList.get(i).PayType, true);
		}
		payTypeView.setImageVisible();
		// Runs after the loop so the type that just failed stays hidden even when the list offers
		// it.
		payTypeView.setLayoutVisible(yiLianParam.payParam.PayType, false);
		payTypeView.setOnSelectedListener(this);
		checkResultButton.setOnClickListener(this);
		// A ReceiveAccountFlag of 0 hides the type 6 row even when the list offered it.
		if(yiLianParam.orderInfoResult.ReceiveAccountFlag == 0){
			payTypeView.setLayoutVisible(6, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set in onResume so the title bar's button reads "客服" each time the page comes back;
		// tapping it reaches loginBtnClick.
		titleBar.setLoginBtnValue("客服");
	}

	@Override
	public void loginBtnClick(boolean isLogin) {
		// Opens customer service whatever the login state is.
		openActivity(CustomerServiceActivity.class);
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
	public void onSelected(int payType) {

		selectedPayType = payType;
		// Type 7 is sent to the server as type 4; for example, picking 7 stores 4 in payParam
		// before CheckOrder.
		if(selectedPayType == 7) selectedPayType = 4;
		checkOrder();
	}

	/**
	 * 原有订单重新提交
	 * */
	private void checkOrder() {
		// Overwrites the shared payParam before it is serialized, so the request and every later
		// flow carry the new type.
		yiLianParam.payParam.PayType = selectedPayType;
		String json = JSON.toJSONString(yiLianParam.payParam);
		NetRequestManager.sendRequest(context, json, "CheckOrder", new PayFailVerifyCallback(YiLianPayFailActivity.this));
	}

	final void handleOrderVerified() {
		// Builds an order string from the order result and price and saves it locally before the
		// toast.
		String order = OrderInfoUtils.buildOrderInfo(context, yiLianParam.orderInfoResult, yiLianParam.priceMoney);
		OrderInfoUtils.saveOrderInfo(context,order);
		DialogUtils.showToastMessage(context, "订单校验成功，正在请求支付！");
	}

	/**
	 * 根据是否已有银行卡进入填写卡信息或银行卡列表页面
	 * */
	void gotoYiLianCheckCardPage(JSONObject params) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("YiLianParam", yiLianParam);
		// "0" opens card-entry input and "1" opens the saved-card list; any other value opens
		// nothing. The reply must contain HaveCards, because equals is called on it.
		if (params.getString("HaveCards").equals("0")) {
			openActivity(CompYinLianInfoActivity.class, bundle);
		} else if (params.getString("HaveCards").equals("1")) {
			openActivity(BankCardListActivity.class, bundle);
		}
	}

	/**
	 * 打开网页支付
	 * */
	void gotoPayWap(JSONObject params) {
		Bundle bundle = new Bundle();
		String payUrl = params.getString("PayUrl");
		// A null or empty PayUrl shows a failure toast and opens no page.
		if (payUrl == null || payUrl.equals("")) {
			DialogUtils.showToastMessage(context, "支付验证失败 ");
		} else {
			bundle.putString("payInfo", payUrl);
			openActivity(PayWapActivity.class, bundle);
			DialogUtils.showToastMessage(context, "订单校验成功，正在请求支付！");
		}
	}

	/**
	 * 调起腾讯支付
	 * */
	void gotoWeiXinPay(JSONObject params) {
		// Without the Tencent pay app it shows a toast and cancels pending requests through
		// NetRequestManager.
		if (!TencentPayUtils.isInstalled(context)) {
			DialogUtils.showToast(context, R.string.tencent_no_install);
			NetRequestManager.cancelRequests();
		} else {
			// For this channel PayUrl holds a JSON string. A retcode of "0" starts payment;
			// otherwise retmsg is shown, or a generic message when retmsg is empty.
			JSONObject payParams = JSON.parseObject(params.getString("PayUrl"));
			if (payParams.getString("retcode").equals("0")) {
				TencentPayUtils.startPay(payParams, context);
				DialogUtils.showToastMessage(context, "正在支付中");
			} else {
				String retMsg = payParams.getString("retmsg");
				if (retMsg.equals("")) {
					DialogUtils.showToastMessage(context, "验证支付失败");
				} else {
					DialogUtils.showToastMessage(context, retMsg);
				}
			}
		}
	}

	/**
	 * 根据代扣签约状态进入对应的支付宝页面
	 * */
	void gotoAlipaySelf(JSONObject params) {
		// fastjson's getIntValue gives 0 when the key is absent, so a reply without AgentStatus
		// takes case 0.
		int agentStatus = params.getIntValue("AgentStatus");
		Bundle bundle = new Bundle();
		// Uses payParam's type, which checkOrder may have replaced.
		bundle.putInt("payType", yiLianParam.payParam.PayType);
		switch (agentStatus) {
		case 0:
			// Prefixes the price with the fullwidth yuan sign; for example, priceMoney 980 becomes
			// "￥980".
			bundle.putString("ActualPayMoney", "\uffe5" + yiLianParam.priceMoney);
			bundle.putString("AgentAccount", params.getString("AgentAccount"));
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			openActivity(AlipySignActivity.class, bundle);
			break;
		case 1:
			bundle.putString("ActualPayMoney", "\uffe5" + yiLianParam.priceMoney);
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			bundle.putString("AgentAccount", params.getString("AgentAccount"));
			// Only type 5 also passes SignUrl on to the confirm page.
			if (yiLianParam.payParam.PayType == 5) {
				bundle.putString("SignUrl", params.getString("SignUrl"));
			}
			openActivity(SureAccountActivity.class, bundle);
			break;
		case 2:
			bundle.putString("ActualPayMoney", "\uffe5" + yiLianParam.priceMoney);
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			bundle.putString("AgentAccount", params.getString("AgentAccount"));
			openActivity(SettingPwdActivity.class, bundle);
			break;
		case 3:
			bundle.putString("ActualPayMoney", "\uffe5" + yiLianParam.priceMoney);
			bundle.putString("OrderNo", yiLianParam.payParam.OrderNo);
			bundle.putString("AgentAccount", params.getString("AgentAccount"));
			// Only the unsign path adds a "type" of 2.
			bundle.putInt("type", 2);
			openActivity(AlipyUnSignActivity.class, bundle);
			break;
		// Any other status opens no page.
		default:
			break;
		}
	}

	/**
	 * 查询支付结果
	 * */
	private void checkPayResult() {
		JSONObject params = new JSONObject();

		// A logged-in user is sent by name; otherwise the literal "default" is sent.
		if (AppConfig.isUserLogin(context)) {
			params.put("UName", AppConfig.getUserName(context));
		} else {
			params.put("UName", "default");
		}
		// Sends the type chosen last through onSelected, or the one from the extras if none was
		// chosen.
		params.put("PayType", yiLianParam.payParam.PayType);
		params.put("OrderNo", yiLianParam.payParam.OrderNo);
		NetRequestManager.sendRequest(context, params.toJSONString(), "CheckPayResult",
				new PayFailRetryCallback(this));
	}

}
