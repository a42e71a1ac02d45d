/*
 * Holds one service entry of a business, whose param string stores a BusinessServiceParamVO as
 * JSON text. The virtual getter parses param with JSON-lib into a new BusinessServiceParamVO on
 * every call, and the virtual setter serialises a VO back into param. Changes made to a returned
 * VO therefore do not reach param until they are passed back through the setter.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.vo.business.BusinessServiceParamVO;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class BusinessService implements Bean {

	private static final long serialVersionUID = 8305154960620836804L;

	private Long id;
	private Long businessId;
	private Integer service;
	/**
	 * This field holds JSON text that getBusinessServiceParam parses, so writing non-JSON text
	 * here through setParam makes that getter fail when it parses.
	 */
	private String param;
	private String url;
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

	public Integer getService() {
		return service;
	}

	public void setService(Integer service) {
		this.service = service;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	/**
	 * A null, empty or whitespace-only param gives null. Any other value is parsed by JSON-lib,
	 * and its properties are copied onto a new BusinessServiceParamVO.
	 */
	@VirtualProperty
	public BusinessServiceParamVO getBusinessServiceParam() {
		if (StringUtils.isNotBlank(this.param)) {
			JSONObject jsonObject = JSONObject.fromObject(this.param);
			return (BusinessServiceParamVO) JSONObject.toBean(jsonObject, BusinessServiceParamVO.class);
		}
		return null;
	}

	/**
	 * A null argument is ignored and leaves the existing param unchanged, so this method cannot
	 * clear param. Only setParam(null) can do that.
	 */
	@VirtualProperty
	public void setBusinessServiceParam(BusinessServiceParamVO businessServiceParam) {
		if (businessServiceParam != null) {
			this.param = JSONObject.fromObject(businessServiceParam).toString();
		}
	}
}
