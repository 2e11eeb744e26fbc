/*
 * Hands server-signed WeChat payment parameters to the WeChat client through its open SDK; no
 * signature is computed here. isInstalled checks for the client, and startPay copies seven fields
 * from the JSON into a PayReq and sends it.
 */
package com.talbenix.croptravel.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 财付通（微信）支付：服务器在 CheckOrder 的 PayUrl 里给出签好名的支付参数，这里交给微信客户端。
 * 支付结果由 wxapi.WXPayEntryActivity 收到。
 */
public final class TencentPayUtils {

	private TencentPayUtils() {
	}

	/** 手机上装了微信 */
	public static boolean isInstalled(Context context) {
		// No app id is needed just to check for the client, so null is passed.
		return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
	}

	/**
	 * 用服务器给的参数（appid, partnerid, prepayid, noncestr, timestamp, package, sign）发起支付。
	 */
	public static boolean startPay(JSONObject payParams, Context context) {
		String appId = payParams.getString("appid");
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
		// registerApp runs on the same IWXAPI instance before sendReq.
		api.registerApp(appId);
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = payParams.getString("partnerid");
		req.prepayId = payParams.getString("prepayid");
		req.nonceStr = payParams.getString("noncestr");
		req.timeStamp = payParams.getString("timestamp");
		req.packageValue = payParams.getString("package");
		req.sign = payParams.getString("sign");
		// The result only says whether the request was handed to WeChat, not whether payment
		// succeeded.
		return api.sendReq(req);
	}
}
