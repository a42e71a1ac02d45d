/*
 * Checked exception for a failed coupon fetch that carries a string code and, optionally, the
 * coupon detail and an arbitrary extra object for the caller. Unlike the other coupon errors it
 * extends Exception, so callers must declare or catch it. Throwable's own getMessage satisfies the
 * IServerException contract, so only getCode is written here.
 */
package com.netease.mail.coupon.exception.service;

import com.netease.mail.coupon.exception.IServerException;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;

public class FetchCouponException extends Exception implements IServerException {
	private static final long serialVersionUID = -1782910150393353998L;
	
	/**
	 * Keeps this initial value when a constructor without a code argument is used, unless setCode
	 * is called later.
	 */
	private String code = "";
	private CouponDetailVO couponDetailVO;
	private Object other;

	@Override
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public CouponDetailVO getCouponDetailVO() {
		return couponDetailVO;
	}

	public void setCouponDetailVO(CouponDetailVO couponDetailVO) {
		this.couponDetailVO = couponDetailVO;
	}

	/**
	 * Returns the serialization id through a static accessor, so no instance is needed to read it.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

	public String getType(){
		return "FetchCouponException";
	}

	public FetchCouponException() {
		super();
	}



	public FetchCouponException(String message) {
		super(message);
	}
	
	public FetchCouponException(String message,String code) {
		super(message);
		
		setCode(code);
	}
	
	public FetchCouponException(String message,String code, CouponDetailVO couponDetailVO) {
		super(message);
		
		setCode(code);
		setCouponDetailVO(couponDetailVO);
	}

	public FetchCouponException(String message, Throwable cause) {
		super(message, cause);
	}

	public FetchCouponException(String message, Throwable cause,String code) {
		super(message, cause);
		
		setCode(code);
	}

	public FetchCouponException(Throwable cause) {
		super(cause);
	}
	
	public FetchCouponException(Throwable cause,String code) {
		super(cause);
		
		setCode(code);
	}


	public Object getOther() {
		return other;
	}

	public void setOther(Object other) {
		this.other = other;
	}
	
	
}
