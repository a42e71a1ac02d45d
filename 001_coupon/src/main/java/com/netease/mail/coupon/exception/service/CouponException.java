/*
 * Subclass of BaseCouponException whose getType always returns the literal "CouponException". Its
 * four constructors forward message and cause unchanged to the base class.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class CouponException extends BaseCouponException{
	
	private static final long serialVersionUID = -7280863448635342461L;

	@Override
	public String getType(){
		return "CouponException";
	}

	public CouponException() {
		super();
	}



	public CouponException(String message) {
		super(message);
	}

	public CouponException(String message, Throwable cause) {
		super(message, cause);
	}

	public CouponException(Throwable cause) {
		super(cause);
	}

	
}
