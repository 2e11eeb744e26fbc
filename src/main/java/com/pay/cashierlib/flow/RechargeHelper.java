/*
 * Requests a recharge URL for a credential and reports the outcome through a RechargeListener:
 * directly on a signing failure, or later through RechargeCallback.
 */
package com.pay.cashierlib.flow;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.crypto.Base64Util;
import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.crypto.RsaUtil;
import com.pay.cashierlib.crypto.SignHelper;
import com.pay.cashierlib.model.Credential;

public class RechargeHelper {
	RechargeListener listener;
	private Context context;

	public RechargeHelper(Context context, RechargeListener listener) {
		this.listener = listener;
		this.context = context;
	}

	public void requestRechargeUrl(Credential credential) {
		JSONObject params = new JSONObject();
		params.put("business_id", credential.key);
		try {
			// The signature covers business_id's query string followed by the decrypted secret;
			// the secret itself is not sent.
			String paramsStr = UiUtils.buildQueryString(params);

			String dreceiveKey = new String(RsaUtil.decrypt(Base64Util.decode(credential.secret)), "UTF-8");

			String signature = SignHelper.sign(paramsStr + dreceiveKey);
			params.put("signContent", signature);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in decoding, decrypting or signing ends here, and no request is sent.
			this.listener.onError("安全码解析错误，请确认安全码已经加密");
			return;
		}
		PayLauncher.pay(this.context, params.toString(), "recharge_url_get",
				new RechargeCallback(this));
	}
}
