/*
 * Unchecked coupon error that getType labels "SellerBusinessException". It carries only a message
 * and a cause, and it can be caught through BaseCouponException.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class SellerBusinessException extends BaseCouponException{
	private static final long serialVersionUID = 193356057157290320L;

	@Override
	public String getType(){
		return "SellerBusinessException";
	}

	public SellerBusinessException() {
		super();
	}



	public SellerBusinessException(String message) {
		super(message);
	}

	public SellerBusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public SellerBusinessException(Throwable cause) {
		super(cause);
	}

	
}
