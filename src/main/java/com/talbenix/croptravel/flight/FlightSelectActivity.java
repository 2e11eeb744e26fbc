/*
 * Shows the seat classes and fares for one chosen flight and hands the picked seat to order
 * creation. It reads the flight, route and order details from the launching intent, fills the
 * header, then posts `seatParam` as JSON to "QuerySeatClassPolicy". `seatClassType` 1 loads the
 * all-seats tab and 2 loads the high-class tab. Each tab caches its rows in its own list
 * (`allSeats` or `highSeats`) and swaps a fresh adapter into one shared `ListView`. `currentTab`
 * and `seatParam.seatClassType` must stay in step, because the tab index picks the list and the
 * param type picks the retry query.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.model.OrderInfo;
import com.talbenix.croptravel.model.param.FlightSeatParam;
import com.talbenix.croptravel.model.param.VoyageInfoParam;
import com.talbenix.croptravel.model.response.FlightProductSeatResult;
import com.talbenix.croptravel.model.response.FlightSeatResult;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.adapter.FlightSeatAdapter;
import com.talbenix.croptravel.util.database.AirLineDao;
import com.talbenix.croptravel.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightSelectActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Route and order data from the launching intent; `createOrder` writes the chosen seat into it
	 * and passes it on.
	 */
	private OrderInfo orderInfo;

	private TextView processText;
	private TextView planeCompanyText;
	private TextView planeTimeText;
	private TextView planeDateText;
	private TextView allDataTab;
	private TextView highDataTab;
	private View netErrorView;
	private LinearLayout networkFailedView;
	private View noDataView;
	private TextView noDataTip;
	private TextView errorTipText;
	private Button retryButton;
	private LinearLayout contentLayout;
	/**
	 * Tab index: 1 means the all-seats tab and 2 means the high-class tab; `createOrder` and
	 * `onNewIntent` use it to pick a list.
	 */
	private int currentTab = 1;
	private int selectedPosition;
	private ListView listView;
	private LinearLayout footerView;
	private TextView footerText;
	private ProgressBar footerProgress;

	/**
	 * True only while a "load more" request is in flight, so `showNetError` can also reset the
	 * footer.
	 */
	private boolean loadingMore = false;

	/**
	 * Mirrors the MoreSeatFlag of the last full load; it decides whether returning to the
	 * all-seats tab shows the footer again.
	 */
	private boolean showMoreSeat = false;
	private ArrayList<FlightSeatResult> allSeats;
	private ArrayList<FlightSeatResult> highSeats;

	private FlightSeatParam seatParam;
	private VoyageInfoParam voyageInfo;

	FlightSeatAdapter seatAdapter;

	/**
	 * 生成订单
	 * 
	 * @param position
	 */
	private void createOrder(int position) {
		// The list position maps straight into the current tab's list, so the adapter must be
		// bound to that same list. For example, tapping row 3 on tab 2 reads `highSeats.get(3)`.
		Intent intent = new Intent(this, CreateOrderActivity.class);

		FlightSeatResult result;
		if (currentTab == 1) {
			result = allSeats.get(position);
		} else {
			result = highSeats.get(position);
		}

		// The seat's fields go into both the voyage and the order objects so that the next screen
		// receives matching copies.
		voyageInfo.seatClass = result.SeatCode;
		voyageInfo.seatMsg = result.SeatMsg;
		voyageInfo.discount = result.Discount;
		voyageInfo.planeSize = result.PlaneType;

		orderInfo.seatCode = result.SeatCode;
		orderInfo.seatMsg = result.SeatMsg;
		orderInfo.aduTicketPrice = result.AduTicketPrice;
		orderInfo.spePrice = result.SpePrice;
		orderInfo.ProductMsg = result.ProductMsg;
		orderInfo.ProductType = result.ProductType;

		intent.putExtra("param", result);
		intent.putExtra("orderinfo", orderInfo);

		// The voyage is sent as a single-element list under "voyageParam", while this screen read
		// it as a single object.
		ArrayList<VoyageInfoParam> voyageList = new ArrayList<VoyageInfoParam>();
		voyageList.add(voyageInfo);
		intent.putExtra("voyageParam", voyageList);
		startActivity(intent);

	}

	/** 切换视图 **/
	private void showListView(ListView listView) {
		// Only one child is shown at a time: the list, the no-data view or the error view.
		contentLayout.removeAllViews();
		contentLayout.setGravity(Gravity.TOP);
		contentLayout.addView(listView);

	}

	void showNetError(ResponseStatus errorResult) {
		showErrorView();
		networkFailedView.setVisibility(View.VISIBLE);

		if (loadingMore) {
			loadingMore = false;
			footerText.setText(errorResult.message);
			footerProgress.setVisibility(View.GONE);
		}

		// Code 9999 uses the local network-error string, codes above 63 show the server's own
		// message, and lower codes are looked up in `NetCodeMessages`. For example, code 70 shows
		// `errorResult.message`, while code 10 is resolved through the lookup.
		if (errorResult.code == 9999) {
			errorTipText.setText(getResources().getString(
					R.string.flight_net_error_string));
		}else if(errorResult.code > 63 ){
			errorTipText.setText(errorResult.message);
		} else {
			errorTipText.setText(NetCodeMessages.getErrorMessage(activity, errorResult.code));
		}
	}

	/**
	 * 加载所有仓位
	 * 
	 * @param jsonString
	 */
	void loadAllSeats(String jsonString) {
		// The list is cleared in place rather than replaced, because the adapter holds a reference
		// to this same list.
		allSeats.clear();

		JSONObject jsonObject = JSON.parseObject(jsonString);
		
		// The response must be a JSON object with a "SeatInfo" array; each element is re-parsed
		// into a `FlightSeatResult`.
		JSONArray jsonArray = jsonObject.getJSONArray("SeatInfo");

		int size = jsonArray.size();
		for (int i = 0; i < size; i++) {

			FlightSeatResult r = JSON.parseObject(jsonArray
					.getJSONObject(i).toString(), FlightSeatResult.class);
			allSeats.add(r);
		}

		FlightProductSeatResult info = new FlightProductSeatResult();

		info.listSeats = allSeats;
		info.bIsShowMoreSeat = jsonObject.getBooleanValue("MoreSeatFlag");
		
		showMoreSeat = info.bIsShowMoreSeat;
		

		if (info != null && info.listSeats != null && info.listSeats.size() > 0) {
			if (info.bIsShowMoreSeat) {
				// Removing the footer before adding it keeps it attached once, even after repeated
				// loads.
				listView.removeFooterView(footerView);
				listView.addFooterView(footerView);
				footerText.setVisibility(View.VISIBLE);
				footerText.setText("查询更多");
				footerView.setEnabled(true);
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
			}

			noDataView.setVisibility(View.GONE);
		} else {
			// An empty result replaces the list with the no-data view.
			showNoData();
			noDataView.setVisibility(View.VISIBLE);
		}

		seatAdapter.notifyDataSetChanged();

		networkFailedView.setVisibility(View.GONE);
		listView.invalidate();

		NetRequestManager.cancelRequests();
	}

	/**
	 * 加载公务舱商务舱
	 * 
	 * @param data
	 */
	void loadHighSeats(String data) {
		// Rows are appended without clearing, so the list only starts empty when `onNewIntent` or
		// the first query emptied it.
		JSONObject jsonObject = JSON.parseObject(data);
		JSONArray jsonArray = jsonObject.getJSONArray("SeatInfo");
		int size = jsonArray.size();
		for (int i = 0; i < size; i++) {

			FlightSeatResult r = JSON.parseObject(jsonArray
					.getJSONObject(i).toString(), FlightSeatResult.class);
			highSeats.add(r);
		}
		if (highSeats.size() <= 0) {
			showNoData();
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
		}

		seatAdapter.notifyDataSetChanged();

		NetRequestManager.cancelRequests();
	}

	/**
	 * 刷新所有舱位
	 * 
	 * @param jsonString
	 */
	void loadAllSeatsOnly(String jsonString) {
		JSONObject jsonObject = JSON.parseObject(jsonString);
		JSONArray jsonArray = jsonObject.getJSONArray("SeatInfo");

		int size = jsonArray.size();
		// Clears and refills the all-seats list like `loadAllSeats`, but leaves the footer and
		// `showMoreSeat` as they are.
		allSeats.clear();
		for (int i = 0; i < size; i++) {

			FlightSeatResult r = JSON.parseObject(jsonArray
					.getJSONObject(i).toString(), FlightSeatResult.class);
			allSeats.add(r);
		}
		if (allSeats.size() <= 0) {
			showNoData();
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
		}

		seatAdapter.notifyDataSetChanged();

		networkFailedView.setVisibility(View.GONE);

		NetRequestManager.cancelRequests();
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.select_layout);

		allDataTab = (TextView) findViewById(R.id.select_all_data);
		highDataTab = (TextView) findViewById(R.id.select_high_data);

		LayoutInflater mInflater = LayoutInflater.from(this);
		// The error and no-data views are inflated once here and later swapped into
		// `contentLayout` on demand.
		netErrorView = mInflater.inflate(R.layout.item_net_error, null);

		networkFailedView = (LinearLayout) netErrorView.findViewById(R.id.network_failed);

		retryButton = (Button) netErrorView.findViewById(R.id.net_error_btn_retry);
		errorTipText = (TextView) netErrorView.findViewById(R.id.error_net_tip);

		retryButton.setOnClickListener(this);

		noDataView = mInflater.inflate(R.layout.item_no_data, null);
		noDataTip = (TextView) noDataView.findViewById(R.id.no_data_tip);
		noDataTip.setText(getResources().getString(R.string.flight_data_null));

		processText = (TextView) findViewById(R.id.select_plane_process);
		planeCompanyText = (TextView) findViewById(R.id.select_plane_company);
		planeTimeText = (TextView) findViewById(R.id.select_plane_time);
		planeDateText = (TextView) findViewById(R.id.select_plane_date);

		Bundle bundle = getIntent().getExtras();
		voyageInfo = (VoyageInfoParam) bundle.getSerializable("voyageParam");

		seatParam = (FlightSeatParam) bundle.get("param");
		orderInfo = (OrderInfo) bundle.getSerializable("orderinfo");

		// With a middle city the route reads "A - M-B"; without one it reads "A-B".
		if (orderInfo.MidCity != null && !orderInfo.MidCity.equals("")) {
			processText
					.setText(orderInfo.orgChCity + " - " + orderInfo.MidCity
							+ "-" + orderInfo.dstChCity);
		} else {
			processText.setText(orderInfo.orgChCity + "-" + orderInfo.dstChCity);
		}

		String depTime = bundle.getString("depTime");
		String arrTime = bundle.getString("arrTime");

		planeTimeText.setText(new StringBuilder(depTime).append("--").append(
				arrTime));

		String imageName = bundle.getString("airLineImg");
		// The logo is looked up by the airline code in `seatParam`, not by `imageName`; when the
		// code has no entry, `imgId` stays -1 and no icon is drawn.
		if (!"".equals(imageName)) {
			int imgId = -1;
			HashMap<String, Integer> airMap = AirLineDao.getAirImageMap();
			if (airMap.containsKey(seatParam.airLine)) {
				imgId = airMap.get(seatParam.airLine);
			}

			if (imgId != -1) {
				Drawable planeDrawable = activity.getResources().getDrawable(
						imgId);
				// `setCompoundDrawables` needs explicit bounds, so the drawable is sized to its
				// minimum dimensions.
				planeDrawable.setBounds(0, 0,
						planeDrawable.getMinimumWidth(),
						planeDrawable.getMinimumHeight());
				planeCompanyText.setCompoundDrawables(planeDrawable, null,
						null, null);
			}
		}

		planeCompanyText.setText(AirLineDao.getInstance(this).getAirName(
				seatParam.airLine)
				+ seatParam.flightNo);

		planeDateText.setText(seatParam.depDate + " "
				+ DateUtil.getWeekDay(seatParam.depDate));

		allDataTab.setOnClickListener(this);
		highDataTab.setOnClickListener(this);

		// The list is built in code so that `showListView` can add it to and remove it from
		// `contentLayout`.
		listView = new ListView(this);
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(
				R.color.item_gap));
		listView.setDivider(drawable);
		listView.setDividerHeight(1);
		listView.setCacheColorHint(0);

		showListView(listView);

		listView.setOnItemClickListener(this);
		listView.setCacheColorHint(0);
		// The first adapter wraps `allSeats`, so the lists must exist before this method runs.
		seatAdapter = new FlightSeatAdapter(this, allSeats);

		View footer = LayoutInflater.from(this).inflate(
				R.layout.flight_footer_item, null);

		footerView = (LinearLayout) footer.findViewById(R.id.footer_item_tv);
		footerProgress = (ProgressBar) footer.findViewById(R.id.footer_progress);
		footerText = (TextView) footer.findViewById(R.id.footer_tv);
		footerView.setOnClickListener(this);
		footerView.setVisibility(View.GONE);
		// The footer is attached hidden; `loadAllSeats` only makes it visible when the server
		// flags that more seats exist.
		listView.addFooterView(footerView);

		listView.setAdapter(seatAdapter);
		seatAdapter.notifyDataSetChanged();

	}

	private void showNoData() {
		contentLayout.removeAllViews();
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.addView(noDataView);
	}

	private void showErrorView() {
		contentLayout.removeAllViews();
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.addView(netErrorView);
	}

	/**
	 * 选中高舱数据
	 */
	@SuppressLint({ "NewApi", "NewApi" })
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void selectHighTab() {
		networkFailedView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		highDataTab
				.setBackgroundResource(R.color.font_bule_color2);
		highDataTab.setTextColor(getResources().getColor(R.color.white));
		allDataTab.setTextColor(getResources().getColor(
				R.color.font_bule_color2));
		allDataTab
				.setBackgroundResource(R.color.light_gray);

		// 设置参数,获取商务舱查询舱位
		seatParam.seatClassType = 2;
		// A non-empty list acts as a cache, so switching tabs does not query again.
		if (highSeats.size() < 1) {
			queryHighSeatPolicy();
		}

		showListView(listView);
		// A new adapter is bound to the high-class list, so positions in `createOrder` index
		// `highSeats`.
		seatAdapter = new FlightSeatAdapter(this, highSeats);

		listView.setAdapter(seatAdapter);
		seatAdapter.notifyDataSetChanged();
	}

	/**
	 * 选中全舱数据
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressLint("NewApi")
	private void selectAllTab() {
		networkFailedView.setVisibility(View.GONE);
		allDataTab
				.setBackgroundResource(R.color.font_bule_color2);
		allDataTab.setTextColor(getResources().getColor(R.color.white));
		highDataTab.setTextColor(getResources().getColor(
				R.color.font_bule_color2));
		highDataTab
				.setBackgroundResource(R.color.light_gray);

		seatParam.seatClassType = 1;

		// The all-seats tab works like `selectHighTab` but with `seatClassType` 1 and the
		// `allSeats` cache.
		noDataView.setVisibility(View.GONE);
		// 获取经济舱
		if (allSeats.size() < 1) {
			queryAllSeatPolicy();
		}

		showListView(listView);
		seatAdapter = new FlightSeatAdapter(this, allSeats);
		listView.setAdapter(seatAdapter);
		seatAdapter.notifyDataSetChanged();
	}

	/**
	 * 查询高舱位政策
	 */
	private void queryHighSeatPolicy() {
		// 公务舱 或商务舱

		NetRequestManager.sendRequest(activity,
				JSON.toJSONString(seatParam),
				"QuerySeatClassPolicy",
				new EconomyPriceInitCallback(this));
		seatAdapter.notifyDataSetChanged();
	}

	/**
	 * 查询所有舱位政策
	 */
	private void queryAllSeatPolicy() {
		// Exceptions raised while sending are reported to analytics instead of crashing the
		// screen.
		try {
			NetRequestManager.sendRequest(activity,
					JSON.toJSONString(seatParam),
					"QuerySeatClassPolicy",
					new FlightSelectInitCallback(this));

			seatAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity, e);
		}
	}

	/**
	 * Sends the same request as the all-seats query but with a different callback, and is used by
	 * the footer's "load more".
	 */
	private void queryMoreSeatPolicy() {
		try {
			NetRequestManager.sendRequest(activity,
					JSON.toJSONString(seatParam),
					"QuerySeatClassPolicy",
					new FlightSelectResultCallback(this));

			seatAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			AnalyticsHelper.reportException(activity, e);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.select_all_data:
			currentTab = 1;
			// The footer is shown again only if the last full load allowed more seats and they
			// have not been requested yet.
			if (showMoreSeat) {
				footerView.setVisibility(View.VISIBLE);
			}
			selectAllTab();
			break;
		case R.id.select_high_data:

			AnalyticsHelper.reportEvent(activity, "601", null);

			currentTab = 2;

			// The high-class tab never shows the "load more" footer.
			footerView.setVisibility(View.GONE);
			selectHighTab();
			break;
		case R.id.footer_item_tv:
			footerView.setVisibility(View.GONE);
			// Clearing `showMoreSeat` stops the footer from reappearing on later tab switches once
			// more seats have been requested.
			loadingMore = true;
			showMoreSeat = false;
			queryMoreSeatPolicy();
			break;
		case R.id.net_error_btn_retry:

			networkFailedView.setVisibility(View.GONE);
			showListView(listView);
			// The retry follows the last requested seat class, not the visible tab index.
			if (seatParam.seatClassType == 1) {
				queryAllSeatPolicy();
			} else {
				queryHighSeatPolicy();
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_select_list);

		titleBar.setTitle(getResources().getString(
				R.string.flight_select_title_string));

		// Both lists must exist before `initViews`, which wraps `allSeats` in the adapter.
		allSeats = new ArrayList<FlightSeatResult>();
		highSeats = new ArrayList<FlightSeatResult>();

		seatParam = (FlightSeatParam) this.getIntent().getExtras()
				.getSerializable("param");
		

		initViews();
		// The initial query runs after `initViews` because it calls
		// `seatAdapter.notifyDataSetChanged`.
		queryAllSeatPolicy();
	}

	@Override
	public void onItemClick(AdapterView<?> view, View itemView, int position,
			long id) {
		selectedPosition = position;


		AnalyticsHelper.reportEvent(activity, "602", null);

		createOrder(position);

	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		// Both caches are emptied so the queries below start fresh. They reuse the `seatParam`
		// already held and do not read the new intent's extras.
		showMoreSeat = false;

		allSeats.clear();
		highSeats.clear();

		if (currentTab == 1) {
			// 获取所有舱位队列表数据
			queryAllSeatPolicy();

		} else if (currentTab == 2) {
			// 获取商务舱队列表数据
			queryHighSeatPolicy();
		}

	}

}
