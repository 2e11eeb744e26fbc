/*
 * Shows a caller-supplied list of latest-arrival-time labels and, after closing, reports the
 * tapped position to the listener. Only the (context, data) constructor fills the list, and it
 * applies the CustomProgressDialog theme. The list reaches the adapter in onCreate, so setSelected
 * works only after the dialog has been shown.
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
import com.talbenix.croptravel.util.adapter.ChangeRuleAdapter;

import java.util.ArrayList;

public class HotelLastArriveTimeDialog extends Dialog implements AdapterView.OnItemClickListener{

	private Activity mContext;
	private ArrayList<String> mData;
	private ChangeRuleAdapter mAdapter;
	private OnArriveTimeSelectedListener mSelectedListener;
	
	public HotelLastArriveTimeDialog(Context context, int theme) {
		super(context,theme);
		// The context must be an Activity, or the cast throws.
		mContext = (Activity) context;
	}

	public HotelLastArriveTimeDialog(Context context, ArrayList<String> data) {
		this(context, R.style.CustomProgressDialog);
		// The same list reference is kept and handed to the adapter in onCreate, so changes the
		// caller makes before then are what the adapter receives.
		mData = data;
	}
	
	public HotelLastArriveTimeDialog(Context context, boolean flag, OnCancelListener listener) {
		super(context,flag,listener);
		mContext = (Activity) context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_hotel_last_arrive_time);
		
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		
		mAdapter = new ChangeRuleAdapter(mContext);
		mAdapter.setItems(mData);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.dismiss();
		// The position is an index into the caller's list, which the caller maps back itself; e.g.
		// tapping the third label reports 2.
		mSelectedListener.onArriveTimeSelected(position);//position相当于下标
	}

	public void setOnArriveTimeSelectedListener(OnArriveTimeSelectedListener listener) {
		mSelectedListener = listener;
	}
	
	public void setSelected(int arriveTime,String title) {
		// Forwards an index and a title to the adapter. Call it after onCreate, when mAdapter
		// exists.
		mAdapter.setPositionAndPrice(arriveTime,title);
	}
	
	/**
	 * 最晚到店时间选择框回调接口
	 */
	public interface OnArriveTimeSelectedListener {
		/**
		 * @param arriveTime 选择项位于list中的序号
		 */
		public void onArriveTimeSelected(int arriveTime);
	}
}
