/*
 * A themed loading dialog using the loading_dialog layout that stays open on outside touches. The
 * layout is set in onCreate, so it appears on first show.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.talbenix.croptravel.R;

public class LogingDialog extends Dialog {
	Context mContext;
	public LogingDialog(Context context, int theme) {
		super(context,theme);
		mContext = context;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 

		setContentView(R.layout.loading_dialog); 
		this.setCanceledOnTouchOutside(false);
	}
}
