/*
 * Offers a fixed list of three identity-document type names and, after closing, reports the tapped
 * name to the listener from setOnIdSelectedListener. The list and adapter are only built in
 * onCreate, so setSelected works only after the dialog has been shown once.
 */
package com.talbenix.croptravel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.adapter.StringSelectAdapter;

import java.util.ArrayList;

public class HotelIdSelectDialog extends Dialog implements AdapterView.OnItemClickListener{

	private Activity mContext;
	private ArrayList<String> mData;
	private StringSelectAdapter mAdapter;
	private OnIdSelectedListener mSelectedListener;
	
	public HotelIdSelectDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}
	
	public HotelIdSelectDialog(Context context, int theme) {
		super(context,theme);
		// The context must be an Activity, or the cast throws; the adapter is later built from it.
		mContext = (Activity) context;
	}

	public HotelIdSelectDialog(Context context, boolean flag, OnCancelListener listener) {
		super(context,flag,listener);
		mContext = (Activity) context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_hotel_id_select);
		
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		
		// The entry order here is the list order, so the position passed to onItemClick indexes
		// this list directly.
		mData = new ArrayList<String>();
		mData.add("身份证");
		mData.add("护照");
		mData.add("其他");
		
		mAdapter = new StringSelectAdapter(mContext);
		mAdapter.setItems(mData);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dismisses first, then passes the entry text rather than its position. The listener must
		// be set beforehand, because it is called without a null check.
		this.dismiss();
		mSelectedListener.onIdSelected(mData.get(position));
	}

	public void setOnIdSelectedListener(OnIdSelectedListener listener) {
		mSelectedListener = listener;
	}
	
	public void setSelected(String str) {
		// Marks an entry by its text. mAdapter is null until onCreate has run.
		mAdapter.setSelectedValue(str);
	}
	
	/**
	 * 选择框回调接口
	 */
	public interface OnIdSelectedListener {
		/**
		 * @param id 选中的证件类型名称
		 */
		public void onIdSelected(String id);
	}
}
