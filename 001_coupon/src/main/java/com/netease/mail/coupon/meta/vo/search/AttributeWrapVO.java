/*
 * Serializable marker bean with no fields beyond its version identifier.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.mail.coupon.meta.Bean;

/**
 * 搜索属性
 */
public class AttributeWrapVO implements Bean {

	private static final long serialVersionUID = -1596287404021546753L;

}
