/*
 * Unchecked coupon error labelled "FrontCatImgException" by getType. Its constructors forward the
 * message and cause unchanged to BaseCouponException.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.BaseCouponException;

public class FrontCatImgException extends BaseCouponException{
	
	private static final long serialVersionUID = 936764620072793253L;

	@Override
	public String getType(){
		return "FrontCatImgException";
	}

	public FrontCatImgException() {
		super();
	}



	public FrontCatImgException(String message) {
		super(message);
	}

	public FrontCatImgException(String message, Throwable cause) {
		super(message, cause);
	}

	public FrontCatImgException(Throwable cause) {
		super(cause);
	}

	
}
