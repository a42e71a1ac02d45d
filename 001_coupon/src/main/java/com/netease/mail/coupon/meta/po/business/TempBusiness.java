/*
 * Holds a business id together with a TempBusinessParamVO stored as JSON text in param. The
 * virtual getter parses param and returns a fresh VO built through TempBusinessParamVO's copy
 * constructor. The virtual setter serialises a VO into param. Edits to a returned VO reach param
 * only when that VO is passed back to the setter.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.vo.business.BusinessAnnouncementVO;
import com.netease.mail.coupon.meta.vo.business.BusinessProductVO;
import com.netease.mail.coupon.meta.vo.business.BusinessServiceVO;
import com.netease.mail.coupon.meta.vo.business.TempBusinessParamVO;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class TempBusiness implements Bean {

	private static final long serialVersionUID = 697310405565128369L;

	private Long id;
	private Long businessId;
	/**
	 * This field holds the serialised form of a TempBusinessParamVO. It is also reachable as raw
	 * text through getParam and setParam.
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

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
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

	/**
	 * If param is blank this returns null. Otherwise JSON-lib builds the VO from param, and the
	 * result is passed through the TempBusinessParamVO constructor before it is returned.
	 */
	@VirtualProperty
	public TempBusinessParamVO getTempBusinessParamVO() {
		if (StringUtils.isNotBlank(this.param)) {
			// 列表元素的类型
			Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
			// JSON-lib cannot know the element type of a list property, so this map names one for
			// each of the three lists. Without an entry, the elements of that list would not be
			// built as the VO type.
			classMap.put("businessProductList", BusinessProductVO.class);
			classMap.put("businessAnnouncementList", BusinessAnnouncementVO.class);
			classMap.put("businessServiceList", BusinessServiceVO.class);
			JSONObject jsonObject = JSONObject.fromObject(this.param);
			TempBusinessParamVO tempBusinessParamVO = (TempBusinessParamVO) JSONObject.toBean(jsonObject,
					TempBusinessParamVO.class, classMap);
			return new TempBusinessParamVO(tempBusinessParamVO);
		}
		return null;
	}

	/**
	 * A null argument leaves param unchanged. A non-null VO is written as a JSON object, including
	 * its three lists.
	 */
	@VirtualProperty
	public void setTempBusinessParamVO(TempBusinessParamVO tempBusinessParamVO) {
		if (tempBusinessParamVO != null) {
			this.param = JSONObject.fromObject(tempBusinessParamVO).toString();
		}
	}
}
