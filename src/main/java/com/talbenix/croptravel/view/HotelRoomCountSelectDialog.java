/*
 * Lets the user choose a room count from one to eight and, after closing, reports the tapped
 * position to the listener. The list and adapter are built in onCreate, so setSelected works only
 * once the dialog has been shown.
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
import com.talbenix.croptravel.util.adapter.IndexSelectAdapter;

import java.util.ArrayList;

public class HotelRoomCountSelectDialog extends Dialog implements AdapterView.OnItemClickListener{

	private Activity mContext;
	private ArrayList<String> mData;
	private IndexSelectAdapter mAdapter;
	private OnRoomCountSelectedListener mSelectedListener;
	
	public HotelRoomCountSelectDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}
	
	public HotelRoomCountSelectDialog(Context context, int theme) {
		super(context,theme);
		// The context must be an Activity, or the cast throws.
		mContext = (Activity) context;
	}

	public HotelRoomCountSelectDialog(Context context, boolean flag, OnCancelListener listener) {
		super(context,flag,listener);
		mContext = (Activity) context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_hotel_room_number_select);
		
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		
		mData = new ArrayList<String>();
		// i runs from 1 to 8, giving the labels "1" to "8", so each label is its position plus
		// one.
		for(int i=1;i<9;i++) {
			mData.add(""+i);
		}
		
		mAdapter = new IndexSelectAdapter(mContext);
		mAdapter.setItems(mData);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.dismiss();
		// The callback gets the position, not the count: tapping "3" reports 2, and the room count
		// is that value plus one.
		mSelectedListener.onRoomCountSelected(position);//position相当于下标
	}

	public void setOnRoomCountSelectedListener(OnRoomCountSelectedListener listener) {
		mSelectedListener = listener;
	}
	
	public void setSelected(int count) {
		// Passes the value to the adapter unchanged. mAdapter is null until onCreate has run, so
		// call this after the dialog is shown.
		mAdapter.setSelectedIndex(count);
	}
	
	/**
	 * 房间数选择框回调接口
	 */
	public interface OnRoomCountSelectedListener {
		/**
		 * @param number 选择项位于list中的序号
		 */
		public void onRoomCountSelected(int number);
	}
}
