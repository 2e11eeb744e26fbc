/*
 * Draws a toggle switch from three bitmaps scaled by 1.3: a background for each state and a
 * sliding knob. onTouch stores the finger position in nowX and sets onSlip while the finger is
 * down; onDraw then positions the knob from those fields or, when idle, from nowChoose. Each lift
 * toggles nowChoose and reports it once a listener is set, while setChoice changes the state
 * silently.
 */
package com.talbenix.croptravel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talbenix.croptravel.R;

/*********************************************描述************************************************
 * 功能模块：自定义拖动开关
 *************************************************************************************************/
@SuppressLint("DrawAllocation") 
public class SwichSlideView extends View implements View.OnTouchListener {

	private boolean isChgLsnOn = false;
	private OnChangedListener changedLis;
	private Bitmap bg_on;
	private Bitmap bg_off;
	private Bitmap slip_btn;
	private Rect btn_on; // on 按钮的矩形（可视区域）
	private Rect btn_off;// off按钮的矩形区域
	private boolean nowChoose = false; // 当前状态值
	private boolean onSlip = false; // 控制滑动事件的发生
	private float nowX = 0;
	private float downX;
	public static final String TAG = "SlideView";

	/**
	 * 构造函数
	 */
	public SwichSlideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SwichSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwichSlideView(Context context) {
		super(context);
		init();
	}

	/**
	 * 按比例缩放图片
	 */
	private static Bitmap bigmapZoom(Bitmap bitmap, float widthRatio, float heightRatio) {
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(widthRatio, heightRatio);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
		return resizedBitmap;
	}

	private void init() {
		// 载入图片资源
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.create_order_sild_bg_on);
		bg_on = bigmapZoom(bg_on, 1.3f, 1.3f);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.create_order_sild_bg_off);
		bg_off = bigmapZoom(bg_off, 1.3f, 1.3f);
		slip_btn = BitmapFactory.decodeResource(getResources(), R.drawable.create_order_sild_bg_btn);
		slip_btn = bigmapZoom(slip_btn, 1.3f, 1.3f);
		// 获得需要的Rect数据
		btn_on = new Rect(0, 0, bg_on.getWidth(), slip_btn.getHeight());
		btn_off = new Rect(bg_off.getWidth() - slip_btn.getWidth(), 0, bg_off.getWidth(),
				slip_btn.getHeight());
		this.setOnTouchListener(this);
	}

	/**
	 * Change reports start only after this call, because onTouch checks isChgLsnOn first.
	 */
	public void SetOnChangedListener(OnChangedListener listener) {
		isChgLsnOn = true;
		changedLis = listener;
	}

	public boolean isNowChoose() {
		return nowChoose;
	}

	/**
	 * 滑动开关的重写
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// x is the knob's left edge, clamped to the range 0 to 70 in the 130px/60px example. When
		// idle, the on state places it at 70 and the off state at btn_on.left plus 8% of 70, which
		// is 5.6.
		float x;
		if (!nowChoose)// 未选中时绘制关闭状态的背景
		{
			canvas.drawBitmap(bg_off, matrix, paint);
		} else // 否则绘制开启状态的背景
		{
			canvas.drawBitmap(bg_on, matrix, paint);
		}

		// 判断当前状态是否在滑动，属于则跟随用户的点击位置而改变坐标和位置
		if (onSlip) {
			// While dragging, the knob is centred on the finger; for example, nowX 100 gives 70,
			// and nowX 20 gives -10, which is clamped to 0.
			if (nowX >= bg_on.getWidth()) // 如果当前移动的位置已经超过按钮边界，则按钮框固定在右侧位置
				x = bg_on.getWidth() - slip_btn.getWidth() / 2;
			// 否则左侧边界位置为当前点下的位置减去按钮的二分之一
			else
				x = nowX - slip_btn.getWidth() / 2;
		} else {
			// 当前状态为开启状态，则按钮框绘制在最右侧位置
			if (nowChoose)
				x = btn_off.left;
			else
				x = btn_on.left + btn_off.left * 0.08f ;
		}

		// 按钮框越界的处理
		if (x < 0)
			x = 0;
		else if (x > bg_on.getWidth() - slip_btn.getWidth())
			x = bg_on.getWidth() - slip_btn.getWidth();
		// 绘制按钮
		canvas.drawBitmap(bigmapZoom(slip_btn, 0.9f, 0.9f), x, 1.5f, paint);
	}

	@Override
	// 触屏事件的监听重写
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press outside the background returns false without setting onSlip, so the press is
			// not consumed here.
			if (event.getX() > bg_on.getWidth() || (event.getY() > bg_on.getHeight()))
				return false;
			onSlip = true;
			downX = event.getX();
			nowX = downX;
			break;

		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// The state flips on every lift, whatever the drag distance or direction.
			onSlip = false;
			// 抬起时切换开关状态
			nowChoose = !nowChoose;
			if (isChgLsnOn)
				changedLis.OnChanged(nowChoose);
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * Sets the state from code and redraws without calling the listener.
	 */
	public void setChoice(boolean isChecked) {
		nowChoose = isChecked;
		invalidate();
	}

	/**
	 * 自定义拖动开关改变事件监听
	 */
	public interface OnChangedListener {
		// 外观修改监听
		abstract void OnChanged(boolean CheckState);
	}
}
