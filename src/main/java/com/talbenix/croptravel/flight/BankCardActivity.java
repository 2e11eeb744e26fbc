/*
 * Shows the user's saved bank cards and offers adding one. The card list is cleared and requested
 * again, by user name through GetBankCardList, every time the screen resumes, so returning from
 * AddBankCardActivity triggers a fresh load; BankCardLoadCallback receives the reply.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.BankCardInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.adapter.BankCardInfoAdapter;

import java.util.ArrayList;

/**
 * 储蓄卡管理：列出已绑定的银行卡，可添加银行卡
 */
public class BankCardActivity extends BaseActivity implements View.OnClickListener {

	View noCardLayout;
	View cardLayout;
	ListView cardListView;
	ArrayList<BankCardInfo> cardList = new ArrayList<BankCardInfo>();
	BankCardInfoAdapter cardAdapter;

	private void loadCards() {
		// Clearing first means the list is empty until the reply is handled.
		cardList.clear();
		JSONObject params = new JSONObject();
		params.put("UserName", AppConfig.getUserName(activity));
		NetRequestManager.sendRequest(activity, params.toJSONString(), "GetBankCardList",
				new BankCardLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		titleBar.setTitle("储蓄卡管理");
		noCardLayout = findViewById(R.id.bank_card_empty_layout);
		cardLayout = findViewById(R.id.bank_card_list_layout);
		cardListView = (ListView) findViewById(R.id.bank_card_lv);
		Button addButton = (Button) findViewById(R.id.bank_card_add_btn);
		addButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCards();
	}

	/**
	 * Only the add button registers this listener, so any click here opens AddBankCardActivity.
	 */
	@Override
	public void onClick(View v) {
		openActivity(AddBankCardActivity.class);
	}
}
