/*
 * A button that disables itself for a 60-second resend countdown. Construction or reset starts a
 * background thread that posts the remaining seconds once a second to handler, which updates text,
 * colour and enabled state on the thread that created the view.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import com.talbenix.croptravel.R;

public class CutdownButton extends Button {

	public CutdownButton(Context context) {
		super(context);
		init();
	}

	public CutdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CutdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setText("60秒后重发");
		setTextColor(getResources().getColor(R.color.gray));
		setEnabled(false);
		// The handler field is initialised before any constructor body runs, so it already exists
		// when this thread starts posting.
		new Thread(new CutdownThread()).start();
	}

	/**
	 * 每秒发送一次剩余秒数，从59倒数到0
	 */
	class CutdownThread implements Runnable {
		@Override
		public void run() {
			// The first post comes after one second with 59, so the text runs from "60秒后重发" down
			// to 1; at 0, sixty seconds in, the button is re-enabled.
			for (int i = 59; i >= 0; i--) {
				try {
					Thread.sleep(1000);
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.arg1 = i;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	final Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int count = msg.arg1;
				if (count == 0) {
					setText("重新获取");
					setTextColor(getResources().getColor(R.color.black));
					setEnabled(true);
				} else {
					setText(count + "秒后重发");
					setTextColor(getResources().getColor(R.color.gray));
					setEnabled(false);
				}
				break;
			}
			return true;
		}
	});

	public void reset() {
		init();
	}
}
