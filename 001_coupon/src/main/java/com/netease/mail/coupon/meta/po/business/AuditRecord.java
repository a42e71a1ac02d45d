/*
 * Holds one audit entry for an item of a business. It keeps the audit outcome, its type, the item
 * name, two separate remarks and three timestamps. Nothing links the fields to each other, so
 * keeping them consistent is left to whoever fills the record.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.meta.Bean;

public class AuditRecord implements Bean {

	private static final long serialVersionUID = -7858091579637239479L;

	private Long id;
	private Long businessId;
	private Long itemId;
	/**
	 * This is a nullable Integer with no range check here, so an unset status reads back as null
	 * rather than a default number.
	 */
	private Integer recordStatus;
	private String recordType;
	/**
	 * The item name is stored as a plain copy beside itemId, so it can differ from the item's
	 * current name if either is updated alone.
	 */
	private String itemName;
	private String recordRemark;
	private String sellerRemark;
	/**
	 * The audit time is kept apart from createTime and modifyTime, so a record can exist with this
	 * field still null.
	 */
	private Long auditTime;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(Integer recordStatus) {
		this.recordStatus = recordStatus;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getRecordRemark() {
		return recordRemark;
	}

	public void setRecordRemark(String recordRemark) {
		this.recordRemark = recordRemark;
	}

	public String getSellerRemark() {
		return sellerRemark;
	}

	public void setSellerRemark(String sellerRemark) {
		this.sellerRemark = sellerRemark;
	}

	public Long getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Long auditTime) {
		this.auditTime = auditTime;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

}
