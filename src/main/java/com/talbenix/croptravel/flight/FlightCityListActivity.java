/*
 * Lets the user pick a departure and an arrival city for a flight search from a lettered city
 * list, a text search or the current location, then hands the choice back to the caller through
 * finishWithResult. onCreate runs initViews, which reads the intent extras and wires listeners,
 * and then setupCityViews, which loads and groups the city data, builds the list adapter and
 * styles the two city boxes. The field cityType is the shared mode: 1 picks the start city and 2
 * picks the end city. Picking a start switches to mode 2, and a valid end city finishes the
 * screen. Back in mode 2 with a start already picked here returns only that start.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.CityListHelper;
import com.talbenix.croptravel.util.adapter.CityListAdapter;
import com.talbenix.croptravel.util.adapter.CitySearchAdapter;
import com.talbenix.croptravel.util.database.CityDaoImpl;
import com.talbenix.croptravel.util.database.CityDao;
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
 * Implements TextWatcher to drive the search list, OnClickListener for the clear button, the
 * location view and both city boxes, and OnSuccessLocation to receive the located city.
 */
@SuppressLint({ "NewApi", "ShowToast" })
public class FlightCityListActivity extends BaseActivity
        implements TextWatcher, View.OnClickListener, LocationView.OnSuccessLocation {

    // cityAdapter is built once in setupCityViews; searchAdapter is rebuilt over allCities on
    // every text change.
    CityListAdapter cityAdapter;
    CitySearchAdapter searchAdapter;

    RelativeLayout startLayout, endLayout;
    TextView startCityText, endCityText;
    ImageView startCityImage, endCityImage;
    PinnedHeaderListView cityListView;
    EditText searchEdit;
    InputMethodManager inputMethodManager;
    // Names taken from the intent extras; they fill the two boxes, and startCity is the fallback
    // for the same-city check when no start has been picked on this screen.
    String startCity, endCity;
    // Set only when a start is picked here (list, search or location); when it is non-null, the
    // result bundle carries both "city" and "cityEnd" instead of one city.
    City selectedStartCity;
    private CityDao cityStore;
    // allCities is the raw DAO list that search filters over; cities is a copy of it that
    // loadCityData extends with the history and hot cities.
    private List<City> allCities;
    private List<City> cities;
    private List<City> hotCities;
    private List<City> historyCities;
    // The order of sectionLetters is the order in which sections are shown; sectionPositions
    // holds, at the same index, the offset of that section's first row.
    private List<String> sectionLetters;// 内容归类栏目
    private List<Integer> sectionPositions; // 栏目出现位置
    private Map<String, List<City>> sectionCities; // 内容归类
    // Same offsets as sectionPositions, keyed by section name, so a blade-view tap can jump
    // straight to a section.
    Map<String, Integer> letterPositions;
    private LocationView locationView;
    // Stays null until successLocation fires; a tap on the location view is ignored until then.
    private City locatedCity;
    private View cityContentContainer;
    // 搜索城市
    private ListView searchListView;
    private View searchContentContainer;
    private ImageButton clearButton;
    // 快速滑动字母
    private BladeView bladeView;
    // 1 means the start box is active and a tap picks the departure; 2 means the end box is active
    // and a tap picks the arrival.
    int cityType = 1;//默认是出发城市


    private int getColorById(int id) {
        Resources resources = getResources();
        return resources.getColor(id);
    }

    // Must run before setupCityViews, which uses the box views and text fields assigned here.
    // Reads four extras: "cityType" (a string resource id used as the title), "startCity",
    // "endCity" and "cityTypeNumber" (the starting mode).
    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        titleBar.setTitle(getResources().getString(bundle.getInt("cityType")));
        startCity = bundle.getString("startCity");
        endCity = bundle.getString("endCity");
        cityType = bundle.getInt("cityTypeNumber");
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(this);
        clearButton = (ImageButton) findViewById(R.id.ib_clear_text);
        clearButton.setOnClickListener(this);
        cityContentContainer = findViewById(R.id.city_content_container);
        searchContentContainer = findViewById(R.id.search_content_container);
        cityListView = (PinnedHeaderListView) findViewById(R.id.citys_list);
        cityListView.setEmptyView(findViewById(R.id.citys_list_empty));
        locationView = (LocationView) findViewById(R.id.location_current_city);
        locationView.setOnSuccessLocation(this);
        locationView.setOnClickListener(this);
        bladeView = (BladeView) findViewById(R.id.citys_bladeview);
        // 快速滑动到指定城市列表位置
        bladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Jumps to the first row of the tapped section using the offsets that loadCityData
                // computed.
                cityListView.setSelection(letterPositions.get(s));
            }
        });

        // 搜索城市列表
        searchListView = (ListView) findViewById(R.id.search_list);
        searchListView.setEmptyView(findViewById(R.id.search_empty));
        searchContentContainer.setVisibility(View.GONE);
        searchListView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
                // Returning false lets the touch still reach the list, so scrolling and item
                // clicks keep working after the keyboard is hidden.
                return false;
            }
        });


        // In start mode (cityType 1) a click holds the city as the start and switches to end mode.
        // In end mode it ends the screen with that city, unless it matches the start.
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            // In end mode the boxes are restyled as "end active" before the tap is handled; in
            // start mode holdStartCity does the restyling after the tap.
            if(cityType == 2) {
                setTitleRes(R.string.flight_end_city_string);

                startLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                endLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                startCityText.setTextColor(getColorById(R.color.font_minor_color));
                endCityText.setTextColor(getColorById(R.color.white));
                startCityImage.setImageResource(R.drawable.city_start_sel);
                endCityImage.setImageResource(R.drawable.city_end);
            }

            City tempCity = (City) parent.getAdapter().getItem(position);
            // A null item ends the click without changing mode or state.
            if (null == tempCity) {
                return;
            }

            if(cityType == 2){
                // The start for the comparison is the one picked here, or else the passed-in
                // startCity. For example, with a start of 北京, tapping 北京 only shows a toast and
                // the screen stays open.
                String fromCity = null != selectedStartCity ? selectedStartCity.cname : startCity;
                if(fromCity.equals(tempCity.cname)){
                    Toast.makeText(activity, "出发城市不能和到达城市一致", 2000).show();
                } else{
                    // With a start picked here the caller gets "city" = start and "cityEnd" =
                    // tapped city; otherwise only "city" = tapped city, which is then the arrival.
                    Bundle b = new Bundle();
                    if (null != selectedStartCity) {
                        b.putSerializable("city", selectedStartCity);
                        b.putSerializable("cityEnd", tempCity);
                    } else {
                        b.putSerializable("city", tempCity);
                    }
                    endCityText.setText(tempCity.cname);
                    finishWithResult(b);
                }
            } else{
                // Start mode: the tapped city becomes the held start and the screen moves to mode
                // 2, so the next tap picks the arrival.
                holdStartCity(tempCity);
                Toast.makeText(activity, "请您选择到达城市", 2500).show();
            }

        });
        //搜索列表点击事件
        searchListView.setOnItemClickListener((parent, view, position, id) -> {

            // Mirrors the main list's click handling, with one addition: the soft keyboard is
            // closed once a real item is hit.
            if(cityType == 2) {
                setTitleRes(R.string.flight_end_city_string);

                startLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                endLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                startCityText.setTextColor(getColorById(R.color.font_minor_color));
                endCityText.setTextColor(getColorById(R.color.white));
                startCityImage.setImageResource(R.drawable.city_start_sel);
                endCityImage.setImageResource(R.drawable.city_end);
            }

            City tempCity = (City) parent.getAdapter().getItem(position);
            if (null == tempCity) {
                return;
            }
            //点击列表，关闭软键盘
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

            if(cityType == 2){
                String fromCity = null != selectedStartCity ? selectedStartCity.cname : startCity;
                if(fromCity.equals(tempCity.cname)){
                    Toast.makeText(activity, "出发城市不能和到达城市一致", 2000).show();
                } else{
                    Bundle b = new Bundle();
                    if (null != selectedStartCity) {
                        b.putSerializable("city", selectedStartCity);
                        b.putSerializable("cityEnd", tempCity);
                    } else {
                        b.putSerializable("city", tempCity);
                    }
                    endCityText.setText(tempCity.cname);
                    finishWithResult(b);
                }
            } else{
                holdStartCity(tempCity);
                Toast.makeText(activity, "请您选择到达城市", 2500).show();
            }
        });

        // The listeners above use these views only when they fire, so assigning them here still
        // works; setupCityViews reads them right after initViews returns.
        startLayout = (RelativeLayout) findViewById(R.id.flight_city_layout_start);
        endLayout = (RelativeLayout) findViewById(R.id.flight_city_layout_end);
        startCityText = (TextView) findViewById(R.id.flight_city_text_start);
        endCityText = (TextView) findViewById(R.id.flight_city_text_end);
        startCityImage = (ImageView) findViewById(R.id.flight_city_img_start);
        endCityImage = (ImageView) findViewById(R.id.flight_city_img_end);

        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);

    }

    private void setupCityViews() {
        // Any exception during setup is reported to analytics, and the remaining steps are
        // skipped, including attaching the adapter and showing the blade view.
        try {

            inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            initData();
            // initData must come first, because the adapter is built from the lists and maps it
            // fills.
            cityAdapter = new CityListAdapter(activity, cities, sectionCities, sectionLetters, sectionPositions);

            startCityText.setText(startCity);
            endCityText.setText(endCity);
            if(cityType == 1){
                startLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                endLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                startCityImage.setImageResource(R.drawable.city_start);
                endCityImage.setImageResource(R.drawable.city_end_sel);

                startCityText.setTextColor(getColorById(R.color.white));
                endCityText.setTextColor(getColorById(R.color.font_minor_color));
                // The list highlights the name of the box that is active in the current mode.
                cityAdapter.setSelectedCity(startCity);
            } else if(cityType == 2){
                startLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                endLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
               startCityText.setTextColor(getColorById(R.color.font_minor_color));
               endCityText.setTextColor(getColorById(R.color.white));
                startCityImage.setImageResource(R.drawable.city_start_sel);
                endCityImage.setImageResource(R.drawable.city_end);
                cityAdapter.setSelectedCity(endCity);
            }
            startCityImage.invalidate();
            endCityImage.invalidate();


            cityListView.setAdapter(cityAdapter);
            // The adapter also listens to scrolling, which the pinned-header list uses to update
            // the header inflated below.
            cityListView.setOnScrollListener(cityAdapter);

            cityListView.setPinnedHeaderView(LayoutInflater.from(activity)
                    .inflate(R.layout.search_city_list_group_item, cityListView, false));

            bladeView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            AnalyticsHelper.reportException(activity, e);
        }
    }

    /**
     * 初始化加载城市数据
     */
    private void initData() {
        // Every collection is created fresh before loading, so the section data is always rebuilt
        // from the DAO.
        cities = new ArrayList<>();
        sectionLetters = new ArrayList<>();
        sectionCities = new HashMap<>();
        sectionPositions = new ArrayList<>();
        letterPositions = new HashMap<>();
        cityStore = new CityDaoImpl(activity);
        loadCityData();
    }

    /**
     * 加载城市数据并按首字母分组
     */
    private boolean loadCityData() {
        allCities = cityStore.getAllCities();
        // Works on a copy, so appending the history and hot cities later leaves allCities, the
        // search source, unchanged.
        cities = (List<City>) CityListHelper.copyList(allCities);

        // 组装城市列表和头部所需的数据
        for (City city : cities) {
            // 查询字母
            String sortLetters = city.qyp.substring(0, 1)
                    .toUpperCase(Locale.getDefault());
            if (sortLetters.matches("^[a-z,A-Z].*$")) {

                // Within a letter, cities keep the DAO's order; the first city seen with a new
                // letter creates that letter's list.
                if (sectionLetters.contains(sortLetters)) {
                    sectionCities.get(sortLetters).add(city);
                } else {
                    sectionLetters.add(sortLetters);
                    List<City> list = new ArrayList<City>();
                    list.add(city);
                    sectionCities.put(sortLetters, list);
                }
            }
        }

        // Letters are sorted before the special sections are inserted at the front, so those
        // sections always come ahead of A–Z.
        Collections.sort(sectionLetters);

        // 获取最近访问城市和热门城市

        historyCities = cityStore.getHistoryCities();
        // With history the order is 历史, 热门, then letters; without it, 热门, then letters. The
        // history and hot cities are also appended to cities, after the lettered ones.
        if (historyCities.size() != 0) {
            sectionLetters.add(0, "历史");
            sectionCities.put("历史", historyCities);
            cities.addAll(historyCities);

            sectionLetters.add(1, "热门");
            hotCities = cityStore.getHotCities();
            sectionCities.put("热门", hotCities);
            cities.addAll(hotCities);

        } else {
            sectionLetters.add(0, "热门");
            hotCities = cityStore.getHotCities();
            sectionCities.put("热门", hotCities);
            cities.addAll(hotCities);
        }

        // Offsets accumulate the section sizes in display order. For example, with history 2, hot
        // 5 and A 3, the sections start at 0, 2 and 7, and B would start at 10.
        for (int i = 0, index = 0; i < sectionLetters.size(); i++) {
            letterPositions.put(sectionLetters.get(i), index);
            sectionPositions.add(index);
            index += sectionCities.get(sectionLetters.get(i)).size();
        }

        return true;
    }

    /**
     * Holds the tapped city as the start and turns the screen to picking the end city, as the
     * location click does.
     */
    private void holdStartCity(City city) {
        // Performs the same state change as the location tap in start mode, without the toast.
        // cityType is set last, and the list then highlights endCity.
        selectedStartCity = city;
        startCityText.setText(city.cname);
        setTitleRes(R.string.flight_end_city_string);
        startLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
        endLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
        startCityText.setTextColor(getColorById(R.color.font_minor_color));
        endCityText.setTextColor(getColorById(R.color.white));
        startCityImage.setImageResource(R.drawable.city_start_sel);
        endCityImage.setImageResource(R.drawable.city_end);
        cityAdapter.setSelectedCity(endCity);
        cityAdapter.notifyDataSetChanged();
        cityType = 2;
    }

    /**
     * 已选出发城市且正在选择到达城市时点击返回，则带回出发城市
     */
    private boolean handleBackWithCity() {
        // Only in end mode with a start picked here does back return a result, a bundle with just
        // "city"; otherwise the caller handles back normally.
        if (cityType ==2) {
            if (selectedStartCity != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("city", selectedStartCity);
                finishWithResult(bundle);
                return true;
            }
        }

        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void leftBtnClick() {
        // 这里重写返回按钮的点击事件
        if (!handleBackWithCity()) {
            super.leftBtnClick();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_clear_text:// 清空搜索栏文字
                // Clearing only acts on non-empty text; setText("") fires onTextChanged, which
                // brings the city list back and hides the clear button.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    searchEdit.setText("");
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
                break;
            case R.id.location_current_city:
                if(null == locatedCity){
                    break;
                }

                Bundle b = new Bundle();
                // Start mode: the located city becomes the held start, and the screen switches to
                // end mode exactly as holdStartCity does.
                if (cityType == 1) {//选出发城市
                    selectedStartCity = locatedCity;
                    Toast.makeText(activity, "请您选择到达城市", 2500).show();
                    setTitleRes(R.string.flight_end_city_string);
                    startCityText.setText(locatedCity.cname);

                    startLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                    endLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                    startCityText.setTextColor(getColorById(R.color.font_minor_color));
                    endCityText.setTextColor(getColorById(R.color.white));
                    startCityImage.setImageResource(R.drawable.city_start_sel);
                    endCityImage.setImageResource(R.drawable.city_end);
                    cityAdapter.setSelectedCity(endCity);
                    cityAdapter.notifyDataSetChanged();
                    cityType = 2;
                } else if(cityType == 2){//选到达城市
                    // The end box shows the located name before the same-city check, so it stays
                    // displayed even when the pick is rejected.
                    endCityText.setText(locatedCity.cname);

                    // The check uses the start picked here if there is one, or else the passed-in
                    // startCity; a match only shows a toast.
                    if(null != selectedStartCity){
                        if(locatedCity.cname.equals(selectedStartCity.cname)){
                            Toast.makeText(activity, "出发城市不能和到达城市一致", 2000).show();
                        } else{
                            b.putSerializable("city", selectedStartCity);
                            b.putSerializable("cityEnd", locatedCity);
                            finishWithResult(b);
                        }
                    } else{
                        if(startCity.equals(locatedCity.cname)){
                            Toast.makeText(activity, "出发城市不能和到达城市一致", 2000).show();
                        } else{
                            b.putSerializable("city", locatedCity);
                            finishWithResult(b);
                        }
                    }
                }

                break;
            case R.id.flight_city_layout_start:
                //点击上面的出发城市，显示当前选择的出发城市在列表中
                if(cityType == 2){
                    AnalyticsHelper.reportEvent(activity, "404", null);
                    startLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                    endLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                    startCityImage.setImageResource(R.drawable.city_start);
                    endCityImage.setImageResource(R.drawable.city_end_sel);

                    startCityText.setTextColor(getColorById(R.color.white));
                    endCityText.setTextColor(getColorById(R.color.font_minor_color));

                    cityAdapter.setSelectedCity(startCity);
                    cityAdapter.notifyDataSetChanged();
                    setTitleRes(R.string.flight_start_city_string);
                    cityType = 1;
                } else if(cityType == 1){
                    AnalyticsHelper.reportEvent(activity, "304", null);
                }
                break;
            case R.id.flight_city_layout_end:
                //点击上面的到达城市，显示当前选择的到达城市在列表中
                if(cityType == 1){
                    AnalyticsHelper.reportEvent(activity, "301", null);
                    setTitleRes(R.string.flight_end_city_string);
                    startCityText.setText(startCity);

                    startLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                    endLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                    startCityText.setTextColor(getColorById(R.color.font_minor_color));
                    endCityText.setTextColor(getColorById(R.color.white));
                    startCityImage.setImageResource(R.drawable.city_start_sel);
                    endCityImage.setImageResource(R.drawable.city_end);
                    cityAdapter.setSelectedCity(endCity);
                    cityAdapter.notifyDataSetChanged();

                    cityType = 2;
                } else if(cityType == 2){
                    AnalyticsHelper.reportEvent(activity, "401", null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout inflation failure is only printed, and initViews still runs afterwards.
        try {
            setContentView(R.layout.activity_flight_city_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();

        setupCityViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location runs from onResume until onDestroy; onPause leaves it running.
        locationView.stopLocation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key only when handleBackWithCity has already finished the screen
            // with the held start.
            if (handleBackWithCity()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationView.startLocation();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // 搜索城市列表
        searchAdapter = new CitySearchAdapter(activity, allCities);
        searchListView.setAdapter(searchAdapter);
        searchListView.setTextFilterEnabled(true);
        // An empty city table or empty text shows the lettered list and hides the search results
        // and the clear button. Any other text shows the filtered results instead.
        if (allCities.size() < 1 || TextUtils.isEmpty(charSequence)) { //清空文本，搜索栏文字Hint显示
            cityContentContainer.setVisibility(View.VISIBLE);
            searchContentContainer.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            cityContentContainer.setVisibility(View.INVISIBLE);
            searchContentContainer.setVisibility(View.VISIBLE);
            searchAdapter.getFilter().filter(charSequence);
        }

        // An analytics event is reported on every text change, with a different event for each
        // mode.
        if (1 == cityType){
            AnalyticsHelper.reportEvent(activity, "0302", null);
        }else if (2 == cityType){
            AnalyticsHelper.reportEvent(activity, "0402", null);
        }
    }

    @Override
    public void successLocation(City city) {
        // Only stores the city; the location tap in onClick decides what to do with it.
        locatedCity = city;
    }

}
