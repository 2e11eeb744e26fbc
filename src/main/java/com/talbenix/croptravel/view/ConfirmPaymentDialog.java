/*
 * A title-less confirmation dialog whose cancel and confirm buttons both forward clicks to one
 * listener, which tells them apart by the clicked view.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.talbenix.croptravel.R;

public class ConfirmPaymentDialog extends Dialog implements View.OnClickListener{
	private Button mBtnCancel;
	private Button mBtnSure;
	private onConfirmClickListener mConfirmClickListener;
	public ConfirmPaymentDialog(Context context) {
		super(context);
	}
	
	private void initView() {
		mBtnCancel = (Button) findViewById(R.id.btn_confirm_cancle);
		mBtnSure = (Button) findViewById(R.id.btn_confirm_sure);
		mBtnCancel.setOnClickListener(this);
		mBtnSure.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		initView();
	}
	
	public void setmConfirmClickListener(onConfirmClickListener mConfirmClickListener) {
		this.mConfirmClickListener = mConfirmClickListener;
	}

	public void setBtnOnclickListener(View.OnClickListener listener) {
		// Wraps a standard click listener as onConfirmClickListener; this and
		// setmConfirmClickListener share one field, so the later call wins.
		this.mConfirmClickListener = listener::onClick;
	}

	@Override
	public void onClick(View v) {
		mConfirmClickListener.onclick(v);
	}

	public interface onConfirmClickListener {
		void onclick(View v);
	}

}
