/*
 * Response wrapper with a status code, an optional message, a typed result and an untyped extra
 * value. The code and msg are fixed by the constructor that is chosen, while result and other can
 * be changed afterwards.
 */
package com.netease.mail.coupon.meta.vo.common;

import com.netease.mail.coupon.meta.Bean;

/**
 * ajax请求返回的json结果
 */
public class AjaxResult<T> implements Bean {

	private static final long	serialVersionUID	= 5630429153216872407L;

	public static final int		SUCCESS				= 1;
	public static final int		FAIL				= 0;
	/**
	 * Code for a request made without a login, distinct from the plain failure code 0.
	 */
	public static final int		NOT_LOGIN			= -1;

	private Integer				code;
	private String				msg;
	private T					result;
	private Object				other;

	/**
	 * Leaves msg, result and other null.
	 */
	public AjaxResult(int code) {
		this.code = code;
	}

	public AjaxResult(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public AjaxResult(int code, T result) {
		this.code = code;
		this.result = result;
	}

	public Integer getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}

	public Object getOther() {
		return other;
	}

	public void setOther(Object other) {
		this.other = other;
	}

}
