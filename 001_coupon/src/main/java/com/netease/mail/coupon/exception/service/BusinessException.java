/*
 * Subclass of BaseCouponException whose getType always returns the literal "BusinessException".
 * Its four constructors pass message and cause unchanged to the matching base constructors.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class BusinessException extends BaseCouponException{
	
	private static final long serialVersionUID = 2814329159650123870L;

	@Override
	public String getType(){
		return "BusinessException";
	}

	public BusinessException() {
		super();
	}



	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public BusinessException(Throwable cause) {
		super(cause);
	}

	
}
