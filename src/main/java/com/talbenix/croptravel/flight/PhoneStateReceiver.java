/*
 * Watches phone state broadcasts and calls checkPayResult on the activity once a call has rung or
 * been answered and then gone idle. inCall records that a call was seen, so an idle state with no
 * call before it triggers nothing.
 */
package com.talbenix.croptravel.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 银联语音支付：监听来电状态。银联来电接通并挂断后，立即查询支付结果。
 */
class PhoneStateReceiver extends BroadcastReceiver {

	final YiLianHandleActivity activity;
	private boolean inCall = false;

	PhoneStateReceiver(YiLianHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
			return;
		}
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
				|| TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			inCall = true;
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && inCall) {
			// inCall is reset before the check, so one call triggers only one query.
			inCall = false;
			activity.checkPayResult();
		}
	}
}
