/*
 * Stand-in for the Payeco card-payment plugin's screen (a plain stand-in written from the app's call
 * sites, not the maker's code). It is a billing service and answers unpaid: it sends the broadcast
 * named in its "Broadcast" extra with the extra "upPay.Rsp", a JSON whose respCode is "9999" (not a
 * success), and finishes. MerchOrderId and Amount are copied from the "upPay.Req" JSON when it has
 * them. Only a test's own call to answerPaidForTest(true) makes it answer "0000" (paid).
 */
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PayecoPluginLoadingActivity extends Activity {

	private static final String TAG = "PayecoPlugin";

	private static boolean answerPaid = false;

	/**
	 * Only a test calls this; the app never does.
	 */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		String action = request.getStringExtra("Broadcast");
		String payReq = request.getStringExtra("upPay.Req");
		Log.i(TAG, "pay request env=" + request.getStringExtra("Environment") + " req=" + payReq);
		if (action != null) {
			Intent answer = new Intent(action);
			answer.putExtra("upPay.Rsp", buildResponse(payReq));
			sendBroadcast(answer);
		} else {
			Log.w(TAG, "no Broadcast extra: nobody to answer");
		}
		finish();
	}

	private static String buildResponse(String payReq) {
		JSONObject rsp = new JSONObject();
		try {
			if (answerPaid) {
				rsp.put("respCode", "0000");
				rsp.put("respDesc", "paid");
			} else {
				rsp.put("respCode", "9999");
				rsp.put("respDesc", "unpaid");
			}
			JSONObject req = parse(payReq);
			if (req != null) {
				rsp.putOpt("MerchOrderId", req.opt("MerchOrderId"));
				rsp.putOpt("Amount", req.opt("Amount"));
			}
		} catch (JSONException e) {
			Log.w(TAG, "response", e);
		}
		return rsp.toString();
	}

	private static JSONObject parse(String payReq) {
		if (payReq == null) {
			return null;
		}
		try {
			return new JSONObject(payReq);
		} catch (JSONException e) {
			return null;
		}
	}
}
