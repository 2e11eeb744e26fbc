/*
 * Lets the user pick a departure city, an arrival city and a departure date for a one-way flight
 * search, then opens the flight list with a filled-in search parameter. The choices live in the
 * goCity and returnCity fields and the calendar, are shown in the labelled rows, and are saved
 * under fixed keys in a "history_city" preference store so the next launch restores them. onCreate
 * must call initViews before initData, because initData reads that store and writes into the views
 * that initViews looks up. City and date pickers are opened for a result, and onActivityResult
 * applies what they send back, keyed by request code.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.param.FlightSearchParam;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.InsuranceConfig;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.view.ItemLayoutView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 功能：飞机票搜索activity
 */
@SuppressLint("ResourceAsColor")
public class FlightSearchActivity extends BaseActivity implements View.OnClickListener {
	private ItemLayoutView goCityLayout, returnCityLayout, dateLayout;
	private Button searchButton;
	private ImageView swapImageView;
	private Calendar calendar;
	private FlightSearchParam searchParam;
	/**
	 * Current departure and arrival cities; pickers, the swap icon and onNewIntent replace them,
	 * and every change is also written to the preference store.
	 */
	private City goCity,returnCity;
	// 历史
	private PreferenceHelper historyCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_search);
		initViews();
		initData();
		InsuranceConfig.refreshConfig(this);
		PushManager.getInstance().initialize(this.getApplicationContext());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // A relaunch carrying comeType 1 swaps the two cities the same way the swap icon does, and
	    // saves the swapped pair.
	    if (intent!=null && 1==intent.getIntExtra("comeType", 0)) {
	    	City tmp = new City();
	    	// The store may not exist yet if this intent arrives before initViews has run.
	    	if (historyCache == null) {
	    		historyCache = new PreferenceHelper(activity, "history_city");
			}
	    	tmp = goCity;
	    	goCity = returnCity;
	    	returnCity =tmp;
	    	
			goCityLayout.setCenterTvValue(goCity.cname);
			returnCityLayout.setCenterTvValue(returnCity.cname);
			historyCache.putString("goCity", goCity.cname);
			historyCache.putString("goCode", goCity.code);
			historyCache.putString("returnCity", returnCity.cname);
			historyCache.putString("returnCode", returnCity.code);
		}
	}
	
	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle){
			// A type of 1 in the launch extras hides the title bar's back button.
			int back = bundle.getInt("type");
			
			if (1 == back ) {
				titleBar.setLeftBtnUnVisible();
			}
			
		}
		// 初始化 历史 对象
		if (historyCache == null) {
			historyCache = new PreferenceHelper(activity, "history_city");
		}
		calendar = Calendar.getInstance();
		searchParam = new FlightSearchParam();
		// PEK and SHA are the fallbacks when nothing is saved; the search click sets orgCity and
		// dstCity again from goCity and returnCity before any search is launched.
		searchParam.orgCity = historyCache.getString("goCode","PEK");
		searchParam.dstCity = historyCache.getString("returnCity","SHA");
		
		goCityLayout = (ItemLayoutView) this
				.findViewById(R.id.search_go_city);
		returnCityLayout = (ItemLayoutView) this
				.findViewById(R.id.search_return_city);
		dateLayout = (ItemLayoutView) this
				.findViewById(R.id.search_time_change_layou);
		searchButton = (Button) this.findViewById(R.id.search_flight_btn);
		swapImageView = (ImageView) findViewById(R.id.layout_three);

		swapImageView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		goCityLayout.setOnClickListener(this);
		returnCityLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);

	}

	private void initData() {
		Resources resources = getResources();
		goCity = new City();
		goCity.cname = historyCache.getString("goCity","北京");
		goCity.code = historyCache.getString("goCode","PEK");
		
		returnCity = new City();
		returnCity.cname = historyCache.getString("returnCity", "上海");
		
		returnCity.code = historyCache.getString("returnCode","SHA");

		goCityLayout.setCenterTvValue(goCity.cname);
		goCityLayout.setLeftTvValue(resources
				.getString(R.string.flight_start_city_string));
		returnCityLayout.setCenterTvValue(returnCity.cname);
		returnCityLayout.setLeftTvValue(resources
				.getString(R.string.flight_end_city_string));
		dateLayout.setLeftTvValue(resources
				.getString(R.string.flight_date_start_string));
		titleBar.setTitle(resources
				.getString(R.string.flight_search_title_string));
		// The saved date defaults to now. The calendar is then moved to tomorrow, and tomorrow is
		// shown and saved unless the saved instant is at or after it, so a stored date from the
		// past falls back to tomorrow.
		long savetime =  historyCache.getLong("startDate",calendar.getTimeInMillis());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		if (calendar.getTimeInMillis() > savetime) {
			dateLayout.setCenterTvValue(DateUtil.formatMillis(calendar.getTimeInMillis(),
					"yyyy-MM-dd"));
			dateLayout.setCenterTvValue(DateUtil.formatCalendar(calendar,
					"yyyy-MM-dd EEE"));
			historyCache.putLong("startDate", calendar.getTimeInMillis());
		}else{
			// A saved date that is not yet past is shown unchanged, with its weekday.
			Calendar savecal = Calendar.getInstance(Locale.getDefault());
			savecal.setTimeInMillis(savetime);
			dateLayout.setCenterTvValue(DateUtil.formatCalendar(savecal,
					"yyyy-MM-dd EEE"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for request 112 returns without changing any state.
		if (resultCode == RESULT_OK && requestCode == 112) {
			return;
		}

		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 169:
			{
				// The calendar picker returns a 1-based month while Calendar months are 0-based,
				// hence month-1: a returned 5 sets index 4. clear() first drops the time of day,
				// so the saved millis fall at midnight of the chosen day.
				int year = data.getIntExtra("year", calendar.get(Calendar.YEAR));
				int month = data.getIntExtra("month", calendar.get(Calendar.MONTH));
				int day = data.getIntExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
				calendar.clear();
				calendar.set(year, month-1, day);
				dateLayout
				.setCenterTvValue(DateUtil.formatCalendar(calendar,
						"yyyy-MM-dd EEE"));
				historyCache.putLong("startDate", calendar.getTimeInMillis());
			}
				break;
			// The departure picker (168) returns "city" and may also return "cityEnd"; the arrival
			// city is replaced only when cityEnd is present.
			case 168:
				goCity = (City) data.getExtras().getSerializable("city");
				City end = (City) data.getExtras().getSerializable("cityEnd");
				if (end != null) {
					returnCity = end;
				}
				goCityLayout.setCenterTvValue(goCity.cname);
				historyCache.putString("goCity", goCity.cname);
				historyCache.putString("goCode", goCity.code);
				// Both chosen cities are pushed into the recent-city list.
				saveCityHistory(goCity);
				if (returnCity != null ) {
					returnCityLayout.setCenterTvValue(returnCity.cname);
					historyCache.putString("returnCity", returnCity.cname);
					historyCache.putString("returnCode", returnCity.code);
					saveCityHistory(returnCity);
				}
				break;

			// The arrival picker (167) returns only "city", which becomes the arrival city.
			case 167:
				
				returnCity = (City) data.getExtras().getSerializable("city");
				returnCityLayout.setCenterTvValue(returnCity.cname);
				historyCache.putString("returnCity", returnCity.cname);
				historyCache.putString("returnCode", returnCity.code);
				saveCityHistory(returnCity);
				break;
			}

		}
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		Bundle flightBundle = new Bundle();
		int id = v.getId();
		switch (id) {
		case R.id.search_go_city:// 出发城市选择
		{
			AnalyticsHelper.reportEvent(activity, "201",null);
			// cityType passes a string resource id for the picker's label, and cityTypeNumber
			// tells it which side is being chosen (1 departure, 2 arrival); both current names go
			// along.
			bundle.putInt("cityType", R.string.flight_start_city_string);
			bundle.putString("startCity", goCity.cname);
			// A null arrival city is rebuilt from the saved name and code, falling back to 上海 /
			// SHA.
			if (null ==returnCity) {
				returnCity = new City();
				returnCity.cname = historyCache.getString("returnCity","上海");
				returnCity.code = historyCache.getString("returnCode","SHA");
			}
			bundle.putString("endCity", returnCity.cname);
			bundle.putInt("cityTypeNumber", 1);
			openActivityForResult(FlightCityListActivity.class, bundle,
					168);
		}
			break;
		case R.id.search_return_city:// 到达城市选择
		{
			AnalyticsHelper.reportEvent(activity, "203",null);
			bundle.putInt("cityType", R.string.flight_end_city_string);
			bundle.putString("startCity", goCity.cname);
			if (null ==returnCity) {
				returnCity = new City();
				returnCity.cname = historyCache.getString("returnCity","上海");
				returnCity.code = historyCache.getString("returnCode","SHA");
			}
			bundle.putString("endCity", returnCity.cname);
			
			bundle.putInt("cityTypeNumber", 2);
			openActivityForResult(FlightCityListActivity.class, bundle,
					167);
		}
			break;
		case R.id.layout_three:// 出发和到达城市切换
		{AnalyticsHelper.reportEvent(activity, "202",null);
			City tmp = new City();
			tmp = goCity;
			goCity = returnCity;
			returnCity =tmp;
			
			goCityLayout.setCenterTvValue(goCity.cname);
			returnCityLayout.setCenterTvValue(returnCity.cname);
			historyCache.putString("goCity", goCity.cname);
			historyCache.putString("goCode", goCity.code);
			historyCache.putString("returnCity", returnCity.cname);
			historyCache.putString("returnCode", returnCity.code);
		}
			break;
		case R.id.search_time_change_layou:// 出发时间选择
			AnalyticsHelper.reportEvent(activity, "204",null);

			bundle.putInt("dateType", R.string.flight_date_start_string);
			// The row text has the form "yyyy-MM-dd EEE". Keeping only digits and hyphens leaves
			// "yyyy-MM-dd", which splits into year, 1-based month and day for the calendar picker.
			String[] date = dateLayout.getCenterTvValue().toString()
					.replaceAll("[^-\\d]", "").split("-");
			bundle.putInt("year", Integer.parseInt(date[0]));
			bundle.putInt("month", Integer.parseInt(date[1]));
			bundle.putInt("day", Integer.parseInt(date[2]));
			openActivityForResult(CalendarSelectActivity.class, bundle,
					169);
			break;
		case R.id.search_return_time_change_layou:// 到达时间选择
			// Same parsing as the departure date, but labelled as the arrival date and sent with
			// request code 170.
			bundle.putInt("dateType", R.string.flight_date_end_string);
			String[] dates = dateLayout.getCenterTvValue().toString()
					.replaceAll("[^-\\d]", "").split("-");
			bundle.putInt("year", Integer.parseInt(dates[0]));
			bundle.putInt("month", Integer.parseInt(dates[1]));
			bundle.putInt("day", Integer.parseInt(dates[2]));
			openActivityForResult(CalendarSelectActivity.class, bundle,
					170);
			break;
		case R.id.search_flight_btn:// 搜索机票
			// Equal departure and arrival, as judged by City.equals, only shows a toast and no
			// search starts.
			if (goCity.equals( returnCity )) {
				DialogUtils.showToast(activity, R.string.search_flight_equal_city);
			}else{
			AnalyticsHelper.reportEvent(activity, "205",null);
			if (null == returnCity ) {
				AppLog.logInfoTagged("FlightSearch", "mEndCity == null");
			}
			if (null == returnCity.code ) {
				AppLog.logInfoTagged("FlightSearch", "mEndCity.code == null");
			}
			
			searchParam.orgCity = goCity.code;
			searchParam.dstCity = returnCity.code;
			// Removing spaces from "yyyy-MM-dd EEE" and then dropping the last two characters
			// leaves "yyyy-MM-dd" when the weekday name is two characters long.
			String timeString = dateLayout.getCenterTvValue().toString()
					.replace(" ", "");
			timeString = timeString.substring(0, timeString.length() - 2);

			searchParam.depDate = timeString;
			searchParam.arrDate = "";
			// Asks for the first page of up to 100 results as a one-way query, using the saved
			// sortType or 3 when none is stored.
			searchParam.pageIndex = 1;
			searchParam.pageSize = 100;
			searchParam.sortType = historyCache.getInt("sortType", 3);
			searchParam.queryType = 1;
			searchParam.flightWay = "单程";
			
			// A city with a null or empty code has no airport; a toast names the side at fault,
			// and the list opens only when both codes are present.
			if (goCity.code == null || goCity.code.equals("")) {
				DialogUtils.showToastMessage(activity, "出发城市无机场，请重新选择");
			} else if (returnCity.code == null || returnCity.code.equals("") ) {
				DialogUtils.showToastMessage(activity, "到达城市无机场，请重新选择");
			} else {
				flightBundle.putString("startCity", goCity.cname);
				flightBundle.putString("endCity", returnCity.cname);
				flightBundle.putSerializable("param", searchParam);
				openActivityWithBundle(FlightListActivity.class, flightBundle);
			}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将城市加入最近选择的三个城市历史记录（已存在则不变）
	 */
	private void saveCityHistory(City city){
		//获取历史保存城市
		String first_city = historyCache.getString("firstcity","");
		// Only two codes are read, because the third slot's code is overwritten by the shift below
		// and is never needed.
		String second_city = historyCache.getString("secondcity","");
		String third_city = historyCache.getString("thirdcity","");
		String first_code = historyCache.getString("firstcode","");
		String second_code = historyCache.getString("secondcode","");
		String current_name = city.cname;
		
		// Names are matched against the three slots, and a name already there leaves the list
		// untouched. Otherwise the new city takes slot one and the old first and second shift
		// down: slots A, B, C plus new city D become D, A, B, and C drops out.
		if (!(current_name.equals(first_city) || current_name.equals(second_city) || current_name.equals(third_city))) {
			
				historyCache.putString("firstcity",city.cname);
				historyCache.putString("firstcode",city.code);
				historyCache.putString("secondcity",first_city);
				historyCache.putString("secondcode",first_code);
				historyCache.putString("thirdcity",second_city);
				historyCache.putString("thirdcode",second_code);
		
		}
		
	}
	
}
