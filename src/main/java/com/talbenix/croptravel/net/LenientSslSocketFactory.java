/*
 * Layered socket factory for the https scheme that forwards each call to the default Apache
 * SSLSocketFactory. Before TLS is layered over an existing socket, createSocket writes the
 * requested host name into that socket's InetAddress through reflection. Reflection failures are
 * printed and the call goes on to the delegate.
 */
package com.talbenix.croptravel.net;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

class LenientSslSocketFactory implements LayeredSocketFactory {
    /**
     * Obtained once, in the constructor, from SSLSocketFactory.getSocketFactory.
     */
    SSLSocketFactory factory;

    LenientSslSocketFactory() {
        factory = SSLSocketFactory.getSocketFactory();
    }

    // 通过反射把主机名写入socket的InetAddress
    private void overrideHostName(Socket s, String hostname) {
        try {
            Field field = java.net.InetAddress.class.getDeclaredField("hostName");
            field.setAccessible(true);
            // Sets the private hostName field on the InetAddress instance that the socket returns.
            field.set(s.getInetAddress(),hostname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress,
            int localPort, HttpParams params) throws IOException {
        return factory.connectSocket(sock, host, port, localAddress, localPort, params);
    }

    @Override
    public Socket createSocket() throws IOException {
        return factory.createSocket();
    }

    @Override
    public boolean isSecure(Socket sock) {
        return factory.isSecure(sock);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // The name is written before delegating so it is in place when the delegate creates the
        // layered socket.
        overrideHostName(socket, host);
        return factory.createSocket(socket, host, port, autoClose);
    }
}
