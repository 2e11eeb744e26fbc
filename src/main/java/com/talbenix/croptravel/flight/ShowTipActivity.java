/*
 * Shows a tip overlay whose content is chosen by the "type" extra, and closes on any touch. Types
 * 0 and 1 also increase a counter in the "history_city" preferences, "smsTime" or "parseTime". A
 * counter that is not yet set reads as 1, so the first display stores 2.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.PreferenceHelper;

/**
 * 显示提示界面
 * 
 * 
 */
public class ShowTipActivity extends Activity {
	private LinearLayout tipLayout;
	private ImageView tipImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_sms_tip);
		tipLayout = (LinearLayout) findViewById(R.id.sms_layout);
		tipImage = (ImageView) findViewById(R.id.tip_img);
		Bundle bundle = getIntent().getExtras();
		PreferenceHelper preferenceHelper = new PreferenceHelper(this, "history_city");
		// Type 0 sets the image, type 1 sets the layout background, and type 2 places the image
		// using the margin extras. Any other type shows the bare layout.
		if (bundle.getInt("type") == 0) {
			int count = preferenceHelper.getInt("smsTime", 1);
			count++;
			preferenceHelper.putInt("smsTime", count);
			tipImage.setImageResource(bundle.getInt("value"));
		} else if (bundle.getInt("type") == 1) {
			int count = preferenceHelper.getInt("parseTime", 1);
			count++;
			preferenceHelper.putInt("parseTime", count);
			tipLayout.setBackgroundResource(bundle.getInt("value"));
		} else if (bundle.getInt("type") == 2) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(bundle.getInt("left"), bundle.getInt("top"), bundle.getInt("right"), bundle.getInt("bottom"));
			tipImage.setLayoutParams(param);
			tipImage.setImageResource(bundle.getInt("value"));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch on the window closes the screen and consumes the event.
		finish();
		return true;
	}
}
