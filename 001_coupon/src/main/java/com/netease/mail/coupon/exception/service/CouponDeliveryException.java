/*
 * Unchecked coupon error that getType labels "CouponDeliveryException". It adds no fields of its
 * own, so the message and the cause are all it carries.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class CouponDeliveryException extends BaseCouponException {
	private static final long serialVersionUID = 859755279284290762L;

	@Override
	public String getType(){
		return "CouponDeliveryException";
	}

	public CouponDeliveryException() {
		super();
	}



	public CouponDeliveryException(String message) {
		super(message);
	}

	public CouponDeliveryException(String message, Throwable cause) {
		super(message, cause);
	}

	public CouponDeliveryException(Throwable cause) {
		super(cause);
	}

	
}
