/*
 * Checked exception carrying a string code exposed through IServerException. The one-argument
 * constructor uses the code as the message too.
 */
package com.netease.mail.coupon.exception;

public class ServerException extends Exception implements IServerException {
	private static final long serialVersionUID = 4528706132874361915L;

	private String code = "";

	@Override
	public String getCode() {
		return code;
	}

	public ServerException(String code) {
		super(code);
		this.code = code;
	}

	public ServerException(String code, String message) {
		super(message);
		this.code = code;
	}

}
