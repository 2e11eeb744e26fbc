/*
 * Lists the user's frequent travellers in letter sections, with a search filter, multi-selection
 * for booking, and add, edit and delete actions. When the stored sync state is 0, loadPassengers
 * reads the local store on a LocalPassengersThread; otherwise it requests a page from the
 * "Passengers" API. rebuildSections regroups allPassengers into the section collections that
 * PassengerListAdapter2 holds by reference, then posts message 1 to handler. actionType chooses
 * the mode: with 4 the screen manages travellers through long-click listeners and an add button,
 * and with any other value rows are multi-choice and the selection is forwarded to
 * ChoicePassengersActivity. Edited passengers return through onActivityResult and go to the server
 * through updatePassenger. A receiver for "UPDATE_PASSENGER" is registered in initViews and
 * unregistered in onDestroy.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.talbenix.croptravel.net.ApiClient;
import com.talbenix.croptravel.util.DateUtils;
import com.talbenix.croptravel.util.DialogUtil;
import com.talbenix.croptravel.util.LogUtil;
import com.talbenix.croptravel.util.PassengerComparator;
import com.talbenix.croptravel.util.PassengerUtil;
import com.talbenix.croptravel.util.PassengersService;
import com.talbenix.croptravel.util.StringUtil;
import com.talbenix.croptravel.util.adapter.PassengerListAdapter2;
import com.talbenix.croptravel.util.adapter.SearchPassengerAdapter;
import com.talbenix.croptravel.util.data.SectionIndexList;
import com.talbenix.croptravel.util.db.PassengerDao;
import com.talbenix.croptravel.view.BladeView;
import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.view.LoadingTravelerProgress;
import com.talbenix.croptravel.view.LoadingTravlerDialog;
import com.talbenix.croptravel.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassengerListActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    PinnedHeaderListView passengerListView;
    ListView searchList;
    TextView noDataTip;
    TextView totalSizeTv;
    LinearLayout submitBtn;
    TextView submitBtnTip;
    ImageView addContactIcon;
    EditText searchEdit;
    private ImageButton clearTextBtn;
    private Button retryBtn;

    private TextView errorNetTip;

    LoadingTravelerProgress loadingProgress;

    BladeView letterBar;
    /**
     * Set to true by rightBtnClick when the user starts a manual refresh.
     */
    boolean refreshing = false;
    PassengerListAdapter2 passengerAdapter;
    SearchPassengerAdapter searchAdapter;

    Dialog loadingDialog;
    /**
     * Baseline compared in onActivityResult; an edit is only sent when the returned passenger
     * differs from it according to PassengerUtil.isSame.
     */
    Passenger originalPassenger;

    LinearLayout networkFailedLayout;
    View contentContainer;
    View searchContainer;

    /**
     * These four collections are passed to PassengerListAdapter2 by reference, so rebuildSections
     * clears and refills these same instances instead of replacing them.
     */
    private List<String> sectionTitles = new ArrayList<String>();
    private Map<String, List<Passenger>> passengersBySection = new HashMap<String, List<Passenger>>();
    /**
     * Entry i is the index, in the flattened sorted list, of the first passenger of sectionTitles
     * entry i; sectionIndexMap maps each letter to that same offset.
     */
    private List<Integer> sectionOffsets = new ArrayList<Integer>();
    Map<String, Integer> sectionIndexMap = new HashMap<String, Integer>();

    /**
     * Passengers handed in under "passengerLists"; rebuildSections moves them to the front of
     * allPassengers before sorting. May be null when the extra is absent.
     */
    private ArrayList<Passenger> cachedPassengers = new ArrayList<Passenger>();
    private ArrayList<Passenger> chosenPassengers = new ArrayList<Passenger>();
    /**
     * Master list shared by both adapters and by rebuildSections.
     */
    ArrayList<Passenger> allPassengers = new ArrayList<Passenger>();

    int actionType;

    PassengerDao passengerStore;

    int pendingPosition;
    private boolean initialized = false;
    private boolean syncing = false;

    public int loginType = 0;

    private PassengerUpdateReceiver updateReceiver;

    /**
     * Created during field initialisation on the thread that builds the activity, so messages from
     * background threads, such as message 1 from rebuildSections, are handled on that thread's
     * looper.
     */
    Handler handler = new Handler(new PassengerHandlerCallback(this));

    private void showDeleteDialog(final Passenger passenger, final int pendingPosition) {
        // The OK listener receives the passenger and its list position; the message inserts the
        // passenger's name into the delete_passenger format string.
        DialogUtil.showDialog(activity,
                getResources().getString(R.string.hint),
                String.format(getResources().getString(R.string.delete_passenger), passenger.name),
                getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel),
                new DeleteDialogOkListener(this, passenger, pendingPosition),
                new DeleteDialogCancelListener(this));
    }

    private void uploadPassengers(final ArrayList<Passenger> passengers) {
        // The upload runs on its own thread so the network call stays off the UI thread.
        new UploadPassengersThread(this, passengers).start();
    }

    /**
     * Wraps one passenger in a FrequentTravellerList array with LastModifyTime and UserName, then
     * posts it as "AddOrUpdatePassengers"; the callback receives requestCode and the passenger. If
     * the JSON cannot be built, the error is reported and no request is sent.
     */
    final void updatePassenger(final Passenger passenger, final int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            jsonObject.put("FrequentTravellerList", array);
            jsonObject.put("LastModifyTime", DateUtils.getCurrentTime());
            jsonObject.put("UserName", com.talbenix.croptravel.util.UserPrefs.getUserName(activity));
            array.put(new JSONObject(com.alibaba.fastjson.JSON.toJSONString(passenger)));
            ApiClient.request(activity, jsonObject.toString(), "AddOrUpdatePassengers", new UpdatePassengerCallback(PassengerListActivity.this, requestCode, passenger));
        } catch (JSONException e) {
            e.printStackTrace();
            com.talbenix.croptravel.uas.UasTracker.reportError(activity, e);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list);
        initViews();
        initActionBar();
    }

    private void initViews() {
        updateReceiver = new PassengerUpdateReceiver(this);
        // Registration here is paired with unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException, so both calls must
        // stay together.
        registerReceiver(updateReceiver, new IntentFilter(
                "UPDATE_PASSENGER"));

        cachedPassengers = (ArrayList<Passenger>) getIntent().getSerializableExtra("passengerLists");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            actionType = bundle.getInt("actionType");
            // The key is "loinInt" as written; a missing key yields 0.
            loginType = bundle.getInt("loinInt");
        }

        LogUtil.debug("TL", "actionType=" + actionType);
        retryBtn = (Button) findViewById(R.id.net_error_btn_retry);
        networkFailedLayout = (LinearLayout) findViewById(R.id.network_failed);
        errorNetTip = (TextView) findViewById(R.id.error_net_tip);
        errorNetTip.setText("获取数据失败，请重试！");//获取数据失败，请重试！
        retryBtn.setOnClickListener(this);
        letterBar = (BladeView) findViewById(R.id.travellers_bladeview);
        letterBar.setVisibility(View.GONE);
        letterBar.setTypeList(SectionIndexList.TYPE_LIST);
        noDataTip = (TextView) findViewById(R.id.no_data_tip_tv);
        totalSizeTv = (TextView) findViewById(R.id.total_size_tv);
        contentContainer = findViewById(R.id.travellers_content_container);
        searchContainer = findViewById(R.id.search_content_container);

        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setHint("输入姓名或拼音首字母进行筛选");//输入姓名或拼音首字母进行筛选
        searchEdit.addTextChangedListener(this);

        clearTextBtn = (ImageButton) findViewById(R.id.ib_clear_text);
        clearTextBtn.setOnClickListener(this);

        passengerListView = (PinnedHeaderListView) findViewById(R.id.travellers_list);
        passengerAdapter = new PassengerListAdapter2(activity, actionType, passengersBySection, sectionTitles,
                sectionOffsets);
        passengerAdapter.setPassengers(allPassengers);
        passengerListView.setAdapter(passengerAdapter);
        passengerListView.setOnScrollListener(passengerAdapter);
        View header = LayoutInflater.from(activity).inflate(
                R.layout.search_traveller_list_group_item, passengerListView, false);
        passengerListView.setPinnedHeaderView(header);

        searchList = (ListView) findViewById(R.id.search_list);
        searchList.setItemsCanFocus(false);
        searchList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        addContactIcon = (ImageView) findViewById(R.id.ic_add_contant);
        submitBtnTip = (TextView) findViewById(R.id.submit_btn_tip);
        submitBtn = (LinearLayout) findViewById(R.id.submit_btn);
        submitBtn.setVisibility(View.GONE);
        submitBtn.setOnClickListener(this);
        letterBar.setOnItemClickListener(new BladeViewItemClickListener(this));

        // actionType 4 is the management mode: the title is frequent travellers, the submit label
        // becomes "add traveller" and long clicks are handled. Every other value turns the main
        // list into a multi-choice picker.
        if (actionType == 4) {
            setTitleRes(R.string.frequent_travellers);
            submitBtnTip.setText(R.string.usercenter_traveller_add);
            passengerListView.setOnItemLongClickListener(new PassengerLongClickListener(this));
            searchList.setOnItemLongClickListener(new SearchLongClickListener(this));
        } else {
            setTitleRes(R.string.addfrequnttravler);
            passengerListView.setItemsCanFocus(false);
            passengerListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }

        passengerListView.setOnItemClickListener(new PassengerItemClickListener(this));

        searchList.setOnItemClickListener(new SearchItemClickListener(this));
    }

    private void initActionBar() {
        setRightButtonDrawable(R.drawable.btn_refresh_passengers_selector);
        loadPassengers();
    }

    final void loadPassengers() {
        // A sync state of 0 loads from the local store behind a new LoadingDialog. Any other state
        // fetches one page of 250 from the server, using the last-modify time and current page
        // kept in preferences.
        if (com.talbenix.croptravel.util.UserPrefs.getPassengerSyncState(activity) == 0) {
            loadingDialog = new LoadingDialog(activity, R.style.ProgressDialog,
                    activity.getResources().getString(R.string.loading_passenger_data));
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
            loadingDialog.setOnCancelListener(new LoadingCancelListener(this));

            new LocalPassengersThread(this).start();

            setRightButtonVisible(true);
        } else {
            LogUtil.debug("LOGTIME", "第一次同步组装参数时间： " + System.currentTimeMillis());

            // An existing dialog is reused, for example when the retry button calls this again.
            if (loadingDialog == null) {
                loadingDialog = new LoadingTravlerDialog(activity, R.style.ProgressDialog);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
            loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
            // The network-failure panel is hidden before each server request so a retry does not
            // leave it showing.
            networkFailedLayout.setVisibility(View.GONE);

            JSONObject jsonObj = new JSONObject();

            try {
                jsonObj.put("LastModiTime", com.talbenix.croptravel.util.UserPrefs.getPassengerLastModifyTime(activity));
                jsonObj.put("CurrentPage", com.talbenix.croptravel.util.UserPrefs.getPassengerCurrentPage(activity));
                jsonObj.put("PageSize", 250);
                jsonObj.put("UserName", com.talbenix.croptravel.util.UserPrefs.getUserName(activity));
                ApiClient.request(activity, jsonObj.toString(),
                        "Passengers",
                        new PassengersCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
                com.talbenix.croptravel.uas.UasTracker.reportError(activity, e);
            }
        }
    }

    final void sortPassengersAsync() {
        new SortPassengersThread(this).start();
    }

    /**
     * Synchronized so that concurrent callers cannot interleave clearing and refilling the shared
     * section collections.
     */
    final synchronized void rebuildSections() {

        sectionTitles.clear();
        passengersBySection.clear();
        sectionOffsets.clear();
        sectionIndexMap.clear();

        if (cachedPassengers != null && cachedPassengers.size() > 0) {
            // Removing the cached passengers first, by equals, avoids duplicating them when they
            // are reinserted at index 0; the sort that follows then sets the final order.
            allPassengers.removeAll(cachedPassengers);
            allPassengers.addAll(0, cachedPassengers);
        }

        Collections.sort(allPassengers, new PassengerComparator());

        for (int i = 0, size = allPassengers.size(); i < size; i++) {
            final Passenger passenger = allPassengers.get(i);
            // A null entry ends the build at that point, skipping the remaining passengers, the
            // offset calculation and the handler message.
            if (passenger == null) {
                return;
            }
            // The section key is the upper-cased first character of qpy, so "zhang" goes under "Z"
            // and an empty qpy goes under "#". A key that is not a letter or "#", such as a digit,
            // gets no section, and that passenger is left out of the grouping.
            String letter = "#";
            if (!StringUtil.isEmpty(passenger.qpy)) {
                letter = passenger.qpy.substring(0, 1).toUpperCase(Locale.getDefault());
            }

            if (letter.matches("^[a-zA-Z#].*$")) {
                if (sectionTitles.contains(letter)) {
                    passengersBySection.get(letter).add(passenger);
                } else {
                    sectionTitles.add(letter);
                    List<Passenger> item = new ArrayList<Passenger>();
                    item.add(passenger);
                    passengersBySection.put(letter, item);
                }
            }

        }
        int offset = 0;

        // Titles are sorted as strings, so "#" comes before the letters.
        Collections.sort(sectionTitles);

        // Offsets are running totals of section sizes: if A holds 3 and B holds 2, A starts at 0,
        // B at 3, and a following section at 5.
        for (int i = 0; i < sectionTitles.size(); i++) {
            sectionIndexMap.put(sectionTitles.get(i), offset);
            sectionOffsets.add(offset);
            offset = offset
                    + passengersBySection.get(sectionTitles.get(i)).size();
        }

        // Message 1 tells handler that the sections are ready to display.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Passenger passenger = (Passenger) data.getSerializableExtra("passengers");

            // Request codes 1 and 2 mark the passenger with dataType 3, and 3 and 4, the add
            // requests started in onClick, mark it with 2. An unchanged result sends nothing.
            if (!PassengerUtil.isSame(passenger, originalPassenger)) {
                switch (requestCode) {
                    case 1:
                        passenger.dataType = 3;
                        break;
                    case 2:
                        passenger.dataType = 3;
                        break;
                    case 3:
                    case 4:
                        passenger.dataType = 2;
                        break;
                }

                updatePassenger(passenger, requestCode);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A fresh adapter over allPassengers is built on every keystroke. Empty text restores the
        // grouped list and shows the total as "共N条"; any other text switches to the filtered
        // search list.
        searchAdapter = new SearchPassengerAdapter(activity, totalSizeTv, actionType, allPassengers);

        searchList.setAdapter(searchAdapter);
        searchList.setTextFilterEnabled(true);

        if (TextUtils.isEmpty(s)) {
            contentContainer.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.INVISIBLE);

            clearTextBtn.setVisibility(View.GONE);
            totalSizeTv.setVisibility(View.VISIBLE);
            totalSizeTv.setText("共" + allPassengers.size() + "条");//共*条
        } else {
            clearTextBtn.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.INVISIBLE);
            searchContainer.setVisibility(View.VISIBLE);
            searchAdapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        hideKeyboardOnTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_error_btn_retry:
                loadPassengers();
                break;
            case R.id.submit_btn:
                Intent intent = new Intent();
                // The submit label decides the action. With "确认选择", the selections from the search
                // adapter and from allPassengers are merged, deduplicated and forwarded to
                // ChoicePassengersActivity, and this screen closes.
                if (submitBtnTip.getText().toString().equalsIgnoreCase("确认选择")) {
                    if (searchAdapter != null && searchAdapter.getSelectedPassengers() != null) {
                        chosenPassengers.addAll(com.talbenix.croptravel.util.PassengerUtil.getSelected((List) searchAdapter.getSelectedPassengers()));
                    }

                    if (allPassengers != null) {
                        chosenPassengers.addAll(PassengerUtil.getSelected((List) allPassengers));
                    }
                    intent.putExtra("passengerLists", com.talbenix.croptravel.util.PassengerUtil.removeDuplicates(chosenPassengers));
                    intent.setClass(activity, ChoicePassengersActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // In management mode the editor is opened for a result: with EntrTye 6 and
                    // request 4 while search is visible, otherwise with EntrTye 4 and request 3.
                    // Both results are handled in onActivityResult.
                    if (actionType == 4) {
                        if (searchContainer.getVisibility() == View.VISIBLE) {
                            intent.putExtra("EntrTye", 6);
                            intent.setClass(activity, AddUpdatePassengerActivity.class);
                            com.talbenix.croptravel.util.UserPrefs.setPassengerEntryType(activity, 1);
                            startActivityForResult(intent, 4);
                        } else {
                            intent.putExtra("EntrTye", 4);
                            intent.setClass(activity, AddUpdatePassengerActivity.class);
                            com.talbenix.croptravel.util.UserPrefs.setPassengerEntryType(activity, 1);
                            startActivityForResult(intent, 3);
                        }
                    } else {
                        // Other modes open the editor with EntrTye 0 and close this screen, so no
                        // result comes back here.
                        intent.putExtra("EntrTye", 0);
                        intent.setClass(activity, AddUpdatePassengerActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.ib_clear_text:
                if (!TextUtils.isEmpty(searchEdit.getText().toString()))
                    searchEdit.setText("");
                break;
        }
    }

    @Override
    public void rightBtnClick() {
        // The refresh flag is stored in preferences, the refresh button starts rotating, and
        // PassengersService is started to do the actual reload.
        refreshing = true;
        com.talbenix.croptravel.util.UserPrefs.setPassengerRefresh(activity, true);

        startRightButtonAnim(R.anim.rotate_passengers_refresh);
        startService(new Intent(activity, PassengersService.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(updateReceiver);
    }

    public void setLoadingProgress(LoadingTravelerProgress loadingProgress) {
        this.loadingProgress = loadingProgress;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Pressing back stops the app's services before the default back handling runs.
                Na517CropTravelApp.getInstance().stopServices();
                break;
        }

        return super.onKeyDown(keyCode, event);

    }

}
