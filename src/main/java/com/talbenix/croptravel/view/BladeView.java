/*
 * Vertical index bar. onDraw divides the height evenly among the entries of typeList and draws
 * each label centred in its slot, highlighting the entry at choose. onTouchEvent maps the touch y
 * to an entry, reports each change to the listener, and clears the highlight when the finger
 * lifts.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的首字母索引条, 按下或滑过某个字母时通知监听者
 */
public class BladeView extends View {

	public interface OnItemClickListener {
		void onItemClick(String s);
	}

	private OnItemClickListener mOnItemClickListener;
	// 城市列表的默认索引: 历史、热门, 然后首字母A-Z
	private String[] typeList = { "历史", "热门", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };
	private int choose = -1;
	private Paint paint = new Paint();

	public BladeView(Context context) {
		super(context);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BladeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * 设置索引字母表
	 */
	public void setTypeList(String[] typeList) {
		this.typeList = typeList;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// A 560 px bar with the 28 default entries gives 20 px slots and 12 px text. The text size
		// never goes below 10.
		float singleHeight = (float) height / typeList.length;
		paint.setAntiAlias(true);
		paint.setTextSize(Math.max(10f, singleHeight * 0.6f));
		for (int i = 0; i < typeList.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.DKGRAY);
			float xPos = width / 2 - paint.measureText(typeList[i]) / 2;
			// The text baseline sits at the bottom edge of each slot.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(typeList[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// On that 560 px bar, y = 110 gives 5.5, truncated to index 5, the entry "D".
		int index = (int) (event.getY() / getHeight() * typeList.length);
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			break;
		default:
			// 同一个字母内滑动不重复回调
			if (index != choose && index >= 0 && index < typeList.length) {
				choose = index;
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(typeList[index]);
				}
				invalidate();
			}
			break;
		}
		// Returning true claims the gesture, so move and up events keep arriving.
		return true;
	}
}
