/*
 * Wraps the default Apache SSL socket factory and passes every call straight through, except
 * layered socket creation. That call first writes the target host name onto the socket's address,
 * so the InetAddress already carries the requested host when the delegate builds the TLS socket.
 */
package com.pay.cashierlib.client;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

/**
 * Decorator allowing hostname property to be set on socket.
 */
class HostnameSocketFactory implements LayeredSocketFactory {

	SSLSocketFactory delegate;

	public HostnameSocketFactory() {
		delegate = SSLSocketFactory.getSocketFactory();
	}

	/**
	 * Sets the private hostName field of InetAddress by reflection; if that fails, the stack trace
	 * is printed and the socket is used unchanged.
	 */
	private void setHostName(Socket socket, String hostName) {
		try {
			Field field = InetAddress.class.getDeclaredField("hostName");
			field.setAccessible(true);
			field.set(socket.getInetAddress(), hostName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
			throws IOException {
		return delegate.connectSocket(sock, host, port, localAddress,
				localPort, params);
	}

	@Override
	public Socket createSocket() throws IOException {
		return delegate.createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		setHostName(socket, host);
		return delegate.createSocket(socket, host, port, autoClose);
	}

	@Override
	public boolean isSecure(Socket socket) {
		return delegate.isSecure(socket);
	}
}
