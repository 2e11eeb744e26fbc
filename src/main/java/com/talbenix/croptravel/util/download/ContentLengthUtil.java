/*
 * getContentLength sends a GET and returns -1 for any status other than 200 or for any I/O error.
 * Otherwise it returns the length the server reports, which HttpURLConnection also gives as -1
 * when unknown. The connection is always disconnected afterwards.
 */
package com.talbenix.croptravel.util.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 取下载文件的长度
 */
class ContentLengthUtil {

	/**
	 * @return 服务器报告的文件字节数; 连接失败或长度未知时为-1
	 */
	static int getContentLength(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(40000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			return conn.getContentLength();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
