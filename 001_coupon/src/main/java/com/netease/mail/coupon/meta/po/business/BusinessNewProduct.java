/*
 * Subclass of BusinessProduct that adds no fields, only its own serialVersionUID.
 */
package com.netease.mail.coupon.meta.po.business;

public class BusinessNewProduct extends BusinessProduct {

	private static final long serialVersionUID = 1L;

}
