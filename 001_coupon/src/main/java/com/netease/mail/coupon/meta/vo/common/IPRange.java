/*
 * Parses one whitelist entry into a network number and a mask, then tests addresses against them.
 * The constructor fills both fields only when the whole spec parses. Otherwise both stay null,
 * isValid reports false, and isInRange then returns false for every input. The constructor and
 * isInRange both use ipv4ToInt, so they read addresses the same way.
 */
package com.netease.mail.coupon.meta.vo.common;

import com.netease.mail.coupon.meta.Bean;

/**
 * ip白名单中的一项：单个ipv4地址(如 10.0.0.1)或网段(如 10.0.0.0/8)
 */
public class IPRange implements Bean {

	private static final long	serialVersionUID	= -1473920864531102896L;

	private Integer				network;
	private Integer				mask;

	public IPRange(String spec) {
		if (spec == null) {
			return;
		}
		String ip = spec.trim();
		int bits = 32;
		int pos = ip.indexOf('/');
		if (pos >= 0) {
			try {
				bits = Integer.parseInt(ip.substring(pos + 1).trim());
			} catch (NumberFormatException e) {
				return;
			}
			if (bits < 0 || bits > 32) {
				return;
			}
			ip = ip.substring(0, pos).trim();
		}
		Integer addr = ipv4ToInt(ip);
		if (addr == null) {
			return;
		}
		// Zero bits is handled separately because Java shifts an int by the count mod 32. Without
		// it, 0xFFFFFFFF << 32 would give all ones instead of 0. For /8 the mask is 0xFF000000,
		// and a spec without a slash keeps 32 bits, which requires an exact match.
		this.mask = bits == 0 ? 0 : 0xFFFFFFFF << (32 - bits);
		this.network = addr & this.mask;
	}

	public boolean isValid() {
		return network != null;
	}

	public boolean isInRange(String ip) {
		if (!isValid()) {
			return false;
		}
		Integer addr = ipv4ToInt(ip == null ? null : ip.trim());
		return addr != null && (addr & mask) == network.intValue();
	}

	private static Integer ipv4ToInt(String ip) {
		if (ip == null || ip.length() == 0) {
			return null;
		}
		// Limit -1 keeps trailing empty parts, so 1.2.3.4. splits into five parts and is rejected
		// instead of passing as four.
		String[] parts = ip.split("\\.", -1);
		if (parts.length != 4) {
			return null;
		}
		int ret = 0;
		for (String part : parts) {
			int b;
			try {
				b = Integer.parseInt(part);
			} catch (NumberFormatException e) {
				return null;
			}
			if (b < 0 || b > 255) {
				return null;
			}
			ret = ret << 8 | b;
		}
		return ret;
	}
}
