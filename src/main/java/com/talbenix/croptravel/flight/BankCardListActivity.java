/*
 * Pays an order with a saved bank card. onCreate reads the YiLianParam extra, shows the price,
 * binds the card list and new-card button, starts locating and requests the user's cards; choosing
 * a card asks for confirmation, then sends SendPayRequest with a YiLianPayParam built from the
 * order and that card. For PayType 8 a result receiver is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.talbenix.croptravel.flight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.model.YiLianParam;
import com.talbenix.croptravel.model.param.YiLianPayParam;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.LocationHelper;
import com.talbenix.croptravel.util.ValueUtils;
import com.talbenix.croptravel.util.adapter.BankCardInfoAdapter;

import java.util.ArrayList;

/**
 * 银联快捷支付：选择已绑定的银行卡支付（CheckOrder 返回 HaveCards 为 1 时进入），也可使用新卡。
 */
public class BankCardListActivity extends BaseActivity {

	ArrayList<BankCardInfo> cardList = new ArrayList<BankCardInfo>();
	BankCardInfoAdapter cardAdapter;
	YiLianParam yiLianParam;
	YiLianPayParam payParam;
	String city;
	private LocationHelper locationHelper;
	private PayResultReceiver payResultReceiver;

	/**
	 * 确认使用所选银行卡支付
	 */
	final void showRegisterDialog(final int position) {
		// position indexes cardList directly, which is the same list the adapter shows, so they
		// stay in step.
		final BankCardInfo card = cardList.get(position);
		// Takes the last four characters; a cardNum shorter than four throws here.
		String tail = card.cardNum.substring(card.cardNum.length() - 4);
		new AlertDialog.Builder(activity).setTitle(R.string.hint)
				.setMessage("使用" + card.bankName + "尾号" + tail + "的银行卡支付￥"
						+ ValueUtils.trimTrailingZeros("" + yiLianParam.priceMoney) + "？")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Payment starts only on OK; cancel just closes the dialog.
						payWithCard(card);
					}
				}).setNegativeButton(android.R.string.cancel, null).create().show();
	}

	private void payWithCard(BankCardInfo card) {
		payParam = new YiLianPayParam();
		// Users not logged in are sent as "default".
		payParam.UName = AppConfig.isUserLogin(activity) ? AppConfig.getUserName(activity) : "default";
		payParam.OrderNo = yiLianParam.payParam.OrderNo;
		payParam.PayType = yiLianParam.payParam.PayType;
		payParam.PayTotal = yiLianParam.priceMoney;
		payParam.IsFirstPay = "1";
		// The device fields are written onto the selected card object itself, which is also the
		// entry in cardList.
		card.IMEI = DeviceInfoUtil.getUniqueId().substring(1);
		card.MAC = DeviceInfoUtil.getWifiMacAddress(activity);
		// city holds whatever was stored when the user confirmed; nothing here waits for a
		// location fix.
		card.bingingPlace = city;
		payParam.BankCard = card;
		NetRequestManager.sendRequest(activity, JSON.toJSONString(payParam), "SendPayRequest",
				new PayResultHandler(this));
	}

	private void loadCards() {
		JSONObject params = new JSONObject();
		params.put("UserName", AppConfig.getUserName(activity));
		NetRequestManager.sendRequest(activity, params.toJSONString(), "GetBankCardList",
				new BankCardListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_list);
		titleBar.setTitle("银联安全支付");
		// The activity needs a Serializable "YiLianParam" extra; without extras getExtras()
		// returns null and this line throws.
		yiLianParam = (YiLianParam) getIntent().getExtras().getSerializable("YiLianParam");

		TextView priceText = (TextView) findViewById(R.id.bank_list_pay_price_tv);
		priceText.setText("￥" + ValueUtils.trimTrailingZeros("" + yiLianParam.priceMoney));
		ListView cardListView = (ListView) findViewById(R.id.bank_list_lv);
		cardAdapter = new BankCardInfoAdapter(activity, cardList);
		cardListView.setAdapter(cardAdapter);
		cardListView.setOnItemClickListener(new BankCardItemClickListener(this));
		Button newCardButton = (Button) findViewById(R.id.bank_list_new_card_btn);
		newCardButton.setOnClickListener(new BankCardCompanyClickListener(this));

		locationHelper = new LocationHelper();
		locationHelper.setListener(new BankCardLocationListener(this));
		locationHelper.startLocating();

		if (yiLianParam.payParam.PayType == 8) {
			payResultReceiver = new PayResultReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.merchant.demo.broadcast");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			registerReceiver(payResultReceiver, filter);
		}
		loadCards();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Locating starts only in onCreate, so once stopped here it is not restarted by this
		// class.
		locationHelper.stopLocating();
	}

	@Override
	protected void onDestroy() {
		// The receiver exists only when PayType was 8; the null check keeps unregisterReceiver
		// from being called for one never registered.
		if (payResultReceiver != null) {
			unregisterReceiver(payResultReceiver);
			payResultReceiver = null;
		}
		super.onDestroy();
	}
}
