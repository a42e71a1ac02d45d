/*
 * Unchecked coupon error labelled "WarnUserException" by getType. It only forwards the message and
 * cause to BaseCouponException.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class WarnUserException extends BaseCouponException{
	
	private static final long serialVersionUID = -8897955401551326848L;

	@Override
	public String getType(){
		return "WarnUserException";
	}

	public WarnUserException() {
		super();
	}



	public WarnUserException(String message) {
		super(message);
	}

	public WarnUserException(String message, Throwable cause) {
		super(message, cause);
	}

	public WarnUserException(Throwable cause) {
		super(cause);
	}

	
}
