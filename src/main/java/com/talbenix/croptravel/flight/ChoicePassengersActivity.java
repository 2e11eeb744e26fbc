/*
 * Lets the user tick passengers from a list received in the "passengerLists" extra, then forwards
 * only the ticked ones to an order screen. The full list lives in passengers and is handed to the
 * adapter as the same instance. Toggling a row flips the selected flag on those shared objects,
 * and selectedPassengers is always recomputed from them rather than edited directly. Data arrives
 * in onCreate or onNewIntent through applyIntentPassengers, which needs initViews to have run
 * first. On submit, the selection passes insurance, emptiness, child, head-count and identity
 * checks before the railway or flight order screen opens and this one finishes.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.railway.RailwayCreateOrderActivity;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.pay.cashierlib.flow.IdCardValidator;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.adapter.PassengerListAdapter;

import java.util.ArrayList;

/**
 * 选择乘客
 *
 */
public class ChoicePassengersActivity extends BaseActivity implements OnClickListener,OnItemClickListener {

    private TextView tipTextView;
    private ListView commonPassengerListView;
    private LinearLayout addNewPassengerLayout;
    private LinearLayout addCommonPassengerLayout;
    private LinearLayout addFromSmsLayout;
    private TextView noPassengerTextView;
    private LinearLayout chosenPassengerLayout;
    private TextView passengerCountTextView;
    private PassengerListAdapter passengerAdapter;
    private Button submitButton;
    /**
     * Holds every passenger, selected or not. It is replaced wholesale by each incoming intent and
     * passed as the same list to the adapter and to every screen opened from here.
     */
    public ArrayList<Passenger> passengers = new ArrayList<Passenger>();
    /**
     * Derived copy of the entries in passengers whose selected flag is set; it is refreshed
     * through PassengerUtils.filterSelected before each use.
     */
    private ArrayList<Passenger> selectedPassengers = new ArrayList<Passenger>();
    /**
     * Re-read from AppConfig on every applyIntentPassengers. The value 2 sends submit down the
     * railway branch; any other value uses the flight branch.
     */
    private int travelType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_passengers);

        initViews();

        // Must come after initViews, because applyIntentPassengers writes to tipTextView, the
        // adapter and the layouts that initViews looks up.
        applyIntentPassengers(getIntent());
    }

    private void applyIntentPassengers(Intent intent) {
        // Unchecked cast: whatever list the sender stored under this key becomes the shared list.
        // The adapter only receives it in the branch below where something is already selected.
        passengers = (ArrayList<Passenger>) intent.getSerializableExtra("passengerLists");
        selectedPassengers =  PassengerUtils.filterSelected(passengers);
        // Refreshed here as well, so a new intent can switch this screen between the railway and
        // flight rules.
        travelType=AppConfig.getRailwayPassengerCount(activity);

        // With at least one selected entry, the chosen-list layout and the count text are shown;
        // with none, only the empty-state text is visible.
        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            double Insurancetotal=0.0;//选中的保险总价
            int passengerShufNum=0;//选中的乘机人个数

            // Sums RealPrice minus BuyerPrice over selected passengers whose insurance KeyID is
            // not "0". For example, two such passengers at 30 and 20 give 20.0 and a count of 2.
            for (int i = 0; i < selectedPassengers.size(); i++) {
                if(selectedPassengers.get(i).Insurance!=null && !"0".equals(selectedPassengers.get(i).Insurance.KeyID)){
                    Insurancetotal+=selectedPassengers.get(i).Insurance.RealPrice - selectedPassengers.get(i).Insurance.BuyerPrice;
                    passengerShufNum+=1;
                }
            }
            tipTextView.setText(R.string.addfrequnttravler);
            noPassengerTextView.setVisibility(View.GONE);
            chosenPassengerLayout.setVisibility(View.VISIBLE);
            // The adapter receives the same list instance, so later toggles in onItemClick change
            // the objects both sides read.
            passengerAdapter.setItems(passengers);
            passengerAdapter.notifyDataSetChanged();
            updateSelectedCountText();
        } else {
            tipTextView.setText(R.string.addfrequnttravler);
            noPassengerTextView.setVisibility(View.VISIBLE);
            chosenPassengerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @Title:initViews
     * @Description:init Activity Views
     */
    @SuppressLint("NewApi")
    private void initViews() {
        // Starts Na517CropTravelApp.smsLoadTask on a new thread every time the views are built;
        // nothing here waits for it.
        new Thread(Na517CropTravelApp.smsLoadTask).start();
        setPageTitle(R.string.commtravler);
        tipTextView = (TextView) findViewById(R.id.passenger_tip_info);
        chosenPassengerLayout = (LinearLayout) findViewById(R.id.choised_passgerlist_lay);
        commonPassengerListView = (ListView) findViewById(R.id.commpassger_lv);
        passengerAdapter = new PassengerListAdapter(activity);

        commonPassengerListView.setAdapter(passengerAdapter);

        noPassengerTextView = (TextView) findViewById(R.id.no_passger_tv);
        passengerCountTextView = (TextView) findViewById(R.id.passenger_no);

        addNewPassengerLayout = (LinearLayout) findViewById(R.id.add_newpassger_lay);
        addCommonPassengerLayout = (LinearLayout) findViewById(R.id.add_commpassger_lay);
        addFromSmsLayout = (LinearLayout) findViewById(R.id.add_from_sms_lay);
        submitButton = (Button) findViewById(R.id.commpassger_btn_submit);


        // All four controls share this activity as their listener; onClick tells them apart by
        // view id.
        submitButton.setOnClickListener(this);
        addCommonPassengerLayout.setOnClickListener(this);
        addNewPassengerLayout.setOnClickListener(this);
        addFromSmsLayout.setOnClickListener(this);
        commonPassengerListView.setOnItemClickListener(this);
    }

    /**
     * @Title:updateSelectedCountText
     * @Description:update Selected passenger count
     */
    private void updateSelectedCountText() {
        // Recomputes the selection first so the text always matches the latest toggles. Children
        // are counted as total minus adults: three selected with two adults shows 2 and 1, in bold
        // via Html.fromHtml.
        selectedPassengers = PassengerUtils.filterSelected(passengers);
        int adultCount = PassengerUtils.countAdults(selectedPassengers);
        String text = "已选择成人<b>" + adultCount + "</b>人，儿童<b>" + (selectedPassengers.size() - adultCount) + "</b>人";
        passengerCountTextView.setText(Html.fromHtml(text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request 112 returning RESULT_OK with a true "Try" extra reopens the SMS screen
            // with the current list; every other result is ignored.
            if (requestCode == 112) {
                boolean isBack = data.getBooleanExtra("Try", false);
                if (isBack) {
                    Intent intent = new Intent(activity, ShowSmsActivity.class);
                    intent.putExtra("passengerLists", passengers);
                    startActivity(intent);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commpassger_btn_submit:
                // Refreshed here so every check below sees the latest toggles.
                selectedPassengers = PassengerUtils.filterSelected(passengers);
                // This insurance check runs before the empty check, so its alert and return come
                // first.
                if (!ValueUtils.hasSameInsuranceKeyId(selectedPassengers)) {
                    DialogUtils.showAlertDialog(activity, R.string.hint, R.string.insurance_tip);
                    return;
                }
                if (selectedPassengers == null || selectedPassengers.size() == 0) {
                    ToastUtils.showToast(activity, "您还未选择乘机人!");
                } else if (selectedPassengers.size() - PassengerUtils.countAdults(selectedPassengers) > 0) {
                    ToastUtils.showToast(activity, "暂时不支持儿童票，请重新选择");

                } else {
                    // Railway allows at most 5 people, each with idType 1, 2, 5 or 9; for example,
                    // 7 selected reports 2 too many. The flight branch allows 9, so 12 selected
                    // reports 3.
                    if (travelType == 2) {
                        if (selectedPassengers.size() > 5) {
                            ToastUtils.showToast(activity, "火车票一次购票最多5人，您多选择了" + (selectedPassengers.size() - 5) + "人");
                            return;
                        }
                        for (int i = 0; i < selectedPassengers.size(); i++) {
                            if (selectedPassengers.get(i).idType != 1
                                    && selectedPassengers.get(i).idType != 2
                                    && selectedPassengers.get(i).idType != 5
                                    && selectedPassengers.get(i).idType != 9) {
                                DialogUtils.showAlertDialog(activity, R.string.hint, R.string.railway_ticket_restrictions);
                                return;
                            }
                        }
                    } else {
                        if (selectedPassengers.size() > 9) {
                            ToastUtils.showToast(activity, "乘机人最多选择9人，您多选择了" + (selectedPassengers.size() - 9) + "人");
                            return;
                        }
                    }
                    // Walks the selection in order and stops at the first failing passenger, so at
                    // most one error appears. A passenger with no insurance is given the first
                    // entry of the app-wide insurance list when that list is non-empty; this
                    // change to the shared object stays even if a later check fails.
                    boolean NameCheck = true;
                    for (Passenger passenger : selectedPassengers) {
                        if (Na517CropTravelApp.insuranceList.size() != 0 && passenger.Insurance == null) {
                            // 没有选择保险，如果保险产品列表有的，则选择第一个
                            passenger.Insurance = Na517CropTravelApp.insuranceList.get(0);
                        }
                        // Only idType 1 numbers are checked by IdCardValidator. Every name goes
                        // through StringUtils.checkName, and a non-zero result from either check
                        // ends the loop without navigating.
                        if (passenger.idType == 1 && IdCardValidator.validateCertiCode(passenger.idNumber) != 0) {
                            ToastUtils.showToast(activity, "乘机人" + passenger.name + "身份证号码不正确.");
                            NameCheck = false;
                            break;
                        } else if (StringUtils.checkName(activity, passenger.name) != 0) {
                            NameCheck = false;
                            break;
                        }
                    }

                    if (NameCheck) {
                        // 添加点击事件统计
                        AnalyticsHelper.reportEvent(activity, "1104", null);
                        // Only the selected passengers are forwarded, under the same key and with
                        // EntrTye 0 for both targets. finish then removes this screen from the
                        // back stack.
                        Intent intent = new Intent();
                        intent.putExtra("passengerLists", selectedPassengers);
                        if (travelType == 2) {
                            AppLog.logInfoTagged("HY", "RESULT___11");

                            intent.setClass(activity, RailwayCreateOrderActivity.class);
                            intent.putExtra("EntrTye", 0);
                            startActivity(intent);
                        } else {
                            intent.setClass(activity, CreateOrderActivity.class);
                            intent.putExtra("EntrTye", 0);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
                break;
            case R.id.add_commpassger_lay:
                // Choosing frequent travellers requires login. Otherwise a toast is shown and the
                // login screen opens with isBack set to 3.
                if (AppConfig.isUserLogin(this)) {
                    AnalyticsHelper.reportEvent(activity, "1103", null);
                    Intent commonAddIntent = new Intent(activity, NewPassengerListActivity.class);
                    commonAddIntent.putExtra("passengerLists", passengers);
                    startActivity(commonAddIntent);
                } else {
                    ToastUtils.showToast(activity, "您还未登录，登录之后才能选择常旅客");
                    Bundle bubdle = new Bundle();
                    bubdle.putInt("isBack", 3);
                    openActivityWithBundle(LoginActivity.class, bubdle);
                }
                break;
            case R.id.add_from_sms_lay:
                // 添加点击事件统计
                AnalyticsHelper.reportEvent(activity, "1101", null);
                // The SMS and new-passenger screens receive the full list, not just the selected
                // entries.
                Intent smsIntent = new Intent(activity, ShowSmsActivity.class);
                smsIntent.putExtra("passengerLists", passengers);
                startActivity(smsIntent);
                break;
            case R.id.add_newpassger_lay:
                // 添加点击事件统计
                AnalyticsHelper.reportEvent(activity, "1102", null);
                Intent addPassengerIntent = new Intent(activity, NewAddUpdatePassengerActivity.class);
                addPassengerIntent.putExtra("passengerLists", passengers);
                startActivity(addPassengerIntent);

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((Passenger) parent.getAdapter().getItem(position)).selected = !((Passenger) parent.getAdapter().getItem(position)).selected;
        selectedPassengers = PassengerUtils.filterSelected(passengers);

        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            double Insurancetotal = 0.0;//选中的保险总价
            int passengerShufNum = 0;//选中的乘机人个数

            for (int i = 0; i < selectedPassengers.size(); i++) {
                if (selectedPassengers.get(i).Insurance != null && !"0".equals(selectedPassengers.get(i).Insurance.KeyID)) {
                    Insurancetotal += selectedPassengers.get(i).Insurance.RealPrice - selectedPassengers.get(i).Insurance.BuyerPrice;
                    passengerShufNum += 1;
                }
            }
            tipTextView.setText(R.string.addfrequnttravler);
        } else {
            tipTextView.setText(R.string.addfrequnttravler);
        }
        passengerAdapter.notifyDataSetChanged();

        updateSelectedCountText();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance replaces the list, re-reads travelType and
        // refreshes the views exactly as onCreate does.
        applyIntentPassengers(intent);
    }
}
