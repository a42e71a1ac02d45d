/*
 * Unchecked coupon error whose getType reports "BusinessTagException". As a BaseCouponException
 * subclass it needs no throws clause and can be caught through the base type.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class BusinessTagException extends BaseCouponException{
	
	private static final long serialVersionUID = 6343523349539866891L;

	@Override
	public String getType(){
		return "BusinessTagException";
	}

	public BusinessTagException() {
		super();
	}



	public BusinessTagException(String message) {
		super(message);
	}

	public BusinessTagException(String message, Throwable cause) {
		super(message, cause);
	}

	public BusinessTagException(Throwable cause) {
		super(cause);
	}

	
}
