/*
 * Tests how PayResultReceiver routes a result broadcast from the cashier: a JSON PayResult extra
 * holding order number, price and result code is handed to the receiver, and the activity the
 * receiver starts is read back. The send helper builds a new plain activity each time as the
 * receiver's context, so each call sees only its own started intent, or null.
 */
package com.talbenix.croptravel.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.PayResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * 收银台结果广播 com.buiness.pay.result（extra PayResult）到支付结果页。
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultBroadcastTest {

	private Intent send(String result) {
		// the receiver is registered by the order screens: it runs in an activity's context
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		JSONObject payResult = new JSONObject();
		payResult.put("orderNo", "F20261215001");
		payResult.put("orderPrice", "1280");
		payResult.put("result", result);
		Intent intent = new Intent(PayResultReceiver.ACTION);
		intent.putExtra("PayResult", payResult.toJSONString());
		new PayResultReceiver().onReceive(screen, intent);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void paidResultOpensSuccessScreen() {
		// Result code 0000 opens the result screen with result extra 1; in the next test 2222
		// opens it with 0.
		Intent started = send("0000");
		assertEquals(PayResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getExtras().getInt("result"));
	}

	@Test
	public void priceMismatchOpensFailScreenAndQuitOpensNothing() {
		Intent started = send("2222");
		assertEquals(PayResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getExtras().getInt("result"));
		// Code 1111 starts no activity, so getNextStartedActivity returns null.
		assertNull(send("1111"));
	}
}
