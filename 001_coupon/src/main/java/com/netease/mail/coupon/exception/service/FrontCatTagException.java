/*
 * Unchecked coupon error whose getType reports the label "FrontBusinessTagException". Otherwise it
 * only forwards the message and cause to BaseCouponException.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

/**
 * 后台标签
 *
 */
public class FrontCatTagException extends BaseCouponException {
	
	private static final long serialVersionUID = -4880912834962767538L;

	@Override
	public String getType(){
		return "FrontBusinessTagException";
	}

	public FrontCatTagException() {
		super();
	}



	public FrontCatTagException(String message) {
		super(message);
	}

	public FrontCatTagException(String message, Throwable cause) {
		super(message, cause);
	}

	public FrontCatTagException(Throwable cause) {
		super(cause);
	}

	
}
