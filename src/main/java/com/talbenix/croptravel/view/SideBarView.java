/*
 * Draws a vertical strip of index labels and maps touches on it to a label. A touched label is
 * highlighted, passed to an OnTouchingLetterChangedListener and shown in an optional TextView.
 * dispatchTouchEvent updates the shared choose index and calls invalidate, and onDraw reads choose
 * to pick the highlight. Lifting the finger resets choose to -1 and hides the TextView.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talbenix.croptravel.R;

/*********************************************描述************************************************
 * 功能模块：侧边字母索引栏视图
 *************************************************************************************************/
public class SideBarView extends View {
	// 索引
	public static String[] indexLabels = new String[] {"历史", "热门", "A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	// 选种项
	private int choose = -1;
	/**
	 * One Paint is reused for every label; onDraw resets it after each label so the highlight
	 * colour and fake bold never carry over.
	 */
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBarView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each label gets an equal integer slice of the height, and its baseline sits at the
		// bottom of that slice. For example, a 560px view gives 20px slices, so baselines fall at
		// 20, 40 and so on.
		int singleHeight = height / indexLabels.length;
		for (int i = 0; i < indexLabels.length; i++) {
			paint.setColor(getResources().getColor(R.color.gray));
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(20);
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(indexLabels[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(indexLabels[i], xPos, yPos, paint);
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Maps touch Y to a label index; for example, y = 100 on a 560px view gives 100/560*28 =
		// 5, which is "D". Touches above or below the view give out-of-range indexes, which are
		// ignored below.
		final int c = (int) (y / getHeight() * indexLabels.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			// Updates happen only when the finger enters a different slice, so moving within one
			// label fires nothing.
			if (oldChoose != c) {
				if (c >= 0 && c < indexLabels.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(indexLabels[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(indexLabels[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}
					choose = c;
					invalidate();
				}
			}
			break;
		}
		// Returning true consumes every event, so the rest of the gesture keeps arriving here.
		return true;
	}

	/**
	 * 向外公开的方法
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	/**
	 * 字母索引点击事件接口
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
