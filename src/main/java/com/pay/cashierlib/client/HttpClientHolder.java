/*
 * Creates one cashier HttpClient at class load, shared through the static field: 30-second connect
 * and read timeouts, UTF-8 content, plain http on 80 and https on 443 through
 * HostnameSocketFactory.
 */
package com.pay.cashierlib.client;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 收银台服务共用的 HttpClient；https 经 HostnameSocketFactory 建立。
 */
class HttpClientHolder {

	static HttpClient httpClient = createClient();

	private static HttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		// Both timeouts are in milliseconds: 30 * 1000 is 30 seconds.
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", new HostnameSocketFactory(), 443));
		// A thread-safe connection manager is needed because every caller shares this one client
		// and its connection pool.
		return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}
}
