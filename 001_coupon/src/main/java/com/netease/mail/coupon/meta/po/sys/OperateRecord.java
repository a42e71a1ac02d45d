/*
 * Data holder for one logged action. It records the operator, the operateType and action strings,
 * the affected itemId, a description, a param string, and create and modify times.
 * OperateRecordParamVO describes operation parameters as objects and diffs, but this class keeps
 * param only as a string and does not convert it.
 */
package com.netease.mail.coupon.meta.po.sys;

import com.netease.mail.coupon.meta.Bean;

public class OperateRecord implements Bean {

	private static final long serialVersionUID = 123820337228407230L;

	private Long id;
	private String operator;
	private String operateType;
	private Long itemId;
	private String action;
	private String operateDesc;
	/**
	 * Free-form string; this class imposes no format on it.
	 */
	private String param;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getOperateDesc() {
		return operateDesc;
	}

	public void setOperateDesc(String operateDesc) {
		this.operateDesc = operateDesc;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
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
