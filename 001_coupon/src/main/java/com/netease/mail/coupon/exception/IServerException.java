/*
 * Contract for errors that carry a string code alongside their message.
 */
package com.netease.mail.coupon.exception;

public interface IServerException {
	
	String getCode();
	
	String getMessage();
	
}
