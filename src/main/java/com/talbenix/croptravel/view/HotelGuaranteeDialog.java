/*
 * Shows a fixed guarantee notice layout in a dialog, using the CustomProgressDialog theme by
 * default, and closes it when a touch is released.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.talbenix.croptravel.R;

/*
 * 酒店担保提示框
 */
public class HotelGuaranteeDialog extends Dialog {

	public HotelGuaranteeDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}
	
	public HotelGuaranteeDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_hotel_guarantee);
	}
	
	/**
	 * A Dialog only receives touches that no view inside it consumed. The dialog is dismissed when
	 * the finger lifts, and the event still goes on to default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction()) {
	         dismiss();
	    }
		return super.onTouchEvent(event);
	}
}
