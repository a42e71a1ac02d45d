/*
 * Unchecked coupon error labelled "CollectionProductException" by getType. Callers can catch it on
 * its own or through BaseCouponException, and its four constructors mirror those of
 * RuntimeException.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class CollectionProductException extends BaseCouponException{

	private static final long serialVersionUID = -2495646534398812330L;

	@Override
	public String getType(){
		return "CollectionProductException";
	}

	public CollectionProductException() {
		super();
	}



	public CollectionProductException(String message) {
		super(message);
	}

	public CollectionProductException(String message, Throwable cause) {
		super(message, cause);
	}

	public CollectionProductException(Throwable cause) {
		super(cause);
	}

	
}
