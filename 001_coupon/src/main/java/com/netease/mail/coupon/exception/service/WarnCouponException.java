/*
 * Unchecked coupon error that getType labels "WarnCouponException". Its four constructors forward
 * their arguments unchanged, and it is catchable as BaseCouponException like the other service
 * errors.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

/**
 * need warning since unknow error cannot fetch coupon
 *
 */
public class WarnCouponException extends BaseCouponException{
	
	private static final long serialVersionUID = -8897955401551326848L;

	@Override
	public String getType(){
		return "WarnCouponException";
	}

	public WarnCouponException() {
		super();
	}



	public WarnCouponException(String message) {
		super(message);
	}

	public WarnCouponException(String message, Throwable cause) {
		super(message, cause);
	}

	public WarnCouponException(Throwable cause) {
		super(cause);
	}

	
}
