/*
 * Shows the user's saved passengers as a letter-indexed list with live search, and either lets the
 * user pick passengers for booking or, when actionType is 4, manage them. onCreate wires the
 * views, then loadPassengers either reloads from the local store on a thread or fetches a page
 * from the server with GetCropTravelPassengers. groupPassengers sorts allPassengers, fills the
 * section key, member and offset structures shared with the list adapter, then messages the
 * handler so the UI can refresh. Adds, edits and deletes go to the server through Add, Update and
 * DeleteCropTravelPassengers with callbacks; passengers with a generated key are instead deleted
 * locally or sent as new.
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
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.PassengerNameComparator;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.PassengersService;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.adapter.PassengerSearchAdapter;
import com.talbenix.croptravel.util.adapter.PassengerIndexAdapter;
import com.talbenix.croptravel.util.database.PassengerDao;
import com.talbenix.croptravel.util.index.IndexLetters;
import com.talbenix.croptravel.view.BladeView;
import com.talbenix.croptravel.view.LoadingDialog;
import com.talbenix.croptravel.view.LoadingTravelerProgress;
import com.talbenix.croptravel.view.LoadingTravlerDialog;
import com.talbenix.croptravel.view.PinnedHeaderListView;
import com.talbenix.croptravel.R;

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

    /**
     * Registered in initViews for "UPDATE_PASSENGER" broadcasts and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private UpdatePassengerReceiver passengerUpdateReceiver;

    
    /**
     * 索引条
     */
    BladeView letterIndexView;
    
    PinnedHeaderListView travellersListView;

    View travellersContainer;
    
    View searchContainer;
    
    EditText searchEdit;
    
    private ImageButton clearTextButton;
    
    PassengerIndexAdapter travellersAdapter;
    
    ListView searchListView;
    
    PassengerSearchAdapter searchAdapter;
    
    LinearLayout submitButtonContainer;
    
    TextView submitTipText;
    
    TextView totalSizeText;
    
    /**
     * 网络出错时用户看到的界面
     */
    LinearLayout networkFailedLayout;
    
    TextView noDataTipText;
    
    private TextView errorNetTip;
    
    private Button retryButton;
    
    ImageView addContactIcon;
    
    /**
     * 是否是刷新乘机人列表的操作
     */
    boolean refreshing = false;
    
    /**
     * 显示进度条的自定义动画视图
     */
    LoadingTravelerProgress loadingProgress;
    

    /**
     * 调用此页面的来源
     */
    int actionType;
    
    
    int pendingIndex;
    
    Dialog loadingDialog;
    
    /**
     * Compared in onActivityResult with the passenger returned by the edit screen; an unchanged
     * result triggers no server call.
     */
    Passenger editingPassenger;
    
    PassengerDao passengerStore;
    
    /**
     * sectionKeys, sectionPassengers and sectionOffsets are the same objects handed to
     * PassengerIndexAdapter in initViews, and groupPassengers clears and refills them in place
     * rather than replacing them.
     */
    private List<String> sectionKeys = new ArrayList<String>();
    
    private Map<String, List<Passenger>> sectionPassengers = new HashMap<String, List<Passenger>>();
    
    private List<Integer> sectionOffsets = new ArrayList<Integer>();
    
    /**
     * Maps each section letter to the list position of its first passenger; filled in the same
     * loop as sectionOffsets.
     */
    Map<String, Integer> sectionPositions = new HashMap<String, Integer>();
    /*
     * 原来已经选中的乘客
     */
    private ArrayList<Passenger> passengerLists = new ArrayList<Passenger>();
    /*
     * 存储上个页面已选中的乘客和该页面选中的乘客
     */
    private ArrayList<Passenger> selectedPassengers = new ArrayList<Passenger>();

	/**
	 * The full passenger list behind the indexed list and every search adapter; it is also set as
	 * the index adapter's items.
	 */
	ArrayList<Passenger> allPassengers =  new ArrayList<Passenger>();

    /**
     * 登录类型
     */
    public int loginType = 0;
    
    /**
     * Confirming runs DeletePassengerDialogListener with the same passenger and index; cancelling
     * only dismisses the dialog.
     */
    private void showDeleteConfirm(final Passenger passenger, final int index) {
        DialogUtils.showMessageDialog(mContext, getResources().getString(R.string.hint),
                String.format(getResources().getString(R.string.delete_passenger), passenger.name),

                getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel),

                new DeletePassengerDialogListener(this, passenger, index), new DismissClickListener(this));
    }

    private void uploadPassengers(ArrayList<Passenger> passengers){
        // The passed list is processed on a new DeduplicateThread, so this call returns at once.
        new DeduplicateThread(this, passengers).start();
    }

    /**
     * Built without an explicit Looper, so its messages are handled on the thread that creates the
     * activity; groupPassengers sends message 1 to it from whichever thread calls it.
     */
    Handler handler = new Handler(new UserCenterPassengerListHandler(this));

	private void addPassengerRemote(Passenger p, final int index) {
		try {
			JSONObject jsob = new JSONObject();
			JSONArray jsArray = new JSONArray();
            jsob.put("PassengerList", jsArray);
            jsob.put("UserName", AppConfig.getUserName(mContext));
			
            // The copy is taken before keyId may be blanked below, so the callback receives the
            // passenger with its original key.
            final Passenger cloned = PassengerUtils.copy(p);
            
			// A generated key is cleared so the passenger is sent to the server as new.
			if(PassengerUtils.hasGeneratedKeyId(p)){
				p.keyId = "";
			}
            jsArray.put(new JSONObject(com.alibaba.fastjson.JSON.toJSONString(p)));
            
			NetRequestManager.request(mContext,jsob.toString(),"AddCropTravelPassengers",
					new AddFrequentTravellerCallback(this,index,cloned));

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	private void updatePassengerRemote(Passenger p, final int index){
		try {
            JSONObject jsob = new JSONObject();
            JSONArray jsArray = new JSONArray();
            jsob.put("PassengerList", jsArray);

            jsob.put("UserName", AppConfig.getUserName(mContext));
            
            final Passenger cloned = PassengerUtils.copy(p);
            String action = "UpdateCropTravelPassengers";
            // A passenger with a generated or empty key is sent with an empty key through the add
            // action instead of the update action; the request index is passed on to the callback.
            if(PassengerUtils.hasGeneratedKeyId(p) || StringUtils.isEmpty(p.keyId)){
                p.keyId = "";
                action = "AddCropTravelPassengers";
            }
            jsArray.put(new JSONObject(com.alibaba.fastjson.JSON.toJSONString(p)));
            
            NetRequestManager.request(mContext, jsob.toString(), action,
                    new UpdatePassengerCallback(this, index, cloned));


        } catch (Exception e1) {
            e1.printStackTrace();
        }
	}

	final void deletePassengerRemote(final Passenger p, final int index) {
		try {
			JSONObject jsob = new JSONObject();
			JSONArray jsArray = new JSONArray();
            jsob.put("PassengerList", jsArray);

            jsob.put("UserName", AppConfig.getUserName(mContext));
            jsArray.put(new JSONObject(com.alibaba.fastjson.JSON.toJSONString(p)));

			// A generated key means the passenger is handled only locally: it is removed from the
			// list and the store, the list is reloaded, and no request is sent.
			if(PassengerUtils.hasGeneratedKeyId(p)){
                this.allPassengers.remove(p);
                reloadPassengersInBackground();

                passengerStore.delete(p);
                
                ToastUtils.showToast(mContext, "删除成功");
                return;
            }

			NetRequestManager.request(mContext, jsob.toString(), "DeleteCropTravelPassengers",
					new DeletePassengerCallback(this, index, p));

		} catch (JSONException e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(mContext, e);

		}
	}

    private void initViews() {
        
        // 监听乘客更新广播
        passengerUpdateReceiver = new UpdatePassengerReceiver(this);
        registerReceiver(passengerUpdateReceiver, new IntentFilter("UPDATE_PASSENGER"));
        
        // May be null when the caller sent no "passengerLists"; groupPassengers checks for that
        // before using it.
        this.passengerLists = (ArrayList<Passenger>) getIntent().getSerializableExtra("passengerLists");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // actionType 4 switches the screen to management mode below; loginType is read from
            // the "loinInt" extra.
            this.actionType = bundle.getInt("actionType");
            this.loginType = bundle.getInt("loinInt");
        }

        retryButton = (Button) findViewById(R.id.net_error_btn_retry);
        networkFailedLayout = (LinearLayout) findViewById(R.id.network_failed);
        errorNetTip = (TextView) findViewById(R.id.error_net_tip);
        errorNetTip.setText("获取数据失败，请重试！");
        retryButton.setOnClickListener(this);

        letterIndexView = (BladeView) findViewById(R.id.travellers_bladeview);
        // The letter index starts hidden.
        letterIndexView.setVisibility(View.GONE);
		letterIndexView.setTypeList(IndexLetters.LETTERS);

        noDataTipText = (TextView) findViewById(R.id.no_data_tip_tv);
        totalSizeText = (TextView) findViewById(R.id.total_size_tv);
        
        travellersContainer = findViewById(R.id.travellers_content_container);
        searchContainer = findViewById(R.id.search_content_container);
        
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setHint("输入姓名或拼音首字母进行筛选");
        searchEdit.addTextChangedListener(this);
        clearTextButton = (ImageButton) findViewById(R.id.ib_clear_text);
        clearTextButton.setOnClickListener(this);
        
        travellersListView = (PinnedHeaderListView) findViewById(R.id.travellers_list);
        // The adapter is given the section structures that groupPassengers refills, so regrouping
        // does not need a new adapter.
        travellersAdapter = new PassengerIndexAdapter(mContext, this.actionType, sectionPassengers, sectionKeys, sectionOffsets);
        travellersAdapter.setItems(allPassengers);
        travellersListView.setAdapter(travellersAdapter);
        travellersListView.setOnScrollListener(travellersAdapter);
        travellersListView.setPinnedHeaderView(LayoutInflater.from(mContext).inflate(
                R.layout.search_traveller_list_group_item, travellersListView, false));

        searchListView = (ListView) findViewById(R.id.search_list);
        searchListView.setItemsCanFocus(false);
        searchListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        addContactIcon = (ImageView) findViewById(R.id.ic_add_contant);

        submitTipText = (TextView) findViewById(R.id.submit_btn_tip);
        submitButtonContainer = (LinearLayout) findViewById(R.id.submit_btn);
        
        submitButtonContainer.setVisibility(View.GONE);
        submitButtonContainer.setOnClickListener(this);
        
        letterIndexView.setOnItemClickListener(new IndexJumpListener(this));

        if (actionType == 4) { //判断该页面是否从常用旅客页面跳转而来的
            setTitleText(R.string.frequent_travellers);
            submitTipText.setText(R.string.usercenter_traveller_add);
            travellersListView.setOnItemLongClickListener(new UserCenterPassengerLongClickListener(this));
            searchListView.setOnItemLongClickListener(new SearchPassengerLongClickListener(this));
        }else {
        	setTitleText(R.string.addfrequnttravler);
    		// In selection mode the main list allows several checked rows, whereas management mode
    		// gets long-click handlers instead.
    		travellersListView.setItemsCanFocus(false);
    		travellersListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    	} 
        travellersListView.setOnItemClickListener(new PassengerItemClickListener(this));
        searchListView.setOnItemClickListener(new SearchPassengerItemClickListener(this));
    }

    private void initTitleAndLoad() {
        setRightButtonImage(R.drawable.btn_refresh_passengers_selector);
        loadPassengers();
    }
    
    
    /**
     * 
     * <p>
     * Description: 加载乘机人列表
     * </p>
     * 
     */
    final void loadPassengers() {
        // Flag 0 reloads from the local store on a background thread behind a LoadingDialog; any
        // other value fetches a page of 10 from the server, starting at the stored LastModifyTime
        // and CurrentPage, behind a LoadingTravlerDialog.
        if (AppConfig.getPassengerSyncFlag(mContext) == 0) {
            loadingDialog = new LoadingDialog(mContext,
                    R.style.ProgressDialog, mContext.getResources().getString(R.string.loading_passenger_data));
            // The dialog is new in this branch, so the check only guards the show call; the other
            // branch reuses an existing dialog when there is one.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            loadingDialog.setOnKeyListener(
            		new UserCenterPassengerListKeyListener(this));
            loadingDialog.setOnCancelListener(new UserCenterPassengerListCancelListener(this));

            new PassengerReloadThread(this).start(); 

            setRightButtonVisible(true);
        } else {
        	AppLog.logInfoTagged("LOGTIME","第一次同步组装参数时间： "+ System.currentTimeMillis());
        	
            if (loadingDialog == null) {
                loadingDialog = new LoadingTravlerDialog(mContext, R.style.ProgressDialog);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            loadingDialog.setOnKeyListener(new UserCenterPassengerListKeyListener(this));
            loadingDialog.setOnCancelListener(new UserCenterPassengerListCancelListener(this));
     
            // The network error panel is hidden before each request; the retry button in onClick
            // calls loadPassengers again.
            networkFailedLayout.setVisibility(View.GONE);
            JSONObject jsob = new JSONObject();
            try {
                jsob.put("LastModifyTime", AppConfig.getLastModifyTime(mContext));
                jsob.put("CurrentPage", AppConfig.getCurrentPage(mContext));
                jsob.put("PageSize", 10);
                jsob.put("UserName", AppConfig.getUserName(mContext));
                NetRequestManager.request(mContext, jsob.toString(), "GetCropTravelPassengers",
                		new FrequentTravellersCallback(this));

            } catch (JSONException e1) {
                e1.printStackTrace();
                AnalyticsHelper.reportException(mContext, e1);
            }

        }
    }
    
    /**
     * 启动线程重新读取乘客数据
     */
    final void reloadPassengersInBackground() {
        new PassengerReloadThread(this).start(); 
    }


    /**
     * <p>
     * Description: 将乘客列表按姓名拼音分组并提供A-Z索引
     * </p>
     * 
     */
    final synchronized void groupPassengers() {

		// All four section structures are cleared first so a regroup never mixes old and new
		// sections.
		this.sectionKeys.clear();
		this.sectionPassengers.clear();
		this.sectionOffsets.clear();
		this.sectionPositions.clear();
		
		// Previously chosen passengers replace equal entries in the full list so each appears
		// once; the sort below then places them by name.
		if (passengerLists != null && passengerLists.size() > 0) {
			this.allPassengers.removeAll(this.passengerLists);
			this.allPassengers.addAll(0, this.passengerLists);
		}

        Collections.sort(this.allPassengers, new PassengerNameComparator());
        
        int offset = 0;
        int size =  this.allPassengers.size();
        Passenger passenger = null;
        for (int i = 0; i < size; i++) {

            passenger = this.allPassengers.get(i);
            // A null entry ends grouping early, leaving the sections partly built and sending no
            // refresh message.
            if (passenger == null) {
                return;
            }
            // The section is the upper-cased first letter of qpy, or "#" when qpy is empty; a
            // passenger whose first character is anything else, such as a digit, is left out of
            // the indexed list.
            String key = "#";
            if(!StringUtils.isEmpty(passenger.qpy)){
                key = passenger.qpy.substring(0, 1).toUpperCase(Locale.getDefault());
            }
            
            if(!key.matches("^[a-zA-Z#].*$")){
                continue;
            }
            if (this.sectionKeys.contains(key)) {
                this.sectionPassengers.get(key).add(passenger);
            } else {
                this.sectionKeys.add(key);
                ArrayList<Passenger> list = new ArrayList<Passenger>();
                list.add(passenger);
                this.sectionPassengers.put(key, list);
            }
        }

        // Sorting puts "#" before the letters because its character code is lower.
        Collections.sort(sectionKeys);
        
        // Offsets accumulate section sizes: sections # with 1, A with 2 and B with 3 passengers
        // start at positions 0, 1 and 3.
        for (int i = 0; i < this.sectionKeys.size(); i++) {
            this.sectionPositions.put(this.sectionKeys.get(i), offset);
            this.sectionOffsets.add(offset);
            offset += this.sectionPassengers.get(this.sectionKeys.get(i)).size();
        }
        // Message 1 goes to UserCenterPassengerListHandler once every section is built.
        this.handler.sendEmptyMessage(1);
    }
    
    public void setLoadingProgress(LoadingTravelerProgress cLoadingProgress) {
        this.loadingProgress = cLoadingProgress;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

    public void afterTextChanged(Editable s) {
    	
    }
    
    
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Every touch is passed to handleTouchEvent before normal dispatch, so it sees the event
    	// even when a child view consumes it.
    	handleTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}



	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, such as from a screen closed without returning data, is ignored.
        if (data != null) {
            Passenger changedPassenger = (Passenger) data.getSerializableExtra("passengers"); //获取页面返回的乘客
            if (!PassengerUtils.isSamePassenger(changedPassenger, this.editingPassenger)) {

                // Codes 1 and 2 are edits sent through updatePassengerRemote with dataType 3;
                // codes 3 and 4, started from onClick, are new passengers sent through
                // addPassengerRemote with dataType 2; the code doubles as the callback index.
                switch (requestCode) {
                	case 1:
                	case 2:
                		changedPassenger.dataType = 3;
    					this.updatePassengerRemote(changedPassenger, requestCode);
                    	break;
                    case 3:
                    case 4:
                        changedPassenger.dataType = 2;
                        this.addPassengerRemote(changedPassenger, requestCode);
                        break;
                }


            }
        }
    }


    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        switch (v.getId()) {
        
        case R.id.net_error_btn_retry:
            loadPassengers();
            break;
            
        case R.id.ib_clear_text: //清除输入框的内容
            if(!TextUtils.isEmpty(searchEdit.getText().toString())){
                searchEdit.setText("");
            }
            
            break;

        case R.id.submit_btn:

            Intent intent = new Intent();
            String text = submitTipText.getText().toString();
            // The submit label decides the action: "确认选择" confirms the selection, and any other
            // label opens the add screen.
            if("确认选择".equalsIgnoreCase(text)){

                // Checked passengers from the current search results and from the full list are
                // both collected, and removeDuplicates drops overlaps before they are forwarded.
                if(this.searchAdapter!=null && this.searchAdapter.getPassengers()!=null){
                    this.selectedPassengers.addAll(PassengerUtils.filterSelected(this.searchAdapter.getPassengers()));
                }
                
                if(this.allPassengers!=null){
                    this.selectedPassengers.addAll(PassengerUtils.filterSelected(this.allPassengers));
                }

                intent.putExtra("passengerLists", PassengerUtils.removeDuplicates(this.selectedPassengers));
                intent.setClass(mContext, ChoicePassengersActivity.class);
                startActivity(intent);
                this.finish();

            }else{
                // In management mode the add screen returns a result, with EntrTye 6 and request 4
                // while search is showing and otherwise EntrTye 4 and request 3; in selection mode
                // it opens with EntrTye 0 and this screen closes.
                if(actionType == 4){
                    if(searchContainer.getVisibility()==View.VISIBLE){
                    	intent.putExtra("EntrTye", 6);
                        intent.setClass(mContext, AddUpdatePassengerActivity.class);
                        AppConfig.setPassengerEntryType(mContext, 1);
                        startActivityForResult(intent, 4);
                    }else{
                        intent.putExtra("EntrTye", 4);
                        intent.setClass(mContext, AddUpdatePassengerActivity.class);
                        AppConfig.setPassengerEntryType(mContext, 1);
                        startActivityForResult(intent, 3);
                    }
                }else{
                    intent.putExtra("EntrTye", 0);
                    intent.setClass(mContext, AddUpdatePassengerActivity.class);
                    startActivity(intent);
                    this.finish();
                }
            }

            break;
        }
    }

    /*
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list);
        initViews();
        initTitleAndLoad();
       
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(passengerUpdateReceiver);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops all app services before the normal key handling runs.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Na517CropTravelApp.getInstance().stopAllServices();
		}
		return super.onKeyDown(keyCode, event);
	}

    /*
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // A new search adapter over allPassengers is built on every change, so its filter always
        // runs on the current list.
        searchAdapter = new PassengerSearchAdapter(this.mContext, totalSizeText, actionType, allPassengers);
        searchListView.setAdapter(searchAdapter);
        searchListView.setTextFilterEnabled(true);
        // Empty text shows the indexed list and the total count, for example "共12条" for twelve
        // passengers; any other text shows the filtered results instead.
        if(TextUtils.isEmpty(s)){
            travellersContainer.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.INVISIBLE);
            clearTextButton.setVisibility(View.GONE);
            totalSizeText.setVisibility(View.VISIBLE);
            totalSizeText.setText("共"+this.allPassengers.size()+"条");
        }else{
            clearTextButton.setVisibility(View.VISIBLE);
            travellersContainer.setVisibility(View.INVISIBLE);
            searchContainer.setVisibility(View.VISIBLE);
            searchAdapter.getFilter().filter(s);
        }
        
    }

    @Override
    public void rightBtnClick() {
        // The refresh itself is done by PassengersService; the rotating button is stopped in
        // onRefreshComplete.
        refreshing = true;
        AppConfig.setPassengerRefreshing(mContext, true);
        startRightButtonAnimation(R.anim.rotate_passengers_refresh);
        Intent intent = new Intent(mContext, PassengersService.class);
        this.startService(intent);
    }


    /**
     * 删除乘客的确认框（长按列表项时弹出）
     */
    final void showDeletePassengerDialog(Passenger passenger, int index) {
        showDeleteConfirm(passenger, index);
    }

    /**
     * 从本地库重新读出的乘客去重后再分组显示
     */
    final void deduplicatePassengers(ArrayList<Passenger> passengers) {
        uploadPassengers(passengers);
    }

    /**
     * 刷新结束：停止标题栏刷新按钮的转动
     */
    final void onRefreshComplete() {
        titleBar.stopTitleRightButtonMnim();
    }

    /**
     * 是否已从服务器取得乘客数据
     */
    boolean dataLoaded = false;

    final void setDataLoaded(boolean loaded) {
        dataLoaded = loaded;
    }
}
