/*
 * Adds no fields to the inherited Category, so business categories carry only base category data.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.base.Category;

public class BusinessCategory extends Category implements Bean  {

	private static final long serialVersionUID = 6185492237757083219L;

	
	
	
}
