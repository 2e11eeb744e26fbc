/*
 * EditText that shows a clear icon in the right compound-drawable slot only while it has focus and
 * holds text, and empties the text when a touch is released over that icon. init captures the icon
 * once. onFocusChanged and onTextChanged then add or remove it through setClearIconVisible.
 * onTouchEvent treats a filled right slot as "icon shown".
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: 有焦点且有内容时右侧显示清除图标, 点击图标清空内容
 */
public class ClearableEditText extends EditText {

	private Drawable mClearDrawable;

	public ClearableEditText(Context context) {
		super(context);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// A right drawable set in XML becomes the icon; if none is set, a platform icon is used.
		// setClearIconVisible(false) then takes it off screen until focus and text arrive.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// setCompoundDrawables draws with the bounds it is given, so the bounds are fixed once
		// here at the intrinsic size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// 点在清除图标的横向范围内即清空
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchable) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && getText().length() > 0);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// onTextChanged can already run from the EditText constructor, before init has set
		// mClearDrawable, hence the null check. Without focus, the slot is left as it is.
		if (mClearDrawable != null && hasFocus()) {
			setClearIconVisible(text.length() > 0);
		}
	}
}
