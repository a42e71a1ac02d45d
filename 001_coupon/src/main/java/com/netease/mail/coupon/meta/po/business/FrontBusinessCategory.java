/*
 * Extends the base Category with one extra field, layoutId. It has a plain getter and setter and
 * stays null until set; nothing else is added.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.base.Category;

public class FrontBusinessCategory extends Category implements Bean {

	private static final long serialVersionUID = -5785587281251365274L;
	private Integer layoutId;

	public Integer getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(Integer layoutId) {
		this.layoutId = layoutId;
	}
}
