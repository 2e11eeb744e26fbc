/*
 * Provides the screen for adding or editing one passenger. loadIntentData reads the caller's
 * passenger list, the entry mode from "EntrTye" and, in modes 1 and 5, the passenger to edit.
 * initViews then fills and shows or hides widgets by that mode, so it must run second. Taps go
 * through one shared click listener to the dialog methods here, which change idType and
 * passengerType. savePassenger validates the fields, rejects duplicates, writes through
 * PassengerDao and then either opens the next screen or returns the passenger as the activity
 * result.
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
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.railway.RailwayCreateOrderActivity;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.pay.cashierlib.flow.IdCardValidator;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.database.PassengerDao;
import com.talbenix.croptravel.util.database.PassengerDaoImpl;
import com.talbenix.croptravel.view.InsuranceTypeView;

import java.util.ArrayList;

/**
 * 旅客信息界面
 */
public class NewAddUpdatePassengerActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Entry mode from the "EntrTye" extra, 0 when absent; the shown code branches on 0, 1, 4, 5
     * and 6 to choose the title, the visible rows and what savePassenger does.
     */
    private int actionType;
    /**
     * Passengers already chosen by the caller; the intent cast leaves this null when the extra is
     * missing, so savePassenger re-creates it before adding.
     */
    private ArrayList<Passenger> passengerList = new ArrayList<Passenger>();
    /**
     * Working passenger edited by this screen; in modes 1 and 5 it is a separate object filled
     * field by field from originalPassenger.
     */
    Passenger passenger = new Passenger();
    /**
     * Passenger passed in as "index"; mode 1 compares against it to skip the duplicate check when
     * nothing changed, and sends it onward with the edited copy.
     */
    private Passenger originalPassenger = null;

    /**
     * Selected ID type code: 1 is checked by IdCardValidator, 7 opens the date picker on focus,
     * and 7 or 8 are refused for non-child passengers.
     */
    int idType = 1;
    /**
     * Either "0" or "1", with "1" taking the child path in validateInput; showUserTypeDialog
     * parses it with Integer.parseInt, so it must stay numeric.
     */
    private String passengerType = "0";
    /**
     * Date from the picker (request 1000); month is kept as received and shown plus one.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    AddPassengerViews views;
    TextView insuranceTipView;
    /**
     * Created on first save and reused by later saves.
     */
    private PassengerDao passengerStore;
    Dialog insuranceDialog;

    /**
     * Maps a dialog position to passengerType: 0 gives "0", 1 gives "1", other values change only
     * the colour. The colour is reset to black because validateInput paints the label red when it
     * rejects a child in mode 1.
     */
    void setPassengerType(int type) {
        views.passengerTypeText.setTextColor(Color.BLACK);
        switch (type) {
            case 0:
                views.passengerTypeText.setText(Passenger.getPTypeResId("0"));
                passengerType = "0";
                break;

            case 1:// 儿童
                views.passengerTypeText.setText(Passenger.getPTypeResId("1"));
                passengerType = "1";
                break;
            default:
                break;

        }

    }


    /**
     * Reads the intent extras into fields before any view exists; initViews depends on actionType
     * and passenger set here.
     */
    private void loadIntentData() {

        Intent intent = getIntent();
        passengerList = (ArrayList<Passenger>) intent.getSerializableExtra("passengerLists");
        actionType = intent.getIntExtra("EntrTye", 0);
        AppLog.logInfoTagged("TL", "mActionType=" + actionType);
        if (actionType == 1 || actionType == 5) {

            // In modes 1 and 5 the passenger to edit arrives under "index"; when absent, passenger
            // stays a blank new object.
            originalPassenger = (Passenger) intent.getSerializableExtra("index");


            if (originalPassenger != null) {
                // Only the listed fields are copied; Insurance is assigned by reference, so both
                // passengers share one insurance object.
                passenger.gender = originalPassenger.gender;
                passenger.idNumber = originalPassenger.idNumber;
                passenger.InsurNum = originalPassenger.InsurNum;
                passenger.idType = originalPassenger.idType;
                passenger.name = originalPassenger.name;
                passenger.pType = originalPassenger.pType;
                passenger.ticketNum = originalPassenger.ticketNum;
                passenger.index = originalPassenger.index;
                passenger.keyId = originalPassenger.keyId;
                passenger.phoneNo = originalPassenger.phoneNo;
                passenger.Insurance = originalPassenger.Insurance;
            }

        } else {
            // 修改常旅客信息
            if (actionType == 5) {
                AppLog.logWarn("YL", "修改常旅客");
            }
        }
    }


    /**
     * Binds the layout widgets into an AddPassengerViews holder, shows the passenger's insurance,
     * wires listeners and adjusts title and rows per actionType.
     */
    private void initViews() {
        views = new AddPassengerViews(this);

        views.insuranceLayout = (RelativeLayout) findViewById(R.id.addpass_layout_insurance);
        insuranceTipView = (TextView) findViewById(R.id.addpass_insurance_tip);
        views.insuranceNumText = (TextView) findViewById(R.id.addpass_text_insurance_num);


        views.userTypeLayout = (RelativeLayout) findViewById(R.id.book_add_passenger_layout_usertype);
        views.passengerTypeLayout = (RelativeLayout) findViewById(R.id.add_passenger_layout_passengertype);
        views.saveButton = (Button) findViewById(R.id.addpass_btn_save);
        views.idTypeText = (TextView) findViewById(R.id.book_add_passenger_text_id);
        views.passengerTypeText = (TextView) findViewById(R.id.add_passenger_text_id);
        views.nameEdit = (EditText) findViewById(R.id.addpass_edit_name);
        views.idNumberEdit = (EditText) findViewById(R.id.addpass_edit_id_num);
        views.frequentNoteText = (TextView) findViewById(R.id.addtofrequent_note_tv);
        views.phoneEdit = (EditText) findViewById(R.id.telno_edit_id_num);
        views.addressBookImage = (ImageView) findViewById(R.id.address_book_iv);


        views.insuranceNumText.setText("0份");
        insuranceTipView.setText("无优惠");
        if (passenger.Insurance != null) {
            // Discount is RealPrice minus BuyerPrice, e.g. 30 and 20 give 10, later shown in red
            // inside the tip.
            String discount = ValueUtils.trimTrailingZeros(passenger.Insurance.RealPrice - passenger.Insurance.BuyerPrice + "");
            // A null KeyID or "0" counts as no insurance, keeping the "0份" and "无优惠" defaults.
            if (passenger.Insurance.KeyID == null) {
                views.insuranceNumText.setText("0份");
                insuranceTipView.setText("无优惠");
            } else if ("0".equals(passenger.Insurance.KeyID)) {
                views.insuranceNumText.setText("0份");
                insuranceTipView.setText("无优惠");
            } else {
                views.insuranceNumText.setText("￥" + ValueUtils.trimTrailingZeros(passenger.Insurance.RealPrice + ""));
                insuranceTipView.setText(Html.fromHtml("<font color=\"#000000\">机票多返</font><font color=\"#FF0000\">" + discount + "</font><font color=\"#000000\">元</font>"));
            }
        }


        // One listener instance handles clicks for all six tappable widgets.
        AddPassengerClickListener click = new AddPassengerClickListener(this);

        views.passengerTypeLayout.setOnClickListener(click);
        views.idNumberEdit.setOnClickListener(click);
        // Focus on the ID field, not just clicks, is watched so the date picker opens for ID type
        // 7.
        views.idNumberEdit.setOnFocusChangeListener(this);
        views.saveButton.setOnClickListener(click);
        views.userTypeLayout.setOnClickListener(click);
        views.addressBookImage.setOnClickListener(click);
        views.insuranceLayout.setOnClickListener(click);

        // Edit modes prefill the fields from passenger and adopt its idType and pType as the
        // current selection.
        if (actionType == 1 || actionType == 5) {
            if (actionType == 1) {
                setTitleRes(R.string.book_add_passengers_title_update);
            } else {
                setTitleRes(R.string.update_passengers_title_update);
                views.insuranceLayout.setVisibility(View.GONE);
                views.frequentNoteText.setVisibility(View.GONE);
            }

            views.saveButton.setText(R.string.finish);

            views.nameEdit.setText(passenger.name);
            views.idNumberEdit.setText(passenger.idNumber);
            idType = passenger.idType;
            passengerType = passenger.pType;
            views.phoneEdit.setText(passenger.phoneNo);
            views.idTypeText.setText(Passenger.getIdTypeResId(idType));
            views.passengerTypeText.setText(Passenger.getPTypeResId(passengerType));
            // Together with the other branches, this leaves the insurance row hidden in every
            // mode.
            views.insuranceLayout.setVisibility(View.GONE);
        } else if (actionType == 4) {
            setTitleRes(R.string.usercenter_traveller_add);
            views.frequentNoteText.setVisibility(View.GONE);
            views.insuranceLayout.setVisibility(View.GONE);
        } else {
            // 普通
            setTitleRes(R.string.book_add_passengers_title_add);
            views.insuranceLayout.setVisibility(View.GONE);
            views.frequentNoteText.setVisibility(View.VISIBLE);
            // Plain add mode starts from an empty passenger.
            passenger = new Passenger();
        }
        // 不支持保存常旅客时隐藏提示
        if (AppConfig.isUserLogin(this.activity) == false) {
            views.frequentNoteText.setVisibility(View.GONE);
        }
    }

    /**
     * Checks name, ID number, passenger type and ID type in that order, returning false at the
     * first failure. Name and ID number are written into passenger as trimmed text before later
     * checks, so a failed call still changes them.
     */
    private boolean validateInput() {

        String nameText = views.nameEdit.getText().toString();
        if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(nameText.trim())) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.book_add_passengers_name_not_null));
            return false;
        }
        // A non-zero result from StringUtils.checkName fails validation; no toast is shown here
        // for it.
        int validResult = StringUtils.checkName(activity, nameText);
        if (validResult != 0) {
            return false;
        }
        passenger.name = nameText.trim();
        String tips = null;

        String idNumberText = views.idNumberEdit.getText().toString();
        passenger.idNumber = idNumberText.trim();

        if (TextUtils.isEmpty(idNumberText) || TextUtils.isEmpty(idNumberText.trim())) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.book_add_passengers_id_not_null));
            return false;
        }
        if (passengerType.equalsIgnoreCase("1")) {
            // 儿童
            if (actionType == 1) {
                tips = getResources().getString(R.string.book_add_passengers_id_child_order_error);
                views.passengerTypeText.setTextColor(Color.RED);
                ToastUtils.show(getApplicationContext(), tips);
                return false;
            }

            tips = getResources().getString(R.string.book_add_passengers_id_child_error);
            if (idType == 1) {


                // Type 1 IDs are checked by PassengerUtils.isIdWithinAge with bounds 0 and 12 and
                // rejected when it returns false.
                boolean isHeaven = PassengerUtils.isIdWithinAge(views.idNumberEdit.getText().toString(), 0, 12);
                if (!isHeaven) {

                    ToastUtils.show(getApplicationContext(), tips);
                    return false;
                }
            } else if (idType == 7) {

                // Type 7 uses bounds 1 and 12, then a second call with 1 and 0 that rejects when
                // it returns true, using the birth-date error text.
                boolean isHeaven = PassengerUtils.isIdWithinAge(views.idNumberEdit.getText().toString(), 1, 12);
                if (!isHeaven) {
                    ToastUtils.show(getApplicationContext(), tips);
                    return false;
                }

                boolean isAgeTooSmall = PassengerUtils.isIdWithinAge(views.idNumberEdit.getText().toString(), 1, 0);
                if (isAgeTooSmall) {
                    tips = getResources().getString(R.string.book_add_passengers_id_child_birth_error);
                    ToastUtils.show(getApplicationContext(), tips);
                    return false;

                }
            }

        } else {
            // 非儿童乘客不支持这两种证件类型
            if (idType == 7 || idType == 8) {
                tips = getResources().getString(R.string.book_add_passengers_idtype__error);

                ToastUtils.show(getApplicationContext(), tips);
                return false;
            }

        }

        // 验证身份证信息
        if (idType == 1) {
            int ret = IdCardValidator.validateCertiCode(idNumberText);
            switch (ret) {
                case 0: {
                    return true;
                }
                case 1: {
                    tips = getResources().getString(R.string.book_add_passengers_id_lenth_error);
                    break;
                }
                case 2: {
                    tips = getResources().getString(R.string.book_add_passengers_id_format_error);
                    break;
                }
                case 3: {
                    tips = getResources().getString(R.string.book_add_passengers_id_error);
                    break;
                }
                case 4: {
                    tips = getResources().getString(R.string.book_add_passengers_id_error);
                    break;
                }
                case 5: {
                    tips = getResources().getString(R.string.book_add_passengers_id_error);
                    break;
                }
            }
            ToastUtils.show(getApplicationContext(), tips);
            return false;
        }

        return true;
    }

    /**
     * 显示购买保险的弹出框
     */
    final void showInsuranceDialog() {
        if (Na517CropTravelApp.insuranceList.size() == 0) {
            DialogUtils.showToastMessage(activity, "暂不支持购买保险");
        } else {
            InsuranceTypeView view = new InsuranceTypeView(activity);
            int count = Na517CropTravelApp.insuranceList.size();
            if (passenger.Insurance != null) {
                for (int i = 0; i < count; i++) {
                    if (Na517CropTravelApp.insuranceList.get(i).KeyID.equals(passenger.Insurance.KeyID)) {
                        Na517CropTravelApp.insuranceList.get(i).isselect = 1;
                    } else {
                        Na517CropTravelApp.insuranceList.get(i).isselect = 0;
                    }

                }
            } else {
                // With no insurance on the passenger, only the first entry's flag is cleared.
                Na517CropTravelApp.insuranceList.get(0).isselect = 0;
            }
            view.setmOnDialogDismissListener(new NewInsuranceDialogListener(this));
            insuranceDialog = new Dialog(activity, R.style.ProgressDialog);
            insuranceDialog.setContentView(view);
            insuranceDialog.show();
        }
    }

    /**
     * 更新证件类型显示
     */
    final void updateIdTypeLabel() {
        views.idTypeText.setText(Passenger.getIdTypeResId(idType));
    }

    /**
     * 证件类型选择
     */
    final void showIdTypeDialog() {
        Resources res = activity.getResources();
        if (passengerType.equalsIgnoreCase("1")) {
            String[] meditems = {res.getString(R.string.book_passenger_id_card), res.getString(R.string.book_passenger_id_passport),
                    res.getString(R.string.book_passenger_id_officers), res.getString(R.string.book_passenger_id_soldiers),
                    res.getString(R.string.book_passenger_id_taiwan),
                    res.getString(R.string.book_passenger_id_birthday), res.getString(R.string.book_passenger_id_student),
                    res.getString(R.string.book_passenger_id_other)
            };
            String[] medArry = meditems;
            // 应用类型为2时只显示身份证
            if (AppConfig.getUserLoginType(activity) == 2) {
                medArry = new String[]{res.getString(R.string.book_passenger_id_card),};
            }
            // Each branch passes a different listener, so the chosen row is translated back to
            // idType by that listener.
            DialogUtils.showSingleChoiceDialog(this, res.getString(R.string.book_passenger_id_choice), toDialogIndex(idType), medArry, new NewPassengerTypeDialogListener(this));
        } else {
            String[] items = {res.getString(R.string.book_passenger_id_card), res.getString(R.string.book_passenger_id_passport),
                    res.getString(R.string.book_passenger_id_officers), res.getString(R.string.book_passenger_id_soldiers),
                    res.getString(R.string.book_passenger_id_taiwan),
                    res.getString(R.string.book_passenger_id_other)
            };
            // 应用类型为2时只显示部分证件类型
            if (AppConfig.getUserLoginType(activity) == 2) {
                items = new String[]{res.getString(R.string.book_passenger_id_card), res.getString(R.string.book_passenger_id_passport),
                        res.getString(R.string.book_passenger_id_taiwan), res.getString(R.string.book_passenger_id_hk_mac)
                };
            }

            if (AppConfig.getUserLoginType(activity) == 2) {
                DialogUtils.showSingleChoiceDialog(this, res.getString(R.string.book_passenger_id_choice), toIdType(idType), items, new NewPassengerTypeChoiceListener(this));
            } else {
                DialogUtils.showSingleChoiceDialog(this, res.getString(R.string.book_passenger_id_choice), idType - 1, items, new PassengerTypeClickListener(this));
            }
        }
    }

    /**
     * 用户类型选择
     */
    final void showUserTypeDialog() {
        Resources res = activity.getResources();
        String[] items = {res.getString(R.string.book_passenger_user_type_adult), res.getString(R.string.book_passenger_user_type_child)};
        if (AppConfig.getUserLoginType(activity) == 2) {
            items = new String[]{res.getString(R.string.book_passenger_user_type_adult)};
        }
        DialogUtils.showSingleChoiceDialog(this, res.getString(R.string.book_passenger_user_type_choice), (Integer.parseInt(passengerType) == 0 ? 0 : 1), items, new DialogSelectClickListener(this));
    }

    /**
     * 判断乘客是否已在列表中
     */
    private boolean isDuplicatePassenger() {
        if (passengerList == null || passengerList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < passengerList.size(); i++) {
            if (passengerList.get(i).equals(passenger)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs validation, the insurance rule and the duplicate check before anything is stored; each
     * early return leaves the screen open, while reaching the end always calls finish.
     */
    final void savePassenger() {
        if (!validateInput()) {
            return;
        }
        // Insurance other than KeyID "0" is allowed only with ID type 1.
        if (passenger.Insurance != null && idType != 1 && !passenger.Insurance.KeyID.equals("0")) {
            DialogUtils.showToastMessage(activity, "购买保险现只支持身份证");
            return;
        }
        // 保存
        passenger.pType = this.passengerType;
        passenger.idType = this.idType;
        passenger.selected = true;
        passenger.phoneNo = views.phoneEdit.getText().toString();
        // A passenger without insurance gets the first insurance entry when the list is not empty.
        if (Na517CropTravelApp.insuranceList.size() != 0) {
            if (passenger.Insurance == null) {
                passenger.Insurance = Na517CropTravelApp.insuranceList.get(0);
            }
        }
        if (passengerStore == null) {
            passengerStore = new PassengerDaoImpl(activity);
        }

        // In mode 1 an unchanged passenger skips the duplicate check, since the list may already
        // contain it.
        if (actionType == 1 && passenger.equals(originalPassenger)) {
        } else {
            if (isDuplicatePassenger()) {
                ToastUtils.showRes(activity, R.string.book_passenger_error_repeat);
                return;
            }
        }
        if (passengerList == null)
            passengerList = new ArrayList<Passenger>();

        // Modes 4 and 6 hand back a single passenger, so it is not appended to the list.
        if (actionType != 4
                && actionType != 6) {
            passengerList.add(passenger);
        }

        Intent intent = new Intent();
        AnalyticsHelper.reportEvent(activity, "904", null);

        // Mode 0 stores the passenger only when the store does not already have it, giving it
        // dataType 2 and a new keyId, then opens ChoicePassengersActivity with the updated list.
        if (actionType == 0) {
            if (!passengerStore.exists(passenger)) {
                passenger.dataType = 2;
                passenger.keyId = PassengerUtils.generateKeyId();
                passenger = PassengerUtils.fillNameFields(passenger);
                passengerStore.insert(passenger);
            }
            intent.putExtra("passengerLists", passengerList);
            intent.setClass(activity, ChoicePassengersActivity.class);
            startActivity(intent);

        } else if (actionType == 1) {
            int mAppType = AppConfig.getUserLoginType(activity);

            passenger.dataType = 3;
            passenger = PassengerUtils.fillNameFields(passenger);
            AppLog.logInfoTagged("TL", JSON.toJSONString(passenger));
            passengerStore.update(passenger);
            if (mAppType == 2) {
                intent.setClass(activity, RailwayCreateOrderActivity.class);
                intent.putExtra("index", originalPassenger);
                intent.putExtra("passengers", passenger);
                intent.putExtra("EntrTye", 1);
                startActivity(intent);
            } else {
                intent.setClass(activity, CreateOrderActivity.class);
                intent.putExtra("index", originalPassenger);
                intent.putExtra("passengers", passenger);
                intent.putExtra("EntrTye", 1);
                startActivity(intent);
            }
        } else if (actionType == 4) {
            if (passengerStore.exists(passenger)) {
                ToastUtils.show(activity, "常旅客已经存在，不能添加");
                return;
            }
            // 存入passengers
            intent.putExtra("passengers", passenger);
            setResult(RESULT_OK, intent);

        } else if (actionType == 5) {
            intent.putExtra("passengers", passenger);
            setResult(RESULT_OK, intent);
        } else if (actionType == 6) {
            if (passengerStore.exists(passenger)) {
                ToastUtils.show(activity, "常旅客已经存在，不能添加");
                return;
            }
            // 存入passengers
            intent.putExtra("passengers", passenger);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    /**
     * Converts idType to its row in the eight-item child list: 1 to 5 give 0 to 4, 7 gives 5, 8
     * gives 6, 6 gives 7, and values above 8 give 0.
     */
    public int toDialogIndex(int dataIndex) {
        if (dataIndex == 7) // 出生证明
            return dataIndex - 2;
        else if (dataIndex == 8) {
            return dataIndex - 2;
        } else if (dataIndex == 6) {
            return dataIndex + 1;

        } else if (dataIndex < 6) {
            return dataIndex - 1;
        } else {
            return 0;
        }
    }

    /**
     * Converts idType to its row in the four-item list (card, passport, taiwan, hk_mac): 1 to 0, 2
     * to 1, 5 to 2, 9 to 3, anything else to 0.
     */
    public int toIdType(int index) {
        int id = 0;
        if (index == 1 || index == 2)
            id = index - 1;
        else if (index == 5) {
            id = index - 3;
        } else if (index == 9)
            id = index - 6;
        else
            id = 0;

        return id;
    }

    /**
     * Handles two requests: 0 fills name and phone from a picked contact, and 1000 fills the ID
     * field with the picked date.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                try {
                    String AppName = null;
                    String AppPhone = "";

                    // 得到ContentResolver对象
                    ContentResolver cr = this.getContentResolver();
                    // 取得电话本中开始一项的光标
                    Cursor cursor = this.managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    // 取得联系人姓名
                    int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                    AppName = cursor.getString(nameFieldColumnIndex);
                    // 取得电话号码
                    String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[]{ContactId}, null);
                    while (phone.moveToNext()) {
                        AppPhone = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                    }
                    views.nameEdit.setText(AppName.replace(" ", ""));
                    views.phoneEdit.setText(AppPhone.replace(" ", ""));
                } catch (Exception e) {
                    ToastUtils.show(activity, "请设置通讯录读取权限或者手动输入");
                    e.printStackTrace();
                }
            }

            if (requestCode == 1000) {
                try {
                    // year
                    year = Integer.parseInt(data.getStringExtra("year"));
                    month = Integer.parseInt(data.getStringExtra("month"));
                    day = Integer.parseInt(data.getStringExtra("day"));
                    views.idNumberEdit.setText(year + "-" + (month + 1) + "-" + day);
                } catch (Exception e) {
                    ToastUtils.show(activity, "设置时间失败");
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Exceptions from loading or binding are reported through AnalyticsHelper rather than
     * crashing, which can leave the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        try {
            loadIntentData();
            initViews();
        } catch (Exception e) {
            AnalyticsHelper.reportException(activity, e);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only ID type 7 reacts, and only on gaining focus; the result comes back in
        // onActivityResult as request 1000.
        if (idType == 7 && hasFocus) {
            Intent intent = new Intent();
            intent.setClass(this, DatePickerActivity.class);
            startActivityForResult(intent, 1000);
        }
    }


    /** 证件类型选定后刷新证件类型文字，见 updateIdTypeLabel */
    final void refreshPassengerType() {
        updateIdTypeLabel();
    }

    /**
     * Same effect as refreshPassengerType: the label is redrawn from idType, which the caller must
     * have already updated.
     */
    final void onCertificateTypeChanged() {
        updateIdTypeLabel();
    }

    /** 选择证件类型，见 showIdTypeDialog */
    final void showCertificateTypeDialog() {
        showIdTypeDialog();
    }
}
