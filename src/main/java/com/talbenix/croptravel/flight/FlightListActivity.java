/*
 * Lists the flights found for one route and departure day, and lets the user step a day back or
 * forward, pick a date, sort, filter and open a flight. Every reload goes through queryFlights,
 * which serializes the shared searchParam. Its queryType and pageIndex are set first, and
 * onQuerySuccess uses queryType to decide whether results replace flightInfos or are appended to
 * it. flightInfos holds everything loaded, while applyFilters builds filteredFlights and binds the
 * list to that subset, so the list adapter may show either list. The three filter lists, the
 * filterType tab index and filterAdapter move together: whenever the lists are rebuilt, a new
 * adapter is bound.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.model.AirLine;
import com.talbenix.croptravel.model.FlightListInfo;
import com.talbenix.croptravel.model.Fliter;
import com.talbenix.croptravel.model.OrderInfo;
import com.talbenix.croptravel.model.param.FlightSearchParam;
import com.talbenix.croptravel.model.param.FlightSeatParam;
import com.talbenix.croptravel.model.param.VoyageInfoParam;
import com.talbenix.croptravel.model.response.FlightSearchResult;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.NetCodeMessages;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.FlightComparators;
import com.talbenix.croptravel.util.database.AirLineDao;
import com.talbenix.croptravel.view.FliterFlightView;
import com.talbenix.croptravel.view.OrderButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * 航班查询结果列表界面
 */
@SuppressLint("DefaultLocale")
public class FlightListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        FliterFlightView.onStatusListener {

    /**
     * 日历选择界面请求码
     */
    private static final int REQUEST_CODE_CALENDAR = 1;

    /**
     * 判断当前筛选索引
     */
    private int filterType = 1;

    public static int sortStateUnused = 0;

    /**
     * 航班列表的高度，筛选面板弹出后记下
     */
    static int listHeight;

    /**
     * The two sort toggles. setupSortButtons, togglePriceSort and toggleTimeSort show the
     * direction layout of only one of them at a time.
     */
    private OrderButton priceSortButton;
    private OrderButton timeSortButton;

    /**
     * 日期切换
     */
    private TextView preDayView;
    private TextView nextDayView;
    private TextView currentDayView;
    /**
     * Departure day being shown. It starts from the saved startDate, moves one day per arrow click
     * and is reset from the date picker result. Each such change is followed by re-formatting
     * searchParam.depDate from it.
     */
    private Calendar calendar;

    /**
     * 价格排序
     */
    private int priceSortDirection = 1; // 排序值，0：升序，1：降序

    /**
     * 时间排序
     */
    private int timeSortDirection = 1; // 排序值，0：升序，1：降序

    /**
     * 筛选布局
     */
    FliterFlightView filterView;
    private RelativeLayout filterJinLayout;
    private RelativeLayout filterTakeTimeLayout;
    private RelativeLayout filterSpaceLayout;
    /**
     * Option lists for the three filter tabs (filterType 1, 2 and 3). Their isSelected flags are
     * the whole filter state, and loadFilterLists replaces them with fresh lists, discarding
     * selections.
     */
    private ArrayList<Fliter> jinFilters;
    private ArrayList<Fliter> takeOffFilters;
    private ArrayList<Fliter> spaceFilters;
    private Button filterResetButton;
    private Button filterSureButton;
    private View filterMaskView;
    private ListView filterListView;
    /**
     * Subset of flightInfos kept by applyFilters. It holds the same objects, which lets
     * onItemClick map a row back to flightInfos with indexOf.
     */
    private ArrayList<FlightListInfo> filteredFlights = new ArrayList<FlightListInfo>();
    /**
     * Adapter for filterListView, bound to one of the three lists. It must be recreated whenever
     * the list for the current tab is replaced.
     */
    private com.talbenix.croptravel.util.adapter.FilterContentAdapter filterAdapter;

    /**
     * 查询参数类
     */
    private FlightSearchParam searchParam;

    /**
     * 航空公司列表
     */
    private ArrayList<AirLine> airLines;
    /**
     * Order details gathered on this screen: city names from the intent, plus stopover and flight
     * fields from the tapped flight. Passed on to FlightSelectActivity.
     */
    private OrderInfo orderInfo;
    /**
     * Preferences file "history_city", used here to save the chosen sortType.
     */
    private PreferenceHelper preferences;

    /**
     * 适配器，航班，筛选
     */
    com.talbenix.croptravel.util.adapter.FlightListAdapter flightAdapter;
    /**
     * Main result list. Its adapter is replaced, not just notified, whenever the shown list
     * switches between flightInfos and filteredFlights.
     */
    ListView flightListView;

    /**
     * 航班查询列表
     */
    ArrayList<FlightListInfo> flightInfos;

    /**
     * 加载界面，无网络布局，无结果布局
     */
    LinearLayout loadingLayout;
    /**
     * Status views shown instead of results. hideNoDataAndError hides both the no-data and the
     * network-failure layout before a new query.
     */
    private LinearLayout noDataLayout;
    private LinearLayout networkFailedLayout;
    private Button noDataButton;
    private Button netErrorRetryButton;
    private TextView errorTipView;
    private TextView noDataTipView;

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initViews. Day arrows reset filters and sort labels
        // before querying, sort buttons reorder the loaded list in place, and the footer fetches
        // the next page.
        switch (v.getId()) {
            case R.id.flight_list_pre_day_tv:// 上一天
                AnalyticsHelper.reportEvent(activity, "505", null);
                // Moving a day drops all loaded and filtered flights and rebuilds the filter
                // lists, so an earlier filter selection does not carry over to the new date.
                hideNoDataAndError();
                setupSortButtons();
                flightInfos.clear();
                filteredFlights.clear();
                loadFilterLists();
                // loadFilterLists created new lists, so the adapter is recreated for the current
                // tab: filterType 2 shows take-off times, 3 cabins, and anything else the stop
                // filter.
                filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity,
                        filterType == 2 ? takeOffFilters : (filterType == 3 ? spaceFilters : jinFilters));
                filterListView.setAdapter(filterAdapter);
                flightAdapter.notifyDataSetChanged();
                // The calendar shift and query start only after the lists are emptied and the
                // adapter notified, so the old day's flights are cleared from view first.
                loadPreviousDay();
                break;
            case R.id.flight_list_current_day_tv:// 当前日期，跳转到日期界面
                AnalyticsHelper.reportEvent(activity, "502", null);
                Bundle bundle = new Bundle();
                bundle.putInt("dateType", R.string.flight_list_date_select);
                // depDate is stripped of every character except digits and hyphens, then split on
                // '-'. A value in yyyy-MM-dd form therefore yields year, month and day as parts 0,
                // 1 and 2; any other shape makes parseInt or the index throw.
                String[] dateStrings = searchParam.depDate.replaceAll("[^-\\d]", "").split("-");
                bundle.putInt("year", Integer.parseInt(dateStrings[0]));
                bundle.putInt("month", Integer.parseInt(dateStrings[1]));
                bundle.putInt("day", Integer.parseInt(dateStrings[2]));
                // The chosen date comes back through onActivityResult under this request code.
                openActivityForResult(CalendarSelectActivity.class, bundle, REQUEST_CODE_CALENDAR);
                break;
            case R.id.flight_list_next_day_tv:// 下一天
                AnalyticsHelper.reportEvent(activity, "501", null);
                // Same reset as the previous-day branch; only the direction of the calendar step
                // differs.
                hideNoDataAndError();
                setupSortButtons();
                flightInfos.clear();
                filteredFlights.clear();
                loadFilterLists();
                filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity,
                        filterType == 2 ? takeOffFilters : (filterType == 3 ? spaceFilters : jinFilters));
                filterListView.setAdapter(filterAdapter);
                flightAdapter.notifyDataSetChanged();
                loadNextDay();
                break;
            case R.id.fliter_mask_view:// 遮罩按钮
                // The mask only closes the filter panel, and only when it is showing.
                if (filterView.isShow) {
                    filterView.dismiss();
                }
                break;
            case R.id.flight_price_sort_btn:// 价格排序
                AnalyticsHelper.reportEvent(activity, "506", null);
                hideNoDataAndError();
                // Sorting reorders flightInfos locally without a new request. The title count uses
                // flightInfos, the full loaded list.
                togglePriceSort();
                titleBar.setTextNumberVisible(true, "共(" + flightInfos.size() + ")条");
                break;
            case R.id.flight_time_sort_btn:// 时间排序
                AnalyticsHelper.reportEvent(activity, "504", null);
                hideNoDataAndError();
                toggleTimeSort();
                titleBar.setTextNumberVisible(true, "共(" + flightInfos.size() + ")条");
                break;
            case R.id.footer_item_tv:// 页尾加载更多
                // Load-more: queryType 3 tells onQuerySuccess to append instead of replace, and
                // pageIndex advances one page, e.g. from 1 to 2.
                searchParam.queryType = 3;
                searchParam.pageIndex++;
                queryFlights();
                break;
            case R.id.fliter_reset_btn:// 筛选重置
                // Reset discards the selections of all three tabs, not just the shown one, and
                // rebinds the adapter for the current tab. With any other filterType the adapter
                // keeps its old list.
                loadFilterLists();
                switch (filterType) {
                    case 1:
                        filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity, jinFilters);
                        break;
                    case 2:
                        filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity, takeOffFilters);
                        break;
                    case 3:
                        filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity, spaceFilters);
                        break;
                    default:
                        break;
                }
                filterListView.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.fliter_sure_btn:// 筛选确定
                // Confirm applies the selections of all three tabs at once and closes the panel.
                applyFilters();
                break;
            case R.id.fliter_jin_layout:// 是否含经停筛选
                // Tab clicks only change which list the panel shows. Selections made on the other
                // tabs stay in their lists.
                filterType = 1;
                filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity, jinFilters);
                filterListView.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.fliter_take_time_layout:// 起飞时间筛选
                filterType = 2;
                filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity, takeOffFilters);
                filterListView.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.fliter_space_layout:// 舱位筛选
                filterType = 3;
                filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity, spaceFilters);
                filterListView.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.net_error_btn_retry:// 无网络重试
                // Retry restarts from page 1 as a fresh load (queryType 1), so results replace
                // whatever flightInfos held.
                hideNoDataAndError();
                searchParam.queryType = 1;
                searchParam.pageIndex = 1;
                queryFlights();
                break;
            case R.id.no_data_btn:// 无航班切换日期
                // Same date picker launch as the current-day label, offered from the no-results
                // screen.
                Bundle noDataBundle = new Bundle();
                noDataBundle.putInt("dateType", R.string.flight_list_date_select);
                String[] dateStrings1 = searchParam.depDate.replaceAll("[^-\\d]", "").split("-");
                noDataBundle.putInt("year", Integer.parseInt(dateStrings1[0]));
                noDataBundle.putInt("month", Integer.parseInt(dateStrings1[1]));
                noDataBundle.putInt("day", Integer.parseInt(dateStrings1[2]));
                openActivityForResult(CalendarSelectActivity.class, noDataBundle, REQUEST_CODE_CALENDAR);
                break;
            default:
                break;
        }
    }

    /**
     * 加载航班查询结果
     */
    void onQuerySuccess(com.alibaba.fastjson.JSONObject request, com.alibaba.fastjson.JSONArray resultArray) {
        // Called with a response's result array. queryType 3 (load-more) appends the parsed
        // flights and any other type replaces the list. The list view is hidden when the combined
        // list is empty.
        noDataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // queryType 1 is set for fresh loads, 2 by sorting and 3 by load-more; only 3 keeps
        // earlier pages.
        if (searchParam.queryType != 3) {
            flightInfos.clear();
        }
        flightInfos.addAll(parseFlightList(resultArray));
        if (flightInfos.size() <= 0) {
            flightListView.setVisibility(View.GONE);
        } else {
            flightListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示查询失败提示
     */
    void showQueryError(ResponseStatus result) {
        // Empties and rebinds the list, shows the network failure layout and hides the title
        // count. The message depends on result.code: 9999 shows the flight_net_error_string
        // resource, codes above 63 show result.message, and the rest are looked up through
        // NetCodeMessages. For example, code 70 shows result.message.
        loadingLayout.setVisibility(View.GONE);
        flightInfos.clear();
        flightAdapter = new com.talbenix.croptravel.util.adapter.FlightListAdapter(activity, flightInfos);
        flightListView.setAdapter(flightAdapter);
        flightAdapter.notifyDataSetChanged();
        networkFailedLayout.setVisibility(View.VISIBLE);
        // 标题隐藏机票数量
        titleBar.setTextNumberVisible(false, null);
        if (result.code == 9999) {
            errorTipView.setText(getResources().getString(R.string.flight_net_error_string));
        } else if (result.code > 63) {
            errorTipView.setText(result.message);
        } else {
            errorTipView.setText(NetCodeMessages.getErrorMessage(activity, result.code));
        }
    }

    /**
     * 解析航班查询结果
     */
    private ArrayList<FlightListInfo> parseFlightList(com.alibaba.fastjson.JSONArray jsonArray) {
        // Turns each JSON object into a FlightSearchResult and attaches the matching AirLine from
        // the local table, found by a linear scan on the upper-cased code. So n flights against m
        // airlines cost up to n×m comparisons. An unknown code such as "xy" becomes a placeholder
        // AirLine whose code and name are both "XY" and whose image is empty. An empty array
        // yields an empty list.
        int jsonSize = jsonArray.size();
        int airSize = airLines.size();
        ArrayList<FlightListInfo> newFlightInfos = new ArrayList<FlightListInfo>();
        AirLine curAirLine = null;
        for (int i = 0; i < jsonSize; i++) {
            FlightListInfo info = new FlightListInfo();
            info.searchResult = com.alibaba.fastjson.JSON.parseObject(jsonArray.getJSONObject(i).toString(), FlightSearchResult.class);
            String airCode = info.searchResult.AirLine.toUpperCase();
            // Reset for each flight so the previous match is not reused. The inner loop also nulls
            // it after each miss, so it is non-null afterwards only on a match.
            curAirLine = null;
            // 找出对应航空公司信息
            for (int j = 0; j < airSize; j++) {
                curAirLine = airLines.get(j);
                if (curAirLine.getAirCode().equals(airCode)) {
                    break;
                }
                curAirLine = null;
            }
            if (curAirLine == null) {
                curAirLine = new AirLine();
                curAirLine.setAirCode(airCode);
                curAirLine.setAirName(airCode);
                curAirLine.setAirImg("");
            }
            info.airline = curAirLine;
            newFlightInfos.add(info);
        }
        return newFlightInfos;
    }

    /**
     * 点击筛选项：非多选项会清除其余选择，起飞时间项点击切换选中状态
     */
    void selectFilterItem(int currentFilterIndex) {
        // Applies a tap on row currentFilterIndex of the current tab. The tapped row's
        // isMultSelect decides the rest: when false every other row is cleared, giving a single
        // choice; when true the others keep their state. Stop and cabin rows are set on tap, while
        // take-off rows toggle, so a second tap deselects them.
        Fliter fliter = null;
        boolean isMultSelect = false;
        switch (filterType) {
            case 1: // 是否含经停
                isMultSelect = jinFilters.get(currentFilterIndex).isMultSelect;
                for (int i = 0; i < jinFilters.size(); i++) {
                    fliter = jinFilters.get(i);
                    if (i == currentFilterIndex) {
                        fliter.isSelected = true;
                    } else {
                        if (!isMultSelect) {
                            fliter.isSelected = false;
                        }
                    }
                }
                break;
            case 2: // 起飞时间
                isMultSelect = takeOffFilters.get(currentFilterIndex).isMultSelect;
                for (int i = 0; i < takeOffFilters.size(); i++) {
                    fliter = takeOffFilters.get(i);
                    if (i == currentFilterIndex) {
                        if (fliter.isSelected) {
                            fliter.isSelected = false;
                        } else {
                            fliter.isSelected = true;
                        }
                    } else {
                        if (!isMultSelect) {
                            fliter.isSelected = false;
                        } else {
                            // In multi-select mode the first take-off entry is cleared each time
                            // another row is visited, so it does not stay selected next to the
                            // chosen periods.
                            if (takeOffFilters.get(0).isSelected) {
                                takeOffFilters.get(0).isSelected = false;
                            }
                        }
                    }
                }
                break;
            case 3: // 舱位
                isMultSelect = spaceFilters.get(currentFilterIndex).isMultSelect;
                for (int i = 0; i < spaceFilters.size(); i++) {
                    fliter = spaceFilters.get(i);
                    if (i == currentFilterIndex) {
                        fliter.isSelected = true;
                    } else {
                        if (!isMultSelect) {
                            fliter.isSelected = false;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The adapter holds these same list objects, so a notify is enough and no rebinding is
        // needed.
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 设置FlightSelectActivity的数据
     */
    private void putFlightExtras(int position, Bundle curBundle, FlightSearchResult currentResult, FlightSeatParam flightSeatParam,
            VoyageInfoParam voyageInfoParam, int highLevel) {
        // Packs the seat query, times, airline image, the SuperSeat flag and the order and voyage
        // data under fixed keys for the next screen. position must index flightInfos, which
        // onItemClick ensures by resolving the row through indexOf.
        curBundle.putSerializable("param", flightSeatParam);
        curBundle.putString("depTime", currentResult.DepTime);
        curBundle.putString("arrTime", currentResult.ArrTime);
        curBundle.putString("airLineImg", flightInfos.get(position).airline.getAirImg());
        curBundle.putInt("highType", highLevel);
        curBundle.putSerializable("orderinfo", orderInfo);
        curBundle.putSerializable("voyageParam", voyageInfoParam);
    }

    /**
     * 根据日期设置前一天、后一天按钮是否可用
     */
    private void updateDayButtons(Calendar day) {
        // Enables the arrows from DateUtil.daysFromToday. At 0 or less, previous day is disabled
        // and greyed; above 178, next day is; in between both are active. For example, a value of
        // 179 leaves only previous day clickable.
        double days = DateUtil.daysFromToday(day);
        if (days <= 0.0) {
            nextDayView.setEnabled(true);
            preDayView.setEnabled(false);
            preDayView.setTextColor(Color.GRAY);
            nextDayView.setTextColor(Color.BLACK);
        } else if (days > 178.0) {
            nextDayView.setEnabled(false);
            preDayView.setEnabled(true);
            nextDayView.setTextColor(Color.GRAY);
            preDayView.setTextColor(Color.BLACK);
        } else {
            nextDayView.setEnabled(true);
            preDayView.setEnabled(true);
            nextDayView.setTextColor(Color.BLACK);
            preDayView.setTextColor(Color.BLACK);
        }
    }

    /**
     * 选择筛选之后的航班
     */
    private void applyFilters() {

        // 是否含经停
        boolean selectJustD = false;
        // Only a selected row labelled "仅直达" turns on the direct-only rule. Any other selected
        // stop option leaves stopover flights in.
        for (int i = 0; i < jinFilters.size(); i++) {
            if (jinFilters.get(i).isSelected) {
                if (jinFilters.get(i).value.equals("仅直达")) {
                    selectJustD = true;
                }
            }
        }
        // 起飞时间
        boolean selectMorning = false;
        boolean selectNoon = false;
        boolean selectAfternoon = false;
        boolean selectNight = false;
        // Each selected take-off row sets one of four period flags by exact label match. A label
        // that matches none of them is ignored.
        for (int i = 0; i < takeOffFilters.size(); i++) {
            if (takeOffFilters.get(i).isSelected) {
                String filterValue = takeOffFilters.get(i).value;
                if (filterValue.equals("上午(06:00-11:59)")) {
                    selectMorning = true;
                } else if (filterValue.equals("中午(12:00-12:59)")) {
                    selectNoon = true;
                } else if (filterValue.equals("下午(13:00-18:59)")) {
                    selectAfternoon = true;
                } else if (filterValue.equals("晚上(19:00-23:59)")) {
                    selectNight = true;
                }
            }
        }

        // 舱位
        int selectSpaceType = 0;
        // The cabin choice is a single value: "不限" gives 0, "头等/商务舱" 1 and "经济舱" 2. If several
        // rows were selected, the last one in list order wins.
        for (int i = 0; i < spaceFilters.size(); i++) {
            if (spaceFilters.get(i).isSelected) {
                if (spaceFilters.get(i).value.equals("不限")) {
                    selectSpaceType = 0;
                } else if (spaceFilters.get(i).value.equals("头等/商务舱")) {
                    selectSpaceType = 1;
                } else if (spaceFilters.get(i).value.equals("经济舱")) {
                    selectSpaceType = 2;
                }
            }
        }

        // 遍历所有航班
        int flightSize = this.flightInfos.size();
        // Rebuilt from scratch each time from the full flightInfos, so filters never stack on an
        // earlier filtered result.
        filteredFlights.clear();

        for (int i = 0; i < flightSize; i++) {
            FlightListInfo curFlight = this.flightInfos.get(i);
            // 选择仅直达时跳过经停航班
            if (selectJustD && curFlight.searchResult.StopNum > 0) {
                continue;
            }

            // 舱位判断
            if (selectSpaceType == 1 && curFlight.searchResult.MinClass.SeatName.equals("经济舱")) {
                continue;
            } else if (selectSpaceType == 2 && !curFlight.searchResult.MinClass.SeatName.equals("经济舱")) {
                continue;
            }

            // 起飞时间筛选，未选择任何时段时不过滤
            boolean isFlag8 = selectMorning && (!selectNoon) && (!selectAfternoon) && (!selectNight);
            boolean isFlag9 = !selectMorning && selectNoon && (!selectAfternoon) && (!selectNight);
            boolean isFlag10 = !selectMorning && (!selectNoon) && selectAfternoon && (!selectNight);
            boolean isFlag11 = !selectMorning && (!selectNoon) && (!selectAfternoon) && selectNight;
            boolean isFlag12 = selectMorning && selectNoon && (!selectAfternoon) && (!selectNight);
            boolean isFlag13 = selectMorning && (!selectNoon) && selectAfternoon && (!selectNight);
            boolean isFlag14 = selectMorning && (!selectNoon) && (!selectAfternoon) && selectNight;
            boolean isFlag15 = (!selectMorning) && selectNoon && selectAfternoon && (!selectNight);
            boolean isFlag16 = (!selectMorning) && selectNoon && (!selectAfternoon) && selectNight;
            boolean isFlag17 = (!selectMorning) && (!selectNoon) && selectAfternoon && selectNight;
            boolean isFlag18 = selectMorning && selectNoon && selectAfternoon && (!selectNight);
            boolean isFlag19 = selectMorning && (!selectNoon) && selectAfternoon && selectNight;
            boolean isFlag20 = selectMorning && selectNoon && (!selectAfternoon) && selectNight;
            boolean isFlag21 = (!selectMorning) && selectNoon && selectAfternoon && selectNight;
            boolean isFlag22 = selectMorning && selectNoon && selectAfternoon && selectNight;
            // Each branch keeps the flight when any selected period's hour range matches. The
            // ranges used are 6–12, 12–13, 13–19 and 19–24.
            if (isFlag8) {// 只选上午
                if (!DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 6, 12)) {
                    continue;
                }
            } else if (isFlag9) {// 只选中午
                if (!DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12, 13)) {
                    continue;
                }
            } else if (isFlag10) {// 只选下午
                if (!DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13, 19)) {
                    continue;
                }
            } else if (isFlag11) {// 只选晚上
                if (!DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19, 24)) {
                    continue;
                }
            } else if (isFlag12) {// 上午，中午
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 6, 12) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12,
                        13))) {
                    continue;
                }
            } else if (isFlag13) {// 上午，下午
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 6, 12) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13,
                        19))) {
                    continue;
                }
            } else if (isFlag14) {// 上午,晚上
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 6, 12) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19,
                        24))) {
                    continue;
                }
            } else if (isFlag15) {// 中午，下午
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12, 13) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13,
                        19))) {
                    continue;
                }
            } else if (isFlag16) {// 中午,晚上
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12, 13) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19,
                        24))) {
                    continue;
                }
            } else if (isFlag17) {// 下午，晚上
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13, 19) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19,
                        24))) {
                    continue;
                }
            } else if (isFlag18) {// 上午，中午，下午
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13, 19) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12,
                        13) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 6, 12))) {
                    continue;
                }
            } else if (isFlag19) {// 上午，下午，晚上
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13, 19) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19,
                        24) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 6, 12))) {
                    continue;
                }
            } else if (isFlag20) {// 上午，中午,晚上
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12, 13) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19,
                        24) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 6, 12))) {
                    continue;
                }
            } else if (isFlag21) {// 中午，下午，晚上
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12, 13) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19,
                        24) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13, 19))) {
                    continue;
                }
            } else if (isFlag22) {// 上午，中午，下午,晚上
                if (!(DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 12, 13) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 19,
                        24) || DateUtil.isTimeInRange(curFlight.searchResult.DepTime, 13, 19) || DateUtil.isTimeInRange(
                        curFlight.searchResult.DepTime, 6, 12))) {
                    continue;
                }
            }

            filteredFlights.add(curFlight);
        }
        // The title count and the list switch to filteredFlights. flightInfos is left whole, so a
        // later sort rebinds the full list.
        titleBar.setTextNumberVisible(true, "共(" + filteredFlights.size() + ")条");
        flightAdapter = new com.talbenix.croptravel.util.adapter.FlightListAdapter(activity, filteredFlights);
        flightListView.setAdapter(flightAdapter);
        flightAdapter.notifyDataSetChanged();
        filterView.dismiss();
    }

    /**
     * 显示航班列表，隐藏无网络，无结果布局
     */
    private void hideNoDataAndError() {
        noDataLayout.setVisibility(View.GONE);
        networkFailedLayout.setVisibility(View.GONE);
    }

    /**
     * 时间排序
     */
    private void toggleTimeSort() {
        // Flips the time order of the loaded list: from ascending (0) to descending with sortType
        // 2, otherwise to ascending with sortType 1. With the initial direction 1, the first tap
        // sorts earliest first. queryType 2 and pageIndex 1 are only stored in searchParam for the
        // next query; no request is sent here.
        searchParam.pageIndex = 1;
        searchParam.queryType = 2;
        timeSortButton.setLayoutVisible(true);
        priceSortButton.setLayoutVisible(false);
        if (timeSortDirection == 0) { // 如果是升序，切换为降序
            timeSortDirection = 1;
            timeSortButton.setIcon(timeSortDirection);
            timeSortButton.setSecondTitle("晚到早");
            searchParam.sortType = 2;
            Collections.sort(flightInfos, FlightComparators.getDepartureTimeDescComparator());
        } else {
            timeSortDirection = 0;
            timeSortButton.setIcon(timeSortDirection);
            timeSortButton.setSecondTitle("早到晚");
            searchParam.sortType = 1;
            Collections.sort(flightInfos, FlightComparators.getDepartureTimeAscComparator());
        }

        // Saves the chosen order in the "history_city" preferences; sortType also goes out with
        // the next query.
        preferences.putInt("sortType", searchParam.sortType);
        networkFailedLayout.setVisibility(View.GONE);
        // A fresh adapter over flightInfos replaces any filtered view, so sorting shows the full
        // loaded list again.
        flightAdapter = new com.talbenix.croptravel.util.adapter.FlightListAdapter(activity, flightInfos);
        flightListView.setAdapter(flightAdapter);
        flightAdapter.notifyDataSetChanged();

    }

    /**
     * 价格排序
     */
    private void togglePriceSort() {
        // Mirrors toggleTimeSort for price: ascending becomes descending with sortType 4,
        // otherwise ascending with sortType 3. For example, sortType 3 restored by
        // setupSortButtons sets direction 0, so the next tap gives sortType 4, highest first.
        searchParam.queryType = 2;
        searchParam.pageIndex = 1;
        priceSortButton.setLayoutVisible(true);
        timeSortButton.setLayoutVisible(false);

        if (priceSortDirection == 0) { // 如果是升序，切换为降序
            priceSortDirection = 1;
            priceSortButton.setIcon(priceSortDirection);
            priceSortButton.setSecondTitle("高到低");
            searchParam.sortType = 4;
            Collections.sort(flightInfos, FlightComparators.getPriceDescComparator());
        } else {
            priceSortDirection = 0;
            priceSortButton.setIcon(priceSortDirection);
            priceSortButton.setSecondTitle("低到高");
            searchParam.sortType = 3;
            Collections.sort(flightInfos, FlightComparators.getPriceAscComparator());
        }
        preferences.putInt("sortType", searchParam.sortType);
        networkFailedLayout.setVisibility(View.GONE);
        flightAdapter = new com.talbenix.croptravel.util.adapter.FlightListAdapter(activity, flightInfos);
        flightListView.setAdapter(flightAdapter);
        flightAdapter.notifyDataSetChanged();
    }

    /**
     * 查看下一天航班
     */
    private void loadNextDay() {
        // Moves one calendar day forward, refreshes the three date labels and the arrow states,
        // writes depDate as yyyy-MM-dd and queries a fresh first page. The controls are locked
        // before the request.
        searchParam.queryType = 1;
        searchParam.pageIndex = 1;
        calendar.add(Calendar.DATE, 1);
        updateDayButtons(calendar);
        currentDayView.setText(DateUtil.formatCalendar(calendar, "MM月dd日"));
        // The neighbour labels use a fixed offset of 24 × 3600 × 1000 = 86,400,000 ms from the
        // calendar's instant rather than a calendar step. The product still fits in an int.
        preDayView.setText("前一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() - 24 * 3600 * 1000, "MM月dd日"));
        nextDayView.setText("后一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() + (24 * 3600 * 1000), "MM月dd日"));
        searchParam.depDate = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
        setSortViewsClickable(false);
        queryFlights();
    }

    /**
     * 查看前一天航班
     */
    private void loadPreviousDay() {
        // Same steps as loadNextDay, with the calendar moved back one day.
        searchParam.queryType = 1;
        searchParam.pageIndex = 1;
        calendar.add(Calendar.DATE, -1);
        updateDayButtons(calendar);
        currentDayView.setText(DateUtil.formatCalendar(calendar, "MM月dd日"));
        preDayView.setText("前一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() - 24 * 3600 * 1000, "MM月dd日"));
        nextDayView.setText("后一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() + (24 * 3600 * 1000), "MM月dd日"));
        searchParam.depDate = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
        setSortViewsClickable(false);
        queryFlights();
    }

    /**
     * 显示无航班提示
     */
    final void showNoDataLayout() {
        // Empties the loaded flights and shows the no-results screen with its change-date button.
        flightInfos.clear();
        loadingLayout.setVisibility(View.GONE);
        noDataButton.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置日期和排序按钮是否可点击
     */
    final void setSortViewsClickable(boolean flag) {
        // Locks or unlocks both day arrows, the date label and both sort buttons together. They
        // are locked before each query and when the filter panel opens.
        preDayView.setClickable(flag);
        nextDayView.setClickable(flag);
        currentDayView.setClickable(flag);
        priceSortButton.setClickable(flag);
        timeSortButton.setClickable(flag);
    }

    /**
     * 初始化筛选列表
     */
    private void loadFilterLists() {
        // Fresh lists from Fliter replace the old ones, so all selections are lost. Any adapter
        // bound to the old lists keeps showing them until it is rebuilt.
        jinFilters = Fliter.getJinList();
        takeOffFilters = Fliter.getTakeOffList();
        spaceFilters = Fliter.getSpaceList();
    }

    /**
     * 初始化视图
     */
    @SuppressLint("NewApi")
    private void initViews() {
        // Needs the intent extras "param", "startCity" and "endCity". searchParam is set first
        // because setupSortButtons reads its sortType. orderInfo, calendar, jinFilters and
        // flightInfos must already exist; onCreate creates them before calling this.
        Bundle bundle = getIntent().getExtras();
        searchParam = (FlightSearchParam) bundle.get("param");
        String orgCityString = bundle.getString("startCity");
        String dstCityString = bundle.getString("endCity");
        orderInfo.orgChCity = orgCityString;
        orderInfo.dstChCity = dstCityString;
        // The title is origin and destination joined by " - ". A null origin city makes the
        // StringBuilder constructor throw.
        String title = new StringBuilder(orgCityString).append(" - ").append(dstCityString).toString();
        titleBar.setTitle(title);

        loadingLayout = (LinearLayout) findViewById(R.id.view_loading);

        // 初始化筛选布局
        filterView = (FliterFlightView) findViewById(R.id.flight_fliter);
        filterView.setOnStatusListener(this);
        filterView.post(new FlightListHeightSaver(this));
        filterResetButton = (Button) findViewById(R.id.fliter_reset_btn);
        filterSureButton = (Button) findViewById(R.id.fliter_sure_btn);
        filterResetButton.setOnClickListener(this);
        filterSureButton.setOnClickListener(this);
        filterMaskView = findViewById(R.id.fliter_mask_view);
        filterMaskView.setOnClickListener(this);
        filterListView = (ListView) findViewById(R.id.fliter_content_listview);
        // The panel opens on the stop filter, matching filterType's initial value 1.
        filterAdapter = new com.talbenix.croptravel.util.adapter.FilterContentAdapter(activity, jinFilters);
        filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(new FlightListItemClickListener(this));
        filterAdapter.notifyDataSetChanged();
        filterJinLayout = (RelativeLayout) findViewById(R.id.fliter_jin_layout);
        filterTakeTimeLayout = (RelativeLayout) findViewById(R.id.fliter_take_time_layout);
        filterSpaceLayout = (RelativeLayout) findViewById(R.id.fliter_space_layout);
        filterSpaceLayout.setOnClickListener(this);
        filterTakeTimeLayout.setOnClickListener(this);
        filterJinLayout.setOnClickListener(this);

        // 无网络提示界面初始化
        netErrorRetryButton = (Button) findViewById(R.id.net_error_btn_retry);
        networkFailedLayout = (LinearLayout) findViewById(R.id.network_failed);
        errorTipView = (TextView) findViewById(R.id.error_net_tip);
        netErrorRetryButton.setOnClickListener(this);

        // 切换日期列表初始化
        preDayView = (TextView) findViewById(R.id.flight_list_pre_day_tv);
        currentDayView = (TextView) findViewById(R.id.flight_list_current_day_tv);
        nextDayView = (TextView) findViewById(R.id.flight_list_next_day_tv);
        PreferenceHelper preferenceHelper = new PreferenceHelper(this, "history_city");
        // The displayed day starts from the startDate saved under "history_city", or the current
        // time if none was saved.
        calendar.setTimeInMillis(preferenceHelper.getLong("startDate", System.currentTimeMillis()));
        currentDayView.setText(DateUtil.formatCalendar(calendar, "MM月dd日"));
        preDayView.setText("前一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() - 24 * 3600 * 1000, "MM月dd日"));
        nextDayView.setText("后一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() + (24 * 3600 * 1000), "MM月dd日"));
        updateDayButtons(calendar);
        preDayView.setOnClickListener(this);
        currentDayView.setOnClickListener(this);
        nextDayView.setOnClickListener(this);

        // 初始化无数据提示，重新选择日期
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        noDataButton = (Button) findViewById(R.id.no_data_btn);
        noDataButton.setOnClickListener(this);
        noDataTipView = (TextView) findViewById(R.id.no_data_tip);
        noDataTipView.setText(getResources().getString(R.string.flight_no_data));

        priceSortButton = (OrderButton) findViewById(R.id.flight_price_sort_btn);
        timeSortButton = (OrderButton) findViewById(R.id.flight_time_sort_btn);
        // Restores the sort labels from searchParam.sortType before the buttons get their
        // listeners.
        setupSortButtons();
        priceSortButton.setOnClickListener(this);
        timeSortButton.setOnClickListener(this);

        // 数据适配器初始化
        flightAdapter = new com.talbenix.croptravel.util.adapter.FlightListAdapter(this, flightInfos);
        flightListView = (ListView) findViewById(R.id.flight_list);
        setSortViewsClickable(false);
        flightListView.setAdapter(flightAdapter);
        flightListView.setOnItemClickListener(this);
    }

    /**
     * 排序按钮初始化
     */
    private void setupSortButtons() {
        // Resets both titles, hides both direction layouts, then shows the one matching sortType:
        // 1 time ascending, 2 time descending, 3 price ascending, 4 price descending. The matching
        // direction field is set so the next tap flips it. Any other value, such as 0, leaves both
        // hidden and the direction fields unchanged.
        int sortType = searchParam.sortType;
        priceSortButton.setTitle("价格");
        timeSortButton.setTitle("时间");
        priceSortButton.setLayoutVisible(false);
        timeSortButton.setLayoutVisible(false);
        switch (sortType) {
            case 3:
                priceSortDirection = 0;
                priceSortButton.setSecondTitle("低到高");
                priceSortButton.setLayoutVisible(true);
                timeSortButton.setLayoutVisible(false);
                break;
            case 1:
                timeSortDirection = 0;
                timeSortButton.setSecondTitle("早到晚");
                priceSortButton.setLayoutVisible(false);
                timeSortButton.setLayoutVisible(true);
                break;
            case 2:
                timeSortDirection = 1;
                timeSortButton.setSecondTitle("晚到早");
                priceSortButton.setLayoutVisible(false);
                timeSortButton.setLayoutVisible(true);
                break;
            case 4:
                priceSortDirection = 1;
                priceSortButton.setSecondTitle("高到低");
                priceSortButton.setLayoutVisible(true);
                timeSortButton.setLayoutVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * 查询航班
     */
    private void queryFlights() {
        // Serializes the whole searchParam with fastjson and sends it as a "QueryFlight" request
        // with a FlightListRequestCallback for this activity. Callers set queryType, pageIndex,
        // depDate and sortType beforehand, because they are read at this moment.
        String jsonString = com.alibaba.fastjson.JSON.toJSONString(searchParam);
        NetRequestManager.sendRequest(activity, jsonString, "QueryFlight", new FlightListRequestCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles any RESULT_OK return as a date chosen in the picker. It clears and rebinds the
        // list before moving the calendar.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            flightInfos.clear();
            flightAdapter = new com.talbenix.croptravel.util.adapter.FlightListAdapter(activity, flightInfos);
            flightListView.setAdapter(flightAdapter);
            flightAdapter.notifyDataSetChanged();
            // The picker returns a 1-based month, so 1 is subtracted for Calendar; e.g. month 5
            // becomes index 4. Missing extras fall back to the calendar's current fields, and the
            // month default adds 1 first so the subtraction cancels out.
            calendar.set(data.getIntExtra("year", calendar.get(Calendar.YEAR)), data.getIntExtra("month", calendar.get(Calendar.MONTH) + 1) - 1,
                    data.getIntExtra("day", calendar.get(Calendar.DAY_OF_MONTH)));
            currentDayView.setText(DateUtil.formatCalendar(calendar, "MM月dd日"));
            preDayView.setText("前一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() - 24 * 3600 * 1000, "MM月dd日"));
            nextDayView.setText("后一天\n" + DateUtil.formatMillis(calendar.getTimeInMillis() + (24 * 3600 * 1000), "MM月dd日"));
            updateDayButtons(calendar);
            searchParam.depDate = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
            // A new date starts a fresh first-page query, with the sort labels restored from
            // searchParam.
            searchParam.queryType = 1;
            searchParam.pageIndex = 1;
            hideNoDataAndError();
            setupSortButtons();
            setSortViewsClickable(false);
            queryFlights();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the shared state before initViews, which reads orderInfo, flightInfos, calendar
        // and the filter lists. Any exception is reported to AnalyticsHelper and not rethrown.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_flight_list);
            orderInfo = new OrderInfo();
            flightInfos = new ArrayList<FlightListInfo>();
            calendar = Calendar.getInstance();
            // The airline table is loaded once; parseFlightList matches every result against it.
            airLines = AirLineDao.getInstance(this).getAllAirLines();
            preferences = new PreferenceHelper(activity, "history_city");
            loadFilterLists();
            initViews();
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity, e);
        }
    }

    @Override
    public void onDismiss() {
        // Runs when the filter panel closes: hides the mask and unlocks the date and sort
        // controls.
        filterMaskView.setVisibility(View.GONE);
        setSortViewsClickable(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter's count are ignored. The row's item is looked up in
        // flightInfos because the adapter may be showing filteredFlights, whose positions differ;
        // e.g. row 0 of a filtered list may be index 5 of flightInfos. An index of -1 is ignored.
        if (position <= (flightAdapter.getCount() - 1)) {
            int index = flightInfos.indexOf(flightAdapter.getItem(position));
            if (index >= 0) {
                onFlightItemSelected(index);
            }
        }
    }

    /**
     * 选择某一个航班项
     */
    private void onFlightItemSelected(int position) {
        // Builds the seat query and voyage info from the tapped result, copies its fields into
        // orderInfo and opens FlightSelectActivity. A non-null SuperSeat sets highType to 1,
        // otherwise 0. The stop airport goes into MidCity only when StopNum is above 0; otherwise
        // MidCity is cleared so an earlier pick does not carry over.
        AnalyticsHelper.reportEvent(activity, "503", null);
        Bundle bundle = new Bundle();
        FlightSearchResult currentResult = flightInfos.get(position).searchResult;
        if (currentResult.StopNum > 0) {
            orderInfo.MidCity = currentResult.MidAirPort;
        } else {
            orderInfo.MidCity = "";
        }
        FlightSeatParam flightSeatParam = buildSeatParam(currentResult);
        VoyageInfoParam voyageInfoParam = buildVoyageParam(currentResult);
        fillOrderInfo(currentResult);
        int highLevel = 0;
        if (currentResult.SuperSeat != null) {
            highLevel = 1;
        }
        putFlightExtras(position, bundle, currentResult, flightSeatParam, voyageInfoParam, highLevel);

        openActivityWithBundle(FlightSelectActivity.class, bundle);
    }

    /**
     * 填充订单航班信息
     */
    private void fillOrderInfo(FlightSearchResult currentResult) {
        // Copies flight fields into the shared orderInfo, overwriting any earlier pick. The city
        // codes come from searchParam, not from the result.
        orderInfo.airLineName = currentResult.AirLine;
        orderInfo.dstJetquay = currentResult.DstJetquay;
        orderInfo.dstTime = currentResult.ArrTime;
        orderInfo.flightNo = currentResult.FlightNo;
        orderInfo.orgDate = currentResult.DepDate;
        orderInfo.orgJetquay = currentResult.OrgJetquay;
        orderInfo.orgTime = currentResult.DepTime;
        orderInfo.planeType = currentResult.PlaneType;
        orderInfo.depAirport = currentResult.OrgAirPort;
        orderInfo.arrAirport = currentResult.DstAirPort;
        orderInfo.orgCity = searchParam.orgCity;
        orderInfo.dstCity = searchParam.dstCity;
    }

    /**
     * 生成VoyageInfoParam
     */
    private VoyageInfoParam buildVoyageParam(FlightSearchResult currentResult) {
        // Arrival and take-off are each joined as date, a space, then time. sequence is fixed at
        // 0.
        VoyageInfoParam voyageInfoParam = new VoyageInfoParam();
        voyageInfoParam.arrTime = currentResult.ArrDate + " " + currentResult.ArrTime;
        voyageInfoParam.takeOffTime = currentResult.DepDate + " " + currentResult.DepTime;
        voyageInfoParam.flightNo = currentResult.FlightNo;
        voyageInfoParam.dstJetquay = currentResult.DstJetquay;
        voyageInfoParam.orgJetquay = currentResult.OrgJetquay;
        voyageInfoParam.planeType = currentResult.PlaneType;
        voyageInfoParam.orgCity = currentResult.OrgCity;
        voyageInfoParam.dstCity = currentResult.DstCity;
        voyageInfoParam.sequence = 0;
        return voyageInfoParam;
    }

    /**
     * 生成FlightSeatParam
     */
    private FlightSeatParam buildSeatParam(FlightSearchResult currentResult) {
        // Seat code and name come from the result's MinClass, and seatClassType is fixed at 1.
        FlightSeatParam flightSeatParam = new FlightSeatParam();
        flightSeatParam.airLine = currentResult.AirLine;
        flightSeatParam.depDate = currentResult.DepDate;
        flightSeatParam.flightNo = currentResult.FlightNo;
        flightSeatParam.orgCity = currentResult.OrgCity;
        flightSeatParam.dstCity = currentResult.DstCity;
        flightSeatParam.seatClassType = 1;
        flightSeatParam.seatCode = currentResult.MinClass.SeatClass;
        flightSeatParam.seatMsg = currentResult.MinClass.SeatName;
        return flightSeatParam;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter panel and consumes the key. Any other key, or back with the
        // panel closed, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (filterView != null) && filterView.isShow) {
            filterView.dismiss();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A new intent re-runs the search with the existing searchParam after clearing the
            // list; the intent's extras are not read. Exceptions are only printed.
            hideNoDataAndError();
            setSortViewsClickable(false);
            flightInfos.clear();
            flightAdapter.notifyDataSetChanged();
            queryFlights();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Each return to the foreground clears the list and queries again with the current
            // searchParam. This includes the first start after onCreate and returns from the date
            // picker.
            hideNoDataAndError();
            setSortViewsClickable(false);
            flightInfos.clear();
            flightAdapter.notifyDataSetChanged();
            queryFlights();
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity, e);
        }

    }

    @Override
    public void onShow() {
        // The filter panel opened: shows the mask that takes outside taps and locks the date and
        // sort controls.
        filterMaskView.setVisibility(View.VISIBLE);
        setSortViewsClickable(false);
    }
}
