/*
 * Collects a new bank card's number, holder name, phone, ID number and bank address, checks them,
 * and starts payment with them. The order comes in as the serializable extra "Model". initViews
 * binds the fields and listeners. SubmitClickListener strips spaces and calls validateAndSubmit,
 * which fills a fresh PaymentDetail on that order and calls launchPayment when the agreed flag is
 * set. A picked address comes back through onActivityResult with request code 111, and listeners
 * in this package read the package-private fields directly.
 */
package com.pay.cashierlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.flow.CashierConfig;
import com.pay.cashierlib.flow.IdCardValidator;
import com.pay.cashierlib.flow.PayProcessor;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.flow.ToastUtils;
import com.pay.cashierlib.flow.UiUtils;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PaymentDetail;

public class CaInputBankInfoActivity extends CaBaseActivity{
	private Button submitButton;
	EditText bankCardEdit;
	EditText nameEdit;
	private TextView payPriceText;
	EditText phoneEdit;
	EditText idCardEdit;
	/**
	 * Starts true, so payment goes ahead unless the user toggles the agreement row off through
	 * AgreementToggleListener.
	 */
	boolean agreed=true;
	private TextView agreementText;
	private LinearLayout agreementLayout,tipLayout;
	private ImageView agreementImage;
	TextView bankAddressText ;
	/**
	 * Order received from the launching screen; a valid submit adds the payment detail to its
	 * orderInfo before it is handed to both payment starters.
	 */
	private OrderResult model;
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResId(CaInputBankInfoActivity.this,"layout",  
        		"ca_input_ylbank_info")); 
        
    	titleBar.setTitle("银联安全支付");
    	
    	// getExtras returns null when the intent has no extras, so this screen must be started
    	// with a "Model" bundle or onCreate fails here.
    	Bundle bundle = this.getIntent().getExtras();
		model = (OrderResult) bundle.getSerializable("Model");
    	
        // initViews reads model for the price label, so the model must be loaded before this call.
        initViews();
	}
	
	private void initViews() {
		submitButton = (Button)findViewById(ResourceHelper.getResId(this,"id","info_submit_btn"));
		submitButton.setOnClickListener(new SubmitClickListener(this));
        
		bankCardEdit = (EditText)findViewById(ResourceHelper.getResId(this,"id","info_bank_card_et"));
		nameEdit = (EditText)findViewById(ResourceHelper.getResId(this,"id","info_name_et"));
		phoneEdit = (EditText)findViewById(ResourceHelper.getResId(this,"id","info_phone_et"));
		idCardEdit = (EditText)findViewById(ResourceHelper.getResId(this,"id","info_card_et"));
		
		agreementText = (TextView) findViewById(ResourceHelper.getResId(this,"id","info_agreement_tv"));
		agreementText.setOnClickListener(new AgreementClickListener(this));
		agreementImage = (ImageView) findViewById(ResourceHelper.getResId(this,"id","info_agreement_img"));
		
		agreementLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this,"id","info_agreement_layout"));
		agreementLayout.setOnClickListener(new AgreementToggleListener(this));
		
		bankAddressText = (TextView)findViewById(ResourceHelper.getResId(this,"id","info_bank_address_et"));
		
		// Attaches the watcher that groups card digits in fours with spaces; SubmitClickListener
		// removes those spaces before the checks run.
		addCardFormatter(bankCardEdit);
		tipLayout = (LinearLayout)findViewById(ResourceHelper.getResId(this,"id","info_tip_layout"));
		payPriceText = (TextView)findViewById(ResourceHelper.getResId(this,"id","info_pay_price_tv"));
		payPriceText.setText("￥" + UiUtils.trimTrailingZeros(model.orderInfo.payAmount + ""));
	}
	
	/**
	 * Checks run in order and stop at the first failure with a toast: card length 16 or 19, name 2
	 * to 20 characters, phone exactly 11 characters, then IdCardValidator must return 0. Lengths
	 * are counted after spaces are removed, so "6222 0200 0000 0000" counts as 16.
	 */
	final void validateAndSubmit(String cardno, String cardholderName,
			String phone, String cardholderId, String bankAddress) {
		if (cardno.length() != 16 && cardno.length() != 19) {
			ToastUtils.showShortToast(context, "您的银行卡信息不正确 ，请检查！");
			return;
		}
		Log.d("", "");

		// 持卡人姓名校验
		if (cardholderName.length() < 2) {
			ToastUtils.showShortToast(context, "姓名过短，请输入正确的姓名");
			return;
		} else if (cardholderName.length() > 20) {
			ToastUtils.showShortToast(context, "姓名过长，请输入正确的姓名");
			return;
		} else if (phone.length() != 11) {
			ToastUtils.showShortToast(context, "请输入正确的电话号码");
			return;
		} else if (IdCardValidator.validateCertiCode(cardholderId) != 0) {
			ToastUtils.showShortToast(context, "您输入的身份证号有误");
			return;
		} else {
			// A new PaymentDetail replaces any earlier one, so a resubmit after an edit carries
			// only the latest values.
			model.orderInfo.paymentDetail = new PaymentDetail();
			model.orderInfo.paymentDetail.bank = cardno;
			model.orderInfo.paymentDetail.branch = phone;
			model.orderInfo.paymentDetail.holder = cardholderId;
			model.orderInfo.paymentDetail.number = cardholderName;
			// year and month are both 0 on this path, while selectBankCard in CaYLBankListActivity
			// sets year to 1 for a saved card.
			model.orderInfo.paymentDetail.year = 0;
			model.orderInfo.paymentDetail.month = 0;
			model.orderInfo.paymentDetail.address = bankAddress;

			// With the agreement unchecked, the detail is still stored on the model, but nothing
			// is launched and no message is shown.
			if (agreed) {
				launchPayment();
			}
		}
    }
	
	
	/**
	 * Starts an instance of the configured activityClass, then a PayProcessor, both with the same
	 * model. newInstance needs an accessible no-argument constructor. Any exception from either
	 * start shows a toast and closes this screen.
	 */
	private void launchPayment() {
		try {
			CashierConfig.activityClass.newInstance().start(context, model);
			new PayProcessor().start(context, model);
		} catch (Exception e) {
			ToastUtils.showShortToast(context, "传入的类错误！");
			finish();
		}
	}
	
	
	protected void addCardFormatter(EditText editor) {
		CardNumberWatcher cardWatcher = new CardNumberWatcher(this, editor);
		editor.addTextChangedListener(cardWatcher);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if( resultCode == RESULT_OK){
		    switch(requestCode){
		        case 111:
		        	String address = data.getStringExtra("address");
		        	bankAddressText.setText(address);
		            break;
		    }
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
