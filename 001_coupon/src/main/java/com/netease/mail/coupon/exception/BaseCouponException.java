/*
 * Unchecked root of the coupon service's error types: subclasses override getType to report their
 * own label, and each constructor passes its arguments straight to RuntimeException.
 */
package com.netease.mail.coupon.exception;

public class BaseCouponException extends RuntimeException {
	private static final long serialVersionUID = 1698119451254994951L;

	public String getType(){
		return "BaseCouponException";
	}

	public BaseCouponException() {
		super();
	}



	public BaseCouponException(String message) {
		super(message);
	}

	public BaseCouponException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseCouponException(Throwable cause) {
		super(cause);
	}

}
