/*
 * Screen where the user fills in a railway ticket order and submits it. readIntentExtras copies
 * the chosen trip and seat list into order and selectedSeatType, initViews shows them, and
 * loadSavedPassengers restores stored passengers and contact; onCreate calls them in that order
 * because each step reads what the previous one set. Passengers come back through onNewIntent
 * (add, edit or contact, chosen by the "EntrTye" extra), and seat type through onActivityResult.
 * The passengers list, its per-row views and seatPrice feed updatePriceAndCount, whose total
 * onBtnClick copies into order before sending a "TicketOrder" request.
 */
package com.talbenix.croptravel.railway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.flight.ChoiceContactListActivity;
import com.talbenix.croptravel.flight.ChoicePassengersActivity;
import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.model.param.BaseContactsParam;
import com.talbenix.croptravel.model.param.RailwayOrderCreateParam;
import com.talbenix.croptravel.model.response.QueryTripDetailResponse;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.TrainUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.view.RailwayOrderPriceView;

import java.util.ArrayList;

public class RailwayCreateOrderActivity extends BaseActivity
		implements View.OnClickListener, RailwayOrderPriceView.CreatOrderClickListener {

	/**
	 * Kept in step with passengers: addPassengerView appends to both and the clear paths empty
	 * both, so passengerViews.get(i) is the row for passengers.get(i), which replacePassenger
	 * relies on.
	 */
	ArrayList<View> passengerViews = new ArrayList<View>();
	ArrayList<Passenger> passengers = new ArrayList<Passenger>();
	/**
	 * Unit price of the selected seat type; every total here is seatPrice times the passenger
	 * count.
	 */
	double seatPrice;// 座位单价
	/**
	 * Last amount passed to updatePriceAndCount, copied into order.orderTotalPrice on submit so
	 * the order matches what was shown.
	 */
	double totalPrice;// 票价总金额

	private StationViews stationViews;
	RailwayCreateOrderViewHolder orderViews;
	private RailwayCreateOrderPriceViewHolder seatViews;
	/**
	 * Created only in readIntentExtras when the intent has extras; initViews and onBtnClick read
	 * it.
	 */
	RailwayOrder order;
	com.talbenix.croptravel.util.database.SqliteOrderDao orderDao;
	/**
	 * Passenger list received in onNewIntent case 0 before each entry is added to passengers.
	 */
	private ArrayList<Passenger> selectedPassengers = new ArrayList<Passenger>();// 选择的乘机人集合
	private QueryTripDetailResponse tripDetail = new QueryTripDetailResponse();
	private RailwaySeatTypeInfo selectedSeatType = new RailwaySeatTypeInfo();
	private ArrayList<RailwaySeatTypeInfo> seatTypeList = new ArrayList<RailwaySeatTypeInfo>();
	private RailwayOrderCreateParam createParam = new RailwayOrderCreateParam();

	/**
	 * 显示总价格 总人数价格跟着变化
	 * 
	 * @param price
	 *            价格
	 * @param airplesCount
	 *            人数
	 */
	void updatePriceAndCount(double price, int airplesCount) {
		// Example: 2 passengers at 100.5 give price 201.0, shown as "￥201.0元" because the double
		// is concatenated as is.
		orderViews.priceView.setPersonSum(airplesCount);
		orderViews.priceView.setPayPrice("￥" + price + "元");
		totalPrice = price;
	}

	/**
	 * 填充联系人
	 * 
	 * @param contacts
	 *            联系人信息
	 */
	private void fillContacts(Contacts contacts) {
		orderViews.contactsEt.setText(contacts.getName());
		orderViews.phoneEt.setText(contacts.getTel());
	}

	/**
	 * 增加乘机人信息
	 * 
	 * @param p
	 *            乘机人信息
	 */
	private void addPassengerView(Passenger p) {
		// indexOf returns the first element equal to p, which is this new last slot unless an
		// equal passenger is already in the list.
		passengers.add(p);
		final int index = passengers.indexOf(p);

		// Inflated without a parent; it becomes visible only when added to passengersLay below.
		View passengerView = LayoutInflater.from(this).inflate(R.layout.item_railway_create_order_passenger, null);

		RailwayCreateOrderItemViewHolder viewHolder = new RailwayCreateOrderItemViewHolder(this);
		viewHolder.idNumTv = (TextView) passengerView.findViewById(R.id.railway_create_order_pass_id_num);
		viewHolder.idTypeTv = (TextView) passengerView.findViewById(R.id.railway_create_order_pass_id_type);
		viewHolder.insuranceTv = (TextView) passengerView.findViewById(R.id.railway_create_order_pass_insurance);
		viewHolder.nameTv = (TextView) passengerView.findViewById(R.id.railway_create_order_pass_name);
		viewHolder.deleteIv = (ImageView) passengerView.findViewById(R.id.railway_create_order_pass_img_del);
		// The holder is stored as the tag so replacePassenger can rebind the same row without
		// looking its children up again.
		passengerView.setTag(viewHolder);
		bindPassengerView(p, index, passengerView, viewHolder);
		// Appended to the list and the layout in the same order, keeping list index and row
		// position aligned.
		passengerViews.add(passengerView);
		orderViews.passengersLay.addView(passengerView);

	}

	/**
	 * 乘机人数据与视图绑定
	 * 
	 * @param p
	 *            乘机人信息
	 * @param index
	 *            乘机人的idx
	 * @param view
	 *            乘机人view
	 * @param viewHolder
	 *            乘机人试图holder
	 */
	private void bindPassengerView(Passenger p, int index, View view, final RailwayCreateOrderItemViewHolder viewHolder) {
		viewHolder.idNumTv.setText(p.idNumber);
		viewHolder.nameTv.setText(p.name);
		viewHolder.idTypeTv.setText(Passenger.getIdTypeResId(p.idType));

		// 如果联系人为空，则把乘机人姓名填到联系人上
		if (TextUtils.isEmpty(orderViews.contactsEt.getText().toString())) {
			orderViews.contactsEt.setText(p.name);
		}

		// 绑定listener
		view.setOnClickListener(new RailwayEditPassengerClickListener(RailwayCreateOrderActivity.this, p));
		viewHolder.deleteIv.setOnClickListener(new RailwayDeletePassengerClickListener(RailwayCreateOrderActivity.this, view, p));
	}

	/**
	 * 替换原来的乘机人
	 * 
	 * @param newPassenger
	 *            新的乘机人
	 * @param oldPassenger
	 *            旧的乘机人
	 */
	private void replacePassenger(Passenger newPassenger, Passenger oldPassenger) {
		// oldPassenger must equal an element of passengers; otherwise indexOf gives -1 and set
		// throws IndexOutOfBoundsException.
		int index = passengers.indexOf(oldPassenger);
		passengers.set(index, newPassenger);

		View passengerView = passengerViews.get(index);
		// The existing row is rebound in place, so the passenger keeps its position in the layout.
		bindPassengerView(newPassenger, index, passengerView, (RailwayCreateOrderItemViewHolder) passengerView.getTag());
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		// Needs order and selectedSeatType already set by readIntentExtras.
		setTitleRes(R.string.create_order_title);

		/** 初始化车次信息 **/
		stationViews = new StationViews(this);
		stationViews.insuranceNoteTv = (TextView) findViewById(R.id.railway_ceate_order_insurance_note_tv);
		stationViews.refundNoteTv = (TextView) findViewById(R.id.railway_ceate_order_refund_note_tv);
		stationViews.startStationTv = (TextView) findViewById(R.id.railway_ceate_order_begaining_station_tv);
		stationViews.trainNumberTv = (TextView) findViewById(R.id.railway_ceate_order_line_and_facility_tv);
		stationViews.endStationTv = (TextView) findViewById(R.id.railway_ceate_order_end_station_tv);
		stationViews.depTimeTv = (TextView) findViewById(R.id.railway_ceate_order_begaining_time_tv);
		stationViews.arrTimeTv = (TextView) findViewById(R.id.railway_ceate_order_end_time_tv);
		stationViews.depDateTv = (TextView) findViewById(R.id.railway_ceate_order_begaining_date_tv);
		stationViews.arrDateTv = (TextView) findViewById(R.id.railway_ceate_order_end_date_tv);
		stationViews.durationTv = (TextView) findViewById(R.id.railway_ceate_order_last_time_tv);

		stationViews.insuranceNoteTv.setOnClickListener(this);
		stationViews.refundNoteTv.setOnClickListener(this);

		stationViews.startStationTv.setText(order.startStation);
		// The train number is shown with its type name, e.g. "G101  (" + type name + ")".
		String trainAirName = TrainUtils.getTrainTypeName(order.tripNumber);
		stationViews.trainNumberTv.setText(new StringBuilder(order.tripNumber).append("  ").append("(").append(trainAirName)
				.append(")"));
		stationViews.endStationTv.setText(order.stopStation);
		stationViews.depTimeTv.setText(order.depTime);
		stationViews.arrTimeTv.setText(order.arrTime);
		stationViews.depDateTv.setText(order.depDate);
		stationViews.arrDateTv.setText(order.ArriveDate);
		// TripLastsTime is parsed with Integer.valueOf, so a non-numeric duration throws
		// NumberFormatException here.
		stationViews.durationTv.setText("耗时:" + DateUtil.formatDuration(Integer.valueOf(order.TripLastsTime)));

		orderViews = new RailwayCreateOrderViewHolder(this);
		orderViews.passengerSumTv = (TextView) findViewById(R.id.railway_ceate_order_passenger_sum_tv);
		orderViews.deleteInfoIv = (ImageView) findViewById(R.id.railway_ceate_order_delete_info_iv);
		orderViews.contactsEt = (EditText) findViewById(R.id.railway_ceate_order_contacts_et);
		orderViews.phoneEt = (EditText) findViewById(R.id.railway_ceate_order_phone_et);
		orderViews.addPassengerIv = (ImageView) findViewById(R.id.railway_ceate_order_add_passenger_iv);
		orderViews.passengerLay = (RelativeLayout) findViewById(R.id.railway_ceate_order_passenger_lay);
		orderViews.addContactsIv = (ImageView) findViewById(R.id.railway_ceate_order_add_contacts_iv);
		orderViews.priceView = (RailwayOrderPriceView) findViewById(R.id.orderpay_pay_bt);
		orderViews.passengersLay = (LinearLayout) findViewById(R.id.railway_ceate_order_passengers_lay);
		orderViews.saveCheckBox = (CheckBox) findViewById(R.id.railway_create_order_checkbox);
		// The price bar reports both of its buttons back through onBtnClick.
		orderViews.priceView.setmPayClickListener(this);

		orderViews.deleteInfoIv.setOnClickListener(this);
		orderViews.addPassengerIv.setOnClickListener(this);
		orderViews.passengerLay.setOnClickListener(this);
		orderViews.addContactsIv.setOnClickListener(this);

		seatViews = new RailwayCreateOrderPriceViewHolder(this);
		seatViews.seatTypeLay = (RelativeLayout) findViewById(R.id.railway_ceate_order_type_lay);
		seatViews.seatCategoryTv = (TextView) findViewById(R.id.railway_ceate_order_seat_category_tv);
		seatViews.seatPriceTv = (TextView) findViewById(R.id.railway_ceate_order_seat_category_price_tv);

		seatViews.seatTypeLay.setOnClickListener(this);
		seatViews.seatCategoryTv.setOnClickListener(this);
		seatViews.seatPriceTv.setOnClickListener(this);
		// Shows the seat type picked in readIntentExtras; if none was marked selected this is the
		// empty default RailwaySeatTypeInfo.
		seatViews.seatCategoryTv.setText(selectedSeatType.seatType);// 控制座位类别名称
		seatViews.seatPriceTv.setText("￥" + selectedSeatType.seatPrice + "元");// 确定座位价格
		seatPrice = selectedSeatType.seatPrice;// 座位的起始价格

	}

	/**
	 * 读取intent传递过来的extras
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		// Without extras, order and the seat fields keep their field initial values.
		if (extras == null)
			return;
		try {
			seatTypeList = (ArrayList<RailwaySeatTypeInfo>) extras.getSerializable("seatTypeList");
			tripDetail = (QueryTripDetailResponse) extras.getSerializable("TripInfo");

			order = new RailwayOrder();
			// If several seat types are marked selected, the last one in the list wins.
			for (int i = 0; i < seatTypeList.size(); i++) {
				if (seatTypeList.get(i).isSelected) {
					selectedSeatType = seatTypeList.get(i);
				}
			}
			order.startStation = tripDetail.StartStation;
			order.depTime = tripDetail.DepTime;
			order.depDate = tripDetail.DepDate;
			order.tripNumber = tripDetail.TrainNumber;
			order.TripLastsTime = tripDetail.RailwayDuringTime;
			order.stopStation = tripDetail.StopStation;
			order.arrTime = tripDetail.ArrTime;
			order.ArriveDate = tripDetail.ArrDate;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 读取上次保存的乘机人
	 */
	private void loadSavedPassengers() {
		// Clears the field; the local list declared next shadows it, while addPassengerView still
		// appends to the field.
		passengers.clear();
		ArrayList<Passenger> passengers = AppConfig.getRailwayPassengers(activity);
		if (passengers != null && passengers.size() > 0) {
			for (final Passenger p : passengers) {
				addPassengerView(p);
			}
			// Example: 3 saved passengers at seatPrice 50.0 give a total of 150.0.
			double payPrice = Double.valueOf(passengers.size()) * seatPrice;
			updatePriceAndCount(payPrice, passengers.size());
			// HTML so the count is drawn in orange, e.g. 共（3）人.
			String countStr = "共（<font color=\"#F48221\">" + passengers.size() + "</font>）人";
			orderViews.passengerSumTv.setText(Html.fromHtml(countStr));
		}
		BaseContactsParam bcp = AppConfig.getRailwayContactsParam(activity);
		if (bcp != null) {
			if (!StringUtils.isEmpty(bcp.getName())) {
				orderViews.contactsEt.setText(bcp.getName());
			}

			// This test checks the name again, so the saved phone is filled only when the saved
			// name is non-empty.
			if (!StringUtils.isEmpty(bcp.getName())) {
				orderViews.phoneEt.setText(bcp.getTel());
			}

		}
	}

	/**
	 * 清空已经添加的乘机人的UI和model
	 */
	private void clearPassengerViews() {
		// Price and count are left unchanged; the caller in onNewIntent recalculates them after
		// re-adding passengers.
		if (passengerViews != null && passengerViews.size() > 0) {
			// Rows are removed from the last to the first before both lists are emptied.
			for (int i = passengerViews.size() - 1; i >= 0; i--) {
				final View v = passengerViews.get(i);
				orderViews.passengersLay.removeView(v);
			}

			// 清楚passenger的model数据
			passengerViews.clear();
			passengers.clear();
		}
	}

	/** 重设订单表单(清空订单模块中数据) */
	protected void resetForm() {
		if (passengerViews != null && passengerViews.size() > 0) {
			for (int i = passengerViews.size() - 1; i >= 0; i--) {
				final View v = passengerViews.get(i);
				orderViews.passengersLay.removeView(v);
			}
			passengerViews.clear();
			passengers.clear();
		}
		totalPrice = 0.0;// 重设总票价

		orderViews.contactsEt.setText("");
		orderViews.phoneEt.setText("");
		orderViews.passengerSumTv.setVisibility(View.INVISIBLE);
		updatePriceAndCount(0, 0);// 重设乘机人数量和总票价
	}

	/**
	 * 检验订单生成参数是否正确 正确字符串为空
	 * 
	 * @return String 错误提示信息
	 */
	public String validateInput() {
		// Checks run in order and the first failure is returned, so an empty string means all
		// checks passed.
		String error = "";
		if (passengers.size() == 0) {
			error = "您乘机人没有选择，请选择";
		} else if (StringUtils.isEmpty(orderViews.contactsEt.getText().toString())) {
			error = "请输入联系人姓名";
		} else if (StringUtils.isEmpty(orderViews.phoneEt.getText().toString())) {
			error = "请输入手机号码";
		} else if (!DeviceInfoUtil.isMobileNumber(orderViews.phoneEt.getText().toString())) {
			error = "请输入手机号码格式不正确，请重新输入";
		}
		return error;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results or results without data are ignored.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
				// Matches request code 3 used when opening RailwaySeatTypeActivity from onClick;
				// request code 2 from the passenger picker is not handled here.
				case 3 :
					seatTypeList = (ArrayList<RailwaySeatTypeInfo>) data.getExtras().getSerializable("seatTypeList");
					for (int i = 0; i < seatTypeList.size(); i++) {
						if (seatTypeList.get(i).isSelected) {
							selectedSeatType = seatTypeList.get(i);
						}
					}
					seatViews.seatCategoryTv.setText(selectedSeatType.seatType);// 控制座位类别名称
					seatViews.seatPriceTv.setText("￥" + selectedSeatType.seatPrice + "元");// 确定座位价格
					seatPrice = selectedSeatType.seatPrice;// 座位的起始价格
					// The total is recalculated for the current passengers, e.g. 2 passengers at a
					// new 80.0 give 160.0.
					double price = seatPrice * passengers.size();
					updatePriceAndCount(price, passengers.size());
					break;
			}

		}
	}

	/**
	 * 价格栏点击事件 封装了两个Button的点击事件
	 * 
	 */
	@Override
	public void onBtnClick(View view, final boolean isContinue) {
		if (view.getId() == R.id.railway_order_view_create_btn) {
			// 创建订单点击事件 向服务器发送一个创建订单请求
			AnalyticsHelper.reportEvent(this.activity, "267", null);

			// validateInput is run again below only to get the message for the toast.
			if (StringUtils.isEmpty(validateInput())) {// 订单信息是否填写完整
				this.order.passengerList = passengers;
				this.order.orderTotalPrice = totalPrice;
				this.order.ticketsContact = orderViews.contactsEt.getText().toString();// 获取订单联系人
				this.order.ticketsContactPhone = orderViews.phoneEt.getText().toString();// 订单联系人手机号
				// Taken from the label, which always holds selectedSeatType.seatType after
				// initViews or a seat change.
				this.order.seatType = seatViews.seatCategoryTv.getText().toString();// 座位类别用于生成订单
				this.order.TicketPrice = selectedSeatType.seatPrice;// 票价用于生成订单
				this.order.OrderPassengerSum = passengers.size();// 需要生成的票张数
				// 判断用户是否选择了保存乘客和联系人
				if (orderViews.saveCheckBox.isChecked()) {
					// 选择了保存联系人和乘客信息
					BaseContactsParam bcp = new BaseContactsParam();
					bcp.setName(order.ticketsContact);
					bcp.setTel(order.ticketsContactPhone);
					AppConfig.setRailwayContactsParam(activity, bcp);
					AppConfig.setRailwayPassengerList(activity, passengers);
				} else {
					// 用户不选保存联系人和乘机人
					BaseContactsParam bcp = new BaseContactsParam();
					bcp.setName("");
					bcp.setTel("");
					AppConfig.setRailwayContactsParam(activity, bcp);
					AppConfig.setRailwayPassengerList((Context) activity, (ArrayList<Passenger>) null);
				}
				/** 如果用户已登陆 参数为用户名 */
				/** 否则传入空字符串 */
				if (AppConfig.isUserLogin(this.activity)) {
					createParam.UserName = AppConfig.getUserName(this.activity);
				} else {
					createParam.UserName = "";
				}
				createParam.TicketInfo = order;
				// The whole parameter object, with order inside it, is serialized to JSON with
				// fastjson; the response goes to RailwayCreateOrderCallback.
				NetRequestManager.sendRequest(activity, com.alibaba.fastjson.JSON.toJSONString(createParam), "TicketOrder", new RailwayCreateOrderCallback(this));

			} else {
				ToastUtils.show(activity, validateInput());
			}
		} else if (view.getId() == R.id.railway_order_view_price_lay) {
			AnalyticsHelper.reportEvent(this.activity, "269", null);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.railway_ceate_order_refund_note_tv :// 退改签说明及餐饮服务
				openActivity(RailwayRefundAndMealActivity.class);
				AnalyticsHelper.reportEvent(this.activity, "261", null);
				break;
			case R.id.railway_ceate_order_insurance_note_tv :// 服务说明
				openActivity(InsuranceThatActivity.class);
				AnalyticsHelper.reportEvent(this.activity, "268", null);
				break;
			case R.id.railway_ceate_order_delete_info_iv :// 清除填写的信息(联系人,手机号码,乘机人)
				// The confirm dialog appears only if a passenger, contact name or phone has been
				// entered.
				if (passengers.size() == 0 && StringUtils.isEmpty(orderViews.contactsEt.getText().toString())
						&& StringUtils.isEmpty(orderViews.phoneEt.getText().toString())) {
					// 如果没有填写信息 不提示
				} else {
					DialogUtils.showMessageDialog(activity, getResources().getString(R.string.hint),
							getResources().getString(R.string.create_order_clear),
							getResources().getString(R.string.dialog_ok),
							getResources().getString(R.string.dialog_cancel),
							new ClearConfirmListener(RailwayCreateOrderActivity.this),
							new RailwayCreateOrderDialogDismissListener(RailwayCreateOrderActivity.this));
				}
				break;
			case R.id.railway_ceate_order_type_lay :// 座位类别布局
			case R.id.railway_ceate_order_seat_category_tv :// 座位类型
			case R.id.railway_ceate_order_seat_category_price_tv :
				Bundle bundle = new Bundle();
				bundle.putSerializable("seatTypeList", seatTypeList);
				openActivityForResult(RailwaySeatTypeActivity.class, bundle, 3);
				AnalyticsHelper.reportEvent(this.activity, "263", null);
				break;
			case R.id.railway_ceate_order_passenger_lay :
			case R.id.railway_ceate_order_add_passenger_iv :// 乘机人信息
				AnalyticsHelper.reportEvent(this.activity, "264", null);
				// A size above 4 blocks adding, so at most 5 passengers can be chosen here.
				if (passengers != null && passengers.size() > 4) {
					ToastUtils.showRes(activity, R.string.railway_passenger_error);
					return;
				}
				Intent intent = new Intent(activity, ChoicePassengersActivity.class);
				// The current list is passed so the picker can start from the passengers already
				// chosen.
				intent.putExtra("passengerLists", passengers);
				intent.putExtra("value", 2);
				AppConfig.setRailwayPassenger(activity, 2);
				activity.startActivityForResult(intent, 2);
				break;
			case R.id.railway_ceate_order_add_contacts_iv :
				AnalyticsHelper.reportEvent(this.activity, "265", null);
				AppConfig.setRailwayPassenger(activity, 2);
				this.openActivity(ChoiceContactListActivity.class);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_create_order);

		// readIntentExtras must run first because initViews dereferences order, and
		// loadSavedPassengers needs the views and seatPrice set by initViews.
		this.readIntentExtras();
		this.initViews();
		this.loadSavedPassengers();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent without this extra is treated as case 0, replacing the passenger list.
		int entraType = intent.getIntExtra("EntrTye", 0);
		switch (entraType) {
			/** 添加乘机人数据 在此处理 */
			case 0 :
				// The previous passengers are removed first, so the received list replaces the
				// current one instead of adding to it.
				clearPassengerViews();
				selectedPassengers = (ArrayList<Passenger>) intent.getSerializableExtra("passengerLists");

				if (selectedPassengers != null) {
					for (int i = 0; i < selectedPassengers.size(); i++) {
						AppLog.logInfoTagged("TAG", "name:" + selectedPassengers.get(i).name);
						addPassengerView(selectedPassengers.get(i));
					}
				}
				String countStr = "共（<font color=\"#F48221\">" + passengers.size() + "</font>）人";
				// Price and count are updated from the rebuilt list, e.g. 4 passengers at 60.0
				// give 240.0.
				updatePriceAndCount(seatPrice * passengers.size(), passengers.size());
				orderViews.passengerSumTv.setText(Html.fromHtml(countStr));

				break;
			/** 修改乘机人数据 在此处理 */
			case 1 :
				Passenger newPassenger = (Passenger) intent.getSerializableExtra("passengers");
				// The old passenger object is carried in the "index" extra and is found in
				// passengers by indexOf.
				Passenger oldPassenger = (Passenger) intent.getSerializableExtra("index");
				if (newPassenger != null && oldPassenger != null) {
					AppLog.logInfoTagged("TAG", "修改之前Name：" + oldPassenger.name + " 修改之后Name: " + newPassenger.name);
					replacePassenger(newPassenger, oldPassenger);
				}
				break;
			/** 添加联系人数据 在此处理 */
			case 2 :
				Contacts contacts = (Contacts) intent.getSerializableExtra("contacts");

				// Contact fields change only when a Contacts object was sent.
				if (contacts != null) {
					fillContacts(contacts);
				}
				break;
		}
	}

}
