/*
 * Lets the user pick a railway city as departure (cityTypeNumber 1) or arrival (2), from a list
 * sectioned by pinyin initial, a text search or the located current city. The choice goes to
 * finishWithResult under the key "city". onCreate runs initViews, which reads the extras and wires
 * the views, then setupList, which loads and groups the data through initData and groupCities and
 * binds the adapter. The grouped lists and position maps are shared by the adapter, the blade
 * index and the search. Location updates start in onResume and stop in onDestroy.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.RailwayCity;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.CityListHelper;
import com.talbenix.croptravel.util.adapter.RailwayCityAdapter;
import com.talbenix.croptravel.util.adapter.RailwayCitySearchAdapter;
import com.talbenix.croptravel.util.database.RailwayCityDao;
import com.talbenix.croptravel.util.database.RailwayCityDaoImpl;
import com.talbenix.croptravel.view.BladeView;
import com.talbenix.croptravel.view.BladeView.OnItemClickListener;
import com.talbenix.croptravel.view.PinnedHeaderListView;
import com.talbenix.croptravel.view.RailwayCityLocationView;
import com.talbenix.croptravel.view.RailwayCityLocationView.OnSuccessLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RailwayCityListActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener,
        RailwayCityLocationView.OnSuccessLocation {

    /**
     * Cities as returned by the DAO. The search adapter filters this list, while allCities also
     * gains history and hot entries.
     */
    private List<RailwayCity> searchSourceCities;
    private List<RailwayCity> allCities;
    /**
     * Section titles in display order: "历史" when history exists, then "热门", then letters sorted A
     * to Z.
     */
    private List<String> groupTitles;
    /**
     * Maps each title in groupTitles to its cities; every title must have a non-null list here.
     */
    private Map<String, List<RailwayCity>> groupedCities;
    private List<Integer> groupStartPositions;
    private List<RailwayCity> hotCities;
    private List<RailwayCity> historyCities;

    //是选择起始城市 1, 还是目的城市2
    int cityTypeNumber = 1;
    /**
     * Station names come from the intent. During an arrival pick, a chosen city whose cityName
     * equals startCity is refused.
     */
    String startCity;
    private String endCity;
    //当前城市
    private RailwayCity currentCity;
    //出发地和目的地点
    private TextView startCityText;
    private TextView endCityText;

    private ImageView startCityImage;
    private ImageView endCityImage;

    private RelativeLayout startLayout;
    private RelativeLayout endLayout;

    private RailwayCityDao cityDataSource;

    private View cityContentContainer;
    private View searchContentContainer;
    RailwayCity savedCity;
    EditText searchEdit;

    InputMethodManager inputMethodManager;
    PinnedHeaderListView cityListView;
    RailwayCitySearchAdapter searchAdapter;
    RailwayCityAdapter cityListAdapter;
    private ListView searchListView;
    private RailwayCityLocationView locationView;
    private ImageButton clearButton;
    private BladeView indexBladeView;
    /**
     * Maps a section title to its start index. groupCities fills it and the blade index reads it
     * to scroll the list.
     */
    Map<String, Integer> groupPositionIndex;

    private void initViews() {

        // The launching intent must carry extras, or getExtras returns null and the next line
        // throws. cityType must be a string resource id, since getString resolves it for the
        // title.
        Bundle bundle = getIntent().getExtras();

        int title = bundle.getInt("cityType");
        titleBar.setTitle(getResources().getString(title));

        startCity = bundle.getString("startCity");
        endCity = bundle.getString("endCity");
        // Only 1 and 2 are acted on later. Any other value, including 0 from a missing extra,
        // leaves the selectors unstyled and the adapter keyword unset.
        cityTypeNumber = bundle.getInt("cityTypeNumber");


        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(this);

        clearButton = (ImageButton) findViewById(R.id.ib_clear_text);
        clearButton.setOnClickListener(this);

        //城市列表容器和搜索列表容器
        cityContentContainer = findViewById(R.id.city_content_container);
        searchContentContainer = findViewById(R.id.search_content_container);
        //城市列表
        cityListView = (PinnedHeaderListView) findViewById(R.id.citys_list);
        cityListView.setVisibility(View.VISIBLE);
        cityListView.setEmptyView(findViewById(R.id.citys_list_empty));

        //当前定位城市
        locationView = (RailwayCityLocationView) findViewById(R.id.location_current_city);
        locationView.setOnSuccessLocation(this);
        locationView.setOnClickListener(this);

        indexBladeView = (BladeView) findViewById(R.id.citys_bladeview);
        // Looks up only the first character of the tapped label in groupPositionIndex. When the
        // label is null or nothing matches, the list stays where it is.
        indexBladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    Integer position = groupPositionIndex.get(s
                            .substring(0, 1));
                    if (position != null) {
                        cityListView.setSelection(position);
                    }
                }
            }
        });

        //搜索结果列表初始化
        searchListView = (ListView) findViewById(R.id.search_list);
        searchListView.setEmptyView(findViewById(R.id.search_empty));
        searchContentContainer.setVisibility(View.GONE);
        // Touching the results hides the keyboard. Returning false leaves the touch to the list,
        // so it still scrolls and takes clicks.
        searchListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                return false;
            }

        });

        // 设置当前城市到文本框中，并退出当前activity
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RailwayCity city = (RailwayCity) cityListAdapter.getItem(position);
                // Departure picks skip this check. For arrival picks, a city equal by name to
                // startCity shows a toast and keeps the screen open.
                if (cityTypeNumber == 2 && city.cityName.equals(startCity)) {
                    ToastUtils.showToast(activity, "出发车站和到达车站不能一样，请重新选择");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("city", city);
                finishWithResult(bundle);
            }
        });
        // 设置当前城市到搜索文本框中，并退出当前activity
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Search picks go straight to finishWithResult under the same key, without the
                // startCity check.
                bundle.putSerializable("city", (RailwayCity) searchAdapter.getItem(position));
                finishWithResult(bundle);
            }
        });

        //起始城市和到达城市按钮
        startLayout = (RelativeLayout) findViewById(R.id.railway_city_layout_start);
        endLayout = (RelativeLayout) findViewById(R.id.railway_city_layout_end);
        startCityText = (TextView) findViewById(R.id.railway_city_text_start);
        endCityText = (TextView) findViewById(R.id.railway_city_text_end);

        startCityImage = (ImageView) findViewById(R.id.railway_city_img_start);
        endCityImage = (ImageView) findViewById(R.id.railway_city_img_end);

        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
    }

    /**
     * Needs the views and extras set by initViews. It groups the data, builds the adapter from the
     * four shared collections, styles the selectors for the side being picked and binds the list.
     * Any exception is printed and reported through AnalyticsHelper, and the steps after it are
     * skipped.
     */
    private void setupList() {
        try {
            inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            //初始化会用到的数据
            initData();
            //城市列表布局
            cityListAdapter = new RailwayCityAdapter(activity, allCities,
                    groupedCities, groupTitles, groupStartPositions);

            startCityText.setText(startCity);
            endCityText.setText(endCity);
            // Type 1 highlights the departure selector and gives the adapter startCity as keyword;
            // type 2 does the same for the arrival side with endCity.
            if (cityTypeNumber == 1) {
                startLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                endLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                startCityImage.setImageResource(R.drawable.city_start);
                endCityImage.setImageResource(R.drawable.city_end_sel);

                startCityText
                        .setTextColor(getResources().getColor(R.color.white));
                endCityText
                        .setTextColor(getResources().getColor(R.color.font_minor_color));
                cityListAdapter.setSearchKeyword(startCity);
            } else if (cityTypeNumber == 2) {
                startLayout.setBackgroundResource(R.drawable.city_choice_shape_normal);
                endLayout.setBackgroundResource(R.drawable.city_choice_shape_sel);
                startCityText
                        .setTextColor(getResources().getColor(R.color.font_minor_color));
                endCityText
                        .setTextColor(getResources().getColor(R.color.white));
                startCityImage.setImageResource(R.drawable.city_start_sel);
                endCityImage.setImageResource(R.drawable.city_end);
                cityListAdapter.setSearchKeyword(endCity);
            }

            startCityImage.invalidate();
            endCityImage.invalidate();
            cityListView.setAdapter(cityListAdapter);
            cityListView.setOnScrollListener(cityListAdapter);
            // header
            View view = LayoutInflater.from(activity).inflate(R.layout.search_city_list_group_item,
                    cityListView, false);
            // Inflated against the list with attachToRoot false, so it gets layout parameters
            // without being added as a row.
            cityListView.setPinnedHeaderView(view);

            indexBladeView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportException(activity, e);
        }
    }

    /**
     * Creates fresh collections first, because groupCities adds to them without clearing.
     */
    private void initData() {
        allCities = new ArrayList<>();
        groupTitles = new ArrayList<>();
        groupedCities = new HashMap<>();
        groupStartPositions = new ArrayList<>();
        groupPositionIndex = new HashMap<String, Integer>();
        //城市列表
        cityDataSource = new RailwayCityDaoImpl(activity);

        groupCities();
    }

    /**
     * Puts each city under the upper-cased first character of its pinyin; cities whose title fails
     * the pattern join no section. Titles are then sorted and the history and hot sections put in
     * front. Always returns true.
     */
    private boolean groupCities() {
        searchSourceCities = cityDataSource.findAll();

        int total = 0;
        //获取所有城市
        allCities = (List<RailwayCity>) CityListHelper
                .deepCopy(searchSourceCities);

        for (RailwayCity city : allCities) {
            String pinyin = city.pinyin;
            // Each pinyin must be non-null and non-empty, or this throws. Example: "beijing" gives
            // title "B".
            String groupTitle = pinyin.substring(0, 1).toUpperCase(Locale
                    .getDefault());
            // A title such as "1" fails this pattern, so that city is in allCities but in no
            // section.
            if (groupTitle.matches("^[a-z,A-Z].*$")) {
                if (groupTitles.contains(groupTitle)) {
                    List<RailwayCity> tempList = groupedCities.get(groupTitle);
                    tempList.add(city);
                } else {
                    groupTitles.add(groupTitle);
                    List<RailwayCity> tempList = new ArrayList<>();
                    tempList.add(city);
                    groupedCities.put(groupTitle, tempList);
                }
            }
        }
        //对城市列表组名称进行排序
        Collections.sort(groupTitles);

        //历史城市与热门城市
        historyCities = cityDataSource.findRecentHistory();
        // A history section is added only for a non-empty list. In every branch the hot section
        // follows, at index 1 after history or at 0 otherwise.
        if (historyCities != null) {
            if (historyCities.size() != 0) {
                groupTitles.add(0, "历史");
                groupedCities.put("历史", historyCities);
                // History and hot cities are appended after the letter cities in allCities, while
                // their sections come first in groupTitles.
                allCities.addAll(historyCities);

                groupTitles.add(1, "热门");
                //热门城市
                hotCities = cityDataSource.findHotCities();
                groupedCities.put("热门", hotCities);
                allCities.addAll(hotCities);
            } else {
                groupTitles.add(0, "热门");
                //热门城市
                hotCities = cityDataSource.findHotCities();
                groupedCities.put("热门", hotCities);
                allCities.addAll(hotCities);
            }
        } else {
            groupTitles.add(0, "热门");
            //热门城市，
            hotCities = cityDataSource.findHotCities();
            groupedCities.put("热门", hotCities);
            allCities.addAll(hotCities);
        }
        //建立城市的索引，根据首字母索引
        for (int i = 0; i < groupTitles.size(); i++) {
            groupPositionIndex.put(groupTitles.get(i), total);
            groupStartPositions.add(total);
            total += groupedCities.get(groupTitles.get(i)).size();
        }
        return true;
    }

    /**
     * 选择到达车站时，若已有保存的车站，则带回该车站并结束
     *
     * @return 是否已带回车站
     */
    private boolean returnSavedCity() {
        // Departure picks, or no saved city, return false so the caller falls back to its normal
        // back handling.
        if (cityTypeNumber == 2 && savedCity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("city", savedCity);
            finishWithResult(bundle);
            return true;
        }
        return false;

    }

    @Override
    public void leftBtnClick() {
        // The title-bar back button and the hardware back key share this rule.
        if (!returnSavedCity()) {
            super.leftBtnClick();
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.location_current_city: {//点击当前定位车站
                //选择站点和当前站点不能一致
                if (currentCity != null) {
                    Bundle bundle = new Bundle();
                    if (cityTypeNumber == 2 && currentCity.cityName.equals(startCity)) {
                        ToastUtils.showToast(activity, "出发车站和到达车站不能一样，请重新选择");
                    } else {
                        bundle.putSerializable("city", currentCity);
                        finishWithResult(bundle);
                    }
                }
                break;
            }
            case R.id.ib_clear_text: {//清除搜索框中内容
                // Clearing the text fires onTextChanged with empty text, which restores the city
                // list and hides this button.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    searchEdit.setText("");
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_railway_city_list);
        initViews();
        setupList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationView.stopLocation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key when a saved city was returned; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (returnSavedCity()) {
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
        // Runs on the first resume after onCreate and on every later one; the only stopLocation
        // call here is in onDestroy.
        locationView.startLocation();
    }

    /**
     * Each edit builds a new search adapter over searchSourceCities, which groupCities must
     * already have set. Non-empty text with a non-empty source shows the results and starts the
     * asynchronous Filter. Otherwise the city list returns and the clear button is hidden.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchAdapter = new RailwayCitySearchAdapter(activity, searchSourceCities);
        searchListView.setAdapter(searchAdapter);
        searchListView.setTextFilterEnabled(true);
        if (searchSourceCities.size() >= 1 && !TextUtils.isEmpty(s)) {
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
    public void successLocation(RailwayCity cityName) {
        currentCity = cityName;
    }

}
