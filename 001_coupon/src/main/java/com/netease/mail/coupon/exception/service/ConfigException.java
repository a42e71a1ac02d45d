/*
 * Subclass of BaseCouponException whose getType always returns the literal "ConfigException". Its
 * four constructors forward message and cause unchanged to the base class.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class ConfigException extends BaseCouponException{
	
	private static final long serialVersionUID = 6178215405119566112L;

	@Override
	public String getType(){
		return "ConfigException";
	}

	public ConfigException() {
		super();
	}



	public ConfigException(String message) {
		super(message);
	}

	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfigException(Throwable cause) {
		super(cause);
	}

	
}
