/*
 * A TextView that swaps between a checked and a normal text/background colour pair on each click
 * and then tells a listener. setCheckText must be called first: it resolves the four colour
 * resources, resets to unchecked and installs the view as its own click listener.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CheckText extends TextView implements View.OnClickListener{
	private int textColorChecked;
	private int textColorNormal;
	private int backColorChecked;
	private int backColorNormal;
	private boolean checked;
	private OnIsClickedListener mOnIsClickedListener;
	public CheckText(Context context) {
		super(context);
	}

	public CheckText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public boolean isChecked() {
		return checked;
	}
	
	public void setOnIsClickedListener(OnIsClickedListener mOnIsClickedListener) {
		this.mOnIsClickedListener = mOnIsClickedListener;
	}

	/**
	 * Only repaints; it does not call the listener, so changes made from code are silent.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (this.checked) {
			this.setTextColor(textColorChecked);
			this.setBackgroundColor(backColorChecked);
		} else {
			this.setTextColor(textColorNormal);
			this.setBackgroundColor(backColorNormal);
		}
	}
	
	public void setCheckText(int _textColorNormal, int _textColorChecked,int _backColorNormal, int _backColorChecked) {
		textColorNormal = getResources().getColor(_textColorNormal);
		textColorChecked = getResources().getColor(_textColorChecked);
		backColorNormal = getResources().getColor(_backColorNormal);
		backColorChecked = getResources().getColor(_backColorChecked);
		setChecked(false);
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The state flips before the listener runs, so isChecked() inside the callback already
		// returns the new value.
		setChecked(!checked);
		mOnIsClickedListener.isClicked(v);
	}

	public interface OnIsClickedListener {
		void isClicked(View v);
	}
}
