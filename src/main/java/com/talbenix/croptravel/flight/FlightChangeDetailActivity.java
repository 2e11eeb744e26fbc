/*
 * Shows the details of a flight change for one order. loadChangeDetail cancels the notification
 * that opened the screen and takes the order ID from a "ChangeInfo" extra, or else from the
 * "notifyResult" message. It then asks GetFightChangeDetail for the details, which are handled by
 * FlightChangeDetailCallback. Tapping the contact row opens NotifyPassengerActivity with the
 * fetched changeDetail, and it marks the notification read with UpdateNotifyState. The retry
 * button on the error view runs the whole load again.
 */
package com.talbenix.croptravel.flight;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.BaseMsg;
import com.talbenix.croptravel.model.FightChangeDetail;
import com.talbenix.croptravel.model.FightChangeInfo;
import com.talbenix.croptravel.model.FlightChangeMsg;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightChangeDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout tellButton;

	/**
	 * Package-visible so it can be filled in once the detail request returns. Until then, the
	 * contact row does nothing.
	 */
	FightChangeDetail changeDetail;

	private FlightChangeMsg changeMsg;

	TextView passengersText, changeReasonText, originalTimeText, changedTimeText, depCityNameText,
			arrCityNameText, originalDepAirportText, changedDepAirportText, originalArrAirportText,
			changedArrAirportText, originalFlightText, changedFlightText, pnrText,
			originalCabinText, ticketNoText, linkManText,
			linkPhoneText, changedCabinText, orgFlightText;

	View networkFailedView, contentView;

	/** The changed schedule block, hidden when the flight is cancelled. */
	View changedInfoLayout;

	/**
	 * Starts empty. If neither extra supplies an ID, the request is sent with an empty OrderID and
	 * markNotifyRead is skipped.
	 */
	private String orderId = "";

	private void initView() {
		setTitleRes(R.string.flight_change_detail);
		tellButton = (LinearLayout) findViewById(R.id.changed_tell_btn);
		tellButton.setOnClickListener(this);
		passengersText = (TextView) findViewById(R.id.changed_name_tv);
		changeReasonText = (TextView) findViewById(R.id.changed_flight_state_tv);
		originalTimeText = (TextView) findViewById(R.id.changed_old_flight_tv);
		changedTimeText = (TextView) findViewById(R.id.changed_new_flight_tv);
		depCityNameText = (TextView) findViewById(R.id.changed_start_city_tv);
		arrCityNameText = (TextView) findViewById(R.id.changed_end_city_tv);
		originalDepAirportText = (TextView) findViewById(R.id.changed_start_airport_tv);
		changedDepAirportText = (TextView) findViewById(R.id.changed_new_start_airport_tv);
		originalArrAirportText = (TextView) findViewById(R.id.changed_end_airport_tv);
		changedArrAirportText = (TextView) findViewById(R.id.changed_new_end_airport_tv);
		originalFlightText = (TextView) findViewById(R.id.changed_flight_number);
		changedFlightText = (TextView) findViewById(R.id.changed_new_flight);
		pnrText = (TextView) findViewById(R.id.changed_pnr_tv);
		originalCabinText = (TextView) findViewById(R.id.changed_flight_site);
		ticketNoText = (TextView) findViewById(R.id.changed_flight_number_tv);
		linkManText = (TextView) findViewById(R.id.changed_flight_contacts_name);
		linkPhoneText = (TextView) findViewById(R.id.changed_flight_contacts_num);
		changedCabinText = (TextView) findViewById(R.id.changed_new_flight_site);
		orgFlightText = (TextView) findViewById(R.id.tv_org_flight);
		networkFailedView = findViewById(R.id.network_failed);
		contentView = findViewById(R.id.ll_content);
		changedInfoLayout = findViewById(R.id.changed_info_layout);
		((Button) findViewById(R.id.net_error_btn_retry))
				.setOnClickListener(this);
	}

	private void loadChangeDetail() {

		try {
			// 取消对应的通知栏通知
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					BaseMsg notifyResult = (BaseMsg) bundle
							.getSerializable("notifyResult");
					if (notifyResult != null) {
						// The notification is cancelled by the id stored in the message, so it
						// only disappears if it was posted under that same id.
						NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						nManager.cancel(notifyResult.id);
					}

				}
			}
			// Content is made visible before the reply arrives. Only a JSONException while
			// building the request switches to the error view here.
			networkFailedView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			FightChangeInfo changeInfo = (FightChangeInfo) getIntent()
					.getExtras().getSerializable("ChangeInfo");
			changeMsg = (FlightChangeMsg) getIntent().getExtras()
					.getSerializable("notifyResult");
			// "ChangeInfo" takes priority. The "notifyResult" message is used only when it is
			// absent.
			if (changeInfo != null) {
				orderId = changeInfo.orderId;
			} else if (changeMsg != null) {
				orderId = changeMsg.orderId;
			}
			JSONObject object = new JSONObject();
			object.put("OrderID", orderId);
			NetRequestManager.sendRequest(this, object.toString(), "GetFightChangeDetail",
					new FlightChangeDetailCallback(FlightChangeDetailActivity.this));

		} catch (JSONException e) {
			e.printStackTrace();
			networkFailedView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
	}

	private void markNotifyRead() {
		try {
			if (!StringUtils.isEmpty(orderId)) {
				JSONObject object = new JSONObject();
				// The order ID is sent as the notification ID. EmptyFlightChangeCallback receives
				// the reply.
				object.put("NotifyID", orderId);
				NetRequestManager.sendRequest(activity, object.toString(),
						"UpdateNotifyState",
						new EmptyFlightChangeCallback(
								FlightChangeDetailActivity.this));
			}
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity, e);
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.net_error_btn_retry) {
			// Retry repeats everything, including cancelling the notification and rereading the
			// order ID from the intent.
			loadChangeDetail();
		} else {
			// Any click other than retry comes from the contact row, the only other view given
			// this listener.
			if (changeDetail != null) {
				Intent intent = new Intent(FlightChangeDetailActivity.this,
						NotifyPassengerActivity.class);
				intent.putExtra("detail", changeDetail);
				// Notify type 3 is passed to NotifyPassengerActivity together with the detail.
				intent.putExtra("mNotifyType", 3);
				startActivity(intent);
				markNotifyRead();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_change_detail);
		initView();
		loadChangeDetail();
	}
}
