/*
 * Unchecked coupon error that getType reports as "FrontCatBusinessException". It adds no fields,
 * so the message and the cause are the only data it carries, and it can be caught as a
 * BaseCouponException.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

/**
 * 供货商产品(frontcat)验证失败
 *
 */
public class FrontCatBusinessException extends BaseCouponException{
	
	private static final long serialVersionUID = -7948668834083033088L;

	@Override
	public String getType(){
		return "FrontCatBusinessException";
	}

	public FrontCatBusinessException() {
		super();
	}



	public FrontCatBusinessException(String message) {
		super(message);
	}

	public FrontCatBusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public FrontCatBusinessException(Throwable cause) {
		super(cause);
	}

	
}
