/*
 * Collects the cardholder details for a bank card passed in through the intent and submits them
 * with an AddBankCard request. onCreate starts a LocationHelper and then builds the views, and
 * onPause stops locating. Pressing next runs validateInput, which writes the RSA-encrypted name
 * and ID number and the phone into the shared cardInfo as it goes. submitCard then adds device
 * identifiers, the binding place, both addresses and the encrypted card number, and sends cardInfo
 * as JSON. The result goes to SubmitBankCardCallback.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.util.DialogUtils;
import com.pay.cashierlib.flow.IdCardValidator;
import com.talbenix.croptravel.util.LocationHelper;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;

public class FillCardMsgActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView cardNumText, agreementText, idTypeText;

	private EditText phoneEdit, idNumEdit, userNameEdit, idCardAddressEdit,
			bankAddressEdit;

	private CheckBox agreementCheck;

	private Button nextButton;

	private BankCardInfo cardInfo;

	/**
	 * Unencrypted card number kept aside, because submitCard overwrites cardInfo.cardNum with
	 * ciphertext; each submit encrypts this copy, so a second submit does not encrypt ciphertext
	 * again.
	 */
	private String plainCardNum;

	private LocationHelper locationHelper;

	String bindingPlace;// 绑定地点

	private void initView() {

		setTitleRes(R.string.fill_bank_card);

		// Requires a "cardInfo" extra: getExtras() or the cast value being null would throw before
		// any view is set up.
		cardInfo = (BankCardInfo) getIntent().getExtras().getSerializable(
				"cardInfo");
		cardNumText = (TextView) findViewById(R.id.text_bank_card);
		plainCardNum = cardInfo.cardNum;
		cardNumText.setText(cardInfo.cardNum);

		idNumEdit = (EditText) findViewById(R.id.id_num_edit);
		userNameEdit = (EditText) findViewById(R.id.user_name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);

		nextButton = (Button) findViewById(R.id.btn_next);

		agreementCheck = (CheckBox) findViewById(R.id.agreement_check);
		agreementText = (TextView) findViewById(R.id.agreement_text);
		idTypeText = (TextView) findViewById(R.id.id_type_edit);
		// cardType 2 labels a credit card and 1 a debit card; any other value leaves the label at
		// its layout default.
		if (cardInfo.cardType == 2) {
			idTypeText.setText(cardInfo.bankName + "(信用卡)");
		} else if (cardInfo.cardType == 1) {
			idTypeText.setText(cardInfo.bankName + "(储蓄卡)");
		}

		idCardAddressEdit = (EditText) findViewById(R.id.idcard_address_edit);
		bankAddressEdit = (EditText) findViewById(R.id.bank_address_edit);

		nextButton.setOnClickListener(this);
		agreementCheck.setChecked(true);
		agreementText.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. Earlier passing
	 * checks have already changed cardInfo, so a failed attempt can leave a freshly encrypted name
	 * or ID number behind. The next attempt overwrites them.
	 */
	private boolean validateInput() {
		boolean isOk = false;
		String name = userNameEdit.getText().toString();

		// A name of only spaces is rejected; a valid name is encrypted exactly as typed, without
		// trimming.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
			ToastUtils.showToastMessage(getApplicationContext(), "姓名不能为空！");
			return isOk;
		} else {
			cardInfo.idName = RsaCrypto.encryptString(name);
		}

		String idNum = idNumEdit.getText().toString();

		if (TextUtils.isEmpty(idNum) || TextUtils.isEmpty(idNum.trim())) {
			ToastUtils.showToastMessage(getApplicationContext(), "身份证号码不能为空！");
			return isOk;
		} else {
			// Result 0 means the number passed and is stored encrypted. Results 1 to 5 each pick
			// an error message and stop. Any other value falls to default, which stores nothing
			// and carries on to the phone check.
			switch (IdCardValidator.validateCertiCode(idNum)) {
			case 0:
				cardInfo.idCard = RsaCrypto.encryptString(idNum);
				break;
			case 1:
				ToastUtils.showToastMessage(getApplicationContext(), getResources()
						.getString(R.string.book_add_passengers_id_lenth_error));
				return isOk;
			case 2:
				ToastUtils.showToastMessage(getApplicationContext(), getResources()
						.getString(R.string.book_add_passengers_id_format_error));
				return isOk;
			case 3:
			case 4:
			case 5:
				ToastUtils.showToastMessage(getApplicationContext(), getResources()
						.getString(R.string.book_add_passengers_id_error));
				return isOk;
			default:
				break;
			}
		}

		String phone = phoneEdit.getText().toString();

		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim())) {
			ToastUtils.showToastMessage(getApplicationContext(), "手机号不能为空！");
			return isOk;
		} else if (!DeviceInfoUtil.isMobileNumber(phone)) {
			ToastUtils.showToastMessage(getApplicationContext(), "手机号格式不正确！");
			return isOk;
		} else if ("".equals(idCardAddressEdit.getText().toString())) {
			ToastUtils.showToastMessage(getApplicationContext(), "身份证地址不可为空");
			return isOk;
		} else if ("".equals(bankAddressEdit.getText().toString())) {
			ToastUtils.showToastMessage(getApplicationContext(), "办卡地址不可为空");
			return isOk;
		} else {
			// The phone number is stored in plain text, unlike the name and ID number.
			cardInfo.phoneNo = phone;
		}

		if (!agreementCheck.isChecked()) {
			ToastUtils.showToastMessage(getApplicationContext(), "请先接受示例出行安全支付协议!");
			return isOk;
		} else {
			return true;
		}
	}

	private void submitCard() {

		// substring(1) drops the first character of the device ID, so an empty ID would throw
		// here.
		cardInfo.IMEI = DeviceInfoUtil.getUniqueId().substring(1);

		cardInfo.bingingPlace = bindingPlace;

		cardInfo.MAC = DeviceInfoUtil.getWifiMacAddress(activity);

		// Encrypting from plainCardNum rather than cardInfo.cardNum keeps repeated submits from
		// sending doubly encrypted numbers.
		cardInfo.cardNum = RsaCrypto.encryptString(plainCardNum);

		cardInfo.BankAddress = bankAddressEdit.getText().toString();
		cardInfo.IdCardAddress = idCardAddressEdit.getText().toString();

		JSONObject params = new JSONObject();
		params.put("BankCardInfo", cardInfo);

		NetRequestManager.sendRequest(activity, params.toJSONString(), "AddBankCard",
				new SubmitBankCardCallback(FillCardMsgActivity.this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_card_msg);

		// Locating starts before initView so the listener is in place as early as possible;
		// LocationResultListener holds this activity.
		locationHelper = new LocationHelper();
		locationHelper.setListener(new LocationResultListener(
				FillCardMsgActivity.this));
		locationHelper.startLocating();

		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			if (validateInput()) {
				submitCard();
			}
			break;
		case R.id.agreement_text:
			DialogUtils.showToastMessage(activity, "暂时未提供此功能！");
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the location updates started in onCreate. Locating is not restarted in onResume.
		locationHelper.stopLocating();
	}

	@Override
	protected void onResume() {
		super.onResume();
		titleBar.setLoginBtnValue("在线客服");
	}

	@Override
	public void loginBtnClick(boolean isLogin) {
		openActivity(CustomerServiceActivity.class);
	}

}
