/*
 * Mailbox points snapshot with four boxed numbers: points, experience, level and privilege level,
 * each null until set.
 */
package com.netease.mail.coupon.meta.vo.user;

import com.netease.mail.coupon.meta.Bean;

/**
 * 邮箱积分
 */
public class Jifen implements Bean {

	private static final long	serialVersionUID	= 7950312716395400237L;

	/**
	 * All four fields are Integer rather than int, so a value that was never filled reads as null,
	 * and unboxing it would throw.
	 */
	private Integer				jifen;			// 积分
	private Integer				exp;			// 经验值
	private Integer				level;			// 等级
	private Integer				privilegeLevel;	// 特权等级

	public Integer getJifen() {
		return jifen;
	}

	public void setJifen(Integer jifen) {
		this.jifen = jifen;
	}

	public Integer getExp() {
		return exp;
	}

	public void setExp(Integer exp) {
		this.exp = exp;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getPrivilegeLevel() {
		return privilegeLevel;
	}

	public void setPrivilegeLevel(Integer privilegeLevel) {
		this.privilegeLevel = privilegeLevel;
	}

}
