/*
 * Shows a themed dialog listing a fixed set of bank and card brands and reports the tapped entry
 * to a registered listener. onCreate builds the list in code and hands that same list to a
 * BankCardAdapter, so a list position indexes both the view and mData. onItemClick closes the
 * dialog, then passes the entry at the tapped position to the listener. setSelected forwards to
 * the adapter, which exists only once onCreate has run, so it must be called after the dialog is
 * shown.
 */
package com.talbenix.croptravel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.BankCard;
import com.talbenix.croptravel.util.adapter.BankCardAdapter;

import java.util.ArrayList;

/**
 * 银行卡选择Dialog
 */
public class HotelBankSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

	/**
	 * Every constructor casts the given Context to Activity, so passing any other kind of Context
	 * throws ClassCastException.
	 */
	private Activity mContext;
	private ArrayList<BankCard> mData;
	/**
	 * Must be set before the user taps a row, because onItemClick calls it without a null check.
	 */
	private OnBankSelectedListener mSelectedListener;
	private BankCardAdapter mAdapter;

	public interface OnBankSelectedListener {
		void onBankSelected(BankCard card);
	}

	public HotelBankSelectDialog(Context context) {
		// Without an explicit theme, the dialog uses the CustomProgressDialog style.
		this(context, R.style.CustomProgressDialog);
	}

	public HotelBankSelectDialog(Context context, int theme) {
		super(context, theme);
		mContext = (Activity) context;
	}

	public HotelBankSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_hotel_bank_select);
		ListView lvContent = (ListView) findViewById(R.id.list_view);
		lvContent.setOnItemClickListener(this);
		// A fresh list is built each time onCreate runs, replacing any earlier one.
		mData = new ArrayList<BankCard>();

		// The card variable is reassigned to a new object before each add, so every list slot
		// holds its own BankCard. Rows appear in insertion order, not id order; for example,
		// 0-based position 14 holds id "15".
		BankCard card = new BankCard();
		card.id = "1";
		card.name = "招商银行";
		mData.add(card);

		card = new BankCard();
		card.id = "2";
		card.name = "中国银行";
		mData.add(card);

		card = new BankCard();
		card.id = "3";
		card.name = "中国工商银行";
		mData.add(card);

		card = new BankCard();
		card.id = "4";
		card.name = "中国建设银行";
		mData.add(card);

		card = new BankCard();
		card.id = "5";
		card.name = "中信英航";
		mData.add(card);

		card = new BankCard();
		card.id = "6";
		card.name = "广发银行";
		mData.add(card);

		card = new BankCard();
		card.id = "7";
		card.name = "深圳发展银行";
		mData.add(card);

		card = new BankCard();
		card.id = "8";
		card.name = "兴业银行";
		mData.add(card);

		card = new BankCard();
		card.id = "9";
		card.name = "中国光大银行";
		mData.add(card);

		card = new BankCard();
		card.id = "10";
		card.name = "交通银行";
		mData.add(card);

		card = new BankCard();
		card.id = "11";
		card.name = "visa";
		mData.add(card);

		card = new BankCard();
		card.id = "11";
		card.name = "visa";
		mData.add(card);

		card = new BankCard();
		card.id = "12";
		card.name = "mastercard";
		mData.add(card);

		card = new BankCard();
		card.id = "13";
		card.name = "AMEX";
		mData.add(card);

		card = new BankCard();
		card.id = "15";
		card.name = "JCB";
		mData.add(card);

		card = new BankCard();
		card.id = "21";
		card.name = "中国民生银行";
		mData.add(card);

		card = new BankCard();
		card.id = "22";
		card.name = "上海浦东发展银行";
		mData.add(card);

		card = new BankCard();
		card.id = "28";
		card.name = "中国农业银行";
		mData.add(card);

		card = new BankCard();
		card.id = "23";
		card.name = "平安银行";
		mData.add(card);

		card = new BankCard();
		card.id = "24";
		card.name = "北京银行";
		mData.add(card);

		card = new BankCard();
		card.id = "26";
		card.name = "上海银行";
		mData.add(card);

		card = new BankCard();
		card.id = "25";
		card.name = "华夏银行";
		mData.add(card);

		card = new BankCard();
		card.id = "27";
		card.name = "中国邮政储蓄银行";
		mData.add(card);

		card = new BankCard();
		card.id = "29";
		card.name = "宁波银行";
		mData.add(card);

		// The adapter receives mData itself, so a list position maps directly to
		// mData.get(position).
		mAdapter = new BankCardAdapter(mContext);
		mAdapter.setItems(mData);
		lvContent.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog closes before the listener runs, so the listener sees it already dismissed.
		dismiss();
		mSelectedListener.onBankSelected(mData.get(position));
	}

	public void setOnBankSelectedListener(OnBankSelectedListener listener) {
		this.mSelectedListener = listener;
	}

	/**
	 * Passes the id straight to the adapter. mAdapter is null until onCreate, so calling this
	 * earlier throws.
	 */
	public void setSelected(String bankId) {
		mAdapter.setSelectedName(bankId);
	}

}
