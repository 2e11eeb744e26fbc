/*
 * Shows a railway order passed in the launching intent, lets the user pick a payment method and
 * starts payment. onCreate reads the serialized order and entry type, then initViews binds the
 * order's trip, contact, price and passenger list into the view holder. Tapping a payment row
 * calls selectPayType, which stores payType and marks the matching icon and radio button. The pay
 * button builds a PayParam from the order and payType and sends it as a CheckRailwayOrder request,
 * whose callback receives this activity. When the pay page returns, onActivityResult records the
 * outcome and opens the result screen.
 */
package com.talbenix.croptravel.railway;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.flight.LoginActivity;
import com.talbenix.croptravel.flight.MyOrdersActivity;
import com.talbenix.croptravel.flight.PayWapActivity;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.model.param.PayParam;
import com.talbenix.croptravel.util.OrderInfoUtils;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.TrainUtils;
import com.talbenix.croptravel.util.adapter.PassengerListAdapter;
import com.talbenix.croptravel.util.database.SqliteOrderDao;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.view.SlideListView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 支付确认界面
 * 
 */
public class RailwayOrderPayConfirmActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Holds every view looked up in initViews; it is null until then, so selectPayType and
	 * onCheckedChanged rely on onCreate having run.
	 */
	private RailwayPayConfirmViews viewHolder;
	/**
	 * Read from the "orderInfo" extra; it may be null, in which case the views keep their layout
	 * text and the pay button does nothing.
	 */
	RailwayOrder order;
	// 乘客列表
	private PassengerListAdapter passengerAdapter;
	// 乘车人列表
	private ArrayList<Passenger> passengers = new ArrayList<Passenger>();
	/**
	 * Whether the passenger detail panel is shown; onClick flips it after each toggle.
	 */
	private boolean detailExpanded = false;
	/**
	 * 0 means no method chosen, and the pay button refuses to send a request while it stays 0.
	 */
	int payType = 0;// 支付方式
	/**
	 * Sent to the result screen as "payPrice"; it stays 0 unless assigned before a payment result
	 * arrives.
	 */
	double payPrice = 0;
	/**
	 * Rebuilt on every pay click and serialized by checkRailwayOrder, so it must be set before
	 * that call.
	 */
	PayParam payParam;
	int entrType = 0;// 入口类型

	/**
	 * 预支付请求
	 */
	private void checkRailwayOrder() {
		// Sends payParam as JSON under the request name "CheckRailwayOrder"; the reply is handled
		// by RailwayPayCallback, which holds this activity.
		NetRequestManager.sendRequest(activity,
				JSON.toJSONString(payParam),
				"CheckRailwayOrder",
				new RailwayPayCallback(this));
	}

	/**
	 * 订单校验成功，跳转支付页面
	 */
	void launchPayUrl(JSONObject param) {
		Bundle bundle = new Bundle();
		String payUrl = param.getString("PayUrl");// 支付url
		// A null URL is caught by the first test, so "".equals is never the only guard; both null
		// and empty give the failure toast.
		if (payUrl == null | "".equals(payUrl)) {
			DialogUtils.showToastMessage(activity, "支付验证失败 ");
		} else {
			// The pay page receives the URL under "payInfo" and actionType 1.
			bundle.putString("payInfo", payUrl);
			bundle.putInt("actionType", 1);
			openActivityWithBundle(PayWapActivity.class, bundle);
			DialogUtils.showToastMessage(activity, "订单校验成功，正在请求支付！");
		}
	}

	/**
	 * 订单校验成功
	 */
	void validateOrder(double price) {
		// Builds a check key from the order and the confirmed price and saves it through
		// OrderInfoUtils; without an order only a toast is shown.
		if (order != null) {
			String checkKey = OrderInfoUtils.buildOrderInfo(activity, order,
					price);
			// 保存校验key
			OrderInfoUtils.saveOrderInfo(activity, checkKey);
			DialogUtils.showToastMessage(activity, "订单校验成功，正在请求支付！");
		} else {
			ToastUtils.show(activity, "没有订单需要支付，请确认！");
		}
	}

	/**
	 * get intent param
	 */
	private void readIntent() {
		// getExtras can return null when no extras were sent; order then stays null and entrType
		// stays 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			order = (RailwayOrder) bundle.getSerializable("orderInfo");
			entrType = bundle.getInt("entrType", 0);
		}
	}

	/**
	 * init views
	 */
	private void initViews() {
		titleBar.setTitle("支付确认");

		viewHolder = new RailwayPayConfirmViews(this);
		viewHolder.startStationTv = (TextView) findViewById(R.id.railway_order_payconfirm_start_station_tv);
		viewHolder.stopStationTv = (TextView) findViewById(R.id.railway_order_payconfirm_stop_station_tv);
		viewHolder.lineAndFacilityTv = (TextView) findViewById(R.id.railway_order_payconfirm_line_and_facility_tv);
		viewHolder.departTimeTv = (TextView) findViewById(R.id.railway_order_payconfirm_begaining_time_tv);
		viewHolder.arriveTimeTv = (TextView) findViewById(R.id.railway_order_payconfirm_end_time_tv);
		viewHolder.departDateTv = (TextView) findViewById(R.id.railway_order_payconfirm_begaining_date_tv);
		viewHolder.arriveDateTv = (TextView) findViewById(R.id.railway_order_payconfirm_end_date_tv);
		viewHolder.lastTimeTv = (TextView) findViewById(R.id.railway_order_payconfirm_last_time_tv);// 乘车耗时
		viewHolder.detailToggleIv = (ImageView) findViewById(R.id.railway_order_payconfirm_show_detail_iv);// 显示乘车人信息的小箭头
		viewHolder.detailLayout = (LinearLayout) findViewById(R.id.pay_detail_info);// 乘车人信息

		viewHolder.passengerCountTv = (TextView) findViewById(R.id.item_pay_passenger_count);// 乘车人数
		viewHolder.passengerNameTv = (TextView) findViewById(R.id.item_pay_passenger_name);// 联系人
		viewHolder.passengerPhoneTv = (TextView) findViewById(R.id.item_pay_passenger_phone);// 联系人手机号

		viewHolder.payInfoList = (SlideListView) findViewById(R.id.item_pay_info_list); // 乘车人信息列表
		viewHolder.createBtn = (Button) findViewById(R.id.railway_order_view_create_btn); // 支付按钮
		viewHolder.totalPriceTv = (TextView) findViewById(R.id.railway_order_total_price_tv);
		viewHolder.payPriceTv = (TextView) findViewById(R.id.railway_order_pay_price_tv);
		viewHolder.createBtn.setOnClickListener(this);
		viewHolder.zhiLayout = (RelativeLayout) findViewById(R.id.pay_zhi_layout);
		viewHolder.creditLayout = (RelativeLayout) findViewById(R.id.pay_credit_layout);
		viewHolder.yinLayout = (RelativeLayout) findViewById(R.id.pay_yin_layout);
		viewHolder.alipayTypeIv = (ImageView) findViewById(R.id.alipy_pay_type);// 支付宝支付类型选择按钮
		viewHolder.cardTypeIv = (ImageView) findViewById(R.id.card_pay_type);// 卡支付类型选择按钮
		viewHolder.bankTypeIv = (ImageView) findViewById(R.id.bank_pay_type);// 网银支付类型选择按钮
		passengerAdapter = new PassengerListAdapter(activity);

		viewHolder.payMethodGroup = (RadioGroup) findViewById(R.id.pay_method_rg);
		viewHolder.payMethodGroup.setOnCheckedChangeListener(this);
		viewHolder.detailToggleIv.setOnClickListener(this);
		viewHolder.zhiLayout.setOnClickListener(this);
		viewHolder.creditLayout.setOnClickListener(this);
		viewHolder.yinLayout.setOnClickListener(this);

		// Views are only filled when an order was passed in.
		if (order != null) {
			viewHolder.startStationTv.setText(order.startStation);
			viewHolder.stopStationTv.setText(order.stopStation);
			viewHolder.lineAndFacilityTv.setText(order.tripNumber + "（"
					+ TrainUtils.getTrainTypeName(order.tripNumber) + "）");
			viewHolder.departTimeTv.setText(order.depTime);
			viewHolder.arriveTimeTv.setText(order.arrTime);
			viewHolder.departDateTv.setText(order.depDate);
			viewHolder.arriveDateTv.setText(order.ArriveDate);
			// TripLastsTime is parsed with Integer.valueOf, so a non-numeric value throws
			// NumberFormatException during onCreate.
			viewHolder.lastTimeTv.setText("耗时: "
					+ DateUtil.formatDuration(Integer
							.valueOf(order.TripLastsTime)));
			viewHolder.passengerCountTv.setText("共" + order.OrderPassengerSum
					+ "人");
			viewHolder.passengerNameTv.setText(order.ticketsContact);
			viewHolder.passengerPhoneTv.setText(order.ticketsContactPhone);
			// Total and amount to pay both show orderTotalPrice, e.g. 120.5 becomes "￥120.5元".
			viewHolder.totalPriceTv.setText("￥" + order.orderTotalPrice + "元");
			viewHolder.payPriceTv.setText("￥" + order.orderTotalPrice + "元");

			// 乘车人信息列表添加适配器
			this.passengers = order.passengerList;
			// The adapter gets the order's own list reference, not a copy.
			passengerAdapter.setItems(this.passengers);
			viewHolder.payInfoList.setAdapter(passengerAdapter);
			passengerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Turns all three icons off so that only the one chosen afterwards appears selected.
	 */
	private void resetPayTypeIcons() {
		viewHolder.alipayTypeIv.setImageResource(R.drawable.radiobutton_off);
		viewHolder.cardTypeIv.setImageResource(R.drawable.radiobutton_off);
		viewHolder.bankTypeIv.setImageResource(R.drawable.radiobutton_off);
	}

	/**
	 * 弹出返回对话框
	 */
	private void showBackDialog() {
		// Pairs the back-to-order-list label with PayConfirmOkListener and the pay label with
		// DialogDismissListener, both holding this activity.
		DialogUtils.showTwoButtonDialog(
				activity,
				R.string.hint,
				R.string.pay_comfirm_back_tips,
				R.string.back_to_railway_order_list,
				new PayConfirmOkListener(this),
				R.string.pay_result_pay,
				new DialogDismissListener(this));
	}

	/**
	 * 设置支付方式
	 */
	public void selectPayType(int id) {
		// Resetting icons and clearing the group first means only the newly checked method looks
		// selected; check() then also triggers onCheckedChanged.
		resetPayTypeIcons();
		viewHolder.payMethodGroup.clearCheck();
		// Ids 1, 3 and 6 come from the Alipay, bank and card rows in onClick; any other id leaves
		// everything cleared and payType unchanged.
		switch (id) {
		case 1:
			viewHolder.alipayTypeIv
					.setImageResource(R.drawable.pay_type_select);
			viewHolder.payMethodGroup.check(R.id.pay_zhi_rb);
			payType = 1;
			break;

		case 3:
			viewHolder.payMethodGroup.check(R.id.pay_yin_rb);
			viewHolder.bankTypeIv.setImageResource(R.drawable.pay_type_select);
			payType = 3;
			break;
		case 6:
			viewHolder.cardTypeIv.setImageResource(R.drawable.pay_type_select);
			viewHolder.payMethodGroup.check(R.id.pay_credit_rb);
			payType = 3;
			break;
		}
	}

	/**
	 * 左边按钮监听事件
	 */
	@Override
	public void leftBtnClick() {
		showBackDialog();
	}

	/**
	 * 右边按钮监听事件
	 */
	@Override
	public void loginBtnClick(boolean visible) {
		// The visible flag picks the orders list; otherwise the login screen opens with "isBack"
		// set to 6.
		if (visible) {
			openActivity(MyOrdersActivity.class);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("isBack", 6);
			openActivityWithBundle(LoginActivity.class, bundle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode 112 的返回不在此处理
		if (resultCode == RESULT_OK && requestCode == 112) {
			return;
		}
		// Any result other than RESULT_OK is ignored and the user stays on this screen.
		if (resultCode == RESULT_OK) {
			// 判断resultStatus 为非“9000”则代表可能支付失败
			// “9000”代表支付成功
			String resultStatus = data.getStringExtra("resultStatus");
			String resultString = data.getStringExtra("result");
			// 返回为0 表示失败 1表示成功
			AppLog.logDebug("resultStatus:" + resultStatus + "\nresultString:"
					+ resultString);
			Bundle bundle = new Bundle();
			// On success the order is marked status 2 both in memory and in the SQLite store
			// before the result screen receives it.
			if (resultStatus.equals("9000")) {
				bundle.putInt("result", 1);
				order.orderStatus = 2;
				// 更新订单状态
				new SqliteOrderDao(activity).updateOrderStatus(order, 2);
			} else {

				DialogUtils.showToastMessage(activity, "支付失败");
				bundle.putInt("result", 0);
			}
			// Both branches pass the order ID, payPrice and order; finish() removes this screen so
			// going back from the result skips it.
			bundle.putString("payOrder", order.orderID);
			bundle.putDouble("payPrice", payPrice);
			bundle.putSerializable("orderInfo", order);
			openActivityWithBundle(RailwayOrderPayResultActivity.class, bundle);
			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only sets the selected icon; clearing the others is left to selectPayType.
		switch (checkedId) {
		case R.id.pay_zhi_rb:
			viewHolder.alipayTypeIv.setImageResource(R.drawable.pay_type_select);
			break;
		case R.id.pay_credit_rb:
			viewHolder.cardTypeIv.setImageResource(R.drawable.pay_type_select);
			break;
		case R.id.pay_yin_rb:
			viewHolder.bankTypeIv.setImageResource(R.drawable.pay_type_select);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay_zhi_layout:
			this.selectPayType(1);
			break;
		case R.id.railway_order_view_create_btn:
			if (order != null) {
				// Event "271" is reported before payType is checked, so it fires even when no
				// method is chosen.
				AnalyticsHelper.reportEvent(activity, "271", null);
				if (payType != 0) {
					payParam = new PayParam();
					payParam.OrderNo = order.orderID;
					payParam.PayType = payType;
					// FacePrice is the order total, the same value shown in both price fields.
					payParam.FacePrice = order.orderTotalPrice;
					this.checkRailwayOrder();
				} else {
					ToastUtils.show(activity, "您还未选择支付方式，请勾选！");
				}
			}
			break;
		case R.id.railway_order_payconfirm_show_detail_iv:
			// Event "270" is reported only on expanding; the adapter is refreshed so the list is
			// current when the panel appears.
			if (!this.detailExpanded) {
				AnalyticsHelper.reportEvent(activity, "270", null);
				passengerAdapter.notifyDataSetChanged();
				viewHolder.detailLayout.setVisibility(View.VISIBLE);
				viewHolder.detailToggleIv.setImageResource(R.drawable.pay_scale);
			} else {
				viewHolder.detailLayout.setVisibility(View.GONE);
				viewHolder.detailToggleIv.setImageResource(R.drawable.pay_detail);
			}
			this.detailExpanded = !this.detailExpanded;
			break;
		case R.id.pay_credit_layout:
			this.selectPayType(6);
			break;
		case R.id.pay_yin_layout:
			this.selectPayType(3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_order_payconfirm);

		// readIntent must run before initViews because initViews reads order.
		readIntent();
		initViews();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up and the event is consumed, so the activity only closes through
		// the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showBackDialog();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

}
