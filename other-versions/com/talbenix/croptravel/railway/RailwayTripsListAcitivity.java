/*
 * Shows the railway trips found for one route and travel date, and lets the user step the date by
 * a day, pick it from a calendar, sort, filter and open a trip. onCreate reads the query parameter
 * and builds the views. onResume and every date change clear the list and send the query again
 * through queryTickets, which hands the reply to a QueryTicketCallback. The calendar field holds
 * the chosen date, and after each change the day labels, day-button states, timeMillis and
 * queryParam.startDate are all rewritten from it. The filter methods rebuild a display list from
 * allTrips with the current sortType and put trips with tickets left ahead of sold-out ones.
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

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.flight.CalendarSelectActivity;
import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.model.param.QueryTicketParam;
import com.talbenix.croptravel.net.ApiClient;
import com.talbenix.croptravel.net.ErrorMessage;
import com.talbenix.croptravel.net.ResponseResult;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.CityListUtils;
import com.talbenix.croptravel.util.DateUtils;
import com.talbenix.croptravel.util.LogUtil;
import com.talbenix.croptravel.util.RailwayTripsComparator;
import com.talbenix.croptravel.util.UserPrefs;
import com.talbenix.croptravel.util.adapter.RailwayTripsAdapter;
import com.talbenix.croptravel.view.RailwayFilterPopupWindow;
import com.talbenix.croptravel.view.RailwaySortPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * A single onClick switch on the view id serves the date tabs, sort and filter tabs and both
 * status buttons, while onItemClick handles taps on list rows.
 */
public class RailwayTripsListAcitivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Search request sent to the server. Its startDate is overwritten with the chosen day before
     * each new query, and it is only written to when it is not null.
     */
    private QueryTicketParam queryParam;
    /**
     * The selected travel date; every date label and the enabled state of the day buttons are
     * computed from it.
     */
    private Calendar calendar;
    /**
     * Kept equal to calendar's millis after every date change.
     */
    private long timeMillis;// 用于要传递给详情页的日期时间戳
    private String title = "";

    List<RailwayTripsInfo> shownTrips = new ArrayList<RailwayTripsInfo>();// 真正显示在列表上的数据源
    List<RailwayTripsInfo> spareTrips = new ArrayList<RailwayTripsInfo>();// 查询到的结果
    /**
     * In this class only reverseTrips touches it, and it reverses the list in place.
     */
    List<RailwayTripsInfo> sortedTrips= new ArrayList<RailwayTripsInfo>(); // 查询到的结果
    /**
     * The list the three filter methods read from; none of them modifies it.
     */
    List<RailwayTripsInfo> allTrips = new ArrayList<RailwayTripsInfo>(); // 查询到的结果
    TripsViewHolder views;
    LoadStateViews statusViews;
    /**
     * Values 2 and 5 also reverse the comparator's order in the filter methods.
     */
    int sortType = -1; // -1代表没有排序
    /**
     * Current filter choice, handed to the filter popup; 0 is the starting value.
     */
    int  filterType = 0;
    /**
     * showQueryResult replaces it with a fresh adapter, so code must reach the adapter through
     * this field instead of holding its own reference.
     */
    RailwayTripsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentParam must run before initViews, because initViews puts the title it builds on
        // the title bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_railway_trips_list);
        readIntentParam();
        initViews();
    }

    /**
     * Builds the title as "start - stop" from the QueryTicketParam serialized under key "param".
     * Each station that is null falls back to 北京 or 上海, and both defaults are used when the intent
     * carries no extras at all.
     */
    private void readIntentParam() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            queryParam = (QueryTicketParam) extra.getSerializable("param");
            String startStationStr = "北京";
            String stopStationStr = "上海";
            startStationStr = queryParam.startStation == null ? startStationStr : queryParam.startStation;
            stopStationStr = queryParam.stopStation == null ? stopStationStr : queryParam.stopStation;
            title = new StringBuilder(startStationStr).append(" - ").append(stopStationStr)
                    .toString();
        } else {
            title = new StringBuilder("北京").append(" - ").append("上海").toString();
        }
    }

    /**
     * Looks up the tab and status views, loads the saved search date, fills the three date labels,
     * sets the day-button states and click listeners, and gives shownTrips to a new adapter.
     */
    private void initViews() {
        views = new TripsViewHolder(this);
        calendar = Calendar.getInstance();// 获得当前日期时间对象
        views.preDayText = (TextView) findViewById(R.id.railway_trips_list_pre_day_tv);
        views.currentDayText = (TextView) findViewById(R.id.railway_trips_list_current_day_tv);
        views.nextDayText = (TextView) findViewById(R.id.railway_trips_list_next_day_tv);
        views.priceSortText = (TextView) findViewById(R.id.trips_price_sort_tv);
        views.typeText = (TextView) findViewById(R.id.trips_slect_type_tv);
        views.moreSortText = (TextView) findViewById(R.id.trips_more_sort_tv);

        statusViews = new LoadStateViews(this);
        statusViews.loadingLayout = (LinearLayout) findViewById(R.id.view_loading);
        statusViews.networkFailedLayout = (LinearLayout) findViewById(R.id.network_failed);
        statusViews.noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        statusViews.errorTipText = (TextView) findViewById(R.id.error_net_tip);
        statusViews.retryButton = (Button) findViewById(R.id.net_error_btn_retry);
        statusViews.noDataButton = (Button) findViewById(R.id.no_data_btn);
        statusViews.retryButton.setOnClickListener(this);
        statusViews.noDataButton.setOnClickListener(this);

        // 初始日期显示
        calendar.setTimeInMillis(UserPrefs.getSearchDateMillis(activity));
        // The saved search date seeds both calendar and timeMillis, so the two start out equal.
        timeMillis = UserPrefs.getSearchDateMillis(activity);
        views.currentDayText.setText(DateUtils.formatCalendar(calendar, "MM月dd日"));
        // The neighbour labels sit 86400000 ms (24 x 60 x 60 x 1000) before and after the selected
        // instant, so a selected day D shows D-1 under the previous caption and D+1 under the
        // next.
        views.preDayText.setText("前一天" + "\n"
                + DateUtils.formatMillis(calendar.getTimeInMillis() - 86400000L, "MM月dd日"));
        views.nextDayText.setText("后一天" + "\n"
                + DateUtils.formatMillis(calendar.getTimeInMillis() + 86400000L, "MM月dd日"));
        // 初始化前一天，后一天可点击
        updateDayButtons(calendar);
        views.preDayText.setOnClickListener(this);
        views.currentDayText.setOnClickListener(this);
        views.nextDayText.setOnClickListener(this);
        views.priceSortText.setOnClickListener(this);
        views.typeText.setOnClickListener(this);
        views.moreSortText.setOnClickListener(this);
        views.listView = (ListView) findViewById(R.id.railway_trips_list);
        adapter = new RailwayTripsAdapter(activity);
        adapter.setData(shownTrips);
        views.listView.setOnItemClickListener(this);
        titleBar.setTitle(title);
    }

    /**
     * Moves the selected date by offset days (negative for earlier), refreshes the labels and
     * button states, writes the new date into queryParam.startDate as yyyy-MM-dd and queries
     * again. Calendar.add carries over months and years, so stepping back from the first of a
     * month lands on the last day of the previous month.
     */
    private void shiftDate(int offset) {
        hideStatusViews();
        // Emptying the list first keeps the old day's trips off the screen while the new query
        // runs.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        calendar.add(Calendar.DATE, offset);
        updateDayButtons(calendar);
        views.currentDayText.setText(DateUtils.formatCalendar(calendar, "MM月dd日"));
        timeMillis = calendar.getTimeInMillis();
        views.preDayText.setText("前一天" + "\n"
                + DateUtils.formatMillis(calendar.getTimeInMillis() - 86400000L, "MM月dd日"));
        views.nextDayText.setText("后一天" + "\n"
                + DateUtils.formatMillis(calendar.getTimeInMillis() + 86400000L, "MM月dd日"));
        // queryParam is null when the intent had no extras, so the date is only written when the
        // parameter exists.
        if (queryParam != null) {
            queryParam.startDate = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
        }
        queryTickets();
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.railway_trips_list_pre_day_tv:
                shiftDate(-1);
                UasTracker.trackEvent(activity, "241",null);
                break;
            // The no-data button takes the calendar path, so the user can pick another date when
            // nothing was found.
            case R.id.no_data_btn:
            case R.id.railway_trips_list_current_day_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("dateType", R.string.flight_list_date_select);
                // The date comes from queryParam.startDate, or from calendar when there is no
                // parameter. Every character other than digits and hyphens is dropped before
                // splitting on '-', so a yyyy-MM-dd string yields year, month and day in that
                // order, with the month 1-based as onActivityResult expects back.
                String[] dateParams = (queryParam == null ? DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd") : queryParam.startDate).replaceAll("[^-\\d]","").split("-");
                bundle.putInt("year", Integer.parseInt(dateParams[0]));
                bundle.putInt("month", Integer.parseInt(dateParams[1]));
                bundle.putInt("day", Integer.parseInt(dateParams[2]));
                // The picker is opened with request code 1, and its result is applied in
                // onActivityResult.
                bundle.putInt("MaxDay", 20);
                this.openActivityForResult(CalendarSelectActivity.class, bundle, 1);
                UasTracker.trackEvent(activity, "242",null);
                break;
            case R.id.railway_trips_list_next_day_tv:
                shiftDate(1);
                UasTracker.trackEvent(activity, "243",null);
                break;
            case R.id.trips_price_sort_tv://显示排序弹出框
                // The sort popup is given the current sortType and a SortSelectListener holding
                // this activity.
                RailwaySortPopupWindow sortWindow = new RailwaySortPopupWindow(activity, new SortSelectListener(this), sortType);
                sortWindow.showAsDropDown(v, 0, 2);
                UasTracker.trackEvent(activity, "244",null);
                break;
            case R.id.trips_slect_type_tv://显示筛选弹出框
                RailwayFilterPopupWindow filterWindow= new RailwayFilterPopupWindow(activity, new FilterSelectListener(this), filterType);
                // The filter popup is shifted down by the tab's own Y position, rounded to whole
                // pixels.
                filterWindow.showAsDropDown(v, 0, Math.round(v.getY()));
                LogUtil.log("YL", "222::::"+ Math.round(v.getY()));
                UasTracker.trackEvent(activity, "251",null);
                break;
            case R.id.net_error_btn_retry:
                // Both status panels are hidden before the retry, so a stale error does not stay
                // on screen while the new query runs.
                hideStatusViews();
                queryTickets();
                UasTracker.trackEvent(activity, "256",null);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the previous and next day buttons from the distance to today given by
     * DateUtils.getDaysFromToday. At or before today (offset <= 0) previous is disabled, beyond 18
     * next is disabled, and otherwise both are enabled. For example, an offset of 18 still allows
     * one more step forward, and the resulting 19 disables next.
     */
    private void updateDayButtons(Calendar calendar) {
        double offset = DateUtils.getDaysFromToday(calendar);
        if (offset <= 0) {
            views.nextDayText.setEnabled(true);
            views.preDayText.setEnabled(false);
            views.preDayText.setTextColor(Color.GRAY);
            views.nextDayText.setTextColor(Color.BLACK);
        } else if (offset > 18) {
            views.nextDayText.setEnabled(false);
            views.preDayText.setEnabled(true);
            views.nextDayText.setTextColor(Color.GRAY);
            views.preDayText.setTextColor(Color.BLACK);
        } else {
            views.nextDayText.setEnabled(true);
            views.preDayText.setEnabled(true);
            views.nextDayText.setTextColor(Color.BLACK);
            views.preDayText.setTextColor(Color.BLACK);
        }
    }

    /**
     * Toggles the three date tabs, the price-sort tab and the type tab together; moreSortText is
     * left as it is.
     */
    final void setViewsClickable(boolean isClickable) {
        views.preDayText.setClickable(isClickable);
        views.currentDayText.setClickable(isClickable);
        views.nextDayText.setClickable(isClickable);
        views.priceSortText.setClickable(isClickable);
        views.typeText.setClickable(isClickable);
    }

    /**
     * Serializes queryParam to JSON with fastjson and sends it as a "QueryTicket" request, with a
     * QueryTicketCallback holding this activity receiving the reply. Any exception while building
     * or sending is printed and swallowed, so the status panels do not change in that case.
     */
    private void queryTickets() {
        try {
            ApiClient.request(activity, com.alibaba.fastjson.JSON.toJSONString(queryParam), "QueryTicket", new QueryTicketCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties shownTrips and swaps the loading panel for the no-data panel, but only while the
     * network-failure panel is hidden, so this method never shows the two panels together.
     */
    final void resetTripList() {
        shownTrips.clear();
        if (statusViews.networkFailedLayout.getVisibility() == View.GONE) {
            statusViews.loadingLayout.setVisibility(View.GONE);
            statusViews.noDataButton.setVisibility(View.VISIBLE);
            statusViews.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading panel is left alone; only the no-data and network-failure panels are hidden.
     */
    private void hideStatusViews() {
        statusViews.noDataLayout.setVisibility(View.GONE);
        statusViews.networkFailedLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a failed query: hides loading, binds an empty list on a fresh adapter, shows the
     * network-failure panel unless the no-data button is visible, and hides the title bar count.
     */
    private void showQueryResult(ResponseResult response) {
        statusViews.loadingLayout.setVisibility(View.GONE);
        shownTrips.clear();
        adapter = new RailwayTripsAdapter(activity);
        adapter.setData(shownTrips);
        views.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (statusViews.noDataButton.getVisibility() == View.GONE) {
            statusViews.networkFailedLayout.setVisibility(View.VISIBLE);
        }
        titleBar.setTextNumberVisible(false, null);
        // The tip text depends on response.code. 9999 uses the app's network-error string, codes
        // above 63 show the server's own message, and the rest go through ErrorMessage, so a code
        // of 70 shows response.message while 5 shows ErrorMessage's text for 5.
        if (response.code == 9999) {
            statusViews.errorTipText.setText(getResources().getString(R.string.flight_net_error_string));
        } else if (response.code > 63) { 
            // 服务端返回的错误信息
            statusViews.errorTipText.setText(response.message);
        } else {
            // 公共
            statusViews.errorTipText.setText(ErrorMessage.getMessage(activity, response.code));
        }
    }

    /**
     * Reverses sortedTrips in place by taking a copy with CityListUtils.copyList and re-adding its
     * elements from last to first, so [A, B, C] becomes [C, B, A] and anything else holding the
     * same list sees the new order. A null or empty list returns at once.
     */
    final void reverseTrips() {
        if (sortedTrips == null || sortedTrips.size() == 0) {
            return;
        }
        ArrayList<RailwayTripsInfo> tempTrips = (ArrayList<RailwayTripsInfo>) CityListUtils.copyList(sortedTrips);
        sortedTrips.clear();
        for (int i = tempTrips.size() - 1; i > -1; i--) {
            sortedTrips.add(tempTrips.get(i));
        }
    }
    
    /**
     * Shows only the trips from allTrips whose train number starts with G or D. The no-data panel
     * is shown when none match and hidden otherwise.
     */
    final void filterHighSpeedTrips() {
        ArrayList<RailwayTripsInfo> tempTrips = new ArrayList<RailwayTripsInfo>();
        if (allTrips != null && allTrips.size() > 0) {
            for (int i = 0, lenght = allTrips.size(); i < lenght; i++) {
                RailwayTripsInfo tripTemp = allTrips.get(i);
                if (tripTemp.railwayTrainNumber.startsWith("G") || tripTemp.railwayTrainNumber.startsWith("D")) {
                    tempTrips.add(tripTemp);
                }
            }
        }
        if (tempTrips.size() == 0) {
            statusViews.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            statusViews.noDataLayout.setVisibility(View.GONE);
        }
        // Sorts with RailwayTripsComparator for the current sortType, then reverses the result
        // when sortType is 2 or 5.
        Collections.sort(tempTrips,new RailwayTripsComparator(sortType));
        if (sortType == 2 || sortType == 5) {           
            ArrayList<RailwayTripsInfo> revertTrips = new ArrayList<RailwayTripsInfo>();
            for (int i = tempTrips.size() -1; i > -1; i--) {
                revertTrips.add(tempTrips.get(i));
            }
            tempTrips = revertTrips;
        
        }
        // Two passes put trips with tickets left first and sold-out ones (count zero or below)
        // after, and each group keeps its sorted order: a sorted list [A:0, B:3, C:5] becomes [B,
        // C, A].
        List<RailwayTripsInfo> newTrips = new ArrayList<RailwayTripsInfo>();
        for(int i = 0; i < tempTrips.size(); i ++)
        {
            if(tempTrips.get(i).railwayLeftTicktesNo>0)
            newTrips.add(tempTrips.get(i));
            
        } 
        for(int i = 0; i < tempTrips.size(); i ++)
        {
            if(tempTrips.get(i).railwayLeftTicktesNo<=0)
            newTrips.add(tempTrips.get(i));
        }
        // The adapter now shows this new list rather than shownTrips, so row positions in
        // onItemClick refer to the filtered order.
        adapter.setData(newTrips);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Runs the same filter, sort and tickets-first pipeline as filterHighSpeedTrips, but keeps
     * only train numbers beginning with T.
     */
    final void filterTTrains() {
        ArrayList<RailwayTripsInfo> tempTrips = new ArrayList<RailwayTripsInfo>();
        if (allTrips != null && allTrips.size() > 0) {
            for (int i = 0, lenght = allTrips.size(); i < lenght; i++) {
                RailwayTripsInfo tripTemp = allTrips.get(i);
                if (tripTemp.railwayTrainNumber.startsWith("T")) {
                    tempTrips.add(tripTemp);
                }
            }
        }
        if (tempTrips.size() == 0) {
            statusViews.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            statusViews.noDataLayout.setVisibility(View.GONE);
        }
        Collections.sort(tempTrips,new RailwayTripsComparator(sortType));
        if (sortType == 2 || sortType == 5) {           
            ArrayList<RailwayTripsInfo> revertTrips = new ArrayList<RailwayTripsInfo>();
            for (int i = tempTrips.size() -1; i > -1; i--) {
                revertTrips.add(tempTrips.get(i));
            }
            tempTrips = revertTrips;
        
        }
        List<RailwayTripsInfo> newTrips = new ArrayList<RailwayTripsInfo>();
        for(int i = 0; i < tempTrips.size(); i ++)
        {
            if(tempTrips.get(i).railwayLeftTicktesNo>0)
            newTrips.add(tempTrips.get(i));
            
        } 
        for(int i = 0; i < tempTrips.size(); i ++)
        {
            if(tempTrips.get(i).railwayLeftTicktesNo<=0)
            newTrips.add(tempTrips.get(i));
        }
        adapter.setData(newTrips);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps each trip whose number starts with none of G, D or T, so together with the two other
     * filters every trip in allTrips falls into exactly one of the three; the rest of the pipeline
     * matches filterHighSpeedTrips.
     */
    final void filterOtherTrips() {
        ArrayList<RailwayTripsInfo> tempTrips = new ArrayList<RailwayTripsInfo>();
        if (allTrips != null && allTrips.size() > 0) {
            for (int i = 0, lenght = allTrips.size(); i < lenght; i++) {
                RailwayTripsInfo tripTemp = allTrips.get(i);
                if (!tripTemp.railwayTrainNumber.startsWith("G")
                        && !tripTemp.railwayTrainNumber.startsWith("D")
                        && !tripTemp.railwayTrainNumber.startsWith("T")) {
                    tempTrips.add(tripTemp);
                }
            }
        }
        if (tempTrips.size() == 0) {
            statusViews.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            statusViews.noDataLayout.setVisibility(View.GONE);
        }
        Collections.sort(tempTrips,new RailwayTripsComparator(sortType));
        if (sortType == 2 || sortType == 5) {           
            ArrayList<RailwayTripsInfo> revertTrips = new ArrayList<RailwayTripsInfo>();
            for (int i = tempTrips.size() -1; i > -1; i--) {
                revertTrips.add(tempTrips.get(i));
            }
            tempTrips = revertTrips;
        
        }
        List<RailwayTripsInfo> newTrips = new ArrayList<RailwayTripsInfo>();
        for(int i = 0; i < tempTrips.size(); i ++)
        {
            if(tempTrips.get(i).railwayLeftTicktesNo>0)
            newTrips.add(tempTrips.get(i));
            
        } 
        for(int i = 0; i < tempTrips.size(); i ++)
        {
            if(tempTrips.get(i).railwayLeftTicktesNo<=0)
            newTrips.add(tempTrips.get(i));
        }
        adapter.setData(newTrips);
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies a date chosen in the calendar picker. Only RESULT_OK is acted on and the request
     * code is not checked; any extra that is missing defaults to the matching field of the current
     * calendar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                int year = data.getIntExtra("year", calendar.get(Calendar.YEAR));
                int month = data.getIntExtra("month", calendar.get(Calendar.MONTH) + 1);
                int day = data.getIntExtra("day", calendar.get(Calendar.DATE));
                // The picker's month is 1-based while Calendar months start at 0, so a returned
                // month of 3 is set as index 2.
                calendar.set(year, month - 1, day);// 重新设置时间，用于以后的判断
                views.currentDayText.setText(DateUtils.formatCalendar(calendar, "MM月dd日"));
                timeMillis = calendar.getTimeInMillis();
                views.preDayText.setText("前一天" + "\n"
                        + DateUtils.formatMillis(calendar.getTimeInMillis() - 86400000L, "MM月dd日"));
                views.nextDayText.setText("后一天" + "\n"
                        + DateUtils.formatMillis(calendar.getTimeInMillis() + 86400000L, "MM月dd日"));
                updateDayButtons(calendar);
                // Unlike shiftDate, the list is not emptied here before the new query.
                hideStatusViews();
                if (queryParam != null) {
                    queryParam.startDate = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
                }
                queryTickets();
                break;
        }
    }
    
    /**
     * Opens the detail screen for the tapped row, passing the trip under "tripInfo" and the
     * selected date's millis under "timeMills". The row is read from adapter.getData(), the list
     * the adapter is currently showing after any filter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        RailwayTripsInfo info = new RailwayTripsInfo();
        info = (RailwayTripsInfo) adapter.getData().get(position);
        bundle.putSerializable("tripInfo", info);
        bundle.putLong("timeMills", timeMillis);// 传入日期
        openActivityWithBundle(RailwayTripsDetailActivity.class, bundle);
        UasTracker.trackEvent(activity, "294",null);
    }

    /**
     * Also runs right after onCreate, so the screen's first query is sent from here, and again
     * each time the screen comes back to the front, with the list emptied first. On return from
     * the calendar picker, Android calls onActivityResult before this method.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideStatusViews();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        queryTickets();
    }

}
