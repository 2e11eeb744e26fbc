/*
 * Shows the text of a received SMS, pulls passenger name and ID pairs out of it, and lets the user
 * save them as frequent travellers. onCreate reads an SmsInfo from the launching intent and starts
 * a ParseSmsInitThread. It then parses the message into parsedPassengers and builds one editable
 * SmsInfoView row per passenger, and every later edit of the text rebuilds those rows through
 * afterTextChanged. On save, each row's passenger is validated and checked against the passengers
 * field; new ones are appended to the intent's "passengerLists", sent on to
 * ChoicePassengersActivity and stored through passengerStore. The right title-bar button passes
 * the sender's phone number to GpsSettingsUtil.call.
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

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.GpsSettingsUtil;
import com.talbenix.croptravel.util.PassengerUtil;
import com.talbenix.croptravel.util.ToastUtil;
import com.talbenix.croptravel.util.UserPrefs;
import com.talbenix.croptravel.util.db.PassengerDao;
import com.talbenix.croptravel.view.SmsInfoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseSmsActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    private Button saveButton;
    private EditText contentEdit;
    private LinearLayout listLayout;
    /**
     * One row per parsed passenger, in the order SmsParser produced them; onClick reads passengers
     * back from these views rather than from parsedPassengers, so edits the user makes in a row
     * are what get saved.
     */
    private ArrayList<SmsInfoView> smsInfoViews;
    private SmsInfo smsInfo;
    /**
     * Iterated by isUniquePassenger during a save, so it must be non-null by the time onClick
     * runs; nothing in this class assigns it.
     */
    public ArrayList<Passenger> passengers;
    private ArrayList<Passenger> parsedPassengers;
    PassengerDao passengerStore;
    private TextView errorTipView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_sms);
        smsInfoViews = new ArrayList<SmsInfoView>();
        parsedPassengers = new ArrayList<Passenger>();

        // getExtras() must be non-null here, and the "content" extra supplies the SmsInfo whose
        // name or phone becomes the title.
        smsInfo = (SmsInfo) getIntent().getExtras().getSerializable("content");
        if (smsInfo != null) {
            // The contact name is preferred; a null or empty name falls back to the phone number.
            if (smsInfo.name != null) {
                if (!smsInfo.name.equals("")) {
                    titleBar.setTitle(smsInfo.name);
                } else {
                    titleBar.setTitle(smsInfo.phone);
                }
            } else {
                titleBar.setTitle(smsInfo.phone);
            }
        }
        setRightButtonVisible(true);
        setRightButtonDrawable(R.drawable.order_details_tel);

        Thread thread = new ParseSmsInitThread(this);
        thread.start();
        // initViews has to run before parseSmsContent, because parsing reads contentEdit and adds
        // rows to listLayout.
        initViews();
        parseSmsContent();
        refreshSmsViews();

    }

    private void initViews() {
        errorTipView = (TextView)findViewById(R.id.tv_edit_no);
        // The tip is built from three appended pieces, and only the middle label gets a 40px size
        // and a colour; the span range 0 to 6 covers all six characters of that label.
        errorTipView.append("\u82e5\u4e0b\u65b9");//若下方
        SpannableString ss = new SpannableString("姓名、证件号");
        ss.setSpan(new AbsoluteSizeSpan(40), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_bg_clicked)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorTipView.append(ss);
        errorTipView.append("\u4fe1\u606f\u6709\u8bef\uff0c\u8bf7\u70b9\u51fb\u4fee\u6539");//信息有误，请点击修改
        saveButton = (Button) findViewById(R.id.parse_sms_save_btn);
        contentEdit = (EditText) findViewById(R.id.parse_sms_content);
        listLayout = (LinearLayout) findViewById(R.id.parse_sms_list);
        // The text is set before the watcher is attached, so this first fill does not trigger
        // afterTextChanged; onCreate parses the initial text itself instead.
        contentEdit.setText(smsInfo.content);
        saveButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
    }

    private void parseSmsContent() {
        // Both lists are cleared so that each reparse from afterTextChanged replaces the rows
        // instead of adding to them; SmsParser then fills parsedPassengers in place from the
        // current text.
        parsedPassengers.clear();
        smsInfoViews.clear();
        com.talbenix.croptravel.util.SmsParser.parsePassengers(parsedPassengers,
        		contentEdit.getText().toString());

        int length = parsedPassengers.size();
        for (int i = 0; i < length; i++) {
            SmsInfoView smsInfoView = new SmsInfoView(this);
            smsInfoView.setPadding(0, 10, 0, 0);
            smsInfoView.setIdValue(parsedPassengers.get(i).idNumber);
            smsInfoView.setNameValue(parsedPassengers.get(i).name);

            smsInfoViews.add(smsInfoView);
            listLayout.addView(smsInfoView);
        }

    }

    /**
     * Returns false as soon as an entry in passengers matches both idNumber and name exactly, and
     * true otherwise, including when passengers is empty; the same ID with a different name still
     * counts as new.
     */
    private boolean isUniquePassenger(Passenger newPassenger) {

        boolean result = false;

        for (int i = 0; i < passengers.size(); i++) {
            Passenger item = passengers.get(i);
            if (newPassenger.idNumber.equals(item.idNumber) && newPassenger.name.equals(item.name)) {
                return result;
            }
        }

        result = true;

        return result;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Clearing first keeps the layout identical to smsInfoViews, dropping any rows left from an
     * earlier parse.
     */
    private void refreshSmsViews() {
        listLayout.removeAllViews();
        int length = smsInfoViews.size();

        for (int i = 0; i < length; i++) {
            listLayout.addView(smsInfoViews.get(i));
        }
    }

    @Override
    public void onClick(View view) {
        // Nothing happens at all when the user is not logged in.
        if (UserPrefs.isLoggedIn(activity)) {
            try {
                int length = smsInfoViews.size();
                if (length != 0) {
                    ArrayList<Passenger> allPassengers = new ArrayList<Passenger>();
                    List<String> uniquePsgs = new ArrayList<String>();

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < length; i++) {
                        Passenger item = smsInfoViews.get(i).getPassenger();

                        // A name needs at least two characters, and an ID needs 5 to 18 letters or
                        // digits, so "A1234" passes while "12-34" fails. One bad row aborts the
                        // whole save before anything is stored or started.
                        if (item.name.length() < 2 || !item.idNumber.matches("[0-9a-zA-Z]{5,18}")) {
                            ToastUtil.show(activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u59d3\u540d\u4e0e\u8bc1\u4ef6\u53f7");//请输入正确的姓名与证件号
                            return;
                        }

                        String json = com.alibaba.fastjson.JSON.toJSONString(item);
                        JSONObject obj = new JSONObject(json);
                        jsonArray.put(obj);

                        // A passenger already in passengers only has its name collected for the
                        // toast; a new one is marked selected, given a fresh keyId and copied into
                        // allPassengers.
                        if (!isUniquePassenger(item)) {
                            uniquePsgs.add(item.name);
                        } else {
                            item.selected = true;
                            item.keyId = PassengerUtil.newKeyId();
                            allPassengers.add(PassengerUtil.copy(item));
                        }
                    }

                    Intent intent = new Intent(activity, ChoicePassengersActivity.class);
                    // New passengers are appended to the list the caller passed under
                    // "passengerLists", and the combined list is forwarded under the same key.
                    ArrayList<Passenger> parsePsgs = (ArrayList<Passenger>) getIntent().getExtras().getSerializable("passengerLists");

                    parsePsgs.addAll(allPassengers);
                    if (parsePsgs != null) {

                        UasTracker.onEvent(activity, "1402", null);

                        intent.putExtra("passengerLists", parsePsgs);
                        startActivity(intent);
                    }

                    // Each new copy is persisted through passengerStore after
                    // ChoicePassengersActivity has been started.
                    for (int i = 0; i < allPassengers.size(); i++) {
                        passengerStore.addPassenger(allPassengers.get(i));
                    }
                    // Names of passengers that already exist are joined, each followed by a space,
                    // ahead of the message; for example "A B " followed by the notice text.
                    if (uniquePsgs.size() != 0) {
                        StringBuilder sb = new StringBuilder();

                        for (int i = 0; i < uniquePsgs.size(); i++) {
                            sb.append(uniquePsgs.get(i)).append(" ");
                        }
                        ToastUtil.show(activity, sb.append("\u5df2\u7ecf\u662f\u5e38\u65c5\u5ba2\u4e86\uff0c\u8bf7\u5230\u4f01\u4e1a\u5e38\u65c5\u5ba2\u4e2d\u9009\u62e9").toString());//已经是常旅客了，请到企业常旅客中选择
                    } else {
                        ToastUtil.show(activity, "\u5df2\u4fdd\u5b58\u4e3a\u5e38\u65c5\u5ba2");//已保存为常旅客
                    }
                } else {
                    ToastUtil.show(activity, "\u4e58\u5ba2\u4fe1\u606f\u4e0d\u53ef\u4e3a\u7a7a");//乘客信息不可为空
                }
            } catch (Exception e) {
                // Any exception on the save path, such as a JSONException from building the
                // JSONObject, is reported here instead of propagating.
                UasTracker.reportError(activity, e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit re-parses the whole text and rebuilds all rows, so edits already made inside
        // the rows are replaced.
        parseSmsContent();
        refreshSmsViews();

    }

    @Override
    public void rightBtnClick() {
        // A tracking event is logged before the sender's phone is passed on.
        UasTracker.onEvent(activity, "1401", null);

        GpsSettingsUtil.call(activity, smsInfo.phone);

    }

}
