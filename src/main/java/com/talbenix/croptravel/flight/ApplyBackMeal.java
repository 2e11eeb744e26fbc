/*
 * Shows the customer service number in a message and dials it when the call button is pressed,
 * reporting an analytics event first.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.ToastUtils;

public class ApplyBackMeal extends BaseActivity implements View.OnClickListener {

	private TextView commTextView;

	private void initViews() {
		setTitleRes(R.string.backmeal_title);
		commTextView = (TextView) findViewById(R.id.backmeal_comm_tv);
		// The displayed number and the dialed number come from the same DeviceInfoUtil call.
		commTextView.setText("如需立即办理退改签，请拨打客户专线 "
				+ DeviceInfoUtil.getServiceNumber(activity));
		this.findViewById(R.id.backmeal_call_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			// Event 2301 is reported before dialing, so it is recorded even when dialing then
			// fails; any exception ends in a permission toast and a warning log.
			AnalyticsHelper.reportEvent(activity, "2301", null);
			SmsShareUtil.dial(activity,
					DeviceInfoUtil.getServiceNumber(activity));
		} catch (Exception e) {
			ToastUtils.show(activity, "拨打电话失败，请设置拨打电话的相关权限");
			e.printStackTrace();
			AppLog.logWarn("HY", "异常的原因"+e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applybackmeal);
		initViews();
	}
}
