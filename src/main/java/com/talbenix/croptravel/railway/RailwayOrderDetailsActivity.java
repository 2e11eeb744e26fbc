/*
 * Shows one train-ticket order as text and, while it still awaits payment, a pay button. onCreate
 * first shows whatever order came in the extras, then always asks the server again by orderId,
 * handing this activity to RailwayOrderDetailsCallback for the reply. orderId alone is enough to
 * load, but the pay button acts only once order is set. When the screen is opened from a push,
 * only orderId is known, so order stays null here.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.model.RailwayTicketMsg;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.StringUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车票订单详情。订单来自 extra order（订单列表、支付结果页），或出票推送的 notifyResult（只带订单号）；
 * 打开后按订单号重新取一次订单（TicketsOrderList 带 OrderID），由 RailwayOrderDetailsCallback 显示。
 * 新订单（等待支付）可去支付。
 */
public class RailwayOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	/** 等待支付的订单状态 */
	static final int STATUS_WAIT_PAY = 1;

	/**
	 * Set from the extra. onClick needs it to be non-null before it opens payment. It is
	 * package-visible, so classes in this package can reach it.
	 */
	RailwayOrder order;
	/**
	 * Key for the reload request. It comes from order.orderID or from the push message's orderId,
	 * and stays null if neither extra is present; in that case loadOrder sends nothing.
	 */
	String orderId;

	private TextView orderIdText;
	private TextView statusText;
	private TextView trainText;
	private TextView stationText;
	private TextView timeText;
	private TextView seatText;
	private TextView passengersText;
	private TextView contactText;
	private TextView priceText;
	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_order_details);
		setTitleRes(R.string.railway_order_details_title);
		orderIdText = (TextView) findViewById(R.id.railway_order_details_id_tv);
		statusText = (TextView) findViewById(R.id.railway_order_details_status_tv);
		trainText = (TextView) findViewById(R.id.railway_order_details_train_tv);
		stationText = (TextView) findViewById(R.id.railway_order_details_station_tv);
		timeText = (TextView) findViewById(R.id.railway_order_details_time_tv);
		seatText = (TextView) findViewById(R.id.railway_order_details_seat_tv);
		passengersText = (TextView) findViewById(R.id.railway_order_details_passengers_tv);
		contactText = (TextView) findViewById(R.id.railway_order_details_contact_tv);
		priceText = (TextView) findViewById(R.id.railway_order_details_price_tv);
		payButton = (Button) findViewById(R.id.railway_order_details_pay_btn);
		payButton.setOnClickListener(this);

		// getExtras returns null when the intent carries no extras, so both lookups are skipped
		// and orderId stays null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			order = (RailwayOrder) extras.getSerializable("order");
			if (order != null) {
				orderId = order.orderID;
				// A ParseException from a bad departure date is only printed. Every field set
				// before the date line keeps its value, and the time line stays unfilled.
				try {
					displayOrder(order);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else if (extras.getSerializable("notifyResult") instanceof RailwayTicketMsg) {
				orderId = ((RailwayTicketMsg) extras.getSerializable("notifyResult")).orderId;
			}
		}
		// Runs even after an order was shown, so the screen is refreshed from the server; with no
		// orderId it returns at once.
		loadOrder();
	}

	/** 按订单号取订单 */
	private void loadOrder() {
		if (StringUtils.isEmpty(orderId)) {
			return;
		}
		try {
			// The body is a JSON object with UserName from AppConfig and OrderID; both put calls
			// use fixed non-null keys.
			JSONObject params = new JSONObject();
			params.put("UserName", AppConfig.getUserName(context));
			params.put("OrderID", orderId);
			NetRequestManager.sendRequest(context, params.toString(), "TicketsOrderList",
					new RailwayOrderDetailsCallback(this));
		} catch (JSONException e) {
			// A JSONException is only logged, and no request goes out.
			e.printStackTrace();
		}
	}

	/** 显示订单；出发日期不是 yyyy-MM-dd 时抛 ParseException */
	void displayOrder(RailwayOrder order) throws ParseException {
		orderIdText.setText(order.orderID);
		statusText.setText(RailwayOrder.getStatusString(order.orderStatus));
		trainText.setText(order.tripNumber);
		stationText.setText(order.startStation + " - " + order.stopStation);
		// Passengers go one per line as name, two spaces, then id number. Example: two passengers
		// give "A  1" and "B  2" joined by a newline. A null list leaves the field empty.
		StringBuilder passengers = new StringBuilder();
		if (order.passengerList != null) {
			for (Passenger p : order.passengerList) {
				if (passengers.length() > 0) {
					passengers.append('\n');
				}
				passengers.append(p.name).append("  ").append(p.idNumber);
			}
		}
		passengersText.setText(passengers);
		contactText.setText(order.ticketsContact + "  " + order.ticketsContactPhone);
		priceText.setText("￥" + order.orderTotalPrice + "元");
		seatText.setText(order.seatType);
		// Only status 1 shows the pay button. Every other status hides it with GONE, which also
		// frees its space in the layout.
		payButton.setVisibility(order.orderStatus == STATUS_WAIT_PAY ? View.VISIBLE : View.GONE);
		// The round trip through a Date makes a malformed depDate throw before anything is written
		// to the time field. The re-formatted string is what getWeekDay receives.
		String depDate = DateUtil.formatDate(DateUtil.parse(order.depDate, "yyyy-MM-dd"), "yyyy-MM-dd");
		timeText.setText(depDate + " " + DateUtil.getWeekDay(depDate) + "  " + order.depTime + " - " + order.arrTime);
	}

	@Override
	public void onClick(View v) {
		// Checks order, not whether the button is visible, so a tap before any order is set does
		// nothing. The order goes to the pay-confirm screen under the key orderInfo.
		if (v.getId() == R.id.railway_order_details_pay_btn && order != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("orderInfo", order);
			openActivity(RailwayOrderPayConfirmActivity.class, bundle);
		}
	}
}
