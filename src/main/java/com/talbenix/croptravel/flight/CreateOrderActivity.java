/*
 * Drives the flight booking form. onCreate reads the selected seat, order and voyage data from the
 * launching intent, fills the flight and price views, restores saved passengers and contacts, and
 * starts a cabin availability check with a timed follow-up task. Passengers live in two parallel
 * lists, passengers and passengerViews, kept index-aligned so rows can be rebound by position, and
 * every change recomputes the displayed total from basePrice. Submitting runs createOrder, which
 * validates the form, fills bookTicketParam, looks for a matching order stored in the last ten
 * minutes, and then either asks the user or posts BookTicket. After an order is created,
 * saveRepeatOrder records it locally and startPayment hands orderBaseResult to the cashier
 * library, whose result broadcast reaches the receiver registered in onCreate.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talbenix.croptravel.PayResultReceiver;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.model.OrderInfo;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.param.BaseContactsParam;
import com.talbenix.croptravel.model.param.BookTicketParam;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.model.param.RepateBookTicketParam;
import com.talbenix.croptravel.model.param.ValidCabinParam;
import com.talbenix.croptravel.model.param.VoyageInfoParam;
import com.talbenix.croptravel.model.response.FlightSeatResult;
import com.talbenix.croptravel.model.response.OrderBaseResult;
import com.talbenix.croptravel.model.response.OrderInfoData;
import com.talbenix.croptravel.model.response.OrderInfoResult;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.InsuranceConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.database.AirLineDao;
import com.talbenix.croptravel.util.location.LocationHolder;
import com.talbenix.croptravel.view.FlightCaPopupView;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayType;
import com.pay.cashierlib.model.Product;
import com.pay.cashierlib.model.MerchantInfo;
import com.pay.cashierlib.model.Account;
import com.pay.cashierlib.flow.CashierConfig;

import java.util.ArrayList;

/**
 * Many members are package-private rather than private; the helper listeners and callbacks created
 * in this class receive this activity in their constructors.
 */
@SuppressLint("SimpleDateFormat")
public class CreateOrderActivity extends BaseActivity {
	private PayResultReceiver			payResultReceiver;

	/**
	 * Fare for one passenger: SettlePrice plus AduOilFee plus AduTax, set in fillOrderInfoViews.
	 * It is 0 until then, so any total computed earlier covers only insurance margins.
	 */
	public int							basePrice;
	CreateOrderViews					views;

	/**
	 * These three come from the launching intent; readIntentExtras calls finish when any of them
	 * is missing or voyageInfos is empty.
	 */
	private FlightSeatResult			seatResult;
	OrderInfo							orderInfo;
	ArrayList<VoyageInfoParam>			voyageInfos;

	private CreateOrderClickListener	clickListener		= new CreateOrderClickListener(this);
	/**
	 * Parallel to passengers: entry i is the inflated row for passengers.get(i), and
	 * replacePassenger relies on this alignment when it rebinds rows by index.
	 */
	ArrayList<View>						passengerViews		= new ArrayList<View>();
	ArrayList<Passenger>				passengers			= new ArrayList<Passenger>();

	/**
	 * Holds the list delivered by the last onNewIntent with EntrTye 0; the rows themselves are
	 * built through addPassenger.
	 */
	private ArrayList<Passenger>		newPassengers		= new ArrayList<Passenger>();

	// 创建订单额外信息
	public BookTicketParam				bookTicketParam		= new BookTicketParam();
	/**
	 * Its orderInfoData is replaced with a new object on every startPayment call.
	 */
	public OrderInfoResult				orderInfoResult		= new OrderInfoResult();

	/**
	 * Not assigned anywhere in this class except to null here; startPayment, buildCashierParam and
	 * saveRepeatOrder dereference it, so they must run only after it has been set.
	 */
	public OrderBaseResult				orderBaseResult		= null;

	/** 舱位校验超时时间（毫秒） */
	private int							timeoutMs			= 3000;

	/**
	 * Read by onValidCabinResult: only the value "0" triggers the no-seat dialog, and null or any
	 * other value leaves the form usable.
	 */
	String								seatState			= null;
	boolean								submitted			= false;

	Object								lock				= new Object();
	/** 进度条 **/
	private Dialog						progressDialog		= null;

	// 判断订单重复创建的时间窗口，10 分钟
	public static long					repeatOrderWindowMs	= 10 * 60 * 1000L;
	/**
	 * Order number of the matching local entry found by findRepeatOrderId, sent as OrderNo by
	 * checkOrderPay. Every createOrder that passes validation and the passenger-count rule
	 * overwrites it, possibly with null.
	 */
	String								repeatOrderId;

	/**
	 * Copies the server's order totals and payment lists, together with the submitted contact,
	 * delivery and passengers, into a fresh OrderInfoData. It then builds the cashier parameters
	 * and launches the cashier screen with the flight summary row and the price popup. Requires
	 * orderBaseResult and a bookTicketParam already filled by fillBookParam.
	 */
	final void startPayment() {
		Bundle bundle = new Bundle();
		orderInfoResult.orderInfoData = new OrderInfoData();
		orderInfoResult.orderInfoData.orderBase = orderBaseResult.oBaseInfoParam;
		orderInfoResult.orderInfoData.contact = bookTicketParam.baseContact;
		orderInfoResult.orderInfoData.delivery = bookTicketParam.delivery;
		// These passengers went through fillBookParam, so the uninsured ones carry a null
		// Insurance here.
		orderInfoResult.orderInfoData.listPassengers = bookTicketParam.pnrInfos.listPassengers;
		orderInfoResult.orderInfoData.priceSum = orderBaseResult.oBaseInfoParam.priceSum;
		orderInfoResult.orderInfoData.oldMoney = orderBaseResult.oBaseInfoParam.oldMoney;
		orderInfoResult.orderInfoData.freeMoney = orderBaseResult.oBaseInfoParam.freeMoney;
		orderInfoResult.orderInfoData.printMoney = orderBaseResult.oBaseInfoParam.printMoney;
		orderInfoResult.orderInfoData.listVoyage = null;
		orderInfoResult.orderInfoData.OrderFeeMoney = orderBaseResult.oBaseInfoParam.OrderFeeMoney;
		orderInfoResult.orderInfoData.OilFee = orderBaseResult.oBaseInfoParam.OilFee;
		orderInfoResult.orderInfoData.BuildTax = orderBaseResult.oBaseInfoParam.BuildTax;
		// 设置订单总金额(SellPrice)，即orderBaseResult.oBaseInfoParam.SellPrice到订单信息里
		orderInfoResult.orderInfoData.SellPrice = orderBaseResult.oBaseInfoParam.SellPrice;
		orderInfoResult.orderInfoData.PayTypeList = orderBaseResult.oBaseInfoParam.PayTypeList;
		orderInfoResult.orderInfoData.ReceiveAccountFlag = orderBaseResult.oBaseInfoParam.ReceiveAccountFlag;
		bundle.putSerializable("orderInfoResult", orderInfoResult.orderInfoData);
		bundle.putSerializable("param", orderInfo);

		FlightCaPopupView caPopupView = new FlightCaPopupView(activity);
		// freeMoney is recomputed before the popup reads it. For example, oldMoney 1200 and
		// SellPrice 1100 hand the popup a freeMoney of 100.
		orderBaseResult.oBaseInfoParam.freeMoney = orderBaseResult.oBaseInfoParam.oldMoney
				- orderBaseResult.oBaseInfoParam.SellPrice;
		
		// Fee rule passed to the popup: it defaults to 1 when there are no inner pay types,
		// otherwise it is taken from the first inner pay type only.
		int poundageRole = 1;
		if (orderBaseResult.oBaseInfoParam.innerPayTypeList != null
				&& orderBaseResult.oBaseInfoParam.innerPayTypeList.size() != 0) {
			poundageRole = orderBaseResult.oBaseInfoParam.innerPayTypeList
							.get(0).poundageRole;
		}
		caPopupView.setViewText(orderBaseResult.oBaseInfoParam, poundageRole);
		OrderResult cashierParam = buildCashierParam();
		if (cashierParam.merchantInfo.payTypes != null) {
			// The cashier library receives CashierPayHandler as its handler class, together with
			// the flight row, the popup and the parameters built above.
			new CashierConfig(activity, CashierPayHandler.class, buildFlightInfoView(),
					caPopupView, cashierParam).startCashierActivity();
		} else {
			ToastUtils.show(activity, "支付方式获取错误，请重试");
		}

	}

	/**
	 * Inflates the compact flight row shown inside the cashier. The origin and destination lines
	 * join city, airport and terminal with no separator, and the flight line puts the airline name
	 * looked up from airLineName before the flight number.
	 */
	private View buildFlightInfoView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_flight, null);
		
		TextView payTvStartCity = (TextView) view.findViewById(R.id.pay_tv_start_city);
		TextView payTvEndCity = (TextView) view.findViewById(R.id.pay_tv_end_city);
		StringBuffer sbStartCity = new StringBuffer(orderInfo.orgChCity).append(orderInfo.depAirport).append(orderInfo.orgJetquay);
		StringBuffer sbEndCity = new StringBuffer(orderInfo.dstChCity).append(orderInfo.arrAirport).append(orderInfo.dstJetquay);
		payTvStartCity.setText(sbStartCity);
		payTvEndCity.setText(sbEndCity);
		TextView flightInfo = (TextView) view.findViewById(R.id.pay_flight_info_tv);
		flightInfo.setText(AirLineDao.getInstance(activity).getAirName(orderInfo.airLineName) + orderInfo.flightNo);
		TextView payDepTimeTv = (TextView) view.findViewById(R.id.pay_dep_time_tv);
		payDepTimeTv.setText("起飞时间："+ orderInfo.orgDate + " " + orderInfo.orgTime);
		return view;
	}

	/**
	 * Maps the created order onto the cashier library model: a MerchantInfo with the channel list
	 * and one product, an Account carrying the order id, and an OrderInfo with amount, subject and
	 * an optional location.
	 */
	private OrderResult buildCashierParam() {
		OrderResult cashierParam = new OrderResult();
		OrderBaseInfoParam orderBaseInfoParam = orderBaseResult.oBaseInfoParam;

		MerchantInfo payOrder = new MerchantInfo();
		payOrder.platNo = "4";
		payOrder.businessId = orderBaseInfoParam.buinessId; // 设置企业id
		payOrder.departId = orderBaseInfoParam.deptId; // 设置部门id

		com.pay.cashierlib.model.OrderInfo payLocation = new com.pay.cashierlib.model.OrderInfo();
		// Both this amount and the single product's price come from priceSum, not from SellPrice.
		payLocation.amount = orderBaseInfoParam.priceSum; // 设置订单总额
		payOrder.securityCode = orderBaseInfoParam.securityCode;
		payOrder.subject = "机票"; // 设置订单描述
		payOrder.userName = orderBaseInfoParam.interUserName; // 企业员工信息
		payOrder.mode = orderBaseInfoParam.BandCardSaveType;
		// Must stay equal to the IntentFilter action registered in onCreate, otherwise
		// PayResultReceiver never sees the payment result.
		payOrder.resultAction = "com.buiness.pay.result"; // 接收支付结果的广播 action
		// 创建支付信息集合
		payOrder.payTypes = new ArrayList<PayType>();
		
		// Each inner pay type is copied field by field into a library PayType, keeping its order;
		// the first one becomes the default channel. A null list adds no channels.
		if (orderBaseInfoParam.innerPayTypeList != null) {
			int size =orderBaseInfoParam.innerPayTypeList.size();
			
			for (int i = 0; i < size; i++) {
				PayType channel = new PayType();
				channel.isPay = orderBaseInfoParam.innerPayTypeList.get(i).isPay;
				channel.notifyUrl = orderBaseInfoParam.innerPayTypeList
						.get(i).notifyUrl;
				channel.payFeePrice = orderBaseInfoParam.innerPayTypeList
						.get(i).payFeePrice;
				channel.payPrice = orderBaseInfoParam.innerPayTypeList
						.get(i).payPrice;
				channel.payRate = orderBaseInfoParam.innerPayTypeList
						.get(i).payRate;
				channel.payTypeId = orderBaseInfoParam.innerPayTypeList
						.get(i).payTypeId;
				channel.payTypeName = orderBaseInfoParam.innerPayTypeList
						.get(i).payTypeName;
				channel.royaltyAccount = orderBaseInfoParam.innerPayTypeList
						.get(i).royaltyAccount;
				channel.tradePrice = orderBaseInfoParam.innerPayTypeList
						.get(i).tradePrice;
				payOrder.payTypes.add(channel); // 添加支付信息
				if (i == 0) {
					payOrder.defaultPayType = orderBaseInfoParam.innerPayTypeList
							.get(i).payTypeId; // 设置默认支付方式id
				}
			}
		}
		
		
		/** 判断是否是显示企业统一支付 **/
		if (orderBaseInfoParam.PayTypeList != null
				&& orderBaseInfoParam.PayTypeList.size() != 0) {
			// When PayTypeList has entries, one extra channel with id "Buiness_Pay" is appended
			// last, priced from the first PayTypeList entry, and it replaces whatever default the
			// loop chose.
			PayType channel = new PayType();
			channel.payTypeId = "Buiness_Pay";
			channel.payTypeName = "企业统一支付";
			channel.payPrice = orderBaseInfoParam.PayTypeList.get(0).OrderMoney;
			channel.payFeePrice = orderBaseInfoParam.PayTypeList.get(0).OrderFeeMoney;
			channel.tradePrice = orderBaseInfoParam.PayTypeList.get(0).OrderMoney;
			payOrder.payTypes.add(channel); // 添加支付信息
			payOrder.defaultPayType = channel.payTypeId;
		}

		// 创建商品信息集合
		payOrder.products = new ArrayList<Product>();
		// Exactly one product represents the whole order: quantity 1, price priceSum, and the
		// order id carried in description.
		Product payGoods = new Product(); // 创建商品信息
		payGoods.quantity = 1; // 商品数量
		payGoods.description = orderBaseInfoParam.id; // 设置订单id
		payGoods.price = orderBaseInfoParam.priceSum; // 商品金额
		payGoods.type = 1;
		payGoods.name = "AirTicket"; // 设置商品名称
		payOrder.products.add(payGoods); // 添加商品信息到集合

		// 创建客户信息
		Account payPayer = new Account();
		payPayer.orderNo = orderBaseInfoParam.id;

		// 创建地理定位信息
		payLocation.orderId = orderBaseInfoParam.id;
		payLocation.subject = payOrder.subject;

		// Location fields keep their defaults when LocationHolder has no stored fix.
		if (LocationHolder.lastLocation != null) {
			payLocation.bindingPlace = LocationHolder.lastLocation.getCity();
			payLocation.latitude = LocationHolder.lastLocation.getLatitude();
			payLocation.longitude = LocationHolder.lastLocation.getLongitude();
		}
		cashierParam.account = payPayer;
		cashierParam.merchantInfo = payOrder;
		cashierParam.orderInfo = payLocation;

		return cashierParam;
	}

	/**
	 * Removes every passenger row from the layout, walking from the end, and empties both parallel
	 * lists. When there are no rows nothing is touched, passengers included.
	 */
	private void removePassengerViews() {
		if ((passengerViews != null) && (passengerViews.size() > 0)) {
			for (int i = passengerViews.size() - 1; i >= 0; i--) {
				View passengerView = passengerViews.get(i);

				views.passengerLayout.removeView(passengerView);
			}

			passengerViews.clear();
			passengers.clear();
		}
	}

	/**
	 * Returns true when at least one passenger row exists or either contact field is empty;
	 * shouldConfirmExit uses this to decide whether leaving needs confirmation.
	 */
	private boolean isContactMissing() {
		return (passengerViews != null && passengerViews.size() > 0)
				|| TextUtils.isEmpty(views.nameEdit.getText().toString())
				|| TextUtils.isEmpty(views.telEdit.getText().toString());
	}

	/**
	 * Shows the exit confirmation dialog and returns true whenever isContactMissing is true, so
	 * leftBtnClick and onKeyDown skip their default navigation. The dialog's listeners then choose
	 * between finishing and dismissing.
	 */
	private boolean shouldConfirmExit() {
		boolean shouldConfirm = isContactMissing();
		if (shouldConfirm) {
			DialogUtils.showYesNoDialog(this, R.string.hint,
					R.string.create_order_contacts_is_exit, new FinishOnClickListener(
							this), new DismissOnClickListener(this));
		}
		return shouldConfirm;
	}

	/**
	 * A price of exactly 0 shows a dash placeholder. Any other price is truncated toward zero, so
	 * 2010.8 shows as ￥2010.
	 */
	void showTotalPrice(double price, int num, final double profit) {
		String text = "";
		if (price == 0) {
			text = new StringBuilder().append("￥").append("--").toString();
		} else {
			text = "￥" + ((int) price);
		}

		views.sumPriceText.setText(text);
	}

	private void fillContacts(final Contacts contacts) {
		views.nameEdit.setText(contacts.getName());
		views.telEdit.setText(contacts.getTel());
	}

	/**
	 * Appends the passenger and saves the whole list when auto-save is checked. It then inflates a
	 * row whose PassengerViewHolder is stored as its tag, binds it, and adds the row to both
	 * passengerViews and the layout so the two lists stay aligned.
	 */
	private void addPassenger(final Passenger passenger) {
		passengers.add(passenger);
		if (views.autoSaveCheckBox.isChecked()) {
			AppConfig.savePassengerList(activity, passengers);
		}

		int index = passengers.indexOf(passenger);
		View passengerView = LayoutInflater.from(CreateOrderActivity.this).inflate(
				R.layout.create_order_passenger_item, null);
		PassengerViewHolder holder = new PassengerViewHolder(this);

		holder.idNumText = (TextView) passengerView.findViewById(R.id.create_order_pass_id_num);
		holder.idTypeText = (TextView) passengerView.findViewById(R.id.create_order_pass_id_type);
		holder.insuranceText = (TextView) passengerView.findViewById(R.id.create_order_pass_insurance);
		holder.nameText = (TextView) passengerView.findViewById(R.id.create_order_pass_name);

		holder.deleteImage = (ImageView) passengerView.findViewById(R.id.create_order_pass_img_del);
		passengerView.setTag(holder);

		bindPassengerView(passenger, index, passengerView, holder);

		passengerViews.add(passengerView);
		views.passengerLayout.addView(passengerView);
	}

	/**
	 * Fills one row from a passenger and re-renders the order total. It runs for new rows and
	 * again for every row after an edit, and each run replaces the row's click listeners.
	 */
	private void bindPassengerView(final Passenger passenger, int index,
			View positionView, PassengerViewHolder holder) {

		holder.idNumText.setText(passenger.idNumber); // 设置证件号显示
		// 保险
		if (passenger.Insurance != null) {
			// KeyID 为 "0" 表示未投保
			if (passenger.Insurance.KeyID.equals("0")) {
				holder.insuranceText.setText("成人套餐（保险0份）");
			} else {
				holder.insuranceText.setText("成人套餐（保险"
						+ ValueUtils.trimTrailingZeros(passenger.Insurance.RealPrice
								+ "") + "元）");
			}

		} else {
			holder.insuranceText.setText("成人套餐（保险0份）");
		}
		holder.nameText.setText(passenger.name);// 名字显示
		holder.idTypeText.setText(Passenger.getIdTypeResId(passenger.idType));

		// The first bound passenger's name fills an empty contact name, so the contact defaults to
		// a passenger when the user has not typed one.
		if (TextUtils.isEmpty(views.nameEdit.getText().toString())) {
			views.nameEdit.setText(passenger.name);
		}

		showTotalPrice(getTotalPrice(), passengers.size(), getInsuranceProfit());

		positionView.setOnClickListener(new EditPassengerListener(this,
				passenger));

		holder.deleteImage.setOnClickListener(new DeletePassengerListener(this,
				positionView, passenger));
	}

	/**
	 * Puts the edited passenger at the position of the old one, found with indexOf, so
	 * oldPassenger must equal an entry in passengers. If none matches, set(-1) throws and the
	 * catch in onNewIntent reports it.
	 */
	private void replacePassenger(final Passenger newPassenger,
			final Passenger oldPassenger) {
		int index = passengers.indexOf(oldPassenger);
		passengers.set(index, newPassenger);
		int size = passengers.size();
		// 新乘机人已投保时，将其保险同步给其他已投保的乘机人
		if (newPassenger.Insurance != null
				&& !"0".equals(newPassenger.Insurance.KeyID)) {
			// Every insured passenger then shares the new passenger's Insurance object, so all
			// insured passengers end up on one plan; uninsured ones are left as they are.
			for (int i = 0; i < size; i++) {
				if (passengers.get(i).Insurance != null
						&& !"0".equals(passengers.get(i).Insurance.KeyID)) {
					passengers.get(i).Insurance = newPassenger.Insurance;
				}
			}
		}

		// All rows are rebound by position because the insurance change can affect rows other than
		// the edited one.
		for (int i = 0; i < size; i++) {
			View pollicyView = passengerViews.get(i);

			PassengerViewHolder holder = (PassengerViewHolder) pollicyView
					.getTag();
			bindPassengerView(passengers.get(i), i, pollicyView, holder);
		}
		// 如果自动保存联系人和乘客列表
		if (this.views.autoSaveCheckBox.isChecked()) {
			AppConfig.savePassengerList(activity, passengers);
		}
	}

	/**
	 * 舱位校验
	 */
	private void startValidCabinCheck() {
		// Shows a non-cancelable spinner and posts the ValidCabin request built from the airline,
		// flight, cabin code, cities and take-off time. It also schedules ScheduleOrderCheckTask
		// after timeoutMs on a Handler created here during onCreate.
		progressDialog = new Dialog(activity, R.style.CreateProgressDialog);
		progressDialog.setContentView(R.layout.progressbar_round);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// 接口请求
		ValidCabinParam validCabinParam = new ValidCabinParam();
		validCabinParam.AirLine = orderInfo.airLineName;
		validCabinParam.TakeOffTime = orderInfo.orgDate + " "
				+ orderInfo.orgTime;
		validCabinParam.OrgCity = orderInfo.orgCity;
		validCabinParam.FlightNo = orderInfo.flightNo;
		validCabinParam.CabinCode = orderInfo.seatCode;
		validCabinParam.DstCity = orderInfo.dstCity;
		String content = JSON.toJSONString(validCabinParam);
		NetRequestManager.sendRequest(activity, content, "ValidCabin",
				new ValidResultCallback(this));

		// timeoutMs must already be loaded; onCreate calls readTimeoutConfig just before this
		// method.
		new Handler().postDelayed(new ScheduleOrderCheckTask(this), timeoutMs);
	}

	/**
	 * Dismisses the spinner created by startValidCabinCheck, so it must not run before that
	 * method. When seatState is "0" it reports event 2601 and shows a dialog whose single button
	 * uses ToFlightSelectListener.
	 */
	final void onValidCabinResult() {
		progressDialog.dismiss();
		if (!StringUtils.isEmpty(seatState) && "0".equals(seatState)) {
			AnalyticsHelper.reportEvent(activity, "2601", null);
			DialogUtils.showNonCancelableDialog(activity, R.string.hint,
					R.string.create_order_error_no_seat, R.string.isee,
					new ToFlightSelectListener(this));
		}
	}

	/**
	 * Reads the cabin check timeout from InsuranceConfig. An empty value, a non-numeric value or
	 * any exception falls back to 3000 ms, while a value such as "5000" becomes 5000.
	 */
	private void readTimeoutConfig() {
		try {
			String result = InsuranceConfig.getCabinTimeout(activity);
			if (StringUtils.isEmpty(result)) {
				timeoutMs = 3000;
			} else {
				timeoutMs = Integer.parseInt(result);
			}
		} catch (Exception e) {
			timeoutMs = 3000;
			e.printStackTrace();
		}
	}

	/**
	 * Any missing extra, or an empty voyage list, shows a data error and calls finish. finish does
	 * not stop onCreate, so the later steps still run, and any exception they raise is caught and
	 * reported there.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			seatResult = (FlightSeatResult) intent.getSerializableExtra("param");
			orderInfo = (OrderInfo) intent.getSerializableExtra("orderinfo");
			voyageInfos = (ArrayList<VoyageInfoParam>) intent.getSerializableExtra("voyageParam");
		}

		if (seatResult == null || orderInfo == null || voyageInfos == null || voyageInfos.size() == 0) {
			ToastUtils.show(activity, R.string.data_error);
			finish();
		}
	}

	/**
	 * Creates the CreateOrderViews holder and looks up every widget; the three buttons share one
	 * clickListener instance.
	 */
	private void bindViews() {
		views = new CreateOrderViews(this);

		this.setTitleRes(R.string.create_order_title);
		views.favorableText = (TextView) findViewById(R.id.create_order_text_favorable);
		views.oilPriceText = (TextView) findViewById(R.id.create_order_text_price_oil);
		views.airBuildPriceText = (TextView) findViewById(R.id.create_order_text_price_airbuid);

		views.dayPlaceText = (TextView) findViewById(R.id.create_order_text_day_place);
		views.takeoffPlaceText = (TextView) findViewById(R.id.create_order_text_takeoff_place);
		views.takeoffTimeText = (TextView) findViewById(R.id.create_order_text_takeoff_time);
		views.arrPlaceText = (TextView) findViewById(R.id.create_order_text_arr_place);
		views.arrTimeText = (TextView) findViewById(R.id.create_order_text_arr_time);
		views.priceTipsText = (TextView) findViewById(R.id.create_order_text_price_tips);

		views.addPassengerButton = (Button) findViewById(R.id.create_order_btn_add_pass);
		views.choiceContactButton = (Button) findViewById(R.id.create_order_btn_choice_contact);

		views.nameEdit = (EditText) findViewById(R.id.create_order_edit_name);
		views.telEdit = (EditText) findViewById(R.id.create_order_edit_tel);
		views.autoSaveCheckBox = (CheckBox) findViewById(R.id.create_order_checkbox);
		views.sumPriceText = (TextView) findViewById(R.id.create_order_text_sum_prices);
		views.submitButton = (Button) findViewById(R.id.create_order_btn_submit);
		views.passengerLayout = (LinearLayout) findViewById(R.id.create_order_layout_pass);
		views.remarkEdit = (EditText) findViewById(R.id.create_order_edit_remark);

		views.addPassengerButton.setOnClickListener(clickListener);
		views.choiceContactButton.setOnClickListener(clickListener);
		views.submitButton.setOnClickListener(clickListener);
	}

	/**
	 * Shows the flight date, airline, flight number, seat text, times and airports, then sets
	 * basePrice and the total. With no corporate discount it overwrites seatResult.AduTicketPrice
	 * with SettlePrice, so the displayed fare and the fare later sent by fillBookParam both equal
	 * SettlePrice.
	 */
	private void fillOrderInfoViews() {
		String flightNo = orderInfo.orgDate + " "
				+ AirLineDao.getInstance(activity).getAirName(orderInfo.airLineName)
				+ orderInfo.flightNo + " /" + orderInfo.seatMsg;
		views.dayPlaceText.setText(flightNo);
		views.takeoffTimeText.setText(orderInfo.orgTime);
		views.arrTimeText.setText(orderInfo.dstTime);

		String airport = getResources().getString(R.string.airport);
		views.takeoffPlaceText.setText(orderInfo.depAirport + airport + orderInfo.orgJetquay);
		views.arrPlaceText.setText(orderInfo.arrAirport + airport + orderInfo.dstJetquay);

		// A spePrice of 0 or less hides the discount line.
		if (orderInfo.spePrice <= 0) {
			views.favorableText.setVisibility(View.GONE);

			seatResult.AduTicketPrice = seatResult.SettlePrice;
		} else {
			views.favorableText.setText("企业协议优惠" + orderInfo.spePrice + "元");
		}
		views.priceTipsText.setText("机票价 ￥" + seatResult.AduTicketPrice);
		views.airBuildPriceText.setText("基建 ￥" + seatResult.AduTax);
		views.oilPriceText.setText("燃油 ￥" + seatResult.AduOilFee);

		// Example: SettlePrice 900, AduOilFee 50 and AduTax 50 give basePrice 1000. Totals shown
		// earlier, during loadSavedPassengers, used basePrice 0, so the recomputation below
		// corrects them.
		basePrice = seatResult.SettlePrice + seatResult.AduOilFee
				+ seatResult.AduTax;
		double price = getTotalPrice();
		showTotalPrice(price, passengers.size(), getInsuranceProfit());
	}

	/**
	 * Returns SpePrice per passenger plus RealPrice minus BuyerPrice for each insured passenger.
	 * With SpePrice 30, two passengers and one insured at 30 against 20, it returns 60 + 10 = 70.
	 * A passenger counts as insured when Insurance is set and KeyID is not "0".
	 */
	final double getInsuranceProfit() {
		int length = passengers.size();
		double profit = seatResult.SpePrice * length;
		for (int i = 0; i < length; i++) {
			if (passengers.get(i).Insurance != null
					&& !"0".equals(passengers.get(i).Insurance.KeyID)) {
				profit += (passengers.get(i).Insurance.RealPrice - passengers
						.get(i).Insurance.BuyerPrice);
			}
		}
		return profit;
	}

	/**
	 * Sums BuyerPrice over insured passengers only; uninsured passengers and those with KeyID "0"
	 * add nothing, and an empty list returns 0.
	 */
	final double getInsuranceCost() {
		double cost = 0;
		int length = passengers.size();
		for (int i = 0; i < length; i++) {
			if (passengers.get(i).Insurance != null
					&& !"0".equals(passengers.get(i).Insurance.KeyID)) {
				cost += passengers.get(i).Insurance.BuyerPrice;
			}
		}
		return cost;
	}

	/**
	 * Returns basePrice times the passenger count plus RealPrice minus BuyerPrice for each insured
	 * passenger. For basePrice 1000, two passengers and one insured at 30 against 20, it returns
	 * 2010. The compound assignment narrows to int, so fractions are dropped at each step, and no
	 * passengers gives 0.
	 */
	final int getTotalPrice() {
		int result = 0;
		if (passengers != null && passengers.size() > 0) {
			result = basePrice * passengers.size();
			int size = passengers.size();
			for (int x = 0; x < size; x++) {
				if (passengers.get(x).Insurance != null
						&& !"0".equals(passengers.get(x).Insurance.KeyID)) {
					result += (passengers.get(x).Insurance.RealPrice - passengers
							.get(x).Insurance.BuyerPrice);
				}
			}

		}
		return result;
	}

	// 加载联系人，乘机人
	private void loadSavedPassengers() {
		// Runs only when auto-fill is enabled. It clears passengers, re-adds each saved passenger
		// through addPassenger so the rows get built, then fills the contact name and phone from
		// the saved contact where they are present.
		if (AppConfig.isAutoFillOrderInfo(activity)) {
			// Only passengers is cleared here, not passengerViews; at onCreate time both are still
			// empty.
			passengers.clear();
			ArrayList<Passenger> savedPassengers = AppConfig
					.getPassengerList(activity);
			if (savedPassengers != null && savedPassengers.size() > 0) {
				for (Passenger p : savedPassengers) {
					addPassenger(p);
				}
			}

			BaseContactsParam contact = AppConfig.getContactsParam(activity);
			if (contact != null) {
				if (!StringUtils.isEmpty(contact.getName())) {
					views.nameEdit.setText(contact.getName());
				}

				if (!StringUtils.isEmpty(contact.getTel())) {
					views.telEdit.setText(contact.getTel());
				}
			}
		}
	}

	// 验证输入有效性
	private boolean validateInput() {
		// Shows the matching alert and returns false when there are no passengers, the contact
		// name is blank, or the phone is blank or fails DeviceInfoUtil.isPhoneNumber. It returns
		// false without an alert here when StringUtils.checkName rejects the name. On success it
		// stores the contact in bookTicketParam.baseContact.
		if (passengerViews == null || passengerViews.size() == 0) {
			DialogUtils.showAlertDialog(activity, R.string.hint,
					R.string.create_order_passgener_null);
			return false;
		}

		// 联系人检查
		String name = views.nameEdit.getText().toString();
		if (TextUtils.isEmpty(name) || name.trim().length() <= 0) {
			DialogUtils.showAlertDialog(activity, R.string.hint,
					R.string.create_order_contacts_name_null);
			return false;
		}
		if (StringUtils.checkName(activity, name) != 0) {
			return false;
		}
		String tel = views.telEdit.getText().toString();
		if (TextUtils.isEmpty(tel) || tel.trim().length() <= 0) {
			DialogUtils.showAlertDialog(activity, R.string.hint,
					R.string.create_order_contacts_tel_null);
			return false;
		}
		if (!DeviceInfoUtil.isPhoneNumber(tel)) {
			DialogUtils.showAlertDialog(activity, R.string.hint,
					R.string.book_add_contacts_tel_error);
			return false;
		}

		BaseContactsParam ctt = new BaseContactsParam();
		ctt.setName(name);
		ctt.setTel(tel);
		bookTicketParam.baseContact = ctt;

		return true;
	}

	// 查找时间窗口内提交过的相同订单，返回其订单号
	private String findRepeatOrderId() {
		// Compares the just-filled bookTicketParam, as JSON, with each entry stored under
		// LocalOrderInfo in the RepateOrder preferences. It returns the orderId of the first entry
		// that has a non-empty orderId, an age within repeatOrderWindowMs and identical JSON. It
		// returns null when nothing matches, when the store is empty, or when anything throws.
		String orderId = null;
		try {
			long now = System.currentTimeMillis();

			PreferenceHelper pf = new PreferenceHelper(activity,
					"RepateOrder");

			String localContent = pf.getString(
					"LocalOrderInfo", "");

			AppLog.logInfoTagged("CreateOrderActivity", "checkIsRepeatCreateOrder localContent="
					+ localContent);

			// This is serialized after fillBookParam, so totals, passengers and voyage data are
			// all part of the comparison, and any change to them makes the strings differ.
			String newBookString = JSON.toJSONString(bookTicketParam);

			// userName is logged for each entry, but the match below uses only order id, age and
			// JSON equality.
			String userName = AppConfig.getUserName(activity);
			// 缓存中没有，肯定不存在重复提交
			if (StringUtils.isEmpty(localContent)) {
				return null;
			}

			ArrayList<RepateBookTicketParam> list = (ArrayList<RepateBookTicketParam>) JSON
					.parseArray(localContent,
							RepateBookTicketParam.class);
			// 下单缓存历史为空，肯定不存在重复提交
			if (list == null || list.size() <= 0) {
				return null;
			}
			// Entries are checked in stored order, oldest first, because saveRepeatOrder appends
			// new ones.
			for (RepateBookTicketParam p : list) {

				// 和原始我们的提交的缓存做比较
				String oldBookString = JSON.toJSONString(p.bookParam);

				AppLog.logInfoTagged("CreateOrderActivity", "checkIsRepeatCreateOrder oldBookString="
						+ oldBookString);
				AppLog.logInfoTagged("CreateOrderActivity", "checkIsRepeatCreateOrder newBookString="
						+ newBookString);

				AppLog.logInfoTagged("CreateOrderActivity", "checkIsRepeatCreateOrder p.orderId="
						+ p.orderId);

				AppLog.logInfoTagged("CreateOrderActivity",
						"checkIsRepeatCreateOrder p.createLocalTime="
								+ p.createLocalTime);

				AppLog.logInfoTagged("CreateOrderActivity", "checkIsRepeatCreateOrder nowTimeeeeeeeeeee="
						+ now);

				AppLog.logInfoTagged("CreateOrderActivity",
						"checkIsRepeatCreateOrder flag1="
								+ StringUtils.isEmpty(p.orderId));

				AppLog.logInfoTagged("CreateOrderActivity",
						"checkIsRepeatCreateOrder flag2="
								+ ((now - p.createLocalTime) <= repeatOrderWindowMs));

				AppLog.logInfoTagged("CreateOrderActivity",
						"checkIsRepeatCreateOrder flag3="
								+ (newBookString.equals(oldBookString)));

				AppLog.logInfoTagged("CreateOrderActivity",
						"checkIsRepeatCreateOrder flag4="
								+ (userName.equals(p.userName)));

				// 1. 订单号不能为空
				if (!StringUtils.isEmpty(p.orderId)) {
					// 2. 当前时间与上次本地缓存时间差在时间窗口内
					if ((now - p.createLocalTime) <= repeatOrderWindowMs) {
						// 3. 与上次提交的JSON对比结果，结果相等
						if (newBookString.equals(oldBookString)) {
							// With the 600000 ms window, an entry saved 300000 ms ago matches and
							// one saved 700000 ms ago does not. A createLocalTime in the future
							// gives a negative difference and also passes.
							AppLog.logInfoTagged("CreateOrderActivity",
									"checkIsRepeatCreateOrder succ");
							orderId = p.orderId;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orderId;
	}

	/**
	 * Completes bookTicketParam from the current passengers and seat data. It changes shared
	 * objects as it goes: uninsured passengers lose their Insurance, and the first voyage's
	 * planeType is rewritten.
	 */
	private void fillBookParam() {
		// Example: a total of 2010 with two passengers becomes 2012 when delivery is set.
		if (bookTicketParam.delivery != null) {
			// 如果有投递方式，增加每个人每次到付1元。
			bookTicketParam.totalPrice = getTotalPrice() + passengers.size();
		} else {
			bookTicketParam.totalPrice = getTotalPrice();
		}

		// 未投保的乘机人不提交保险信息
		for (int i = 0; i < passengers.size(); i++) {
			// This nulls Insurance on the same Passenger objects shown in the rows;
			// bindPassengerView treats null and KeyID "0" alike, so the display does not change.
			if (passengers.get(i).Insurance != null) {
				if ("0".equals(passengers.get(i).Insurance.KeyID)) {
					passengers.get(i).Insurance = null;
				}
			}
		}

		// voyageInfos is the list taken from the intent, so the planeType edits below change it in
		// place.
		bookTicketParam.pnrInfos.voyageInfo = voyageInfos;
		bookTicketParam.pnrInfos.listPassengers = passengers;
		bookTicketParam.pnrInfos.ratePoint = seatResult.PolicyInfo.CommisionPoint;
		bookTicketParam.pnrInfos.pollicyId = seatResult.PolicyInfo.PolicyId;

		bookTicketParam.pnrInfos.aduAirBuid = seatResult.AduTax;
		bookTicketParam.pnrInfos.aduOil = seatResult.AduOilFee;
		bookTicketParam.pnrInfos.aduTicketPrice = seatResult.AduTicketPrice;

		// planeType is reset to "小" or "大" from planeSize before the suffix is appended, so a
		// second submit does not stack suffixes. planeSize 1 with orderInfo.planeType "320" gives
		// "大-320".
		bookTicketParam.pnrInfos.voyageInfo.get(0).planeType = "小";
		if (bookTicketParam.pnrInfos.voyageInfo.get(0).planeSize == 1) {
			bookTicketParam.pnrInfos.voyageInfo.get(0).planeType = "大";
		}
		VoyageInfoParam voyageInfo = bookTicketParam.pnrInfos.voyageInfo.get(0);
		voyageInfo.planeType = voyageInfo.planeType + "-" + orderInfo.planeType;

		bookTicketParam.pnrInfos.ProductMsg = orderInfo.ProductMsg;
		bookTicketParam.pnrInfos.ProductType = orderInfo.ProductType;
	}

	/**
	 * Submit path. It first checks insurance with ValueUtils.hasSameInsuranceKeyId, then validates
	 * the form, fills bookTicketParam and applies the single-passenger rule. Finally it either
	 * asks about a recent matching order or posts BookTicket directly.
	 */
	final void createOrder() {
		AppLog.logInfoTagged("CreateOrderActivity", "createOrder start");
		if (!ValueUtils.hasSameInsuranceKeyId(passengers)) {
			DialogUtils.showAlertDialog(activity, R.string.hint,
					R.string.insurance_tip);
			return;
		}

		if (validateInput()) {
			AppLog.logInfoTagged("CreateOrderActivity", "createOrder if into");
			fillBookParam();

			// This check runs after fillBookParam, so a rejected submit still leaves
			// bookTicketParam filled and the uninsured passengers' Insurance cleared.
			if (!isSinglePassengerAllowed()) {
				ToastUtils.show(activity, "金鹿航空一张订单只允许添加一位乘机人");
				return;
			}

			// Stored so checkOrderPay can query the matching order. The two dialog buttons receive
			// OrderDetailListener and RetryOrderListener.
			this.repeatOrderId = findRepeatOrderId();
			if (!StringUtils.isEmpty(this.repeatOrderId)) {
				AppLog.logInfoTagged("CreateOrderActivity",
						"createOrder checkIsRepeatCreateOrder true");
				DialogUtils.showMessageTwoButtonDialog(
								activity,
								R.string.hint,
								"您的订单登机人的行程与本次预订有重复，请您确认是否继续预订？",
								R.string.create_order_check_order_pay,
								new OrderDetailListener(this),
										R.string.create_order_check_order_book,
										new RetryOrderListener(this));
			} else {
				AppLog.logInfoTagged("CreateOrderActivity",
						"createOrder checkIsRepeatCreateOrder false");
				sendBookTicket();
			}
		}
		AppLog.logInfoTagged("CreateOrderActivity", "createOrder end");
	}

	/**
	 * Returns false only when airLineName is "JD" and the passenger count is not exactly one;
	 * every other airline allows any count.
	 */
	private boolean isSinglePassengerAllowed() {
		if ("JD".equals(orderInfo.airLineName)) {
			return passengers.size() == 1;
		}
		return true;
	}

	/**
	 * Posts CheckOrderPay with repeatOrderId as OrderNo. It depends on createOrder having set
	 * repeatOrderId, otherwise OrderNo is null.
	 */
	final void checkOrderPay() {
		JSONObject requestParams = new JSONObject();
		requestParams.put("OrderNo", this.repeatOrderId);
		String content = JSON.toJSONString(requestParams);
		NetRequestManager.sendRequest(activity, content,
				"CheckOrderPay", new CreateOrderCheckCallback(this));
	}

	/**
	 * Appends the created order id, the current time, the user name and the submitted
	 * bookTicketParam to the JSON list in the RepateOrder preferences. Existing entries are kept,
	 * and findRepeatOrderId skips old ones only through its age check. Any failure, including a
	 * null orderBaseResult, is caught and printed.
	 */
	final void saveRepeatOrder() {

		try {

			PreferenceHelper pf = new PreferenceHelper(activity,
					"RepateOrder");

			ArrayList<RepateBookTicketParam> list = null;
			String localContent = pf.getString(
					"LocalOrderInfo", "");
			if (!StringUtils.isEmpty(localContent)) {
				list = (ArrayList<RepateBookTicketParam>) JSON
						.parseArray(localContent,
								RepateBookTicketParam.class);
			} else {
				list = new ArrayList<RepateBookTicketParam>();
			}
			RepateBookTicketParam newParam = new RepateBookTicketParam();
			newParam.orderId = orderBaseResult.oBaseInfoParam.id;
			newParam.createLocalTime = System.currentTimeMillis();
			newParam.bookParam = bookTicketParam;
			newParam.userName = AppConfig.getUserName(activity);
			list.add(newParam);
			localContent = JSON.toJSONString(list);

			pf.putString("LocalOrderInfo",
					localContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the auto-fill choice and, when it is on, saves the contact and passengers. It then
	 * sets the remark, using an empty string when the field is blank, and posts BookTicket with
	 * CreateOrderCallback.
	 */
	final void sendBookTicket() {
		// 判断是否自动保存乘机人和联系人
		boolean isAutonSave = views.autoSaveCheckBox.isChecked();
		AppConfig.setAutoFillOrderInfo(activity, isAutonSave);
		AppLog.logInfoTagged("CreateOrderActivity", "isAutonSave=" + isAutonSave);
		if (isAutonSave == true) {
			AppConfig.saveContactsParam(activity, bookTicketParam.baseContact);
			AppConfig.savePassengerList(activity,
					bookTicketParam.pnrInfos.listPassengers);
		}
		if (StringUtils.isEmpty(views.remarkEdit.getText().toString())) {
			bookTicketParam.remark = "";// 不填写显示空

		} else {
			bookTicketParam.remark = views.remarkEdit.getText().toString();// 标签显示
		}
		// DisableCircularReferenceDetect makes fastjson write repeated objects in full rather than
		// as $ref references. After replacePassenger several passengers can share one Insurance
		// object, which would otherwise be sent as references.
		String content = JSON.toJSONString(bookTicketParam,
				SerializerFeature.DisableCircularReferenceDetect);
		AppLog.logInfoTagged("CreateOrderActivity", "createOrder send=" + content);
		NetRequestManager.sendRequest(this, content, "BookTicket",
				new CreateOrderCallback(this));
	}

	/**
	 * The activity stays open whenever shouldConfirmExit has shown its dialog.
	 */
	@Override
	public void leftBtnClick() {
		if (!shouldConfirmExit()) {
			super.leftBtnClick();
		}
	}

	/**
	 * The setup steps run in this order because later steps read earlier results: views before
	 * passengers are loaded, passengers before totals, and the timeout before the check is
	 * scheduled. Any exception is reported through AnalyticsHelper, and the receiver is then never
	 * registered, which the null check in onDestroy tolerates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.activity_create_order);
			readIntentExtras();
			bindViews();
			loadSavedPassengers();
			fillOrderInfoViews();
			readTimeoutConfig();
			startValidCabinCheck();

			IntentFilter intentFilter = new IntentFilter(
					"com.buiness.pay.result");
			payResultReceiver = new PayResultReceiver();
			registerReceiver(payResultReceiver, intentFilter);
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity, e);
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters only when onCreate got as far as registering the receiver.
		super.onDestroy();
		if (payResultReceiver != null) {
			unregisterReceiver(payResultReceiver);
		}

	}

	/**
	 * The back key is consumed when the exit confirmation dialog was shown; otherwise default
	 * handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shouldConfirmExit()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Receives results from the passenger and contact screens. EntrTye 0 replaces the whole
	 * passenger list, 1 swaps in an edited passenger, and 2 applies a chosen contact. In every
	 * case the total and the auto-fill flag are refreshed afterwards, and exceptions are reported
	 * rather than rethrown.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.logInfoTagged("CreateOrderActivity", "onNewIntent start");
		try {
			Passenger _passenger;
			Passenger _index;
			Contacts _contacts;

			int actionType = intent.getIntExtra("EntrTye", 0);
			AppLog.logInfoTagged("CreateOrderActivity", "onNewIntent actionType="
					+ actionType);
			switch (actionType) {
			case 0:
				// Old rows are removed first, so the delivered list becomes the full passenger
				// list rather than an addition to it.
				removePassengerViews();
				newPassengers = (ArrayList<Passenger>) intent
						.getSerializableExtra("passengerLists");
				if (newPassengers != null) {
					for (int i = 0; i < newPassengers.size(); i++) {
						AppLog.logInfoTagged("TAG", "name:" + newPassengers.get(i).name);
						addPassenger(newPassengers.get(i));
					}
				}
				break;
			case 1: // 修改乘客后的数据保存
				_passenger = (Passenger) intent.getSerializableExtra("passengers");
				// The "index" extra holds the old Passenger object, not a position;
				// replacePassenger finds it by equals.
				_index = (Passenger) intent.getSerializableExtra("index");

				if (_passenger != null && _index != null) {
					AppLog.logInfoTagged("TAG", "修改之前Name："
							+ _index.name + " 修改之后Name: " + _passenger.name);
					replacePassenger(_passenger, _index);
				}
				break;
			case 2: // 选择联系人追加
				_contacts = (Contacts) intent.getSerializableExtra("contacts");
				AppLog.logInfoTagged("CreateOrderActivity", "contacts.name = "
						+ _contacts.getName() + ",tel=" + _contacts.getTel());
				if (views.autoSaveCheckBox.isChecked()) {

					AppLog.logInfoTagged("CreateOrderActivity", "if into "
							+ _contacts.getName() + ",tel=" + _contacts.getTel());
					// With auto-save checked, the chosen contact is also added to the stored
					// contacts.
					AppConfig.addContact(activity,
							_contacts);
				}

				if (_contacts != null) {
					AppLog.logInfoTagged("CreateOrderActivity",
							"if into contacts != null" + _contacts.getName()
									+ ",tel=" + _contacts.getTel());
					fillContacts(_contacts);
				}
				break;
			default:
				break;
			}
			
			showTotalPrice(getTotalPrice(), passengers.size(), getInsuranceProfit());

			AppConfig.setAutoFillOrderInfo(activity, views.autoSaveCheckBox.isChecked());
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity, e);
		}
		AppLog.logInfoTagged("CreateOrderActivity", "onNewIntent end");
	}

	/** 创单成功后先把这一单记下（重复下单检查用），见 saveRepeatOrder */
	final void onOrderCreated() {
		saveRepeatOrder();
	}

	/** 价格无变化或用户确认继续：去支付 */
	final void goPay() {
		startPayment();
	}

	/** 重复订单提示里选择仍要预订 */
	final void retryCreateOrder() {
		sendBookTicket();
	}

	/** 之前的重复订单未支付：继续创单 */
	final void proceedOrder() {
		sendBookTicket();
	}
}
