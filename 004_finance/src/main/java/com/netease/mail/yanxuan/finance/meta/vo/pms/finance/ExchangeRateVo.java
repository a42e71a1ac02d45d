/*
 * Holds one exchange-rate record as a mutable bean: a pair of currency strings, the rate as a
 * BigDecimal, and the last updater's name and update value. It computes nothing, and every field
 * starts null until set.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding or removing
 * members changes it.
 */
public class ExchangeRateVo implements Serializable{
	private Long id;
	
	private String originalCurrency;     //币种原始
	
	private String convertibleCurrency;     //币种兑换
	
	private BigDecimal rate;     //汇率
	
	private String updateUserName;    //最近更新人
	
	private Long updateDate;// 最近更新时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOriginalCurrency() {
		return originalCurrency;
	}

	public void setOriginalCurrency(String originalCurrency) {
		this.originalCurrency = originalCurrency;
	}

	public String getConvertibleCurrency() {
		return convertibleCurrency;
	}

	public void setConvertibleCurrency(String convertibleCurrency) {
		this.convertibleCurrency = convertibleCurrency;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateUserName() {
		return updateUserName;
	}

	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	@Override
	public String toString() {
		// Plain concatenation prints unset fields as null; for example, with only id 3 set the
		// result begins ExchangeRateVo{id=3, originalCurrency='null', and continues the same way.
		return "ExchangeRateVo{" +
				"id=" + id +
				", originalCurrency='" + originalCurrency + '\'' +
				", convertibleCurrency='" + convertibleCurrency + '\'' +
				", rate=" + rate +
				", updateUserName='" + updateUserName + '\'' +
				", updateDate=" + updateDate +
				'}';
	}
}
