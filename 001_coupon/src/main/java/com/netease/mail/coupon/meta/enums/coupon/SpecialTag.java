/*
 * Special coupon tags, each mapped by getName to a lowercase string token.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum SpecialTag
{
	MIAOSHA("miaosha"),
	URL("url");
	private String name;
	
	SpecialTag(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
	
}
