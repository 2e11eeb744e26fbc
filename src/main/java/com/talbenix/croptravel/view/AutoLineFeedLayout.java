/*
 * Flow layout: onMeasure walks the visible children left to right, starts a new row when the next
 * child would overrun the inner width, and adds up the row heights. onLayout repeats the same wrap
 * rule to place each child, so the two passes must stay in step. GONE children are skipped in both
 * passes.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子控件从左到右排列, 一行放不下时自动换行
 */
public class AutoLineFeedLayout extends ViewGroup {

	public AutoLineFeedLayout(Context context) {
		super(context);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int available = maxWidth - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int lineHeight = 0;
		int height = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The x > 0 test gives a child wider than the row a row of its own, instead of an
			// empty row before it. With 300 px available and three children of 120 px, the third
			// starts a second row because 240 + 120 = 360.
			if (!unbounded && x > 0 && x + w > available) {
				height += lineHeight;
				x = 0;
				lineHeight = 0;
			}
			x += w;
			widest = Math.max(widest, x);
			lineHeight = Math.max(lineHeight, h);
		}
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// With a bounded width the layout takes the full width offered. Only when the width is
		// unbounded does it shrink to the widest row, with all children on one line.
		int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : maxWidth;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// available here is a right-edge coordinate, because x starts at the left padding.
		int available = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > available) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
