/*
 * Checks connectivity and performs the cashier HTTP exchange. post wraps the caller's signed JSON
 * in an envelope from buildSignedParams, Base64-encodes it as the request body, sends it through
 * HttpClientHolder.httpClient, and decodes a 200 reply from Base64 as UTF-8. Any other status, or
 * a reply without an entity, yields an empty string, which PayTask treats as an empty response.
 */
package com.pay.cashierlib.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.crypto.Base64Util;
import com.pay.cashierlib.flow.AppInfo;
import com.pay.cashierlib.flow.StringUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class PubPayClient {
	

	@SuppressWarnings("deprecation")
	public static String post(Context context, String info, String action, String url) throws Exception {
		String returnResult = "";
		HttpPost httpRequest = new HttpPost(url);
		Log.i("Cashier", httpRequest.getURI().toString());
		HttpResponse httpResponse = null;
		String i = buildSignedParams(context, info, action).toString();
		Log.i("Cashier", "url：" + url + "  action:"+action);
		// getBytes uses the platform default charset, while the reply is decoded as UTF-8.
		i = new String(Base64Util.encode(i.toString().getBytes()));
		httpRequest.setEntity(new StringEntity(i));

		httpResponse = HttpClientHolder.httpClient.execute(httpRequest);
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			HttpEntity entity = httpResponse.getEntity();
			if (entity != null) {
				String resultStr = EntityUtils.toString(entity);
				returnResult = new String(Base64Util.decode(resultStr), "utf-8");

				Log.i("Cashier","结果：" + returnResult);
			} else {
				if (httpRequest != null) {
					httpRequest.abort();
				}
			}
		}
		return returnResult;
	}


	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Envelope fields: sign, sign_type fixed at MD5, d holding the payload, at fixed at 1, a for
	 * the action and v for the app version code. For example, {"signContent":"x","n":1} gives sign
	 * x and d {"n":1}; signContent is removed from d only when it is non-empty.
	 */
	private static JSONObject buildSignedParams(Context context, String signedContentJson, String action) {
		JSONObject params = new JSONObject();
		JSONObject tmp = JSON.parseObject(signedContentJson);
		String signedContent = tmp.getString("signContent");
		if(!StringUtils.isEmpty(signedContent)) {
			tmp.remove("signContent");
		}
		
		params.put("sign",signedContent);
		params.put("sign_type","MD5");
		params.put("d", tmp);
		params.put("at","1");
		params.put("a", action);
		params.put("v",AppInfo.getVersionCode(context));
		return params;
	}


}
