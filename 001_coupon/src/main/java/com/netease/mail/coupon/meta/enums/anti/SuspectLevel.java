/*
 * Suspicion levels with stored integer codes; from maps a code back to its level.
 */
package com.netease.mail.coupon.meta.enums.anti;

public enum SuspectLevel {

	NORMAL(0),
	SUSPICIOUS(3),
	RUBBISH(5),
	CANNOT_FETCH(100),
	;

	private int value;

	SuspectLevel(int value) {
		this.value = value;
	}

	public static SuspectLevel from(int value) {
		for (SuspectLevel v : SuspectLevel.values()) {
			if (v.getValue() == value) return v;
		}
		// Unknown codes fall back to NORMAL rather than failing, e.g. from(4).
		return NORMAL;
	}

	public int getValue() {
		return value;
	}
}
