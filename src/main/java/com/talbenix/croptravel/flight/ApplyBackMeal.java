package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.GpsSettingsUtil;
import com.talbenix.croptravel.util.LogUtil;
import com.talbenix.croptravel.util.PhoneUtil;
import com.talbenix.croptravel.util.ToastUtil;

/**
 * Shows the customer service phone and dials it when the button is pressed.
 */
public class ApplyBackMeal extends BaseActivity implements View.OnClickListener {

	private TextView commTextView;

	private void initViews() {
		setTitleRes(R.string.backmeal_title);
		commTextView = (TextView) findViewById(R.id.backmeal_comm_tv);
		// The displayed number and the dialed number come from the same PhoneUtil call.
		commTextView.setText("如需立即办理退改签，请拨打客户专线 "
				+ PhoneUtil.getServicePhone(activity));
		this.findViewById(R.id.backmeal_call_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			// The event is logged before dialing, so it counts even if the call fails.
			UasTracker.logEvent(activity, "2301", null);
			GpsSettingsUtil.callPhone(activity,
					PhoneUtil.getServicePhone(activity));
		} catch (Exception e) {
			ToastUtil.show(activity, "拨打电话失败，请设置拨打电话的相关权限");
			e.printStackTrace();
			LogUtil.i("HY", "异常的原因"+e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applybackmeal);
		initViews();
	}
}
