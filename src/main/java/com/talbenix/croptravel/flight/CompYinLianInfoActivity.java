/*
 * Collects a bank card number, holder name, phone, ID number and two addresses for a card payment,
 * then posts them as the "SendPayRequest" request. onCreate reads the YiLianParam extra, starts
 * location through LocationHelper with a CompLocationListener, and for PayType 8 registers a
 * PayBroadcastReceiver that onDestroy later unregisters. On submit, spaces are stripped from each
 * field and the fields are validated in a fixed order, showing one alert for the first failure.
 * The card number, ID number and name are then RSA-encrypted into a BankCardInfo inside a
 * YiLianPayParam. The request is sent only while the agreement toggle is on, and YiLianPayCallback
 * receives the reply.
 */
package com.talbenix.croptravel.flight;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.model.YiLianParam;
import com.talbenix.croptravel.model.param.YiLianPayParam;
import com.talbenix.croptravel.util.DialogUtils;
import com.pay.cashierlib.flow.IdCardValidator;
import com.talbenix.croptravel.util.LocationHelper;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.croptravel.view.ClearableEditText;

/**
 * 银联快捷支付
 *
 */
public class CompYinLianInfoActivity extends BaseActivity implements OnClickListener {
    private ClearableEditText cardNumberEditText, nameEditText, phoneEditText, cardEditText, idCardAddressEditText,
            bankAddressEditText;
    private ImageView agreementImageView;
    /**
     * Starts true and is flipped by the agreement row. When it is false, a valid form is still
     * built but nothing is sent and no message appears.
     */
    private boolean agreed = true;
    private TextView agreementTextView, payPriceTextView;
    private Button submitButton;
    private LinearLayout agreementLayout, tipLayout;

    /**
     * Created in onCreate; submitPay copies into its cardNum the encrypted number being sent. It
     * is a different object from the BankCardInfo built inside submitInfo.
     */
    BankCardInfo bankCardInfo;
    YiLianPayParam payParam;

    YiLianParam yiLianParam;

    /**
     * Copied into bingingPlace at submit time, so the request carries whatever value this holds at
     * that moment.
     */
    String  bindingPlace;

    /**
     * Location is started only in onCreate and stopped in every onPause.
     */
    private LocationHelper payHelper;


    private void submitPay(YiLianPayParam payParam) {
        bankCardInfo.cardNum = payParam.BankCard.cardNum;
        // Serialises the whole parameter object, including the nested BankCard, with fastjson and
        // sends it under the "SendPayRequest" name.
        NetRequestManager.sendRequest(activity, JSON.toJSONString(payParam), "SendPayRequest", new YiLianPayCallback(this));
    }

    /**
     * 提交信息
     */
    private void submitInfo(String cardNumber, String name, String phoneNumber, String idNumber, String idCardAddress,
                            String bankAddress) {
        // Checks run in this order and only the first failure is shown: card length 16 or 19, name
        // length 2 to 20, phone exactly 11 characters, ID accepted by IdCardValidator, then both
        // addresses non-empty. A 15-digit card, for example, stops at the first alert whatever the
        // other fields hold.
        if (cardNumber.length() != 16 && cardNumber.length() != 19) {
            DialogUtils.showAlertDialog(activity, R.string.order_list_verify_tips, R.string.card_number_error);
        } else if (name.length() < 2) {
            DialogUtils.showAlertDialog(activity, R.string.order_list_verify_tips, R.string.book_add_passengers_name_error2);
        } else if (name.length() > 20) {
            DialogUtils.showAlertDialog(activity, R.string.order_list_verify_tips, R.string.book_add_passengers_name_error3);
        } else if (phoneNumber.length() != 11) {
            DialogUtils.showAlertDialog(activity, R.string.order_list_verify_tips, R.string.feedback_phone_num_error);
        } else if (IdCardValidator.validateCertiCode(idNumber) != 0) {
            DialogUtils.showAlertDialog(activity, R.string.order_list_verify_tips, R.string.id_card_num_error);
        } else if ("".equals(idCardAddress)) {
            DialogUtils.showAlertDialog(activity, R.string.order_list_verify_tips, R.string.idcard_addr_tip);
        } else if ("".equals(bankAddress)) {
            DialogUtils.showAlertDialog(activity, R.string.order_list_verify_tips, R.string.bank_addr_tip);
        } else {
            payParam = new YiLianPayParam();
            // This local shadows the bankCardInfo field; it is the object that goes into
            // payParam.BankCard.
            BankCardInfo bankCardInfo = new BankCardInfo();
            if (AppConfig.isUserLogin(activity)) {
                payParam.UName = AppConfig.getUserName(activity) ;
            } else {
                payParam.UName = "default";
            }

            bankCardInfo.cardNum = RsaCrypto.encryptString(cardNumber);
            bankCardInfo.BankAddress = bankAddress;
            bankCardInfo.IdCardAddress = idCardAddress;

            // Order number and pay type are copied from the YiLianParam extra, and the total comes
            // from its priceMoney.
            payParam.OrderNo = yiLianParam.payParam.OrderNo;
            payParam.PayType = yiLianParam.payParam.PayType;
            payParam.PayTotal = yiLianParam.priceMoney;

            bankCardInfo.phoneNo = phoneNumber;
            bankCardInfo.idCard = RsaCrypto.encryptString(idNumber);
            bankCardInfo.idName = RsaCrypto.encryptString(name);
            // substring(1) drops the first character of the device id before it is sent.
            bankCardInfo.IMEI = DeviceInfoUtil.getUniqueId().substring(1);
            // IsFirstPay is sent as the string "0".
            payParam.IsFirstPay = 0 + "";
            bankCardInfo.bingingPlace = bindingPlace;
            bankCardInfo.MAC = DeviceInfoUtil.getWifiMacAddress(activity);
            payParam.BankCard = bankCardInfo;
            if (agreed == true) {
                submitPay(payParam);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        submitButton = (Button) findViewById(R.id.info_submit_btn);
        submitButton.setOnClickListener(this);
        cardNumberEditText = (ClearableEditText) findViewById(R.id.info_bank_card_et);
        nameEditText = (ClearableEditText) findViewById(R.id.info_name_et);
        phoneEditText = (ClearableEditText) findViewById(R.id.info_phone_et);
        cardEditText = (ClearableEditText) findViewById(R.id.info_card_et);
        agreementTextView = (TextView) findViewById(R.id.info_agreement_tv);
        agreementTextView.setOnClickListener(this);
        agreementImageView = (ImageView) findViewById(R.id.info_agreement_img);
        agreementLayout = (LinearLayout) findViewById(R.id.info_agreement_layout);
        agreementLayout.setOnClickListener(this);

        idCardAddressEditText = (ClearableEditText) findViewById(R.id.info_idcard_address_et);
        bankAddressEditText = (ClearableEditText) findViewById(R.id.info_bank_address_et);
        tipLayout = (LinearLayout) findViewById(R.id.info_tip_layout);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // PayType 8 and 9 each add their own tip layout; any other type adds none.
        if (yiLianParam.payParam.PayType == 8) {
            View tipView = inflater.inflate(R.layout.sdk_tip_item, null);
            tipLayout.addView(tipView);
        } else if (yiLianParam.payParam.PayType == 9) {
            View tipView = inflater.inflate(R.layout.sound_tip_item, null);
            tipLayout.addView(tipView);
        }
        payPriceTextView = (TextView) findViewById(R.id.info_pay_price_tv);
        payPriceTextView.setText("￥" + ValueUtils.trimTrailingZeros("" + yiLianParam.priceMoney));
    }

    private BroadcastReceiver payResultReceiver;

    /**
     * 初始化广播接收
     */
    private void initPayResultReceiver() {
        payResultReceiver = new PayBroadcastReceiver(this);

    }

    @Override
    protected void onDestroy() {
        // Unregisters under the same PayType 8 condition used for registering. Clearing the field
        // makes a repeated call do nothing.
        if (yiLianParam.payParam.PayType == 8) {
            if (payResultReceiver != null) {
                unregisterReceiver(payResultReceiver);
                payResultReceiver = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_agreement_tv:
                openActivity(WebSecurityActivity.class);
                break;
            case R.id.info_agreement_layout:
                // The icon is set to the state being switched to, then the flag is flipped to
                // match.
                if (agreed == true) {
                    agreementImageView.setImageResource(R.drawable.btn_traveller_normal);
                } else {
                    agreementImageView.setImageResource(R.drawable.btn_traveller_check);
                }
                agreed = !agreed;
                break;
            case R.id.info_submit_btn:
                // Spaces are removed before validation, so "1234 5678" is checked as "12345678",
                // eight characters.
                String bankCardNumber = cardNumberEditText.getText().toString().replace(" ", "");
                String name = nameEditText.getText().toString().replace(" ", "");
                String phoneNumber = phoneEditText.getText().toString().replace(" ", "");
                String idNumber = cardEditText.getText().toString().replace(" ", "");
                String idCardAddress = idCardAddressEditText.getText().toString().replace(" ", "");
                String bankAddress = bankAddressEditText.getText().toString().replace(" ", "");
                submitInfo(bankCardNumber, name, phoneNumber, idNumber, idCardAddress, bankAddress);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_yl_info);
        titleBar.setTitle("银联安全支付");
        titleBar.setTitleTvDrawable(R.drawable.yi_lian_da_img);
        payHelper = new LocationHelper();
        bankCardInfo = new BankCardInfo();
        payHelper.setListener(new CompLocationListener(this));
        payHelper.startLocating();


        // yiLianParam must be read before initViews, which uses its PayType and priceMoney.
        Bundle bundle = CompYinLianInfoActivity.this.getIntent().getExtras();
        yiLianParam = (YiLianParam) bundle.getSerializable("YiLianParam");
        if (yiLianParam.payParam.PayType == 8) {
            initPayResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.merchant.demo.broadcast"); // 只有持有相同的action的接收器才能接收此广播
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            registerReceiver(payResultReceiver, filter);
        }


        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set on every resume; tapping this title-bar button calls loginBtnClick, which opens the
        // customer service screen.
        titleBar.setLoginBtnValue("客服");
    }

    @Override
    protected void onPause() {
        super.onPause();
        payHelper.stopLocating();
    }

    @Override
    public void loginBtnClick(boolean isLogin) {
        openActivity(CustomerServiceActivity.class);
    }
}
