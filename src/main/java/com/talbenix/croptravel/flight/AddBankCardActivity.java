/*
 * Screen for entering a bank card number: a BankCardNumberWatcher is attached to the input, and
 * the next button validates and submits it. Validation strips spaces and accepts 16 to 19
 * characters. Submission RSA-encrypts the stripped number with RsaCrypto and sends it as
 * CardNumber in a CheckBankCardType request, whose reply goes to AddBankCardCallback. In onResume
 * the title bar's login button is relabelled as online customer service, and it opens
 * CustomerServiceActivity.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.crypt.RsaCrypto;

/**
 * 添加银行卡
 * 
 */
public class AddBankCardActivity extends BaseActivity implements
		OnClickListener {

	private Button nextButton;

	EditText cardNumberEdit;

	private void initViews() {
		setTitleRes(R.string.add_bank_card);

		cardNumberEdit = (EditText) findViewById(R.id.add_bank_card_edit);
		nextButton = (Button) findViewById(R.id.btn_add_bank_card_next);

		addCardNumberWatcher(cardNumberEdit);
		nextButton.setOnClickListener(this);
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
	
	private void submitCardNumber() {
		JSONObject params=new JSONObject();
		// Spaces are removed before encrypting, so "6222 0000 0000 0000" is sent as 16 digits
		// without separators.
		String number=RsaCrypto.encryptString(cardNumberEdit.getText().toString().replace(" ", ""));
		params.put("CardNumber",number );
		NetRequestManager.sendRequest(activity, params.toJSONString(), "CheckBankCardType", new AddBankCardCallback(this));
	}

	/**
	 * 验证银行卡号输入
	 */
	private boolean validateCardNumber() {
		boolean bln = false;
		String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
		// The trim check catches input made only of non-space whitespace, such as a tab, which the
		// replace leaves in place.
		if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardNumber.trim())) {
			ToastUtils.showToastMessage(getApplicationContext(), "卡号不能为空！");
		} else {
			int length = cardNumber.length();
			// Only the length is checked: 15 or 20 characters fail, and letters within 16 to 19
			// characters still pass.
			if (length >= 16 && length <= 19) {
				bln = true;
			} else {
				ToastUtils.showToastMessage(getApplicationContext(), "请输入正确的银行卡号！");
			}
		}
		return bln;
	}

	protected void addCardNumberWatcher(EditText editText) {
		editText.addTextChangedListener(new BankCardNumberWatcher(this, editText));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_bank_card_next:
			if (validateCardNumber()) {
				// The request is sent only when validation passes; a failure leaves just the
				// toast.
				submitCardNumber();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_card);
		initViews();
	}

}
