/*
 * Cashier popup that inflates the flight fare layout and fills it from an OrderBaseInfoParam.
 * setViewText writes the price lines and records the poundage role. The setPreferValue override
 * then uses that role to choose between the supplied fee text and a fixed zero-fee line, so
 * setViewText must run first for the role to apply.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.pay.cashierlib.view.CaPopupView;

public class FlightCaPopupView extends CaPopupView {
    
	private TextView  mTvFare;
	private TextView  mTvFavorable;
	private TextView  mTvConstructionFee;
	private TextView  mTvOilFee;
	private LinearLayout mLayout;
	private TextView  mTvPayFee;
	/**
	 * Stays 0 until setViewText runs, which makes setPreferValue show the zero fee.
	 */
	private int mPoundageRole;

	public FlightCaPopupView(Context paramContext) {
		super(paramContext);
		init(paramContext);
	}
	
	private void init(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.popup_flight_ca, this);
		mTvFare = (TextView) view.findViewById(R.id.tv_flight_ca_fare);
		mTvFavorable = (TextView) view.findViewById(R.id.tv_flight_ca_favorable);
		mTvConstructionFee = (TextView) view.findViewById(R.id.tv_flight_ca_fee);
		mTvOilFee = (TextView) view.findViewById(R.id.tv_flight_ca_oil_fee);
		mLayout = (LinearLayout) view.findViewById(R.id.layout_flight_ca);
		mTvPayFee = (TextView) view.findViewById(R.id.tv_flight_ca_pay_fee);
	}
	
    @Override
    public void setPreferValue(String s) {
    	if(mPoundageRole == 1){
        	mTvPayFee.setText(s);
    	}else{
    		mTvPayFee.setText("手续费：0元");
    	}
    }
    
    public void setViewText(OrderBaseInfoParam param, int poundageRole){
    	double freeMoney = param.freeMoney;
		mPoundageRole = poundageRole;
		// A negative discount hides the discount line, and nothing in this class makes it visible
		// again.
		if(freeMoney >= 0){
			// The cast truncates, so an oldMoney of 1280.9 shows as 1280.
			mTvFare.setText("票面价："+(int)(param.oldMoney)+"元");
			mTvFavorable.setText("优惠价："+(int)(param.freeMoney)+"元");
		}else{
			mTvFare.setText("票面价："+(int)(param.oldMoney)+"元");
			mTvFavorable.setVisibility(View.GONE);
		}
		mTvConstructionFee.setText("机建费："+(int)(param.BuildTax)+"元");
		mTvOilFee.setText("燃油费："+(int)(param.OilFee)+"元");
    }
}
