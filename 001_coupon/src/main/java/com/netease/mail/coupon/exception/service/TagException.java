/*
 * Subclass of BaseCouponException whose getType always returns "TagException". Its four
 * constructors forward message and cause unchanged to the base class.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class TagException extends BaseCouponException{
	
	private static final long serialVersionUID = -7785738099643505573L;

	@Override
	public String getType(){
		return "TagException";
	}

	public TagException() {
		super();
	}



	public TagException(String message) {
		super(message);
	}

	public TagException(String message, Throwable cause) {
		super(message, cause);
	}

	public TagException(Throwable cause) {
		super(cause);
	}

	
}
