/*
 * Shows whether a payment succeeded, based on the "result" extra, and sends the user onward. The
 * extra comes either from startPayResult or from PayConfirmActivity's bundle; 1 means success and
 * any other value means failure. onCreate sets the image, the button label and paySuccess, and
 * onClick later reads paySuccess to choose between the home screen and the order list. The back
 * key and the title's left button both go home and finish.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppUtils;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

	private ImageView resultImageView;
	private TextView resultTextView;
	private Button resultButton;
	private boolean paySuccess = false;

	/**
	 * Builds an intent carrying only "result"; the given context must be able to start an
	 * activity.
	 */
	public static void startPayResult(Context context, int result) {
		Intent intent = new Intent(context, PayResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("result", result);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		titleBar.setTitle("支付结果");
		resultImageView = (ImageView) findViewById(R.id.pay_img);
		resultTextView = (TextView) findViewById(R.id.pay_resure_text_name);
		resultButton = (Button) findViewById(R.id.pay_resure);
		resultButton.setOnClickListener(this);

		// 设置支付结果字符串
		String resultHint = String.format(getResources().getString(R.string.pay_result_msg),
                AppUtils.getConfigValue(activity, "AGENT_NAME"));
		resultTextView.setText(resultHint);

		// Extras must be present; only 1 selects the success image and label, so the 0 passed on
		// failure shows the retry label.
		if (getIntent().getExtras().getInt("result") == 1) {
			paySuccess = true;
			resultImageView.setImageResource(R.drawable.pay_success);
			resultButton.setText(getResources().getString(R.string.pay_result_btn));
		} else {
			paySuccess = false;
			resultImageView.setImageResource(R.drawable.pay_fail);
			resultButton.setText(getResources().getString(R.string.pay_reagain));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login button is relabelled on every resume; pressing it opens flight search with
		// comeType 1.
		titleBar.setLoginBtnValue("查看返程");
	}

	@Override
	public void leftBtnClick() {
		openActivity(HomeActivity.class);
		finish();
	}

	@Override
	public void loginBtnClick(boolean isLogin) {
		AnalyticsHelper.reportEvent(activity, "3201", null);
		Bundle bundle = new Bundle();
		bundle.putInt("comeType", 1);
		openActivityWithBundle(FlightSearchActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.pay_resure:
			// On success the button goes home; on failure it opens the order list with result 1.
			if (paySuccess) {
				AnalyticsHelper.reportEvent(activity, "3203", null);
				openActivity(HomeActivity.class);
			} else {
				AnalyticsHelper.reportEvent(activity, "3202", null);
				bundle.putInt("result", 1);
				openActivityWithBundle(FlightOrderListActivity.class, bundle);
			}
			break;
		// The order-detail click passes result 2 on success and 1 on failure.
		case R.id.pay_order_detail:
			if (paySuccess) {
				bundle.putInt("result", 2);
			} else {
				bundle.putInt("result", 1);
			}
			openActivityWithBundle(FlightOrderListActivity.class, bundle);
			break;
		default:
			break;
		}
		// finish() runs for every click, including ids that match no case.
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			openActivity(HomeActivity.class);
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
