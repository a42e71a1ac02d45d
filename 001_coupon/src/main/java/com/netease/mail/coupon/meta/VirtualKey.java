/*
 * Gives subclasses a getVirtualKey getter, marked @VirtualProperty, that always returns true.
 */
package com.netease.mail.coupon.meta;

import com.netease.framework.dao.sql.annotation.VirtualProperty;

public abstract class VirtualKey {
	
	@VirtualProperty
	public boolean getVirtualKey() {
		return true;
	}
}
