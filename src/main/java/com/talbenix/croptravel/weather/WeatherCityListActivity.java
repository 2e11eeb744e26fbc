/*
 * Lets the user pick a city and returns it, either the one LocationView reports or one from a
 * grouped, searchable list. initAdapters loads the data through loadCities, which places each city
 * from a CityListHelper.deepCopy of the CityDao list into a group keyed by the uppercased first
 * character of qyp. It sorts those keys, places 热门 and (when history exists) 历史 first, and records
 * each section's starting row. Each text change rebuilds a CitySearchAdapter over allCities and
 * swaps which container is visible. Location runs from onResume until onDestroy, and
 * successLocation only records the city.
 */
package com.talbenix.croptravel.weather;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.CityListHelper;
import com.talbenix.croptravel.util.adapter.CityListAdapter;
import com.talbenix.croptravel.util.adapter.CitySearchAdapter;
import com.talbenix.croptravel.util.database.CityDao;
import com.talbenix.croptravel.util.database.CityDaoImpl;
import com.talbenix.croptravel.view.BladeView;
import com.talbenix.croptravel.view.LocationView;
import com.talbenix.croptravel.view.PinnedHeaderListView;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherCityListActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, LocationView.OnSuccessLocation {

	/** 城市首字母列表，按首字母排序 */
	private List<String> letters;
	/** 按首字母分組 */
	private Map<String, List<City>> cityGroups;
	/**
	 * These are the starting rows of each section in letters order, passed to CityListAdapter.
	 */
	private List<Integer> sectionPositions; // 首字母分组的位置

	/**
	 * Holds the same offsets, keyed by section title.
	 */
	Map<String, Integer> letterPositions;

	/** 软键盘管理类 */
	InputMethodManager inputMethodManager;

	/** 数据库持久类 */
	private CityDao cityDataSource;
	/** 当前定位城市 */
	private City currentCity;
	/** 系统所有城市 */
	private List<City> allCities;
	/** 历史城市 */
	private List<City> historyCities;
	/** 热门城市 */
	private List<City> hotCities;

	/* UI */
	private LocationView locationView;// 定位视图
	private BladeView bladeView; // 首字母检索条
	EditText searchEdit;// 搜索框

	City selectedCity; // 当前选中城市

	CitySearchAdapter searchAdapter;

	private ImageButton clearButton;// 清除按钮
	PinnedHeaderListView cityListView; // 城市列表
	private ListView searchListView; // 匹配城市列表
	private View searchContentView;// 搜索框视图列表的parent视图
	private View cityContentView;// 城市列表视图的parent视图

	/**
	 * 城市列表的数据源
	 */
	private List<City> cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather_city_list);
		setTitleTextRes(R.string.search_city_string);
		initViews();
		initAdapters();
	}

	private void initViews() {

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(this);
		clearButton = (ImageButton) findViewById(R.id.ib_clear_text);
		clearButton.setOnClickListener(this);
		cityContentView = findViewById(R.id.city_content_container);
		searchContentView = findViewById(R.id.search_content_container);
		cityListView = (PinnedHeaderListView) findViewById(R.id.citys_list);
		cityListView.setEmptyView(findViewById(R.id.citys_list_empty));
		locationView = (LocationView) findViewById(R.id.location_current_city);

		locationView.setOnSuccessLocation(this);

		locationView.setOnClickListener(this);

		bladeView = (BladeView) findViewById(R.id.citys_bladeview);
		bladeView.setOnItemClickListener(new CityLetterClickListener(this));// 给首字母添加事件
		searchListView = (ListView) this.findViewById(R.id.search_list);
		searchListView.setEmptyView(this.findViewById(R.id.search_empty));
		// Search results stay hidden until onTextChanged sees non-empty text.
		searchContentView.setVisibility(View.GONE);
		searchListView.setOnTouchListener(new CityListTouchListener(this));
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		searchListView.setOnItemClickListener(new SearchResultClickListener(
				this));
	}

	private void initAdapters() {
		// A failure anywhere in loading or adapter setup is sent to AnalyticsHelper, and the
		// remaining steps, including showing the letter bar, are skipped.
		try {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			initData();// 初始化数据
			// The adapter receives cities (all cities, plus history and hot entries appended at
			// the end) together with the groups, sorted titles and offsets built in loadCities.
			cityAdapter = new CityListAdapter(context, cities,
					cityGroups, letters, sectionPositions);

			cityListView.setAdapter(cityAdapter);
			cityListView.setOnScrollListener(cityAdapter);
			cityListView.setPinnedHeaderView(LayoutInflater.from(context).inflate(
					R.layout.search_city_list_group_item, cityListView, false));

			bladeView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			AnalyticsHelper.reportException(context, e);
		}

	}

	CityListAdapter cityAdapter;

	private void initData() {
		// The collections are recreated before each load, so loadCities appends into empty ones.
		cities = new ArrayList<City>();
		letters = new ArrayList<String>();
		cityGroups = new HashMap<String, List<City>>();
		sectionPositions = new ArrayList<Integer>();
		letterPositions = new HashMap<String, Integer>();
		cityDataSource = new CityDaoImpl(context);
		loadCities();

	}

	/**
	 * 装载城市,数据来源于数据库
	 */
	private boolean loadCities() {

		int position = 0;
		// The DAO list feeds both the search (allCities) and, through the copy, the grouped list.
		allCities = cityDataSource.getAllCities();

		cities = (List<City>) CityListHelper.deepCopy(allCities);

		for (City city : cities) {
			// An empty qyp makes substring throw, and the exception reaches the catch in
			// initAdapters.
			String letter = city.qyp.substring(0, 1).toUpperCase(
					Locale.getDefault());
			// Entries that fail the letter pattern stay in cities but belong to no section.
			if (!letter.matches("^[a-z,A-Z].*$"))
				continue;

			if (letters.contains(letter)) {
				cityGroups.get(letter).add(city);
			} else {
				letters.add(letter);
				List<City> list = new ArrayList<City>();
				list.add(city);
				cityGroups.put(letter, list);
			}
		}
		// Sorting runs before the two special titles are inserted at the front, so those titles
		// are never mixed into the alphabetic order.
		Collections.sort(letters);// 给城市首字母排序
		historyCities = cityDataSource.getHistoryCities();
		// historyCities must be non-null. When it is empty, only 热门 precedes the letters.
		if (historyCities.size() != 0) {
			letters.add(0, "历史");
			cityGroups.put("历史", historyCities);
			cities.addAll(historyCities);

			letters.add(1, "热门");
			hotCities = cityDataSource.getHotCities();
			cityGroups.put("热门", hotCities);
			cities.addAll(hotCities);

		} else {
			letters.add(0, "热门");
			hotCities = cityDataSource.getHotCities();
			cityGroups.put("热门", hotCities);
			cities.addAll(hotCities);

		}

		// The offsets are the running sum of section sizes. Example: 热门 with 6 cities, then A with
		// 4 and B with 2, give 0, 6 and 10.
		for (int i = 0; i < letters.size(); i++) {
			letterPositions.put(letters.get(i), position);
			sectionPositions.add(position);
			position += cityGroups.get(letters.get(i)).size();
		}
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 过滤城市列表
		searchAdapter = new CitySearchAdapter(context, allCities);
		searchListView.setAdapter(searchAdapter);
		searchListView.setTextFilterEnabled(true);
		// The grouped list stays visible when the text is empty or no cities are loaded. Setting
		// the other container to INVISIBLE keeps its layout space.
		if (!(allCities.size() < 1) && !TextUtils.isEmpty(s)) {
			clearButton.setVisibility(View.VISIBLE);
			cityContentView.setVisibility(View.INVISIBLE);
			searchContentView.setVisibility(View.VISIBLE);
			searchAdapter.getFilter().filter(s);

		} else {
			cityContentView.setVisibility(View.VISIBLE);
			searchContentView.setVisibility(View.INVISIBLE);
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.location_current_city:// 点击定位的城市
			// The located city goes back under "city" only once one with a non-empty cname has
			// been reported. Before that, the tap does nothing.
			if (currentCity != null && !StringUtils.isEmpty(currentCity.cname)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("city", currentCity);
				AnalyticsHelper.reportEvent(context, "3208", null);
				finishWithResult(bundle);
			}
			break;
		case R.id.ib_clear_text:// 点击删除按钮
			// Clearing the text triggers onTextChanged with empty text, which brings back the
			// grouped list. The keyboard is hidden only when there was text to clear.
			if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
				searchEdit.setText("");
				inputMethodManager.hideSoftInputFromWindow(
						searchEdit.getWindowToken(), 0);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 定位当前城市成功的回调
	 */
	@Override
	public void successLocation(City city) {
		currentCity = city;
	}

	@Override
	protected void onDestroy() {
		// 结束定位
		super.onDestroy();
		// This pairs with startLocation in onResume.
		locationView.stopLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 开始定位
		super.onResume();
		// Location restarts on every resume, so a newly located city replaces currentCity through
		// successLocation.
		locationView.startLocation();
	}

}
