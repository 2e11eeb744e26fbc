/*
 * A progress dialog using the progress_dialog layout, with a hint that defaults to a fixed waiting
 * message. Only the theme constructor replaces the hint. The hint is applied in onCreate, so it
 * takes effect when the dialog is first shown, not when it is built.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talbenix.croptravel.R;

/**
 * 加载对话框view
 */
public class LoadingDialog extends Dialog {

	private TextView mHintTV;
	private String mHintText = "正在获取数据";

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme,String hint) {
		super(context, theme);
		mHintText = hint;
	}

	public LoadingDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dialog);
		
		// Touches outside the dialog do not dismiss it, so it stays up until code or the back key
		// ends it.
		this.setCanceledOnTouchOutside(false);
		
		mHintTV = (TextView)findViewById(R.id.hint_tv);
		mHintTV.setText(mHintText);
		
	}
}
