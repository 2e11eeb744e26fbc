/*
 * Shows the payer's saved bank cards for an order and pays with the card tapped, or opens the
 * new-card screen. onCreate binds the list to an adapter over bankCards. Every onResume empties
 * that list and reloads it by merchant mode: mode 0 reads cards from BankCardStore and decrypts
 * each description, and mode 1 sends a signed remote query whose CardQueryCallback appends rows. A
 * row tap goes through BankItemClickListener to selectBankCard, which starts payment with that
 * card's description.
 */
package com.pay.cashierlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pay.CaBaseActivity;
import com.pay.cashierlib.crypto.Base64Util;
import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.crypto.DesUtil;
import com.pay.cashierlib.crypto.RsaUtil;
import com.pay.cashierlib.crypto.SignUtil;
import com.pay.cashierlib.flow.BankCardAdapter;
import com.pay.cashierlib.flow.BankCardStore;
import com.pay.cashierlib.flow.CashierConfig;
import com.pay.cashierlib.flow.PayProcessor;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.flow.ToastUtils;
import com.pay.cashierlib.flow.UiUtils;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayResult;
import com.pay.cashierlib.model.PaymentDetail;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CaYLBankListActivity extends CaBaseActivity {
	private ListView bankList;
	private Button newCardButton;
	/**
	 * Shared with CardQueryCallback, which appends remote results to it; in mode 0 it is replaced
	 * by a newly loaded list.
	 */
	ArrayList<PayResult> bankCards;
	/**
	 * Also replaced in mode 0; CardQueryCallback notifies whichever adapter is current when its
	 * result arrives.
	 */
	BankCardAdapter adapter;
	private TextView payPriceText;

	/**
	 * NewCardClickListener reads this field to pass the same order on to the input screen.
	 */
	OrderResult model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(CaYLBankListActivity.this,"layout",
				"ca_bank_card_list"));
		titleBar.setTitle("银联安全支付");
		bankList = (ListView) findViewById(ResourceHelper.getResId(this,"id",
				"ca_bank_list"));
		newCardButton = (Button) findViewById(ResourceHelper.getResId(this,"id",
				"ca_bank_new_card_btn"));
		bankCards = new ArrayList<PayResult>();
		payPriceText = (TextView) findViewById(ResourceHelper.getResId(this,
				"id", "ca_bank_pay_price_tv"));
		
		Intent intent = getIntent();
		// The order must arrive as the serializable extra "Model", because the price label reads
		// it right away.
		model = (OrderResult)intent.getSerializableExtra("Model");
		payPriceText.setText("￥" + UiUtils.trimTrailingZeros(model.orderInfo.payAmount + ""));

		bankList.setOnItemClickListener(new BankItemClickListener(this));
		newCardButton.setOnClickListener(new NewCardClickListener(this));

		adapter = new BankCardAdapter(context, bankCards);
		bankList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Clearing first stops cards from showing twice when the screen resumes, since the
			// remote query appends to the list.
			bankCards.clear();
			adapter.notifyDataSetChanged();

			if (model.merchantInfo.mode == 0) { // 本地
				// privateKeyData is Base64-decoded, RSA-decrypted and read as UTF-8, and its first
				// 8 characters serve as the DES key for each stored card description.
				String decodeSharePriKey = new String(RsaUtil.decrypt(Base64Util.decode(model.merchantInfo.privateKeyData)), "UTF-8");
				
				bankCards = BankCardStore.loadBankCards(context);
				for (int i=0; i<bankCards.size(); i++) {
					bankCards.get(i).description = DesUtil.decryptDes(bankCards.get(i).description, decodeSharePriKey.substring(0, 8));
				}
				
				// A new adapter is needed because bankCards now refers to a different list from
				// the one the old adapter holds.
				adapter = new BankCardAdapter(context, bankCards);
				bankList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else if (1 == model.merchantInfo.mode) // 远程银联
				requestCardInfo();
		} catch (Exception e) {
			// Any failure, such as a key text shorter than 8 characters or a crypto error, is only
			// logged, and the shown list stays empty.
			e.printStackTrace();
		}
	}

	/**
	 * Pays with the card at index: its description becomes the payment detail's bank value, year
	 * is set to 1 and month to 0, then activityClass and a PayProcessor are both started with the
	 * model. An out-of-range index or a failed start is caught, shown as a toast, and closes the
	 * screen.
	 */
	private void selectBankCard(int index) {
		try {
			this.model.orderInfo.paymentDetail = new PaymentDetail();
			this.model.orderInfo.paymentDetail.bank = bankCards.get(index).description;
			this.model.orderInfo.paymentDetail.year = 1;
			this.model.orderInfo.paymentDetail.month = 0;

			CashierConfig.activityClass.newInstance().start(context, this.model);
			new PayProcessor().start(context, model);
		} catch (Exception e) {
			ToastUtils.showShortToast(context, "传入的类错误！");
			finish();
		}
	}

	/**
	 * Static bridge that lets the listener class reach the private selectBankCard.
	 */
	static void selectBankCardAt(CaYLBankListActivity activity, int index) {
		activity.selectBankCard(index);
	}

	/**
	 * 银联查询历史卡信息
	 */
	private void requestCardInfo() throws IOException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Builds the query fields, signs them, and sends them as JSON under the action
		// get_cardinfo.
		JSONObject params = new JSONObject();

		params.put("business_id", model.merchantInfo.businessId);

		// departId is sent DES-encrypted from its UTF-8 bytes rather than as plain text.
		byte[] bytes = model.merchantInfo.departId.getBytes("UTF-8");
		params.put("depart_id", DesUtil.encryptDes(bytes, "CHANGEME"));

		// The sign source is the query string of the fields so far; it is built before signContent
		// is added, so the signature does not cover itself.
		String signSrc = UiUtils.buildQueryString(params);

		String rawFromShared = model.merchantInfo.privateKeyData;
		byte[] decodedBase64Bytes = Base64Util.decode(rawFromShared);
		
		byte[] dse = RsaUtil.decrypt(decodedBase64Bytes);
		String decodeSharePriKey = new String(dse, "UTF-8");

		// The decrypted merchant key text is appended to the query string, and the whole string is
		// passed to SignUtil.sign.
		params.put("signContent", SignUtil.sign(signSrc + decodeSharePriKey));
		PayLauncher.pay(context, params.toJSONString(), "get_cardinfo",
				new CardQueryCallback(this));
	}
}
