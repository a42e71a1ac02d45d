/*
 * Subclass of BaseCouponException whose getType always returns the literal "StatsException". Its
 * four constructors forward message and cause unchanged to the base class.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class StatsException extends BaseCouponException{
	
	private static final long serialVersionUID = 5222998076513765295L;

	@Override
	public String getType(){
		return "StatsException";
	}

	public StatsException() {
		super();
	}



	public StatsException(String message) {
		super(message);
	}

	public StatsException(String message, Throwable cause) {
		super(message, cause);
	}

	public StatsException(Throwable cause) {
		super(cause);
	}

	
}
