/*
 * Adds nothing to Category except a serialVersionUID, so it reuses the base category data.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.base.Category;

public class ProductCategory extends Category implements Bean {

	private static final long serialVersionUID = -4669178484352198849L;

	
	
}
