/*
 * Shows the list's data for the chosen trip at once, then sends a QueryTripDetail request whose
 * TripDetailCallback receives this activity. showTripDetail later redraws the header and seat list
 * from the reply. seatTypeList is the list the adapter was given, so it is cleared and refilled in
 * place. availableSeatTypes and needFillSeatTypes are reset on each reply, so the next seat tap
 * rebuilds the filtered list from fresh data.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.model.param.QueryTripDetailParam;
import com.talbenix.croptravel.model.response.QueryTripDetailResponse;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.adapter.SeatTypeAdapter;

import java.util.ArrayList;

/**
 * 车次详情：车次列表点中的车次（tripInfo）在所查日期（timeMills）的出发到达信息和各座位类型的票价、余票。
 * 详情由 TripDetailCallback 取回；点有票的座位类型（SeatTypeItemClickListener）去填写订单，点“经停站”看经停站列表。
 */
public class RailwayTripsDetailActivity extends BaseActivity implements View.OnClickListener {

	RailwayTripsInfo tripInfo;
	/**
	 * Null until a reply is stored here; the stop-info tap does nothing while it, or its stop
	 * list, is null.
	 */
	QueryTripDetailResponse tripDetail;
	/** 出发日期 yyyy-MM-dd */
	String departTime;
	/** 详情返回的全部座位类型 */
	ArrayList<RailwaySeatTypeInfo> seatTypeList = new ArrayList<RailwaySeatTypeInfo>();
	/** 有票的座位类型，第一次点座位时填入，带给填写订单页 */
	ArrayList<RailwaySeatTypeInfo> availableSeatTypes = new ArrayList<RailwaySeatTypeInfo>();
	/**
	 * True while availableSeatTypes still needs filling; showTripDetail sets it back to true.
	 */
	boolean needFillSeatTypes = true;

	private TextView trainText;
	private TextView startStationText;
	private TextView endStationText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView dateText;
	private TextView durationText;
	ListView seatListView;
	SeatTypeAdapter seatAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_trips_detail);
		setTitleRes(R.string.railway_trips_detail_title);

		Bundle extras = getIntent().getExtras();
		// Precondition: the intent must carry extras with tripInfo, because its fields are read a
		// few lines below.
		tripInfo = (RailwayTripsInfo) extras.getSerializable("tripInfo");
		// Without timeMills the date falls back to today; only the yyyy-MM-dd part is kept and
		// sent.
		departTime = DateUtil.formatMillis(extras.getLong("timeMills", System.currentTimeMillis()), "yyyy-MM-dd");

		trainText = (TextView) findViewById(R.id.railway_trips_detail_train_tv);
		startStationText = (TextView) findViewById(R.id.railway_trips_detail_start_station_tv);
		endStationText = (TextView) findViewById(R.id.railway_trips_detail_end_station_tv);
		startTimeText = (TextView) findViewById(R.id.railway_trips_detail_start_time_tv);
		endTimeText = (TextView) findViewById(R.id.railway_trips_detail_end_time_tv);
		dateText = (TextView) findViewById(R.id.railway_trips_detail_date_tv);
		durationText = (TextView) findViewById(R.id.railway_trips_detail_duration_tv);
		seatListView = (ListView) findViewById(R.id.railway_trips_detail_seat_lv);
		seatAdapter = new SeatTypeAdapter(this);
		// The adapter is bound to the still-empty list first; rows appear once a reply fills it.
		seatAdapter.setItems(seatTypeList);
		seatListView.setAdapter(seatAdapter);
		seatListView.setOnItemClickListener(new SeatTypeItemClickListener(this));
		findViewById(R.id.railway_trips_detail_stop_info_tv).setOnClickListener(this);

		// Shown as the number, two spaces, then the type in parentheses.
		trainText.setText(tripInfo.railwayTrainNumber + "  (" + tripInfo.railwayTrainType + ")");
		showStations(tripInfo.railwayStartStation, tripInfo.railwayEndStaion,
				tripInfo.railwayStartTime, tripInfo.railwayEndTime, tripInfo.railwayDuringTime);
		dateText.setText(departTime);
		queryTripDetail();
	}

	/**
	 * Shared by the first display and the reply. during must be decimal digits, or Integer.valueOf
	 * throws NumberFormatException. Example: "135" reaches formatDuration as 135.
	 */
	private void showStations(String start, String end, String depTime, String arrTime, String during) {
		startStationText.setText(start);
		endStationText.setText(end);
		startTimeText.setText(depTime);
		endTimeText.setText(arrTime);
		// 历时为分钟数
		durationText.setText("耗时:" + DateUtil.formatDuration(Integer.valueOf(during)));
	}

	private void queryTripDetail() {
		// The trip is identified by number, both stations and the date string; fastjson turns the
		// param into the request body.
		QueryTripDetailParam param = new QueryTripDetailParam();
		param.trainNumber = tripInfo.railwayTrainNumber;
		param.startStation = tripInfo.railwayStartStation;
		param.stopStation = tripInfo.railwayEndStaion;
		param.setOffDate = departTime;
		NetRequestManager.sendRequest(context, JSON.toJSONString(param), "QueryTripDetail",
				new TripDetailCallback(this));
	}

	/** 经停站：详情取回后带上它的经停站列表打开经停站页 */
	@Override
	public void onClick(View v) {
		// Taps before a reply is stored, or on a reply without stops, are ignored.
		if (tripDetail == null || tripDetail.TrainStopInfoList == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("stopInfoList", tripDetail.TrainStopInfoList);
		openActivity(RailwayStopInfoActivity.class, bundle);
	}

	/** 查询进行时座位列表不可点 */
	final void setViewsClickable(boolean clickable) {
		// Only the seat list is toggled; the stop-info link stays clickable and guards itself by
		// checking tripDetail.
		seatListView.setEnabled(clickable);
	}

	/** 显示取回的车次详情和座位类型 */
	static void showTripDetail(RailwayTripsDetailActivity activity, QueryTripDetailResponse detail) {
		activity.showStations(detail.StartStation, detail.StopStation, detail.DepTime, detail.ArrTime,
				detail.RailwayDuringTime);
		// A reply without DepDate gets the requested date written into the response object itself,
		// so anything that reads detail later sees a date.
		if (detail.DepDate == null) {
			detail.DepDate = activity.departTime;
		}
		activity.dateText.setText(detail.DepDate);
		// Cleared and refilled rather than replaced, because the adapter was given this same list
		// object.
		activity.seatTypeList.clear();
		if (detail.SeatTypeList != null) {
			activity.seatTypeList.addAll(detail.SeatTypeList);
		}
		activity.availableSeatTypes.clear();
		activity.needFillSeatTypes = true;
		activity.seatAdapter.setItems(activity.seatTypeList);
		activity.seatAdapter.notifyDataSetChanged();
	}
}
