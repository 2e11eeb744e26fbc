/*
 * Lets the user add or edit one flight passenger. onCreate reads the entry mode, the passenger
 * list and, in edit modes 1 and 5, the passenger to edit from the Intent, copies that passenger
 * into currentPassenger and then fills and sets up the form for the mode. Clicks and dialog
 * choices arrive through separate listener classes that call back into the package-private methods
 * here, which keep idType and passengerType in step with the labels on screen. validateInput
 * checks the form and writes the trimmed name and id number into currentPassenger,
 * isPassengerInList tests it against the received list, and submitPassenger posts it for a
 * logged-in user. Contact picking and the date picker report back through onActivityResult, which
 * fills the name, phone or id field.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.util.DialogUtils;
import com.pay.cashierlib.flow.IdCardValidator;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.database.PassengerDao;
import com.talbenix.croptravel.view.InsuranceTypeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

public class AddUpdatePassengerActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Passengers handed in under the "passengerLists" extra; replaced in loadIntentData and read
     * by isPassengerInList.
     */
    ArrayList<Passenger> passengerList = new ArrayList();
    /**
     * Working copy that the form edits; in edit modes it starts as a field-by-field copy of
     * originalPassenger, so the received object keeps its values.
     */
    Passenger currentPassenger = new Passenger();
    /**
     * Passenger received under the "index" extra in modes 1 and 5; stays null in other modes.
     */
    Passenger originalPassenger = null;
    /**
     * Selected id type code; type 7 is the one whose id field is filled from a date picker, and
     * type 1 is the one run through IdCardValidator.
     */
    int idType = 1;
    /**
     * Passenger type as a string, "0" or "1"; "1" turns on the child checks in validateInput and
     * the longer id list in showIdTypeDialog.
     */
    String passengerType = "0";
    /**
     * Entry mode from the "EntrTye" extra: 1 and 5 edit, 4 and any other value add; initViews lays
     * out the form differently for each.
     */
    int actionType;
    PassengerDao passengerDao;
    Dialog insuranceDialog;
    AddPassengerViewHolder views;
    TextView insuranceTipView;
    /**
     * Date last returned by DatePickerActivity for request 1000; the month is kept as received,
     * before the +1 used for display.
     */
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;

    /**
     * 向服务端提交常用旅客信息
     */
    void submitPassenger(Passenger passenger) {
        try {
            // Skips the upload for a user who is not logged in, and in mode 1 for a passenger
            // without keyId; && binds tighter than ||, so the keyId test applies only when
            // actionType is 1.
            if (!AppConfig.isUserLogin(activity) || StringUtils.isEmpty(passenger.keyId) && actionType == 1) {
                return;
            }

            JSONObject jsonObject = new JSONObject();
            JSONArray passengerArr = new JSONArray();
            jsonObject.put("FrequentTravellerList", passengerArr);
            jsonObject.put("LastModifyTime", DateUtil.getCurrentTime());
            jsonObject.put("UserName", AppConfig.getUserName(activity));
            // The passenger is serialized with fastjson and re-parsed into an org.json object so
            // it can sit in the same body as the wrapper fields; a JSONException from this step
            // ends in the catch below.
            passengerArr.put(new JSONObject(JSON.toJSONString(passenger)));
            // Sent under the "AddOrUpdatePassengers" method name; the reply goes to
            // AddPassengerEmptyCallback.
            NetRequestManager.sendRequest(activity, jsonObject.toString(), "AddOrUpdatePassengers", new AddPassengerEmptyCallback(this));
        } catch (JSONException e) {
            AnalyticsHelper.reportException(activity, e);
        }
    }

    /**
     * 设置乘机人类型
     */
    private void updatePassengerTypeText(int index) {
        // Resets the red colour that validateInput sets when a child is refused in mode 1.
        views.passengerTypeText.setTextColor(Color.BLACK);
        // Only indexes 0 and 1 of the type dialog change passengerType; any other index only
        // recolours the label.
        switch (index) {
            case 0:
                views.passengerTypeText.setText(Passenger.getPTypeResId("0"));
                passengerType = "0";
                break;
            case 1:
                views.passengerTypeText.setText(Passenger.getPTypeResId("1"));
                passengerType = "1";
                break;
        }
    }

    /**
     * 加载Intent传过来的数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // May be null when the extra is absent; isPassengerInList checks for that.
        passengerList = (ArrayList<Passenger>) intent.getSerializableExtra("passengerLists");
        actionType = intent.getIntExtra("EntrTye", 0); // 进入的类型
        AppLog.logDebugTagged("TL", "mActionType=" + actionType);
        // The copy is field by field so later edits leave originalPassenger as received; a missing
        // "index" extra leaves currentPassenger at its defaults.
        if (actionType == 1 || actionType == 5) { // 修改
            originalPassenger = (Passenger) intent.getSerializableExtra("index");
            if (originalPassenger == null) {
                return;
            }
            currentPassenger.gender = originalPassenger.gender;
            currentPassenger.idNumber = originalPassenger.idNumber;
            currentPassenger.InsurNum = originalPassenger.InsurNum;
            currentPassenger.idType = originalPassenger.idType;
            currentPassenger.name = originalPassenger.name;
            currentPassenger.pType = originalPassenger.pType;
            currentPassenger.ticketNum = originalPassenger.ticketNum;
            currentPassenger.index = originalPassenger.index;
            currentPassenger.keyId = originalPassenger.keyId;
            currentPassenger.phoneNo = originalPassenger.phoneNo;
            currentPassenger.Insurance = originalPassenger.Insurance;
        } else if (actionType == 5) {
            AppLog.logWarn("YL", "修改常旅客");
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        views = new AddPassengerViewHolder(this);
        views.insuranceLayout = (RelativeLayout) findViewById(R.id.addpass_layout_insurance);
        insuranceTipView = (TextView) findViewById(R.id.addpass_insurance_tip);
        views.insuranceNumText = (TextView) findViewById(R.id.addpass_text_insurance_num);
        views.userTypeLayout = (RelativeLayout) findViewById(R.id.book_add_passenger_layout_usertype);
        views.passengerTypeLayout = (RelativeLayout) findViewById(R.id.add_passenger_layout_passengertype);
        views.saveButton = (Button) findViewById(R.id.addpass_btn_save);
        views.bookIdText = (TextView) findViewById(R.id.book_add_passenger_text_id);
        views.passengerTypeText = (TextView) findViewById(R.id.add_passenger_text_id);
        views.nameEdit = (EditText) findViewById(R.id.addpass_edit_name);
        views.idNumEdit = (EditText) findViewById(R.id.addpass_edit_id_num);
        views.noteText = (TextView) findViewById(R.id.addtofrequent_note_tv);
        views.phoneEdit = (EditText) findViewById(R.id.telno_edit_id_num);
        views.addressBookIcon = (ImageView) findViewById(R.id.address_book_iv);
        views.insuranceNumText.setText("0份");
        insuranceTipView.setText("无优惠");
        // Insurance is read from the passenger copied in loadIntentData, so this block must run
        // before the add-mode branch below replaces currentPassenger.
        if (currentPassenger.Insurance != null) {
            // The red discount figure is RealPrice minus BuyerPrice: for example 30 and 20 give
            // 10, before trimTrailingZeros tidies the text.
            String discountStr = ValueUtils.trimTrailingZeros(currentPassenger.Insurance.RealPrice - currentPassenger.Insurance.BuyerPrice + "");
            // A null KeyID and the key "0" both count as no insurance and keep the defaults set
            // above.
            if (currentPassenger.Insurance.KeyID == null) {
                views.insuranceNumText.setText("0份");
                insuranceTipView.setText("无优惠");
            } else if ("0".equals(currentPassenger.Insurance.KeyID)) {
                views.insuranceNumText.setText("0份");
                insuranceTipView.setText("无优惠");
            } else {
                // With a real insurance key the price cell shows RealPrice and the tip shows the
                // discount in red between black text.
                String yueStr = ValueUtils.trimTrailingZeros(currentPassenger.Insurance.RealPrice + "");
                views.insuranceNumText.setText("￥" + yueStr);
                insuranceTipView.setText(Html
                        .fromHtml("<font color=\"#000000\">机票多返</font><font color=\"#FF0000\">" + discountStr
                                + "</font><font color=\"#000000\">元</font>"));
            }
        }

        // One shared click listener serves the type rows, id field, save button, contact icon and
        // insurance row; the id field also gets focus changes so type 7 can open the date picker.
        AddUpdatePassengerClickListener clickListener = new AddUpdatePassengerClickListener(this);
        views.passengerTypeLayout.setOnClickListener(clickListener);
        views.idNumEdit.setOnClickListener(clickListener);
        views.idNumEdit.setOnFocusChangeListener(this);
        views.saveButton.setOnClickListener(clickListener);
        views.userTypeLayout.setOnClickListener(clickListener);
        views.addressBookIcon.setOnClickListener(clickListener);
        views.insuranceLayout.setOnClickListener(clickListener);
        // Both edit modes fill the form from currentPassenger and set idType and passengerType
        // from it; mode 5 also hides insurance and the note.
        if (actionType == 1 || actionType == 5) {
            if (actionType == 5) {
                setTitleRes(R.string.update_passengers_title_update);
                views.insuranceLayout.setVisibility(View.GONE);
                views.noteText.setVisibility(View.GONE);
            } else {
                setTitleRes(R.string.book_add_passengers_title_update);
            }

            views.saveButton.setText(R.string.finish);
            views.nameEdit.setText(currentPassenger.name);
            views.idNumEdit.setText(currentPassenger.idNumber);
            idType = currentPassenger.idType;
            passengerType = currentPassenger.pType;
            views.phoneEdit.setText(currentPassenger.phoneNo);
            views.bookIdText.setText(Passenger.getIdTypeResId(idType));
            views.passengerTypeText.setText(Passenger.getPTypeResId(passengerType));
        } else if (actionType == 4) {
            setTitleRes(R.string.usercenter_traveller_add);
            views.noteText.setVisibility(View.GONE);
            views.insuranceLayout.setVisibility(View.GONE);
        } else {
            setTitleRes(R.string.book_add_passengers_title_add);
            views.noteText.setVisibility(View.VISIBLE);
            // Any other mode starts from an empty passenger, dropping whatever loadIntentData
            // copied.
            currentPassenger = new Passenger();
        }
        // The note is hidden for logged-out users in every mode, overriding the VISIBLE set above.
        if (!AppConfig.isUserLogin(activity)) {
            views.noteText.setVisibility(View.GONE);
        }
    }

    /**
     * 验证乘机人信息
     */
    final boolean validateInput() {
        // Checks run in order and stop at the first failure, each showing a toast here except when
        // StringUtils.checkName returns non-zero.
        String value = views.nameEdit.getText().toString();
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.book_add_passengers_name_not_null));
            return false;
        }
        int nameCheckorderRsp = StringUtils.checkName(activity, value);
        if (nameCheckorderRsp != 0) {
            return false;
        }
        // Fields are written as each check passes, so a failed validation can leave
        // currentPassenger partly updated.
        currentPassenger.name = value.trim();

        String errorStr = null;
        String idNum = views.idNumEdit.getText().toString();
        // idNumber is stored before the empty check below.
        currentPassenger.idNumber = idNum.trim();
        if (TextUtils.isEmpty(idNum) || TextUtils.isEmpty(idNum.trim())) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.book_add_passengers_id_not_null));
            return false;
        }

        // Child rules: in mode 1 a child is refused outright and the type label turns red.
        if (passengerType.equalsIgnoreCase("1")) {
            if (actionType == 1) {
                String childOrderError = getResources().getString(R.string.book_add_passengers_id_child_order_error);
                views.passengerTypeText.setTextColor(Color.RED);
                ToastUtils.show(getApplicationContext(), childOrderError);
                return false;
            }

            errorStr = getResources().getString(R.string.book_add_passengers_id_child_error);
            // For idType 1 the number must pass PassengerUtils.isIdWithinAge with bounds 0 and 12.
            if (idType == 1) {
                if (!PassengerUtils.isIdWithinAge(views.idNumEdit.getText().toString(), 0, 12)) {
                    ToastUtils.show(getApplicationContext(), errorStr);
                    return false;
                }
            } else if (idType == 7) {
                if (!PassengerUtils.isIdWithinAge(views.idNumEdit.getText().toString(), 1, 12)) {
                    ToastUtils.show(getApplicationContext(), errorStr);
                    return false;
                }
                if (PassengerUtils.isIdWithinAge(views.idNumEdit.getText().toString(), 1, 0)) {
                    String birStr = getResources().getString(R.string.book_add_passengers_id_child_birth_error);
                    ToastUtils.show(getApplicationContext(), birStr);
                    return false;
                }
            }
        } else if (idType == 7 || idType == 8) {
            String idTypeError = getResources().getString(R.string.book_add_passengers_idtype__error);
            ToastUtils.show(getApplicationContext(), idTypeError);
            return false;
        }

        // Only idType 1 goes through IdCardValidator: code 0 passes, codes 1, 2 and 3 to 5 choose
        // messages, and any other code toasts whatever errorStr already holds (the child message
        // for children, otherwise null); other id types pass once the checks above succeed.
        if (idType == 1) {
            switch (IdCardValidator.validateCertiCode(idNum)) {
                case 0:
                    return true;
                case 1:
                    errorStr = getResources().getString(R.string.book_add_passengers_id_lenth_error);
                    break;
                case 2: {
                    errorStr = getResources().getString(R.string.book_add_passengers_id_format_error);
                }
                break;
                case 3:
                case 4:
                case 5:
                    errorStr = getResources().getString(R.string.book_add_passengers_id_error);
                    break;
            }

            ToastUtils.show(getApplicationContext(), errorStr);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示保险信息
     */
    final void showInsuranceDialog() {
        // Insurance offers live in the shared Na517CropTravelApp.insuranceList; an empty list
        // means no dialog.
        if (Na517CropTravelApp.insuranceList.size() == 0) {
            DialogUtils.showToastMessage(activity, "暂不支持购买保险");
            return;
        }

        InsuranceTypeView classView = new InsuranceTypeView(activity);
        int insuranceNum = Na517CropTravelApp.insuranceList.size();
        // Marks the offer whose KeyID matches the passenger's as selected and clears every other;
        // the flags are written on the shared list objects and stay there after the dialog closes.
        if (currentPassenger.Insurance != null) {
            for (int i = 0; i < insuranceNum; i++) {
                if (Na517CropTravelApp.insuranceList.get(i).KeyID.equals(currentPassenger.Insurance.KeyID)) {
                    Na517CropTravelApp.insuranceList.get(i).isselect = 1;
                } else {
                    Na517CropTravelApp.insuranceList.get(i).isselect = 0;
                }
            }
        } else {
            // Without insurance only the first offer's flag is cleared; the rest keep their
            // previous values.
            Na517CropTravelApp.insuranceList.get(0).isselect = 0;
        }
        // The choice comes back through AddUpdateInsuranceListener when the dialog is dismissed;
        // the Dialog is kept in insuranceDialog.
        classView.setmOnDialogDismissListener(new AddUpdateInsuranceListener(this));
        insuranceDialog = new Dialog(activity, R.style.ProgressDialog);
        insuranceDialog.setContentView(classView);
        insuranceDialog.show();
    }

    /**
     * Shows the label for the current idType; the wrappers at the end of the class call it after
     * each id-type choice.
     */
    final void updateIdTypeText() {
        views.bookIdText.setText(Passenger.getIdTypeResId(idType));
    }

    /**
     * Builds the id-type list for the current passenger type and login type and opens it with the
     * current type pre-checked.
     */
    final void showIdTypeDialog() {
        Resources resource = activity.getResources();
        // Children get eight entries; with login type 2 only the id card entry is offered.
        if (passengerType.equalsIgnoreCase("1")) {
            String[] from = new String[]{resource.getString(R.string.book_passenger_id_card),
                    resource.getString(R.string.book_passenger_id_passport),
                    resource.getString(R.string.book_passenger_id_officers),
                    resource.getString(R.string.book_passenger_id_soldiers),
                    resource.getString(R.string.book_passenger_id_taiwan),
                    resource.getString(R.string.book_passenger_id_birthday),
                    resource.getString(R.string.book_passenger_id_student),
                    resource.getString(R.string.book_passenger_id_other)};
            String[] from2;
            if (AppConfig.getUserLoginType(activity) == 2) {
                from2 = new String[]{resource.getString(R.string.book_passenger_id_card)};
            } else {
                from2 = from;
            }
            // idTypeToDialogIndex places the check mark: idType 7 lands on index 5, the birthday
            // entry.
            DialogUtils.showSingleChoiceDialog(this, resource.getString(R.string.book_passenger_id_choice),
                    idTypeToDialogIndex(idType), from2, new AddPassengerTypeClickListener(this));
        } else {
            String[] from = new String[]{resource.getString(R.string.book_passenger_id_card),
                    resource.getString(R.string.book_passenger_id_passport),
                    resource.getString(R.string.book_passenger_id_officers),
                    resource.getString(R.string.book_passenger_id_soldiers),
                    resource.getString(R.string.book_passenger_id_taiwan),
                    resource.getString(R.string.book_passenger_id_other)};
            // Login type 2 swaps in a four-entry list without the officers, soldiers and other
            // entries.
            if (AppConfig.getUserLoginType(activity) == 2) {
                from = new String[]{resource.getString(R.string.book_passenger_id_card),
                        resource.getString(R.string.book_passenger_id_passport),
                        resource.getString(R.string.book_passenger_id_taiwan),
                        resource.getString(R.string.book_passenger_id_hk_mac)};
            }
            if (AppConfig.getUserLoginType(activity) == 2) {
                // With login type 2 the checked index is dialogIndexToIdType(idType): idType 5
                // gives index 2, idType 1 or 2 gives 0 or 1.
                DialogUtils.showSingleChoiceDialog(this, resource.getString(R.string.book_passenger_id_choice),
                        dialogIndexToIdType(idType), from, new AddUpdateTypeDialogListener(this));
            } else {
                // Otherwise the index is idType - 1, so idType 1 checks the first entry.
                DialogUtils.showSingleChoiceDialog(this, resource.getString(R.string.book_passenger_id_choice),
                        idType - 1, from, new AddUpdatePassengerTypeListener(this));
            }
        }
    }

    final void showPassengerTypeDialog() {
        Resources resources = activity.getResources();
        String[] typeArr;
        // Login type 2 can only choose adult.
        if (AppConfig.getUserLoginType(activity) == 2) {
            typeArr = new String[]{resources.getString(R.string.book_passenger_user_type_adult)};
        } else {
            typeArr = new String[]{resources.getString(R.string.book_passenger_user_type_adult),
                    resources.getString(R.string.book_passenger_user_type_child)};
        }

        // Pre-checks entry 1 for any non-zero passengerType and entry 0 otherwise;
        // Integer.parseInt throws on a non-numeric type.
        DialogUtils.showSingleChoiceDialog(this, resources.getString(R.string.book_passenger_user_type_choice),
                (Integer.parseInt(passengerType) != 0) ? 1 : 0, typeArr,
                new PassengerOptionListener(this));
    }

    /**
     * 判断当前乘客是否已在乘客列表中
     */
    final boolean isPassengerInList() {
        // Equality is Passenger.equals against currentPassenger as filled by validateInput; a null
        // or empty list yields false.
        if (passengerList != null && passengerList.size() > 0) {
            for (int i = 0; i < passengerList.size(); i++) {
                if (passengerList.get(i).equals(currentPassenger)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Maps an id type code to its row in the eight-entry child list: 8 to 6, 7 to 5, 6 to 7, codes
     * below 6 to code - 1 (1 to 0), anything else to 0.
     */
    public int idTypeToDialogIndex(int orginal) {
        if (orginal == 8) {
            return orginal - 2;
        } else if (orginal == 7) {
            return orginal - 2;
        } else if (orginal == 6) {
            return orginal + 1;
        } else if (orginal < 6) {
            return orginal - 1;
        }

        return 0;
    }

    /**
     * Maps 1 to 0, 2 to 1, 5 to 2 and 9 to 3; every other input gives 0.
     */
    public int dialogIndexToIdType(int index) {
        if (index == 1 || index == 2) {
            return index - 1;
        } else if (index == 5) {
            return index - 3;
        } else if (index == 9) {
            return index - 6;
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; request 0 is a contact pick and request 1000 a date
        // from DatePickerActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                try {
                    ContentResolver contentResolver = getContentResolver();
                    // Reads display name and contact id from the first row of the picked contact;
                    // a null Intent or cursor throws into the catch and shows the permission
                    // toast.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    String username = cursor
                            .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // Looks up every phone row for that contact id; the loop keeps the last
                    // number, and a contact with no phones leaves it empty.
                    Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    String phoneNum = "";
                    while (phone.moveToNext()) {
                        phoneNum = phone.getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    // Spaces are stripped from both before they fill the form; the id field is
                    // left untouched.
                    username = username.replace(" ", "");
                    phoneNum = phoneNum.replace(" ", "");
                    views.nameEdit.setText(username);
                    views.phoneEdit.setText(phoneNum);
                } catch (Exception e) {
                    ToastUtils.show(activity, "请设置通讯录读取权限或者手动输入");
                    e.printStackTrace();
                }
            }
            if (requestCode == 1000) {
                try {
                    selectedYear = Integer.parseInt(data.getStringExtra("year"));
                    selectedMonth = Integer.parseInt(data.getStringExtra("month"));
                    selectedDay = Integer.parseInt(data.getStringExtra("day"));
                    // Shows the date as year-month-day with the month shifted by one, so a month
                    // extra of 0 shows as 1; a missing or non-numeric extra ends in the failure
                    // toast.
                    views.idNumEdit.setText(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
                } catch (Exception e) {
                    ToastUtils.show(activity, "设置时间失败");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        // loadIntentData must run first because initViews reads actionType and currentPassenger;
        // an exception in either is reported and leaves the form partly set up.
        try {
            loadIntentData();
            initViews();
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity, e);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Registered only on the id field; for idType 7, gaining focus opens DatePickerActivity,
        // whose answer returns as request 1000.
        if (idType == 7 && hasFocus) {
            Intent intent = new Intent();
            intent.setClass(this, DatePickerActivity.class);
            startActivityForResult(intent, 1000);
        }
    }


    /** 证件类型一栏（book_add_passenger_layout_usertype）点击：选择证件类型 */
    final void showUserTypeDialog() {
        showIdTypeDialog();
    }

    /** 保存前的输入检查，见 validateInput */
    final boolean checkInput() {
        return validateInput();
    }

    /** 乘机人是否已在 passengerList 中，见 isPassengerInList */
    final boolean isPassengerRepeated() {
        return isPassengerInList();
    }

    /** 证件类型选定后刷新证件类型文字 */
    final void onCertificateTypeChanged() {
        updateIdTypeText();
    }

    /**
     * Only refreshes the id-type label through updateIdTypeText.
     */
    final void updatePrice() {
        updateIdTypeText();
    }

    /**
     * Like updatePrice, only refreshes the id-type label.
     */
    final void updatePassengerTypeView() {
        updateIdTypeText();
    }

    /** 成人/儿童选择框的选中项 */
    final void handlePassengerOption(int which) {
        updatePassengerTypeText(which);
    }
}
