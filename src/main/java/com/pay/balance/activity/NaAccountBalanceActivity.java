/*
 * Shows the account balance screen: onCreate inflates the layout, makes the detail and instruction
 * rows clickable, then at once sends an account-info request whose callback receives this
 * activity. balanceValueText is package-visible, so classes built with this activity can reach it.
 */
package com.pay.balance.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pay.CaBaseActivity;
import com.pay.balance.net.ApiConfig;
import com.pay.balance.net.RequestController;
import com.pay.cashierlib.flow.ResourceHelper;

public class NaAccountBalanceActivity extends CaBaseActivity{
	TextView balanceValueText;
	private RelativeLayout detailLayout;
	private RelativeLayout instructionLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getResId(this, "layout","na_account_balance_activity"));
		titleBar.setTitle("账户余额");
		balanceValueText = (TextView)findViewById(ResourceHelper.getResId(this, "id", "na_balance_value_tv"));
		detailLayout = (RelativeLayout)findViewById(ResourceHelper.getResId(this, "id", "rl_account_balance_detail"));
		detailLayout.setOnClickListener(new PaymentDetailClickListener(this));
		instructionLayout = (RelativeLayout)findViewById(ResourceHelper.getResId(this, "id", "na_account_instro_layout"));
		instructionLayout.setOnClickListener(new InstructionClickListener(this));
		queryBalance();
	}
	
	/**
	 * Sends an empty JSON object, serialized as "{}", to the account-info action, so the request
	 * carries no account id; BalanceCallback is handed this activity to act on the response.
	 */
	private void queryBalance() {
		JSONObject params = new JSONObject();
		RequestController.startRequest(context, params.toJSONString(), ApiConfig.getAccountInfoAction, new BalanceCallback(this));
	}
}
