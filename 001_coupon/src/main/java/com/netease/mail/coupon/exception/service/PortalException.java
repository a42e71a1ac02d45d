/*
 * Subclass of BaseCouponException whose getType always returns the literal "PortalException". Its
 * four constructors forward message and cause unchanged to the base class.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class PortalException extends BaseCouponException{
	
	private static final long serialVersionUID = 599673174815148082L;

	@Override
	public String getType(){
		return "PortalException";
	}

	public PortalException() {
		super();
	}



	public PortalException(String message) {
		super(message);
	}

	public PortalException(String message, Throwable cause) {
		super(message, cause);
	}

	public PortalException(Throwable cause) {
		super(cause);
	}

	
}
