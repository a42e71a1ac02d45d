/*
 * Smaller response wrapper holding only a code and typed data, both fixed at construction because
 * there are no setters.
 */
package com.netease.mail.coupon.meta.vo.common;

import com.netease.mail.coupon.meta.Bean;

/**
 * 对外接口返回的json结果
 */
public class ApiResult<T> implements Bean {

	private static final long	serialVersionUID	= -2816440753371862195L;

	/**
	 * Reuses the AjaxResult values, so both wrappers report 1 for success and 0 for failure; this
	 * class defines no not-logged-in code.
	 */
	public static final int		SUCCESS				= AjaxResult.SUCCESS;
	public static final int		FAIL				= AjaxResult.FAIL;

	private Integer				code;
	private T					data;

	public ApiResult(int code) {
		this.code = code;
	}

	public ApiResult(int code, T data) {
		this.code = code;
		this.data = data;
	}

	public Integer getCode() {
		return code;
	}

	public T getData() {
		return data;
	}

}
