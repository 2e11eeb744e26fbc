/*
 * Turns pasted booking text into editable passenger rows and forwards them to passenger selection.
 * onCreate reads a SmsInfo from the "content" extra and shows its text in the edit box. Every
 * later edit re-runs SmsUtils.parsePassengers, which rebuilds one SmsInfoView per parsed passenger
 * in the list container. Pressing save validates each row, marks it selected, appends the rows to
 * the incoming "passengerLists" extra and opens ChoicePassengersActivity. When the user is logged
 * in, rows new to the local store, or local ones with a generated key, are also sent with
 * AddCropTravelPassengers.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.SmsUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.database.PassengerDao;
import com.talbenix.croptravel.util.database.PassengerDaoImpl;
import com.talbenix.croptravel.view.SmsInfoView;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 短信解析
 */
public class ParseSmsActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private Button saveButton;

    private EditText smsContentEdit;

    private LinearLayout passengerListContainer;

    private ArrayList<SmsInfoView> smsInfoViews;
    
    private ArrayList<Passenger> parsedPassengers;

    public ArrayList<Passenger> passengers;

    private SmsInfo smsInfo;
    
    private TextView noticeText;

    PassengerDao passengerStore;

    /**
     * 
     * <p>
     * Description:解析并显示乘客数据
     * </p>
     */
    private void parsePassengersFromText() {
        // Both lists are cleared first so a re-parse replaces the rows rather than appending to
        // them; the container itself is emptied by refreshPassengerViews, which every caller runs
        // right after this method.
        parsedPassengers.clear();
        smsInfoViews.clear();
        SmsUtils.parsePassengers(parsedPassengers, smsContentEdit.getText().toString());
        int size = parsedPassengers.size();
        for (int i = 0; i < size; i++) {
            // Each row is prefilled from the parsed name and id number, and its values are read
            // back through getPassenger() at save time, so changes typed into a row are what gets
            // submitted.
            SmsInfoView smsInfoView = new SmsInfoView(this);
            smsInfoView.setPadding(0, 10, 0, 0);
            smsInfoView.setIdValue(parsedPassengers.get(i).idNumber);
            smsInfoView.setNameValue(parsedPassengers.get(i).name);
            smsInfoViews.add(smsInfoView);
            passengerListContainer.addView(smsInfoView);
        }
    }

    /**
     * 
     * <p>
     * Description:初始化界面视图
     * </p>
     */
    private void initViews() {
        noticeText = (TextView) findViewById(R.id.tv_edit_no);
        noticeText.append("若下方");
        SpannableString spannableString = new SpannableString("姓名、证件号");
        // The span range 0 to 6 covers all six characters of the highlighted phrase, so only that
        // phrase is enlarged and recoloured within the notice.
        spannableString.setSpan(new AbsoluteSizeSpan(40), 0, 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.btn_bg_clicked)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeText.append(spannableString);
        noticeText.append("信息有误，请点击修改");
        saveButton = (Button) findViewById(R.id.parse_sms_save_btn);
        smsContentEdit = (EditText) findViewById(R.id.parse_sms_content);
        passengerListContainer = (LinearLayout) findViewById(R.id.parse_sms_list);
        // The text is set before the watcher is attached, so this does not trigger
        // afterTextChanged; for that reason onCreate parses once explicitly after initViews.
        smsContentEdit.setText(smsInfo.content);
        saveButton.setOnClickListener(this);
        smsContentEdit.addTextChangedListener(this);

    }

    /**
     * 
     * <p>
     * Description:刷新乘客列表视图
     * </p>
     */
    private void refreshPassengerViews() {
        passengerListContainer.removeAllViews();
        int size = smsInfoViews.size();
        for (int i = 0; i < size; i++) {
            passengerListContainer.addView(smsInfoViews.get(i));
        }
    }

    /**
     * 
     * <p>
     * Description:保存解析结果
     * </p>
     */
    private void submitPassengers() {

        try {
            // An empty edit box stops here with a prompt, before any row is checked.
            if(StringUtils.isEmpty(smsContentEdit.getText().toString())){
                DialogUtils.showToastMessage(this, "请将预定信息粘贴至文本框");
            }else{
                int size = smsInfoViews.size();
                if (size != 0) {
                    JSONObject passengerObj = null;
                    ArrayList<Passenger> passengersList = new ArrayList<Passenger>();
                    JSONArray jsonArray = new JSONArray();
                    PassengerDao pass = new PassengerDaoImpl(mContext);
                    for (int i = 0; i < size; i++) {
                        Passenger passenger = smsInfoViews.get(i).getPassenger();
                        
                        // A name needs at least two characters and the id 5 to 18 letters or
                        // digits; the first failing row aborts the whole save with a toast, so
                        // nothing is forwarded or uploaded.
                        if(passenger.name.length() < 2 || !passenger.idNumber.matches("[0-9a-zA-Z]{5,18}")){
                            ToastUtils.showToast(mContext, "请输入正确的姓名与证件号");
                            return;
                        }
                        
                        // Only an 18-character id of digits and x/X gets these extra checks:
                        // idType 6 is rejected for it, and when PassengerUtils.isIdWithinAge
                        // reports 0 to 12 the row's pType becomes "1".
                        if(passenger.idNumber.matches("[0-9xX]{18}")){
                            if(passenger.idType==6){
                                ToastUtils.showToast(mContext, passenger.name+"的身份证不符合规定，请重新输入");
                                return;
                            }
                            if(PassengerUtils.isIdWithinAge(passenger.idNumber,0,12)){
                                passenger.pType = "1";
                            }
                        }
                        
                        // A passenger the local store already holds with a key that is not
                        // generated is queued for no upload, but like every valid row it is still
                        // marked selected and forwarded below.
                        if(!pass.exists(passenger)){
                            //如果本地不存在这个乘客，那么就直接添加到服务器即可
                            passengerObj = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(passenger));
                            jsonArray.put(passengerObj);
                        }else{
                            //如果本地有这个乘客，但是这个乘客是自动生成的，那么就替换一下即可
                            if(PassengerUtils.hasGeneratedKeyId(passenger)){
                                pass.delete(passenger);
                                passenger.keyId = "";
                                passengerObj = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(passenger));
                                jsonArray.put(passengerObj);
                            }
                        }
                        passenger.selected =true;
                        passengersList.add(passenger);
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, ChoicePassengersActivity.class);
        
                    // The rows are appended to the list that arrived in this activity's own
                    // "passengerLists" extra; if that extra is absent no screen is opened, but the
                    // server upload below still runs.
                    Bundle bundle = getIntent().getExtras();
                    ArrayList<Passenger> passengers = (ArrayList<Passenger>) bundle.getSerializable("passengerLists" );
                    if(passengers!=null){
                        passengers.addAll(passengersList);
                        intent.putExtra("passengerLists", passengers );
        				startActivity(intent);
                    }
                    //只有登录的时候才保存到服务器
                    if(AppConfig.isLoggedIn(mContext)){
                    	// The request is sent only when at least one row was queued, and its
                    	// result is handled by FrequentTravellerSaveCallback.
                    	if(jsonArray.length()>0){
                    		JSONObject jsob = new JSONObject();
                        	jsob.put("PassengerList", jsonArray);
                        	jsob.put("UserName", AppConfig.getUserName(mContext));
                        	NetRequestManager.request(mContext,jsob.toString(),"AddCropTravelPassengers",
                        	        new FrequentTravellerSaveCallback(this));
                    	}
                                            
                    }
                    
                } else{
                    DialogUtils.showToastMessage(this, "乘客信息不可为空");
                }
                
            }
            
        } catch (Exception e) {
        	// Any failure, including JSON building, is reported to analytics and the save stops
        	// without a message to the user.
        	AnalyticsHelper.reportException(mContext, e);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit re-parses the whole text into new row views, so the rows always mirror the
     * current content and changes typed into a row are replaced on the next edit of the text.
     */
    public void afterTextChanged(Editable s) {
        parsePassengersFromText();
        refreshPassengerViews();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        submitPassengers();
    }

    /*
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_sms);
        smsInfoViews = new ArrayList<SmsInfoView>();
        parsedPassengers = new ArrayList<Passenger>();
        // getExtras() must be non-null here; the title prefers the SMS name and falls back to the
        // phone when the name is null or empty.
        smsInfo = (SmsInfo) this.getIntent().getExtras().getSerializable("content");
        if(smsInfo!=null){
        	if(smsInfo.name!=null){
        		if(!smsInfo.name.equals("")){
    	    		this.titleBar.setTitle(smsInfo.name);
    	        }else{
    	    		this.titleBar.setTitle(smsInfo.phone);
    	    	}
        	}else{
        		this.titleBar.setTitle(smsInfo.phone);
        	}
        }
        setRightButtonVisible(true);
        setRightButtonImage(R.drawable.order_details_tel);
        
        // Passenger loading runs on its own thread while view setup and the first parse continue
        // on this one.
        new PassengerLoaderThread(ParseSmsActivity.this).start();
        
        initViews();

        // 解析并显示乘机人
        parsePassengersFromText();
        refreshPassengerViews();
    }
    
    @Override
    public void rightBtnClick() {
        // The call button dials the phone number stored with the SMS.
        AnalyticsHelper.reportEvent(mContext, "1401", null);
        SmsShareUtil.dial(mContext,smsInfo.phone);
    }


}
