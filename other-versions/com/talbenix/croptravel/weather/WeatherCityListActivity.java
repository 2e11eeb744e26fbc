/*
 * Shows a searchable city list grouped by letter, and returns the located city to the caller.
 * onCreate wires the views, then initAdapters builds the data. loadCityData puts the cities from a
 * deepCopy of the repository list into groups keyed by the uppercased first character of qyp. It
 * sorts those keys, puts a 历史 section (only when history exists) and a 热门 section in front, and
 * records where each section starts for CityListAdapter. Typing in the search box hides the
 * grouped list and shows a SearchCityAdapter filtered over allCities. LocationView runs from
 * onResume until onDestroy and keeps the latest located city for the location click.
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

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.CityListUtils;
import com.talbenix.croptravel.util.StringUtil;
import com.talbenix.croptravel.util.adapter.CityListAdapter;
import com.talbenix.croptravel.util.adapter.SearchCityAdapter;
import com.talbenix.croptravel.util.dao.CityLookup;
import com.talbenix.croptravel.util.dao.CityRepository;
import com.talbenix.croptravel.view.BladeView;
import com.talbenix.croptravel.view.LocationView;
import com.talbenix.croptravel.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择天气的城市列表
 *
 */
public class WeatherCityListActivity extends BaseActivity implements TextWatcher, View.OnClickListener, LocationView.OnSuccessLocation {

    private EditText searchEdit;
    private ImageButton clearButton;									//搜索框 清除button
    private LocationView locationView;									// 定位控件
    private PinnedHeaderListView cityListView;							//城市 ListView
    private ListView searchListView;                                   	//搜索 ListView
    private BladeView bladeView;										//城市 listView右侧的字母栏
    private View cityContentContainer;                                 	//展示所有城市的容器
    private View searchContentContainer;								//展示搜索到的城市

    InputMethodManager inputMethodManager;
    SearchCityAdapter searchAdapter;
    CityListAdapter cityListAdapter;

    private CityRepository cityRepository;								//城市数据来源
    private List<City> allCities;// 所有城市
    private List<City> hotCities;// 热门城市
    private List<City> historyCities;// 历史选择的城市
    private List<City> cityList;// 城市列表的拷贝，另加历史和热门城市
    private  List<String> sectionTitles; //城市左侧的字母 用于阿拉伯 列表
    private  Map<String,List<City>> sectionCities; //中文标题跟City的映射对象 用于阿拉伯 列表
    private List<Integer> sectionPositions; //具体参考 CityListAdapter 用于控制PinnedHeaderListView悬浮
    /**
     * Holds the same section start offsets as sectionPositions, keyed by section title, and is
     * filled in loadCityData.
     */
    Map<String,Integer> sectionPositionMap; //中文标题跟 position的映射 用于阿拉伯 列表
    /**
     * This is the last city reported through successLocation. It stays null until a location
     * arrives, and until then the location click does nothing.
     */
    private City currentLocationCity;

    // 获取数据
    private void initData() {

        // Every collection is created fresh here, so loadCityData always appends into empty lists.
        // initAdapters calls this.
        cityList = new ArrayList<City>();
        sectionTitles = new ArrayList<String>();
        sectionCities = new HashMap<String,List<City>>();
        sectionPositions = new ArrayList<Integer>();
        sectionPositionMap = new HashMap<String,Integer>();
        cityRepository = new CityLookup(activity);
        loadCityData();
    }

    /**
     *加载 城市过的几个列表
     */
    private boolean loadCityData() {
        allCities = cityRepository.getAllCities();
        // cityList starts from CityListUtils.deepCopy(allCities), and the history and hot cities
        // are appended to cityList only. Search filters allCities.
        cityList = (List<City>) CityListUtils.deepCopy(allCities);
        //按拼音首字母分组 阿拉伯列表
        for (City city : cityList) {
            // The section key is the first character of qyp, uppercased with the default locale.
            // An empty qyp makes substring throw, and initAdapters catches and reports that
            // exception.
            String firstWord = city.qyp.substring(0,1).toUpperCase(Locale.getDefault());
            // A city whose key fails this pattern joins no section, but it stays in cityList.
            if (firstWord.matches("^[a-z,A-Z].*$")) {
                // The first city with a given letter creates that letter's title and list. Later
                // cities with the same letter are appended, so each section keeps repository
                // order.
                if (sectionTitles.contains(firstWord)) {
                    sectionCities.get(firstWord).add(city);
                } else {
                    sectionTitles.add(firstWord);
                    ArrayList<City> tempCitys = new ArrayList<City>();
                    tempCitys.add(city);
                    sectionCities.put(firstWord, tempCitys);
                }
            }
        }
        //阿拉伯列表进行排序
        Collections.sort(sectionTitles);
        // getHistoryCities must return a non-null list, because its size decides whether a 历史
        // section exists.
        historyCities = cityRepository.getHistoryCities();
       //如果有历史就 显示历史和热门 没有历史就只显示热门
        if(historyCities.size()!=0){
            // These titles are inserted after the sort, so 历史 stays at index 0 and 热门 at index 1,
            // above every letter section.
            sectionTitles.add(0,"历史");
            sectionCities.put("历史",historyCities);
            cityList.addAll(historyCities);
            sectionTitles.add(1,"热门");
            hotCities = cityRepository.getHotCities();
            sectionCities.put("热门",hotCities);
            cityList.addAll(hotCities);
        }else{
            // Without history, 热门 takes index 0 directly above the letters. Hot cities are fetched
            // in both branches.
            sectionTitles.add(0,"热门");
            hotCities = cityRepository.getHotCities();
            sectionCities.put("热门",hotCities);
            cityList.addAll(hotCities);
        }
        //计算每个字母的真是position 包括热门 跟 历史
        int sectionIndex = 0;
        // Each section's first row is the running sum of the sizes of the sections before it.
        // Example: 历史 with 2 cities, 热门 with 5 and A with 3 give offsets 0, 2 and 7, and a
        // following B would start at 10.
        for(int i = 0; i <sectionTitles.size();i++){
            sectionPositionMap.put(sectionTitles.get(i),sectionIndex);
            sectionPositions.add(sectionIndex);
            sectionIndex += sectionCities.get(sectionTitles.get(i)).size();
        }
        return true;
    }

    /**
     *  初始化组件
     */
    private void initViews(){
        searchEdit = (EditText) findViewById(R.id.search_edit); 
        searchEdit.addTextChangedListener(this);
        clearButton = (ImageButton) findViewById(R.id.ib_clear_text);
        clearButton.setOnClickListener(this);
        cityContentContainer = findViewById(R.id.city_content_container);
        searchContentContainer = findViewById(R.id.search_content_container);
        // ListView
        cityListView = ((PinnedHeaderListView) findViewById(R.id.citys_list));
        cityListView.setEmptyView(findViewById(R.id.citys_list_empty));
        //定位
        locationView = (LocationView)findViewById(R.id.location_current_city);
        // successLocation receives each located city, and taps on the same view go to onClick
        // under location_current_city.
        locationView.setOnSuccessLocation(this);
        locationView.setOnClickListener(this);
        // 城市右侧字母 ListView
        bladeView = (BladeView) findViewById(R.id.citys_bladeview);
        bladeView.setOnItemClickListener(new LetterSelectListener(this));
        //搜索  ListView
        searchListView = ((ListView) findViewById(R.id.search_list));
        searchListView.setEmptyView(findViewById(R.id.search_empty));
        // Search results start hidden. After this, onTextChanged switches them between VISIBLE and
        // INVISIBLE.
        searchContentContainer.setVisibility(View.GONE);
        // 当输入法打开的时候点击 搜索结果列表关闭输入法 并且显示城市阿拉伯列表
        searchListView.setOnTouchListener(new ListTouchListener(this));
        //列表点击事件
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        searchListView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * 初始化阿拉伯列表的数据和适配器
     */
    private void initAdapters() {
        // Any exception while loading city data or building the adapter is sent to UasTracker
        // instead of crashing, and the steps after the failure are skipped.
        try {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            initData();
            //初始化阿拉伯列表adapter
            cityListAdapter = new CityListAdapter(activity,cityList,sectionCities,sectionTitles,sectionPositions);
            cityListView.setAdapter(cityListAdapter);
            // The adapter also receives the list's scroll events, and it works alongside the
            // pinned header view inflated from the group item layout.
            cityListView.setOnScrollListener(cityListAdapter);
            cityListView.setPinnedHeaderView(LayoutInflater.from(activity).inflate(
                    R.layout.search_city_list_group_item, cityListView, false));
            // The letter bar becomes visible only after the adapter setup above has succeeded.
            bladeView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            UasTracker.reportException(activity, e);
        }
    }


    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }
    /**
     * 进行搜索过滤的 适配器 跟阿拉伯搜索列表 切换
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A new adapter over allCities is built on every text change, so no filter state carries
        // over between keystrokes.
        searchAdapter = new SearchCityAdapter(activity, allCities);
        searchListView.setAdapter(searchAdapter);
        // 设置过滤
        searchListView.setTextFilterEnabled(true);
        // Example: typing "bj" with cities loaded hides the grouped list, shows the search
        // container and starts the asynchronous filter. Clearing the text back to empty restores
        // the grouped list and hides the clear button. INVISIBLE keeps the hidden container's
        // layout space.
        if (allCities.size() >= 1 && !TextUtils.isEmpty(s)) {
            clearButton.setVisibility(View.VISIBLE);
            cityContentContainer.setVisibility(View.INVISIBLE);
            searchContentContainer.setVisibility(View.VISIBLE);
            searchAdapter.getFilter().filter(s);
        } else {
            cityContentContainer.setVisibility(View.VISIBLE);
            searchContentContainer.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_clear_text:
                // Only a non-empty box is cleared. setText("") fires onTextChanged, which brings
                // back the grouped list, and then the keyboard is dismissed.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    searchEdit.setText("");
                    inputMethodManager.hideSoftInputFromWindow(
                            searchEdit.getWindowToken(), 0);
                }
                break;
            case R.id.location_current_city:
                // The tap does nothing until a location with a non-empty cname has arrived. After
                // that, the city goes back under the key "city" through finishWithResult.
                if (currentLocationCity != null && !StringUtil.isEmpty(currentLocationCity.cname)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("city", currentLocationCity);
                    UasTracker.onEvent(activity, "3208", null);
                    finishWithResult(bundle);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_city_list);
        setTitleRes(R.string.search_city_string);
        initViews();
        initAdapters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the location that onResume started, and it runs after super.onDestroy.
        locationView.stopLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location restarts on every resume, and each success overwrites currentLocationCity.
        locationView.startLocation();
    }

    @Override
    public void successLocation(City city) {
        // This only stores the city. Nothing is shown until the location view is clicked.
        currentLocationCity = city;
    }

}
