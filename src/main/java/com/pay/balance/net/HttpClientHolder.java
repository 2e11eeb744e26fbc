/*
 * Builds, once at class load, the single HttpClient the balance network code shares: 30-second
 * connect and read timeouts, UTF-8 content, plain http on port 80 and https on port 443. The https
 * factory is ClientCertSocketFactory over an empty default-type KeyStore, or the library default
 * if building it fails.
 */
package com.pay.balance.net;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 余额网关共用的 HttpClient；https 经 ClientCertSocketFactory（系统证书校验）建立。
 */
class HttpClientHolder {

	/**
	 * Static and shared across threads, which the ThreadSafeClientConnManager pool allows.
	 */
	static HttpClient client = createClient();

	private static HttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		SSLSocketFactory sslFactory;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream and password yields an empty keystore.
			trustStore.load(null, null);
			sslFactory = new ClientCertSocketFactory(trustStore);
		} catch (Exception e) {
			// 平台不提供客户端证书所需的算法时，退回默认的 SSL 工厂（同样校验证书与主机名）
			e.printStackTrace();
			sslFactory = SSLSocketFactory.getSocketFactory();
		}
		registry.register(new Scheme("https", sslFactory, 443));
		return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}
}
