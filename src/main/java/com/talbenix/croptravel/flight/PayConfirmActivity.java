/*
 * Shows a flight order's route, flight, passengers, contact and total before payment, then drives
 * the payment steps from there. onCreate creates the PayParam, and initViews fills every view from
 * the "orderInfoResult" and "param" intent extras. It also writes the order number into payParam.
 * The pay button leads to startPayment, which may stop at a login prompt or else opens a
 * ConfirmPaymentDialog. checkOrder, requestPayment, handleAgentStatus, handleTenpay, openWapPay,
 * openYiLianCardPage and companyUnifyPay are package-visible and sit beside listener and callback
 * objects built with this activity. When a payment screen returns, onActivityResult opens
 * PayResultActivity and closes this screen.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.model.OrderInfo;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.YiLianParam;
import com.talbenix.croptravel.model.param.BaseContactsParam;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.model.param.PayParam;
import com.talbenix.croptravel.model.response.OrderInfoData;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.OrderInfoUtils;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.TencentPayUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.adapter.PassengerListAdapter;
import com.talbenix.croptravel.util.database.AirLineDao;
import com.talbenix.croptravel.view.ConfirmPaymentDialog;
import com.talbenix.croptravel.view.PayTipView;
import com.talbenix.croptravel.view.PayTypeSelectView;

import java.util.ArrayList;

public class PayConfirmActivity extends BaseActivity implements PayTipView.PayClickListener,
		PayTypeSelectView.OnSelectTypeListener {
	/**
	 * Order result from the previous screen; its orderBase.id is the order number put into every
	 * request and bundle sent from here.
	 */
	private OrderInfoData orderInfoData;
	/**
	 * Request body shared by the payment steps: initViews sets OrderNo, and startPayment sets
	 * PayType, so PayType only holds a chosen value after the pay button is pressed.
	 */
	PayParam payParam;
	/**
	 * Last type reported through onSelected; it stays 0 until the user picks another row.
	 */
	private int selectedPayType;
	private TextView startCityView, endCityView;
	private TextView flightInfoView;
	private TextView depTimeView;
	private TextView passengerCountView;
	private ListView infoListView;
	private PassengerListAdapter infoAdapter;

	private TextView passengerNameView, passengerPhoneView;
	PayTipView payTipView;
	private PayTypeSelectView payTypeSelectView;
	private OrderInfo orderParam;
	private ArrayList<Passenger> passengers;
	/**
	 * Taken from orderInfoData.priceSum and reused for the tip view, the card-page parameters, the
	 * agent bundles and the result screen.
	 */
	private double payPrice = 0;
	/**
	 * Comes from the "type" extra; 1 picks the back-to-list label in the exit dialog, and any
	 * other value picks the flight label.
	 */
	int orderType = 0;


	/**
	 * Only type 0 produces an analytics event; every other value is ignored.
	 */
	private void reportPayType(int payType) {
		switch (payType) {
		case 0:
			AnalyticsHelper.reportEvent(activity, "2201", null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The try covers the layout and initViews, so a missing extra or view is printed instead
		// of ending the activity. payParam is created first because initViews writes OrderNo into
		// it.
		try {
			setContentView(R.layout.activity_pay_confirm);
			payParam = new PayParam();
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		titleBar.setTitle(getResources().getString(R.string.pay_title_string));
		// Both serializable extras must come with the launching intent; if there are no extras,
		// getExtras() returns null and the exception ends up in onCreate's catch.
		orderInfoData = (OrderInfoData)getIntent().getExtras().getSerializable("orderInfoResult");
		orderParam = (OrderInfo)getIntent().getExtras().getSerializable("param");
		orderType = getIntent().getExtras().getInt("type", 0);
		payParam.OrderNo = orderInfoData.orderBase.id;

		passengers = orderInfoData.listPassengers;

		// 开始城市
		startCityView = (TextView) findViewById(R.id.pay_tv_start_city);
		// 结束城市
		endCityView = (TextView) findViewById(R.id.pay_tv_end_city);
		// City name, airport and terminal are joined with no separator; the end city below uses
		// the same pattern.
		startCityView.setText(new StringBuffer(orderParam.orgChCity).append(orderParam.depAirport).append(
				orderParam.orgJetquay));
		endCityView.setText(new StringBuffer(orderParam.dstChCity).append(orderParam.arrAirport).append(
				orderParam.dstJetquay));
		// 机票信息
		flightInfoView = (TextView) findViewById(R.id.pay_flight_info_tv);
		// The airline field is turned into a display name through AirLineDao, and the flight
		// number is appended directly after it.
		flightInfoView.setText(AirLineDao.getInstance(activity).getAirName(orderParam.airLineName)
				+ orderParam.flightNo);
		// 起飞时间
		depTimeView = (TextView) findViewById(R.id.pay_dep_time_tv);
		depTimeView.setText("起飞时间：" + orderParam.orgDate + " " + orderParam.orgTime);
		// 乘机人总数
		passengerCountView = (TextView) findViewById(R.id.item_pay_passenger_count);
		// The count comes from the passenger list in orderInfoData, not from orderParam.
		passengerCountView.setText("共" + passengers.size() + "人");

		// 联系人信息
		passengerNameView = (TextView) findViewById(R.id.item_pay_passenger_name);
		passengerPhoneView = (TextView) findViewById(R.id.item_pay_passenger_phone);
		BaseContactsParam contact = orderInfoData.contact;
		passengerNameView.setText(contact.getName());
		passengerPhoneView.setText(contact.getTel());

		// 乘机人详情
		infoListView = (ListView) findViewById(R.id.item_pay_info_list);
		infoAdapter = new PassengerListAdapter(activity);
		infoAdapter.setItems(passengers);
		infoListView.setAdapter(infoAdapter);
		infoAdapter.notifyDataSetChanged();


		payTypeSelectView = (PayTypeSelectView) findViewById(R.id.pay_method_select);
		// Row 0 is made visible and marked, which matches selectedPayType's default of 0, so
		// paying without a selection still starts from type 0.
		payTypeSelectView.setLayoutVisible(0, true);

		payTypeSelectView.setImageValue(0);
		payTypeSelectView.setOnSelectedListener(this);

		payPrice = orderInfoData.priceSum;

		payTipView = (PayTipView) findViewById(R.id.pay_tip_view);
		payTipView.setmPayClickListener(this);
		// payPrice+"" gives text such as "1280.0", which trimTrailingZeros shortens before the
		// currency sign is prefixed.
		payTipView.setPayPrice( "￥" + ValueUtils.trimTrailingZeros(payPrice+""));

	}

	@Override
	public void onBtnClick(View v, boolean isActive) {
		// Only the pay button reacts: it logs an analytics event and calls startPayment. isActive
		// is not read.
		switch (v.getId()) {
		case R.id.view_pay_btn:
			AnalyticsHelper.reportEvent(activity, "2202", null);
			startPayment();
			break;

		default:
			break;
		}
	}

	/**
	 * 退出对话框
	 */
	private void showExitDialog() {
		// The exit dialog offers a back label chosen by orderType and a continue-paying button;
		// both listeners are built with this activity.
		DialogUtils.showTwoButtonDialog(this, R.string.hint, R.string.pay_comfirm_back_tips,
                orderType == 1 ? R.string.pay_comfirm_back_list : R.string.pay_comfirm_back_flight,
				new PayConfirmDialogListener(this),
				R.string.pay_result_pay,
				new PayConfirmDismissListener(this));
	}

	private void startPayment() {
		try {
            // Type 7 is mapped to 4 before the login check, and other values pass through
            // unchanged; for example, a selected 5 stays 5 and triggers the login check.
            if (selectedPayType == 7) {
                payParam.PayType = 4;
            } else {
                payParam.PayType = selectedPayType;
            }

			// 如果要支付的方式是支付宝或者财付通代扣，先验证是否登录
            if (payParam.PayType == 5 || payParam.PayType == 6) {
				// 用户未登录
                if (!AppConfig.isUserLogin(activity)) {
					// With type 5 or 6 and no logged-in user, the login dialog is shown and the
					// method returns before PayType is changed again or any event is reported.
					showLoginDialog();
                    return;
                }
			}

			// 统一使用支付类型0
			payParam.PayType = 0;

			// After the login check, PayType is set to 0, so this branch opens the confirmation
			// dialog; its click listener receives both the activity and the dialog.
			if ( payParam.PayType == 0 ) {
					// 先确认信息是否正确
					ConfirmPaymentDialog dialog = new ConfirmPaymentDialog(activity);
					dialog.setBtnOnclickListener(new PayConfirmDialogClickListener(this, dialog));
					dialog.show();
			} else {
				checkOrder();
			}

            // The event is reported once the dialog is shown, not when the payment completes.
            reportPayType(payParam.PayType);
			
		} catch (Exception e) {
			// Failures are sent to analytics and printed; the user sees no message.
			AnalyticsHelper.reportException(activity, e);
			e.printStackTrace();
		}
	}

	private void showLoginDialog() {
		// The resource is a format string that is filled only for types 5 and 6; for any other
		// type it is shown unformatted.
		String msg = getResources().getString(R.string.pay_unlogin_content);
        if (selectedPayType == 5) {
            msg = String.format(msg, "支付宝代扣");
        } else if (selectedPayType == 6) {
            msg = String.format(msg, "财付通代扣");
        }
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示");
		// The positive button leads toward login, and the negative button closes the dialog so
		// another pay type can be chosen.
		builder.setPositiveButton(R.string.pay_login_btn,
                new PayConfirmLoginListener(this));
		builder.setNegativeButton(R.string.pay_select_type,
                new PayConfirmCloseListener(this));
		builder.setMessage(msg);
		builder.create().show();
	}

    /**
     * 银联
     */
    void openYiLianCardPage(JSONObject params) {
        // Bundles payParam, the price, the order result and its PayTypeList into one serializable
        // object for the card screens.
        YiLianParam param = new YiLianParam();
        param.payParam = payParam;
        param.priceMoney = payPrice;
        param.orderInfoResult = orderInfoData;
        param.PayTypeList = orderInfoData.PayTypeList;
        Bundle bundle = new Bundle();
        bundle.putSerializable("YiLianParam", param);
        // A HaveCards value of "0" opens the card-info entry screen and "1" opens the card list;
        // other values open nothing, and a missing key makes equals fail on null.
        if (params.getString("HaveCards").equals("0")) {
            openActivityWithBundle(CompYinLianInfoActivity.class, bundle);
        } else if (params.getString("HaveCards").equals("1")) {
            openActivityWithBundle(BankCardListActivity.class, bundle);
        }
    }

    /**
     * 验证订单
     */
    final void checkOrder() {
        // Sends payParam as JSON to "CheckOrder"; the reply is handled by
        // PayConfirmRequestCallback.
        NetRequestManager.sendRequest(activity, JSON.toJSONString(payParam), "CheckOrder", new PayConfirmRequestCallback(this));
    }

    /**
     * 订单校验成功后请求支付
     */
    final void requestPayment() {
        // Builds an order string from the order data and price and saves it locally; after that
        // only a toast is shown and no screen is opened.
        String orderInfo = OrderInfoUtils.buildOrderInfo(activity, orderInfoData, payPrice);
        OrderInfoUtils.saveOrderInfo(activity, orderInfo);
        DialogUtils.showToastMessage(activity, "订单校验成功，正在请求支付！");
    }

    void handleAgentStatus(JSONObject params) {
        // fastjson's getIntValue returns 0 for a missing key, so a reply without AgentStatus takes
        // the case 0 path.
        int AgentStatus = params.getIntValue("AgentStatus");
        Bundle bundle = new Bundle();
        // Every branch carries the pay type. The price is prefixed raw, for example "￥1280.0",
        // without the trimming the tip view applies.
        bundle.putInt("payType", payParam.PayType);
        switch (AgentStatus) {
            // 未开代扣
            case 0:
                bundle.putString("ActualPayMoney", "￥" + payPrice);
                bundle.putString("AgentAccount", params.getString("AgentAccount"));
                bundle.putString("OrderNo", orderInfoData.orderBase.id);
                openActivityWithBundle(AlipySignActivity.class, bundle);
                break;
            // 已代扣未激活
            case 1:
                bundle.putString("ActualPayMoney", "￥" + payPrice);
                bundle.putString("OrderNo", orderInfoData.orderBase.id);
                bundle.putString("AgentAccount", params.getString("AgentAccount"));
                // Only type 5 passes SignUrl on to the account confirmation screen.
                if (payParam.PayType == 5) {
                    bundle.putString("SignUrl", params.getString("SignUrl"));
                }
                openActivityWithBundle(SureAccountActivity.class, bundle);
                break;
            // 等待设置密码
            case 2:
                bundle.putString("ActualPayMoney", "￥" + payPrice);
                bundle.putString("OrderNo", orderInfoData.orderBase.id);
                bundle.putString("AgentAccount", params.getString("AgentAccount"));
                openActivityWithBundle(SettingPwdActivity.class, bundle);
                break;
            // 免密已解除
            case 3:
                bundle.putString("ActualPayMoney", "￥" + payPrice);
                bundle.putString("OrderNo", orderInfoData.orderBase.id);
                bundle.putString("AgentAccount", params.getString("AgentAccount"));
                // The unsign screen receives an additional "type" of 2.
                bundle.putInt("type", 2);
                openActivityWithBundle(AlipyUnSignActivity.class, bundle);
                break;
            // Any other status opens nothing.
            default:
                break;
        }
    }

    /**
     * 财付通支付
     */
    void handleTenpay(JSONObject result) {
        // If the app is not installed, a toast is shown and pending network requests are
        // cancelled.
        if (!TencentPayUtils.isInstalled(activity)) {
            DialogUtils.showToast(activity, R.string.tencent_no_install);
            NetRequestManager.cancelRequests();
        } else {
            // PayUrl holds a nested JSON string, which is parsed again; a retcode of "0" starts
            // the payment, and any other value shows retmsg or a generic failure text when retmsg
            // is empty.
            JSONObject payInfo = JSON.parseObject(result.getString("PayUrl"));
            if (payInfo.getString("retcode").equals("0")) {
                TencentPayUtils.startPay(payInfo, activity);
                DialogUtils.showToastMessage(activity, "正在支付中");
            } else {
                String retmsg = payInfo.getString("retmsg");
                if (retmsg.equals("")) {
                    DialogUtils.showToastMessage(activity, "验证支付失败");
                } else {
                    DialogUtils.showToastMessage(activity, retmsg);
                }
            }
        }
    }

    /**
     * 打开网页支付
     */
    void openWapPay(JSONObject result) {
        Bundle bundle = new Bundle();
        String payUrl = result.getString("PayUrl");
        // A null or empty PayUrl only shows a toast; otherwise the string goes to PayWapActivity
        // as "payInfo", which loads it as inline HTML.
        if (payUrl == null || payUrl.equals("")) {
            DialogUtils.showToastMessage(activity, "支付验证失败 ");
        } else {
            bundle.putString("payInfo", payUrl);
            openActivityWithBundle(PayWapActivity.class, bundle);
            DialogUtils.showToastMessage(activity, "订单校验成功，正在请求支付！");
        }
    }

    void companyUnifyPay(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("OrderNo", orderNo);
        // Only the order number is sent to "CompanyUnifyPay"; the reply is handled by
        // PayConfirmPayCallback.
        NetRequestManager.sendRequest(activity, JSON.toJSONString(params), "CompanyUnifyPay", new PayConfirmPayCallback(this));
    }

	@Override
	public void leftBtnClick() {
		// The title bar's left button opens the same exit dialog as the back key.
		showExitDialog();
	}

	@Override
	public void loginBtnClick(boolean isLogin) {
		// A logged-in user goes to the order list; otherwise the login screen opens with isBack
		// set to 2.
		if (isLogin) {
			openActivity(FlightOrderListActivity.class);
		} else {
			Bundle b = new Bundle();
			b.putInt("isBack", 2);
			openActivityWithBundle(LoginActivity.class, b);
		}
	}

	/**
	 * 支付返回后进入支付结果界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 112 is skipped, and any other OK result is treated as a payment return;
		// data must be non-null and must carry resultStatus.
		if (resultCode == Activity.RESULT_OK && requestCode != 112) {
			String resultStatus = data.getStringExtra("resultStatus");
			String resultString = data.getStringExtra("result");

			AppLog.logInfo("resultStatus" + ":" + resultStatus + "\n" + "resultString" + ":" + resultString);
			Bundle b = new Bundle();
			// Only "9000" counts as success: it passes result 1 and marks the local order status
			// as 1. Any other value shows a toast and passes result 0.
			if (resultStatus.equals("9000")) {
				b.putInt("result", 1);
				// 手动修改订单支付状态
				OrderBaseInfoParam.changeLocalOrderStatus(activity, orderInfoData.orderBase.id, 1);
			} else {
				DialogUtils.showToastMessage(activity, "支付失败");
				b.putInt("result", 0);
			}

			// The result screen gets the order id and price, and finish() keeps the back key from
			// returning here.
			b.putString("payOrder", orderInfoData.orderBase.id);
			b.putDouble("payPrice", payPrice);
			openActivityWithBundle(PayResultActivity.class, b);
			finish();
		}
	}

	@Override
	public void onSelected(int selectedType) {
		AppLog.logInfoTagged("dev", "onSelected payType=" + selectedType);
		// The choice is saved as history before it is stored; the price is set again but does not
		// depend on the type.
		AppConfig.setPayTypeHistory(activity, selectedType);
		this.selectedPayType = selectedType;
		payTipView.setPayPrice("￥" + ValueUtils.trimTrailingZeros(payPrice+""));
	}

	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key, handled on key-up, opens the exit dialog and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
