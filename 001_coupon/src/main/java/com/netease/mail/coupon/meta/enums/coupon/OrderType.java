/*
 * Sort orders keyed by short codes such as "ht".
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum OrderType
{	
	HOT("h"),HOT_TIME("ht"),DISCOUNT("d"),NEW("n"),EXPIRING("e");
	
	private OrderType(String order)
	{
		this.order = order;
	}
	
	/**
	 * Exact, case-sensitive match; any other input, null included, yields NEW rather than null.
	 */
	public static OrderType from (String order) {
		for(OrderType v: OrderType.values()) {
			if (v.getOrder().equals(order)) {
				return v;
			}
		}
		return NEW;
	}
	
	private String order;

	public String getOrder() {
		return order;
	}
}
