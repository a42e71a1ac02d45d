/*
 * A named topic whose content field holds JSON text. getTopicMap parses that text with a Jackson
 * ObjectMapper into a TopicMap on each call. Parsing is lenient about extra fields. It turns blank
 * or failed input into null, logging failures with the topic id, so callers always receive either
 * a map or null and never an exception from parsing.
 */
package com.netease.mail.coupon.meta.po.portal;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.vo.topic.TopicMap;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class Topic implements Bean {

	private static final long serialVersionUID = 5067221403592317631L;

	private static final Logger log = Logger.getLogger(Topic.class);

	private Long id;
	private String name;
	private String content;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	// content为专题内容的json
	@VirtualProperty
	public TopicMap getTopicMap() {
		if (StringUtils.isBlank(this.content)) {
			return null;
		}
		ObjectMapper objectMapper = new ObjectMapper();
		// Turning this feature off lets the JSON carry keys that TopicMap has no property for;
		// without it, such content would fail and return null.
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			return objectMapper.readValue(this.content, TopicMap.class);
		} catch (IOException e) {
			log.error("topic content parse failed, id=" + this.id, e);
			return null;
		}
	}
}
