/*
 * HTTPS socket factory for Commons HttpClient that delegates to the JVM default SSLSocketFactory
 * and adds a connect timeout. The overload that takes HttpConnectionParams reads the timeout. With
 * zero or absent params it falls back to the plain delegate call; otherwise it creates an
 * unconnected socket, binds it locally, connects within that limit and turns a timeout into
 * ConnectTimeoutException.
 */
package com.netease.mail.coupon.service.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * https 连接工厂：使用JVM默认的SSL设置（校验证书），支持连接超时
 */
public class HTTPSProtocolSocketFactory implements SecureProtocolSocketFactory {

	/**
	 * Obtained once per instance from the JVM default, so sockets follow the JVM's SSL settings.
	 */
	private final SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return factory.createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
			throws IOException, UnknownHostException {
		return factory.createSocket(host, port, localAddress, localPort);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
			HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
		// Null params count as no timeout, and a zero timeout hands off to the four-argument
		// overload, which connects without a limit.
		int timeout = params == null ? 0 : params.getConnectionTimeout();
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		// Created unconnected so that binding and the timed connect can happen as separate steps.
		Socket socket = factory.createSocket();
		socket.bind(new InetSocketAddress(localAddress, localPort));
		SocketAddress remote = new InetSocketAddress(host, port);
		try {
			socket.connect(remote, timeout);
		} catch (SocketTimeoutException e) {
			// Closes the half-open socket before the timeout is rethrown, so it is not left
			// behind.
			socket.close();
			throw new ConnectTimeoutException("connect to " + host + ":" + port + " timed out");
		}
		return socket;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException, UnknownHostException {
		return factory.createSocket(socket, host, port, autoClose);
	}
}
