/*
 * A row built from layout_item with two text fields: callers set a left label and read or write a
 * center value.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class ItemLayoutView extends LinearLayout {
	private TextView mLeftTv;
	private TextView mCenterTv;
	
	public ItemLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_item, this);
		// The left label is bound to the view whose id is item_right_tv, so setLeftTvValue writes
		// there.
		mLeftTv = (TextView)findViewById(R.id.item_right_tv);
		mCenterTv = (TextView)findViewById(R.id.item_center_iv);
	}
	
	/**
	 * The text is returned as a String, so an empty field gives an empty string.
	 */
	public String getCenterTvValue(){
		return mCenterTv.getText().toString();
	}
	
	
	public void setCenterTvValue(String value){
			mCenterTv.setText(value);
	}
	
	public void setLeftTvValue(String value){
		mLeftTv.setText(value);
	}
	
}
