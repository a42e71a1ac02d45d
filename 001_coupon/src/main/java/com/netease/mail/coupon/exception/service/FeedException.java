/*
 * Subclass of BaseCouponException whose getType always returns "FeedException". Its four
 * constructors forward message and cause unchanged to the base class.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class FeedException extends BaseCouponException{
	
	private static final long serialVersionUID = 437027238509665452L;

	@Override
	public String getType(){
		return "FeedException";
	}

	public FeedException() {
		super();
	}



	public FeedException(String message) {
		super(message);
	}

	public FeedException(String message, Throwable cause) {
		super(message, cause);
	}

	public FeedException(Throwable cause) {
		super(cause);
	}

	
}
