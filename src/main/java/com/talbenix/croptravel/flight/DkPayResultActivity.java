/*
 * Result screen for a withholding payment with three exits. The back key and the title bar's left
 * button both open HomeActivity, while the confirm button opens FlightSearchActivity. Every exit
 * calls finish, so this screen never stays in the back stack.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.talbenix.croptravel.R;

/**
 * 代扣支付
 *
 */
public class DkPayResultActivity extends BaseActivity implements OnClickListener {

	private Button resultButton;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dk_pay_result);
		titleBar.setTitle("代扣支付結果");

		resultButton = (Button) findViewById(R.id.pay_resure);
		resultButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up and returns true, so the default back handling does not also
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(HomeActivity.class);
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void leftBtnClick() {
		openActivity(HomeActivity.class);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_resure:
			openActivity(FlightSearchActivity.class);
			finish();
			break;

		default:
			break;
		}
	}

}
