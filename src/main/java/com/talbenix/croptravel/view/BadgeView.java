/*
 * Unread-count badge. The constructor styles it as white text on a red rounded background and
 * hides it. Given a target, it wraps the target in a new FrameLayout that takes the target's place
 * in its parent, with the badge added on top. setBadgePosition sets the badge's gravity inside
 * that frame, and show and hide toggle its visibility.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 依附在目标控件角上的未读数标记
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private int badgePosition = POSITION_TOP_RIGHT;

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setTextSize(11);
		setGravity(Gravity.CENTER);
		// Sizes are given in dp, so on a density-2 screen the padding is 8 px and the corner
		// radius 16 px.
		int padding = (int) (4 * getResources().getDisplayMetrics().density);
		setPadding(padding, 0, padding, 0);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
		setBackgroundDrawable(background);
		setVisibility(View.GONE);
		if (target != null) {
			applyTo(target);
		}
	}

	/**
	 * 把目标控件换成一个FrameLayout, 里面放目标控件和本标记
	 */
	private void applyTo(View target) {
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(getContext());
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			// The frame takes the target's index and layout params, so the siblings keep their
			// order and the frame gets the target's size rules.
			group.removeView(target);
			group.addView(container, index, lp);
		}
		// If the target has no ViewGroup parent, the frame is still built but is not attached
		// anywhere.
		container.addView(target);
		// The badge is added after the target, so the FrameLayout draws it on top.
		container.addView(this, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		applyPosition();
	}

	public void setBadgePosition(int position) {
		badgePosition = position;
		applyPosition();
	}

	private void applyPosition() {
		// Without FrameLayout params, as for a badge built with no target, the position is only
		// stored.
		if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			return;
		}
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			break;
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
