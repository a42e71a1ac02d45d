/*
 * Subclass of BaseCouponException whose getType always returns the literal "MemberException". Its
 * four constructors forward message and cause unchanged to the base class.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class MemberException extends BaseCouponException{
	
	private static final long serialVersionUID = 7805453822721312951L;

	@Override
	public String getType(){
		return "MemberException";
	}

	public MemberException() {
		super();
	}



	public MemberException(String message) {
		super(message);
	}

	public MemberException(String message, Throwable cause) {
		super(message, cause);
	}

	public MemberException(Throwable cause) {
		super(cause);
	}

	
}
