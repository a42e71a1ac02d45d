/*
 * Declares only a serialVersionUID over Category: a separate category type with identical data.
 */
package com.netease.mail.coupon.meta.po.coupon;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.base.Category;

public class CouponCategory extends Category implements Bean {

	private static final long serialVersionUID = -1917462354081963400L;
}
