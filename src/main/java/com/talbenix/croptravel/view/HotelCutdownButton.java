/*
 * Turns a TextView into a 60-second resend countdown. reset disables the view and starts a
 * background thread that, once a second, sends the remaining seconds to a Handler. The Handler
 * updates the label and re-enables the view when the count reaches zero. shutdown interrupts the
 * thread, which stops the countdown where it stands.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talbenix.croptravel.R;

/**
 * 倒数计时按钮
 */
public class HotelCutdownButton extends TextView {

	/**
	 * The most recently started countdown thread, which shutdown interrupts.
	 */
	private Thread mThread;

	public HotelCutdownButton(Context context) {
		super(context);
		setText("获取验证码");
		setBackgroundResource(R.drawable.hotel_cutdown_rectangle_shape_normal);
	}

	public HotelCutdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("获取验证码");
		setBackgroundResource(R.drawable.hotel_cutdown_rectangle_shape_normal);
	}

	public HotelCutdownButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setText("获取验证码");
		setBackgroundResource(R.drawable.hotel_cutdown_rectangle_shape_normal);
	}

	private void init() {
		// Shows 60 right away, because the first tick arrives only after one second.
		setText("60秒后重发");
		setTextColor(getResources().getColor(R.color.gray));
		setBackgroundResource(R.drawable.hotel_cutdown_rectangle_shape_pressed);

		setEnabled(false);

		mThread = new Thread(new CutdownThread());
		mThread.start();
	}

	public void reset() {
		init();
	}

	public void shutdown() {
		if (mThread != null) {
			mThread.interrupt();
		}
	}

	/**
	 * 每秒向handler发送一次剩余秒数
	 */
	class CutdownThread implements Runnable {

		@Override
		public void run() {
			// The first message, carrying 59, arrives after one second; the last, carrying 0,
			// arrives after sixty seconds.
			for (int i = 59; i >= 0; i--) {
				try {
					Thread.sleep(1000);
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.arg1 = i;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					// An interrupt during sleep ends the loop, leaving the label at its last count
					// and the view disabled.
					e.printStackTrace();
					return;
				}
			}
		}
	}

	/**
	 * Created during view construction and bound to that thread's Looper, so handleMessage updates
	 * the view there while the worker thread only sends messages.
	 */
	final Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Zero restores the normal background and black text and re-enables the view.
				if (msg.arg1 == 0) {
					setText("重新获取");
					setBackgroundResource(R.drawable.hotel_cutdown_rectangle_shape_normal);
					setTextColor(getResources().getColor(R.color.black));
					setEnabled(true);
				} else {
					setText(msg.arg1 + "秒后重发");
					setTextColor(getResources().getColor(R.color.gray));
					setEnabled(false);
				}
			}
			return true;
		}
	});

}
