/*
 * Activity that lists passengers grouped by the uppercase first letter of their pinyin, with a
 * search mode, plus add, edit and delete through NewAddUpdatePassengerActivity; when actionType is
 * not 4 it is used to pick passengers for ChoicePassengersActivity. onCreate builds the views,
 * then showLoadingAndFetch starts PassengerLoadThread, and loaded data reaches onPassengersLoaded,
 * which hands it to RemoveDuplicatesThread. Every change made in applyActionResult calls
 * syncPassengers, and groupPassengers rebuilds sectionKeys, groupedPassengers, sectionPositions
 * and sectionIndexMap in place before posting message 1 to handler. The same list and map objects
 * are given to PassengerIndexAdapter in initViews, so they are cleared and refilled rather than
 * replaced.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.PassengerNameComparator;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.adapter.PassengerIndexAdapter;
import com.talbenix.croptravel.util.adapter.PassengerSearchAdapter;
import com.talbenix.croptravel.util.index.IndexLetters;
import com.talbenix.croptravel.util.database.PassengerDao;
import com.talbenix.croptravel.view.BladeView;
import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 旅客列表
 */
@SuppressWarnings("unchecked")
public class NewPassengerListActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Created fresh on each call to showLoadingAndFetch.
     */
    Dialog loadingDialog;
    /**
     * Passengers passed in by the previous screen under "passengerLists"; null when that extra is
     * absent, which groupPassengers allows for.
     */
    private ArrayList<Passenger> extraPassengers = new ArrayList<Passenger>();
    /**
     * Filled only when the confirm button is pressed, just before the activity finishes.
     */
    private ArrayList<Passenger> selectedPassengers = new ArrayList<Passenger>();
    PassengerDao passengerCallback;
    private ImageButton clearButton;
    private TextView networkErrorTip;
    private Button retryButton;
    /**
     * 网络错误的父级View
     */
    LinearLayout networkFailedView;
    /**
     * 所有旅客总条数
     */
    TextView countText;
    /**
     * 搜索模式下，旅客列表
     */
    ListView searchList;
    /**
     * 搜索模式下的adapter
     */
    PassengerSearchAdapter searchAdapter;
    /**
     * 添加联系人按钮
     */
    ImageView addContactIcon;
    /**
     * 搜索框
     */
    EditText searchEdit;
    /**
     * 底部按钮父级布局
     */
    LinearLayout submitButton;
    /**
     * sidebar
     */
    BladeView indexBar;
    /**
     * 常旅客adapter
     */
    PassengerIndexAdapter travellersAdapter;
    /**
     * 列表模式下常旅客列表listview
     */
    PinnedHeaderListView travellersList;
    /**
     * 列表模式下的父级View
     */
    View travellersContent;
    /**
     * 是否加载数据
     */
    boolean dataLoaded = false;
    /**
     * 无数据提示
     */
    TextView noDataTip;
    /**
     * 搜索模式下的父级View
     */
    View searchContent;
    /**
     * 底部按钮的描述Text
     */
    TextView submitTip;
    /**
     * 分组列表，key为首字母，value为相同字母开头的旅客List
     */
    private Map<String, List<Passenger>> groupedPassengers;
    /**
     * 首字母列表
     */
    private List<String> sectionKeys = new ArrayList<String>();
    /**
     * 各分组在列表中的起始位置
     */
    private List<Integer> sectionPositions;
    /**
     * section的位置集合
     */
    Map<String, Integer> sectionIndexMap;
    /**
     * 常旅客数据
     */
    ArrayList<Passenger> passengerList;
    /**
     * 当前选择的常旅客
     */
    Passenger currentPassenger;
    /**
     * 页面类型
     */
    int actionType;
    /**
     * Read from the "loinInt" extra; it stays 0 when there are no extras.
     */
    public int loginType = 0;

    /**
     * The collections are created here, before onCreate runs, because initViews passes them to the
     * list adapter by reference.
     */
    public NewPassengerListActivity() {
        super();
        this.groupedPassengers = new HashMap<String, List<Passenger>>();
        this.sectionPositions = new ArrayList<Integer>();
        this.sectionIndexMap = new HashMap<String, Integer>();
        this.passengerList = new ArrayList<Passenger>();    // 常旅客数据初始化
    }

    /**
     * 从缓存中根据id删除指定对象
     *
     * @param target 指定对象
     */
    private void removePassengerFromStore(Passenger target) {
        // An empty or missing stored list is left untouched and is not saved back.
        ArrayList<Passenger> pList = AppConfig.getPassengerList(activity);
        if (pList == null || pList.size() == 0) {
            return;
        }
        // The match is by keyId, but the removal goes through List.remove(Object), which compares
        // with equals; if no entry matches, the list is still saved unchanged.
        for (int i = 0; i < pList.size(); i++) {
            Passenger passenger = pList.get(i);
            if (passenger.keyId.equals(target.keyId)) {
                pList.remove(target);
                break;
            }
        }
        AppConfig.savePassengerList(activity, pList);
    }

    /**
     * The parameter actionType shadows the field and carries the request code from
     * onActivityResult: 1 and 2 edit, 3 and 4 add, 5 and 6 delete. The even codes also update the
     * search adapter's list.
     */
    void applyActionResult(Passenger updatePassenger, int actionType) {
        if (actionType == 1) {
            // 修改
            passengerList.remove(currentPassenger);
            // A copy is stored, so later changes to the returned object do not reach the list.
            Passenger needUpdate = PassengerUtils.copy(updatePassenger);
            passengerList.add(needUpdate);
            syncPassengers();
            this.updatePassengerInStore(needUpdate);
            passengerCallback.update(needUpdate);
        } else if (actionType == 2) {
            searchAdapter.getPassengers().remove(currentPassenger);
            passengerList.remove(currentPassenger);
            Passenger needUpdate = PassengerUtils.copy(updatePassenger);
            this.searchAdapter.getPassengers().add(needUpdate);
            this.searchAdapter.notifyDataSetChanged();
            passengerList.add(needUpdate);
            syncPassengers();
            this.updatePassengerInStore(needUpdate);
            passengerCallback.update(needUpdate);
        } else if (actionType == 3) {
            // 添加
            updatePassenger.keyId = PassengerUtils.generateKeyId();
            // keyId is set on the incoming object before copying, so the copy and the original
            // carry the same new id.
            Passenger addUser = PassengerUtils.copy(updatePassenger);
            passengerList.add(addUser);
            syncPassengers();
            passengerCallback.insert(addUser);
            ToastUtils.showToast(activity, "新增常旅客成功");
        } else if (actionType == 4) {
            // Same as case 3; the search adapter is rebuilt from passengerList on the next text
            // change.
            updatePassenger.keyId = PassengerUtils.generateKeyId();
            Passenger addUser = PassengerUtils.copy(updatePassenger);
            passengerList.add(addUser);
            syncPassengers();
            passengerCallback.insert(addUser);
            ToastUtils.showToast(activity, "新增常旅客成功");
        } else if (actionType == 5) {
            // 删除
            passengerList.remove(updatePassenger);
            // Regrouping starts on a background thread before the database and stored-list
            // deletions run.
            syncPassengers();
            passengerCallback.delete(updatePassenger);
            removePassengerFromStore(updatePassenger);
            ToastUtils.showToast(activity, "删除成功");
        } else if (actionType == 6) {
            // The count shown is the search result size, for example 3 matches minus the deleted
            // one gives "共2条".
            this.searchAdapter.getPassengers().remove(updatePassenger);
            countText.setText("共" + this.searchAdapter.getPassengers().size() + "条");
            this.searchAdapter.notifyDataSetChanged();
            // Clearing the text fires onTextChanged, which switches back to list mode with a new
            // search adapter.
            searchEdit.setText("");
            passengerCallback.delete(updatePassenger);
            // 同时从本地常旅客中删除
            passengerList.remove(updatePassenger);
            syncPassengers();
            removePassengerFromStore(updatePassenger);
            ToastUtils.showToast(activity, "删除成功");
        }
    }

    /**
     * 在后台线程中保存旅客信息
     */
    private void startSavePassengers(ArrayList<Passenger> passengerList) {
        // The grouped list is shown only after this thread finishes.
        new RemoveDuplicatesThread(this, passengerList).start();
    }

    /**
     * 更新缓存中数据
     *
     * @param needUpdate 更新后的旅客
     */
    private void updatePassengerInStore(Passenger needUpdate) {
        // Same guard as removePassengerFromStore: nothing is saved when the stored list is empty.
        ArrayList<Passenger> pList = AppConfig.getPassengerList(activity);
        if (pList == null || pList.size() == 0) {
            return;
        }
        for (int i = 0; i < pList.size(); i++) {
            Passenger passenger = pList.get(i);
            if (passenger.keyId.equals(needUpdate.keyId)) {
                // Removing by index and appending moves the updated passenger to the end of the
                // stored list; break stops the loop before it can visit the appended entry.
                pList.remove(i);
                pList.add(needUpdate);
                break;
            }
        }
        // Saved even when no keyId matched, in which case the list is written back unchanged.
        AppConfig.savePassengerList(activity, pList);
    }

    /**
     * 删除确认对话框
     */
    final void confirmDelete(final Passenger passenger, final int type) {
        // The message is the delete_passenger string formatted with the passenger's name; what
        // happens on confirm is decided by PassengerDeleteClickListener with the given type.
        DialogUtils.showMessageDialog(activity, getResources().getString(R.string.hint), String
                        .format(
                                getResources().getString(R.string.delete_passenger),
                                passenger.name
                        ),
                getResources().getString(R.string.dialog_ok),
                getResources().getString(R.string.dialog_cancel),
                new PassengerDeleteClickListener(this, passenger, type),
                new DialogDismissClickListener(this));

    }

    /**
     * Must run after setContentView, because every findViewById here depends on the layout set in
     * onCreate.
     */
    private void initViews() {
        // 接收上个页面传入的值
        extraPassengers = (ArrayList<Passenger>) getIntent().getSerializableExtra("passengerLists");
        // Bundle.getInt returns 0 for a missing key, so without "actionType" the page falls into
        // the selection branch below.
        if (getIntent().getExtras() != null) {
            this.actionType = getIntent().getExtras().getInt("actionType");
            loginType = getIntent().getExtras().getInt("loinInt");
        }
        this.retryButton = (Button) findViewById(R.id.net_error_btn_retry);
        this.networkFailedView = (LinearLayout) findViewById(R.id.network_failed);
        this.networkErrorTip = (TextView) findViewById(R.id.error_net_tip);
        this.networkErrorTip.setText("获取数据失败，请重试！");
        this.retryButton.setOnClickListener(this);
        indexBar = (BladeView) findViewById(R.id.travellers_bladeview);
        // Hidden at first; the index letters are set here, but showing the bar is left to other
        // code.
        indexBar.setVisibility(View.GONE);
        indexBar.setTypeList(IndexLetters.LETTERS);
        noDataTip = (TextView) findViewById(R.id.no_data_tip_tv);
        countText = (TextView) findViewById(R.id.total_size_tv);
        travellersContent = findViewById(R.id.travellers_content_container);
        searchContent = findViewById(R.id.search_content_container);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setHint("输入姓名或拼音首字母进行筛选");
        searchEdit.addTextChangedListener(this);
        clearButton = (ImageButton) findViewById(R.id.ib_clear_text);
        clearButton.setOnClickListener(this);
        // 列表模式下的Listview
        travellersList = (PinnedHeaderListView) findViewById(R.id.travellers_list);
        // The adapter is handed groupedPassengers, sectionKeys and sectionPositions, which
        // groupPassengers later refills in place.
        travellersAdapter = new PassengerIndexAdapter(activity, actionType, groupedPassengers,
                sectionKeys, sectionPositions);
        // The same passengerList object is shared with the adapter, not a copy.
        travellersAdapter.setItems(this.passengerList);
        travellersList.setAdapter(travellersAdapter);
        travellersList.setOnScrollListener(travellersAdapter);
        travellersList.setPinnedHeaderView(LayoutInflater.from(activity).inflate(
                R.layout.search_traveller_list_group_item, travellersList, false));
        // 搜索模式下的listView
        searchList = (ListView) findViewById(R.id.search_list);
        searchList.setItemsCanFocus(false);
        searchList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        addContactIcon = (ImageView) findViewById(R.id.ic_add_contant);
        submitTip = (TextView) findViewById(R.id.submit_btn_tip);
        this.submitButton = (LinearLayout) findViewById(R.id.submit_btn);
        this.submitButton.setVisibility(View.GONE);
        this.submitButton.setOnClickListener(this);
        indexBar.setOnItemClickListener(new BladeItemClickListener(this));
        // Only type 4 gets long-click handlers, for delete or edit; every other type instead
        // switches the list to multiple choice for picking passengers.
        if (actionType == 4) {
            // 常旅客页面
            setTitleRes(R.string.frequent_travellers);
            submitTip.setText(R.string.usercenter_traveller_add);
            // 长按
            travellersList.setOnItemLongClickListener(new PassengerLongClickListener(this));
            searchList.setOnItemLongClickListener(new PassengerLongClickEditListener(this));
        } else {
            // 选择联系人页面
            setTitleRes(R.string.addfrequnttravler);
            travellersList.setItemsCanFocus(false);
            travellersList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        // 列表模式下的点击事件
        travellersList.setOnItemClickListener(new PassengerListItemClickListener(this));
        // 搜索模式下的点击事件
        searchList.setOnItemClickListener(new PassengerSecondListItemClickListener(this));
    }

    /**
     * 数据Load
     */
    private void loadData() {
        showLoadingAndFetch();
    }

    private void showLoadingAndFetch() {
        // A new dialog is never showing yet, so the check below always leads to show().
        loadingDialog = new LoadingDialog(activity, R.style.ProgressDialog,
                activity.getResources().getString(
                        R.string.loading_passenger_data));
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // Key and cancel listeners are attached after show() and before the load thread starts.
        loadingDialog.setOnKeyListener(new PassengerListKeyListener(this));
        loadingDialog.setOnCancelListener(new PassengerListCancelListener(this));
        new PassengerLoadThread(this).start();
        setRightButtonVisible(true);
    }

    /**
     * 开启数据同步Thread
     */
    final void syncPassengers() {
        // Each call starts a new thread, so quick successive changes can run groupPassengers
        // concurrently; the synchronized modifier keeps them from interleaving.
        new PassengerListLoadThread(this).start();
    }

    /**
     * 对常旅客数据排序并按首字母进行分组
     */
    final synchronized void groupPassengers() {
        // All four collections are cleared first, so a grouping that stops early leaves them empty
        // rather than half stale.
        sectionKeys.clear();
        groupedPassengers.clear();
        sectionPositions.clear();
        sectionIndexMap.clear();
        if (!(this.extraPassengers == null || this.extraPassengers.size() <= 0)) {
            // 如果额外加载联系人列表填充数据不为空，则需要把这部分人添加到列表置顶位置
            this.passengerList.removeAll(extraPassengers);
            // removeAll drops any copies that equal the extras first, so they are not listed
            // twice; the sort below then orders the whole list.
            this.passengerList.addAll(0, extraPassengers);
        }
        // 按拼音排序
        Collections.sort(passengerList, new PassengerNameComparator());
        // count is the running start position of each section in the flattened list.
        String section;
        int count = 0;
        int size = this.passengerList.size();
        for (int i = 0; i < size; i++) {
            Passenger p = this.passengerList.get(i);
            // A null entry ends grouping here, and message 1 is then never sent.
            if (p == null) return;
            // Passengers with an empty qpy fall under "#".
            section = "#";
            // 获取拼音首字母Section
            if (!StringUtils.isEmpty(p.qpy)) {
                // For example qpy "zhangsan" gives "Z"; a qpy starting with a digit gives "1",
                // which the regex below rejects, so that passenger stays in passengerList but
                // joins no group.
                section = p.qpy.substring(0, 1).toUpperCase(Locale.getDefault());
            }
            // 过滤掉其他形式的数据
            if (section.matches("^[a-zA-Z#].*$")) {    // 只捕捉合法数据
                // sectionKeys and groupedPassengers are filled together, so any key in the list
                // already has a group to add to.
                if (this.sectionKeys.contains(section)) {
                    this.groupedPassengers.get(section).add(p);
                } else {
                    this.sectionKeys.add(section);
                    List<Passenger> newSection = new ArrayList<Passenger>();
                    newSection.add(p);
                    this.groupedPassengers.put(section, newSection);
                }
            }
        }
        // 按首字母排序，#排在最前
        Collections.sort(this.sectionKeys);
        // 记录每组的起始位置
        for (int i = 0; i < this.sectionKeys.size(); i++) {
            this.sectionIndexMap.put(this.sectionKeys.get(i), count);
            this.sectionPositions.add(count);
            count += this.groupedPassengers.get(this.sectionKeys.get(i)).size();
        }
        // The Handler was created with no Looper while the activity was being built, so this
        // message is handled on the main thread even when grouping runs on a worker thread.
        handler.sendEmptyMessage(1);
    }

    /**
     * Message 1 is sent after grouping, and RemoveDuplicatesThread sends 2 per onPassengersLoaded;
     * both are handled by PassengerListHandler.
     */
    Handler handler = new Handler(new PassengerListHandler(this));

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes through hideKeyboardOnTouch, and the event still reaches child
        // views through the normal dispatch.
        hideKeyboardOnTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any result carrying data is acted on.
        if (data != null) {
            Passenger updatePassenger = (Passenger) data.getSerializableExtra("passengers");
            // When the returned passenger matches the one currently selected, nothing is applied.
            if (!PassengerUtils.isSamePassenger(updatePassenger, this.currentPassenger)) {
                // Edits (1, 2) are marked dataType 3 and adds (3, 4) dataType 2; for 5 and 6
                // dataType is left as returned.
                if (requestCode == 1) {
                    updatePassenger.dataType = 3;
                } else if (requestCode == 2) {
                    updatePassenger.dataType = 3;
                } else if (requestCode == 3 || requestCode == 4) {
                    updatePassenger.dataType = 2;
                }
                // The request code doubles as the action type for applyActionResult.
                applyActionResult(updatePassenger, requestCode);
            }

        }
    }

    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.ib_clear_text:
                // Setting the text only when it is not empty avoids firing onTextChanged, and
                // recreating the search adapter, for nothing.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    searchEdit.setText("");
                }
                break;
            case R.id.submit_btn:
                in = new Intent();
                // 确定按钮点击
                if ("确认选择".equalsIgnoreCase(submitTip.getText().toString())) {
                    // The button's current label selects the branch: "确认选择" means selection mode,
                    // and any other label means the add button.
                    if (searchAdapter != null && searchAdapter.getPassengers() != null) {
                        this.selectedPassengers.addAll(PassengerUtils.copyAll(searchAdapter.getPassengers()));
                    }
                    if (passengerList != null) {
                        this.selectedPassengers.addAll(PassengerUtils.copyAll(passengerList));
                    }
                    AnalyticsHelper.reportEvent(activity, "1504", null);

                    // Copies come from both the search results and the full list, and
                    // filterSelected picks the chosen ones from the combined list.
                    in.putExtra("passengerLists", PassengerUtils.filterSelected(selectedPassengers));
                    in.setClass(activity, ChoicePassengersActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    // 新增常旅客浮标点击
                    if (this.actionType == 4) {
                        // Search mode uses request code 4 and entry 6, while list mode uses 3 and
                        // 4; the request code then picks the matching branch in applyActionResult.
                        if (this.searchContent.getVisibility() == View.VISIBLE) {
                            //搜索状态下newPassenger直接传入6
                            in.putExtra("EntrTye", 6);
                            in.setClass(activity, NewAddUpdatePassengerActivity.class);
                            AppConfig.setPassengerEntryType(activity, 1);
                            startActivityForResult(in, 4);
                        } else {
                            //默认状态下newPassenger直接传入4
                            in.putExtra("EntrTye", 4);
                            in.setClass(activity, NewAddUpdatePassengerActivity.class);
                            AppConfig.setPassengerEntryType(activity, 1);
                            startActivityForResult(in, 3);
                        }
                    } else {
                        // Outside type 4 the add screen is opened without waiting for a result,
                        // and this page finishes.
                        AnalyticsHelper.reportEvent(activity, "1505", null);
                        in.putExtra("EntrTye", 0);
                        in.setClass(activity, NewAddUpdatePassengerActivity.class);
                        startActivity(in);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list);
        // initViews must come before loadData, because loading shows a dialog and fills the
        // adapter that initViews created.
        initViews();
        this.loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back stops the app's services, then the default handling still runs and closes the
            // page.
            Na517CropTravelApp.getInstance().stopAllServices();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AnalyticsHelper.reportEvent(activity, "1501", null);
        // A new search adapter over the full passengerList is built on every text change, so the
        // search list always starts from current data.
        this.searchAdapter = new PassengerSearchAdapter(activity, countText, actionType, this.passengerList);
        searchList.setAdapter(this.searchAdapter);
        searchList.setTextFilterEnabled(true);
        // Empty text returns to list mode and shows the full count, for example 12 passengers
        // gives "共12条".
        if (TextUtils.isEmpty(s)) {
            travellersContent.setVisibility(View.VISIBLE);
            searchContent.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);
            countText.setText("共" + this.passengerList.size() + "条");
        } else {
            clearButton.setVisibility(View.VISIBLE);
            travellersContent.setVisibility(View.INVISIBLE);
            searchContent.setVisibility(View.VISIBLE);
            // Filtering is asynchronous, and the result count is written to countText, which the
            // adapter was given.
            this.searchAdapter.getFilter().filter(s);
        }
    }


    /**
     * 本地库读出的常旅客：去重后再分组显示（RemoveDuplicatesThread 完成后发 2）
     */
    final void onPassengersLoaded(ArrayList<Passenger> passengers) {
        // Loaded passengers go through duplicate removal before being grouped for display.
        startSavePassengers(passengers);
    }

    /**
     * 数据已到：隐藏网络出错的提示
     */
    final void updateViews() {
        // Only hides the error view and leaves the list views as they are.
        networkFailedView.setVisibility(View.GONE);
    }

    /** 长按列表项：删除确认框，见 confirmDelete */
    final void showDeleteDialog(Passenger passenger, int type) {
        // Goes straight to confirmDelete; the type is passed through unchanged.
        confirmDelete(passenger, type);
    }

    /** 排序分组后刷新列表，见 groupPassengers */
    final void loadPassengers() {
        // Runs on the caller's thread and ends by posting message 1 to handler.
        groupPassengers();
    }
}
