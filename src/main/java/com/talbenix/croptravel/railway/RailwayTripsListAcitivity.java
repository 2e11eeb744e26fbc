/*
 * Shows the list of train trips for one route and date, and lets the user move the date, sort,
 * filter and open a trip's details. onCreate reads the query parameters from the launching Intent
 * and binds the views. Each date change, retry and onResume clears the list and calls
 * queryTickets, which posts the parameters as JSON with a TripQueryCallback holding this activity.
 * The shared calendar, queryParam.startDate and dateMillis must be updated together before a
 * query, so the labels, the request and the detail screen all use the same day. The filter methods
 * rebuild the adapter's items from unsortedTrips, using sortType for order.
 */
package com.talbenix.croptravel.railway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.flight.CalendarSelectActivity;
import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.model.param.QueryTicketParam;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.CityListHelper;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.RailwayTripsComparator;
import com.talbenix.croptravel.util.adapter.TripsAdapter;
import com.talbenix.croptravel.view.RailwayFilterPopupWindow;
import com.talbenix.croptravel.view.RailwaySortPopupWindow;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class RailwayTripsListAcitivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * The main screen views: the previous, current and next day labels, the sort and filter
	 * buttons, and the trips list.
	 */
	RailwayTripsViewHolder views;
	/**
	 * The status panels. sortLayout is bound to the loading view, filterLayout to the
	 * network-failure panel, timeLayout to the no-data panel, and sortText to the error tip.
	 */
	RailwayTripsMenuViewHolder stateViews;
	
	private String title = "";
	List<RailwayTripsInfo> tripList = new ArrayList<RailwayTripsInfo>();;//列车信息列表集合
	List<RailwayTripsInfo> tripListCopy = new ArrayList<RailwayTripsInfo>();//拷贝列车信息列表集合
	List<RailwayTripsInfo> sortedTrips = new ArrayList<RailwayTripsInfo>();//排序后的列车信息集合
	List<RailwayTripsInfo> unsortedTrips = new ArrayList<RailwayTripsInfo>();//未经排序的列车信息集合
	/**
	 * Passed to RailwayTripsComparator and to the sort popup; the values 2 and 5 make the filter
	 * methods reverse the sorted order.
	 */
	int sortType = -1;
	int filterType = 0;
	TripsAdapter adapter;
	private QueryTicketParam queryParam;
	private Calendar calendar;
	/**
	 * The millisecond time of the selected day, handed to the detail screen in onItemClick.
	 */
	private long dateMillis;

	/**
	 * Replaces the adapter with an empty one on tripList, so no stale trips stay visible behind
	 * the error. The failure panel is shown only while the no-data confirm button is hidden.
	 */
	private void showQueryError(ResponseStatus rs) { 
		stateViews.sortLayout.setVisibility(View.GONE);
		tripList.clear();
		adapter = new TripsAdapter(context);
		adapter.setItems(tripList);
		views.tripsListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	
		if (stateViews.confirmButton.getVisibility() == View.GONE) {
		stateViews.filterLayout.setVisibility(View.VISIBLE);
		}
		titleBar.setTextNumberVisible(false, null);
		// The code picks the message. 9999 uses the local network-error string, codes above 63
		// show the server's own message (for example, 70 shows rs.message), and codes 63 and below
		// are looked up in NetCodeMessages.
		if (rs.code == 9999) {
		stateViews.sortText.setText(getResources().getString(
				R.string.flight_net_error_string));
		} else if (rs.code > 63) {
		stateViews.sortText.setText(rs.message);
		} else {
		stateViews.sortText.setText(NetCodeMessages.getErrorMessage(context, rs.code));
		}
		}

	/**
	 * A static entry point so code holding only a reference to the activity can reach the private
	 * showQueryError.
	 */
	static void handleQueryError(RailwayTripsListAcitivity acitivity, ResponseStatus rs) {
		acitivity.showQueryError(rs);
	}
	  
	  
	  /**
	   * Moves the selected day by i days (-1 or +1 from onClick). It clears the visible list first
	   * so the old day's trips are not shown while the new query runs.
	   */
	  private void changeDate(int i) {
		  hideStateViews();
		  adapter.getItems().clear();
		  adapter.notifyDataSetChanged();
		  calendar.add(Calendar.DATE, i);
		  updateDateButtons(calendar);
		  views.arriveTimeText.setText(DateUtil.formatCalendar(calendar, "MM月dd日"));
		  dateMillis = calendar.getTimeInMillis();
		  // 86400000 ms is one day, so the side labels show the day before and the day after the
		  // new date.
		  views.departTimeText.setText("前一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() - 86400000L, "MM月dd日"));
		  views.emptyText.setText("后一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() + 86400000L, "MM月dd日"));
		  if (queryParam != null) {
			  // The request carries the date as text, so it must be rewritten before queryTickets
			  // or the old day would be queried again.
			  queryParam.startDate = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
		  }
		  queryTickets();
	  }
	  
	  /**
	     * 根据当前日期调整对应日期按钮
	     */
	  private void updateDateButtons(Calendar calendar) {
        // The day offset comes from DateUtil. At 0 or below the previous-day label is disabled;
        // above 18 the next-day label is disabled. For example, an offset of 19 greys out the
        // next-day label.
        double day = DateUtil.getDayOffset(calendar);
        if (day <= 0) {
            views.emptyText.setEnabled(true);
            views.departTimeText.setEnabled(false);
            views.departTimeText.setTextColor(Color.GRAY);
            views.emptyText.setTextColor(Color.BLACK);
        } else if (day > 18) {
            views.emptyText.setEnabled(false);
            views.departTimeText.setEnabled(true);
            views.emptyText.setTextColor(Color.GRAY);
            views.departTimeText.setTextColor(Color.BLACK);
        } else {
        	views.emptyText.setEnabled(true);
        	views.departTimeText.setEnabled(true);
        	views.emptyText.setTextColor(Color.BLACK);
        	views.departTimeText.setTextColor(Color.BLACK);
        }
	  }
	  
	  /**
	   * Switches the date, sort and filter labels together; ticketCountText is not affected.
	   */
	  final void setButtonsClickable(boolean clickable) {
			views.departTimeText.setClickable(clickable);
			views.arriveTimeText.setClickable(clickable);
			views.emptyText.setClickable(clickable);
			views.priceText.setClickable(clickable);
			views.durationText.setClickable(clickable);
		}
	  
	 
	  private void queryTickets() {
		  // The whole of queryParam is serialized with fastjson as the request body. An exception
		  // here is only printed, so no error panel appears for it.
		  try {
			  NetRequestManager.sendRequest(context, JSON.toJSONString(queryParam), "QueryTicket",
			   new TripQueryCallback(this));
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
	}
  /**
   * Builds the title "start - end". Missing stations fall back to the same default pair that is
   * used when the Intent has no extras at all.
   */
  private void readIntentParams() {
	  Bundle b = getIntent().getExtras();
	  if (b != null) {
		  queryParam = (QueryTicketParam) b.getSerializable("param");
		  String startCity = queryParam.startStation == null ? "北京" : queryParam.startStation;
		  String endCity = queryParam.stopStation == null ? "上海" : queryParam.stopStation;
		  
		  title = new StringBuilder(startCity).append(" - ")
				  .append(endCity).toString();
	  } else {
		  String startCity =  "北京" ;
		  String endCity =  "上海" ;
		  title = new StringBuilder(startCity).append(" - ")
				  .append(endCity).toString();
	  }
  }
  /**
   * Hides the failure and no-data panels before a new query; the loading panel is left as it is.
   */
  private void hideStateViews() {
	  stateViews.timeLayout.setVisibility(View.GONE);
	  stateViews.filterLayout.setVisibility(View.GONE);
  }

  private void initViews() {
	  views = new RailwayTripsViewHolder(this);
	  
	  // Created before the views are bound because every date label below is formatted from it.
	  calendar = Calendar.getInstance();
			
	  views.departTimeText = (TextView) findViewById(R.id.railway_trips_list_pre_day_tv);
	  views.arriveTimeText = (TextView) findViewById(R.id.railway_trips_list_current_day_tv);
	  views.emptyText = (TextView) findViewById(R.id.railway_trips_list_next_day_tv);
	  views.priceText = (TextView) findViewById(R.id.trips_price_sort_tv);
	  views.durationText = (TextView) findViewById(R.id.trips_slect_type_tv);
	  views.ticketCountText = (TextView) findViewById(R.id.trips_more_sort_tv);
	  
	  
	  stateViews = new RailwayTripsMenuViewHolder(this);
	  stateViews.sortLayout = (LinearLayout) findViewById(R.id.view_loading);
	  stateViews.filterLayout = (LinearLayout) findViewById(R.id.network_failed);
	  stateViews.timeLayout = (LinearLayout) findViewById(R.id.no_data_layout);
	  stateViews.sortText = (TextView) findViewById(R.id.error_net_tip);
	  stateViews.filterButton = (Button) findViewById(R.id.net_error_btn_retry);
	  stateViews.confirmButton = (Button) findViewById(R.id.no_data_btn);
	  stateViews.filterButton.setOnClickListener(this);
	  stateViews.confirmButton.setOnClickListener(this);
	  // 排序、筛选监听改写的是 sortText/filterButton（即排序、车次类型按钮），无数据面板即 emptyLayout
	  views.sortText = views.priceText;
	  views.filterButton = views.durationText;
	  stateViews.emptyLayout = stateViews.timeLayout;
	  
	  // The starting day is the stored train search time, so the screen opens on the date chosen
	  // before it was launched.
	  calendar.setTimeInMillis(AppConfig.getSearchTrainTime(context));
	  dateMillis = AppConfig.getSearchTrainTime(context);
	  views.arriveTimeText.setText(DateUtil.formatCalendar(calendar, "MM月dd日"));
	  views.departTimeText.setText("前一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis()- 86400000L, "MM月dd日"));
	  views.emptyText.setText("后一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() + 86400000L, "MM月dd日"));
	  updateDateButtons(calendar);
	  views.departTimeText.setOnClickListener(this);
	  views.arriveTimeText.setOnClickListener(this); 
	  views.emptyText.setOnClickListener(this);
	  views.priceText.setOnClickListener(this);
	  views.durationText.setOnClickListener(this);
	  views.ticketCountText.setOnClickListener(this);

	  views.tripsListView = (ListView) findViewById(R.id.railway_trips_list);
	  // The adapter wraps tripList itself, so clearing that list also empties the adapter's items.
	  adapter = new TripsAdapter(context);
	  adapter.setItems(tripList);
	  views.tripsListView.setOnItemClickListener(this);
	  
	  // Needs title already set, which is why onCreate calls readIntentParams before initViews.
	  titleBar.setTitle(title);
  }

  /**
   * Clears the trips, and shows the no-data panel with its confirm button only when the failure
   * panel is not already showing.
   */
  final void showNoData() {
	  tripList.clear();
	  if (stateViews.filterLayout.getVisibility() == View.GONE) {
		  stateViews.sortLayout.setVisibility(View.GONE);//加载提示栏
		  stateViews.confirmButton.setVisibility(View.VISIBLE);//确认按钮
		  stateViews.timeLayout.setVisibility(View.VISIBLE);//无数据提示栏
	  }
  }

	/**
	 * Reverses sortedTrips in place by copying it and re-adding from the end, so [A, B, C] becomes
	 * [C, B, A]. An empty or null list is left alone.
	 */
	final void reverseSortedTrips() {
	    if (sortedTrips == null || sortedTrips.size() == 0)
	        return;
	    ArrayList<RailwayTripsInfo> temp = (ArrayList<RailwayTripsInfo>) CityListHelper.copyList(sortedTrips);
	    sortedTrips.clear();
	    for (int i = temp.size() - 1; i > -1; i--) {
	    	sortedTrips.add(temp.get(i));
	    }
	}	  
	
	/**
	 * Shows only trips whose train number starts with G or D, in sortType order. Every
	 * train number must be non-null. The no-data panel toggles with the match count.
	 */
	final void filterHighSpeedTrains() {
		// Selection always starts from unsortedTrips, so switching between filters never drops
		// trips removed by an earlier filter.
		ArrayList<RailwayTripsInfo> newList = new ArrayList<RailwayTripsInfo>();
		if (unsortedTrips != null && unsortedTrips.size() > 0) {
				int size = unsortedTrips.size();
				for (int i = 0; i < size; i++) {
					RailwayTripsInfo trips = unsortedTrips.get(i);
					if (trips.railwayTrainNumber.startsWith("G") || trips.railwayTrainNumber.startsWith("D")) {
							newList.add(trips);
					}
				}
		}
		if (newList.size() == 0) {
			stateViews.timeLayout.setVisibility(View.VISIBLE);
		} else {
			stateViews.timeLayout.setVisibility(View.GONE);
		}
		
		// sortedTrips is re-sorted too, so it keeps the same order as the filtered list.
		Collections.sort(sortedTrips, new RailwayTripsComparator(sortType));
		Collections.sort(newList, new RailwayTripsComparator(sortType));
		// For sortType 2 or 5 the comparator's ascending order is flipped, for both sortedTrips
		// and the filtered list.
		if (sortType == 2 || sortType == 5) {
			ArrayList<RailwayTripsInfo> temp = new ArrayList<RailwayTripsInfo>();
			reverseSortedTrips();
		    for (int i = newList.size() - 1; i > -1; i--) {
		    		temp.add(newList.get(i));
		    	}
			newList = temp;
		}
		// A stable split: trips with tickets left come first, then sold-out ones, each group in
		// sorted order. For example, [K1(0), K2(5), K3(3)] becomes [K2, K3, K1].
		List<RailwayTripsInfo> finalList = new ArrayList<RailwayTripsInfo>();
		for (int i = 0; i < newList.size(); i ++) {
			if (newList.get(i).railwayLeftTicktesNo > 0) {
				finalList.add(newList.get(i));
			}
		}
		
		for (int i = 0; i < newList.size(); i ++) {
			if (!(newList.get(i).railwayLeftTicktesNo > 0)) {
				finalList.add(newList.get(i));
			}
		}
		// Only the adapter gets the filtered list; tripList, sortedTrips and unsortedTrips are
		// left as they are.
		adapter.setItems(finalList);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Works like filterHighSpeedTrains but keeps train numbers starting with T. The no-data panel
	 * shows when none match.
	 */
	final void filterTrainsT() {
		ArrayList<RailwayTripsInfo> newList = new ArrayList<RailwayTripsInfo>();
		if (unsortedTrips != null && unsortedTrips.size() > 0) {
			int size = unsortedTrips.size();
			for (int i = 0; i < size; i++) {
				RailwayTripsInfo trips = unsortedTrips.get(i);
				if (trips.railwayTrainNumber.startsWith("T")) {
					newList.add(trips);
				}
			}
		}
		// The no-data panel follows the match count, so an empty T selection shows it even when
		// other trains exist.
		if (newList.size() == 0) {
			stateViews.timeLayout.setVisibility(View.VISIBLE);
		} else {
			stateViews.timeLayout.setVisibility(View.GONE);
		}
		
		Collections.sort(sortedTrips, new RailwayTripsComparator(sortType));
		Collections.sort(newList, new RailwayTripsComparator(sortType));
		if (sortType == 2 || sortType == 5) {
			ArrayList<RailwayTripsInfo> temp = new ArrayList<RailwayTripsInfo>();
			reverseSortedTrips();
			for (int i = newList.size() - 1; i > -1; i--) {
				temp.add(newList.get(i));
			}
			newList = temp;
		}
		// Available trips first, then those with no tickets left, each keeping the order from the
		// sort step.
		List<RailwayTripsInfo> finalList = new ArrayList<RailwayTripsInfo>();
		for (int i = 0; i < newList.size(); i ++) {
			if (newList.get(i).railwayLeftTicktesNo > 0) {
				finalList.add(newList.get(i));
				
			}
		}
		
		for (int i = 0; i < newList.size(); i ++) {
			if (!(newList.get(i).railwayLeftTicktesNo > 0)) {
				finalList.add(newList.get(i));
			}
		}
		adapter.setItems(finalList);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Keeps every train whose number starts with none of G, D or T, such as a K or Z train. It
	 * then sorts and splits the list exactly as the other two filters do.
	 */
	final void filterOtherTrains() {
		ArrayList<RailwayTripsInfo> newList = new ArrayList<RailwayTripsInfo>();
		if (unsortedTrips != null && unsortedTrips.size() > 0) {
			int size = unsortedTrips.size();
				for (int i = 0; i < size; i++) {
					RailwayTripsInfo trips = unsortedTrips.get(i);
					if (!trips.railwayTrainNumber.startsWith("G")
							&& !trips.railwayTrainNumber.startsWith("D")
							&& !trips.railwayTrainNumber.startsWith("T")) {
						newList.add(trips);
					}
				}
			}
		if (newList.size() == 0) {
			stateViews.timeLayout.setVisibility(View.VISIBLE);
		} else {
			stateViews.timeLayout.setVisibility(View.GONE);
		}
		// Uses the same ordering steps as the other filters, including the reversal for sortType 2
		// or 5.
		Collections.sort(sortedTrips, new RailwayTripsComparator(sortType));
		Collections.sort(newList, new RailwayTripsComparator(sortType));
		if (sortType == 2 || sortType == 5) {
			ArrayList<RailwayTripsInfo> temp = new ArrayList<RailwayTripsInfo>();
			reverseSortedTrips();
			for (int i = newList.size() - 1; i > -1; i--) {
				temp.add(newList.get(i));
			}
			newList = temp;
		}
		// Available trips are listed before sold-out ones.
		List<RailwayTripsInfo> finalList = new ArrayList<RailwayTripsInfo>();
		for (int i = 0; i < newList.size(); i ++) {
			if (newList.get(i).railwayLeftTicktesNo > 0) {
				finalList.add(newList.get(i));
			}
		}
		for (int i = 0; i < newList.size(); i ++) {
			if (!(newList.get(i).railwayLeftTicktesNo > 0)) {
				finalList.add(newList.get(i));
			}
		}
		adapter.setItems(finalList);
		adapter.notifyDataSetChanged();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	   super.onActivityResult(requestCode, resultCode, data);
	   // Any request code is accepted. Each missing extra falls back to the current calendar
	   // field.
	   if (resultCode ==  Activity.RESULT_OK) {
			// The picker's month is 1-based while Calendar months are 0-based, hence the -1 (3
			// becomes Calendar.MARCH).
			calendar.set(data.getIntExtra("year", calendar.get(Calendar.YEAR)),
			    data.getIntExtra("month", calendar.get(Calendar.MONTH) + 1) - 1,
			    data.getIntExtra("day", calendar.get(Calendar.DATE)));
			views.arriveTimeText.setText(DateUtil.formatCalendar(calendar, "MM月dd日"));
			dateMillis = calendar.getTimeInMillis();
			views.departTimeText.setText("前一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() - 86400000L, "MM月dd日"));
			views.emptyText.setText("后一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() + 86400000L, "MM月dd日"));
			updateDateButtons(calendar);
			// Same steps as changeDate, except that the list is not cleared before the new query.
			hideStateViews();
			if (queryParam != null) {
				queryParam.startDate = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
			}
			queryTickets();
	   }
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.railway_trips_list_pre_day_tv:
			changeDate(-1);
			AnalyticsHelper.reportEvent(context, "241", null);
			break;

		case R.id.railway_trips_list_current_day_tv:
		// Both the current-day label and the no-data confirm button open the date picker.
		case R.id.no_data_btn:
			Bundle b = new Bundle();
			b.putInt("dateType", R.string.flight_list_date_select);
			// The query's start date (or the calendar if there is no query) has every character
			// except digits and '-' removed, then is split into year, month and day. The month
			// stays 1-based, as onActivityResult expects.
			String[] items = (queryParam == null ? DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd") : queryParam.startDate).replaceAll("[^-\\d]", "")
					.split("-");
			b.putInt("year", Integer.parseInt(items[0]));
			b.putInt("month", Integer.parseInt(items[1]));
			b.putInt("day", Integer.parseInt(items[2]));
			// Caps the picker's range at 20 days; this matches updateDateButtons disabling the
			// next day past offset 18.
			b.putInt("MaxDay", 20);
			// Request code 1; the result is handled in onActivityResult.
			openActivityForResult(CalendarSelectActivity.class, b, 1);
			AnalyticsHelper.reportEvent(context, "242", null);
			break;

		case R.id.railway_trips_list_next_day_tv:
			changeDate(+1);
			AnalyticsHelper.reportEvent(context, "243", null);
			break;
			
		case R.id.trips_price_sort_tv:
			 // The popup gets the current sortType so it can show the active choice; the listener
			 // holds this activity.
			 RailwaySortPopupWindow sortPopWindow = new RailwaySortPopupWindow(context,new RailwayTripsSortClickListener(this), sortType);
			 sortPopWindow.showAsDropDown(v, 0, 2);
			 AnalyticsHelper.reportEvent(context, "244", null);
			break;	
			 
		case R.id.trips_slect_type_tv:
			RailwayFilterPopupWindow filterPopup = new RailwayFilterPopupWindow(context,new RailwayTripsFilterClickListener(this), filterType);  
			// 显示窗口   
			filterPopup.showAsDropDown(v, 0, Math.round(v.getY()));
			AppLog.logInfoTagged("RT", "222::::" + Math.round(v.getY()));
			AnalyticsHelper.reportEvent(context, "251", null);
			break;
			
		case R.id.net_error_btn_retry:
			// Retry hides the panels and sends the same query parameters again.
			hideStateViews();
			queryTickets();
			AnalyticsHelper.reportEvent(context, "256", null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_trips_list);
		readIntentParams();
		initViews();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int posiotion,
			long id) {
		Bundle b = new Bundle();
		// The position indexes the adapter's current items, so after filtering it refers to the
		// filtered list, not tripList.
		RailwayTripsInfo info = new RailwayTripsInfo();
		info = adapter.getItems().get(posiotion);
		b.putSerializable("tripInfo", info);
		// dateMillis goes with the trip so the detail screen uses the day that was queried.
		b.putLong("timeMills", dateMillis);
		openActivity(RailwayTripsDetailActivity.class, b);
		AnalyticsHelper.reportEvent(context, "294", null);
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        // Each time the screen resumes it clears the list and queries again, including after
        // returning from the detail or calendar screens.
        hideStateViews();
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        queryTickets();
    }
}
