/*
 * An ImageView that plays a frame animation as soon as it is created. If the layout attributes did
 * not supply an AnimationDrawable, it centers banner_loading inside its bounds. The start call is
 * posted to the view's message queue, so it runs after construction rather than inside the
 * constructor.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talbenix.croptravel.R;

/**
 * 加载自定义view
 */
public class LoadingView extends ImageView {

	public LoadingView(Context context) {
		super(context);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (getDrawable() == null || !(getDrawable() instanceof AnimationDrawable)) {
			setScaleType(ScaleType.CENTER_INSIDE);
			setImageResource(R.drawable.banner_loading);
		}
		final AnimationDrawable drawable = (AnimationDrawable) getDrawable();
		if (drawable != null) {
			post(new Runnable() {

				@Override
				public void run() {
					drawable.start();
				}
			});
		}
	}

}
