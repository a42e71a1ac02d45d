/*
 * Holds three tag lookups keyed by strings: a list of business tags per key, a set of strings per
 * key in tagBidMap, and one Tag per key in tagMap. The set keeps each value at most once per key;
 * nothing here builds or cross-checks the three maps.
 */
package com.netease.mail.coupon.meta.vo.portal;

import com.netease.mail.coupon.meta.po.tag.BusinessTag;
import com.netease.mail.coupon.meta.po.tag.Tag;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagInfo {
	private Map<String, List<BusinessTag>>		businessTagMap;
	private Map<String, Set<String>>				tagBidMap;
	private Map<String, Tag>					tagMap;

	public Map<String, List<BusinessTag>> getBusinessTagMap() {
		return businessTagMap;
	}

	public void setBusinessTagMap(Map<String, List<BusinessTag>> businessTagMap) {
		this.businessTagMap = businessTagMap;
	}

	public Map<String, Tag> getTagMap() {
		return tagMap;
	}

	public void setTagMap(Map<String, Tag> tagMap) {
		this.tagMap = tagMap;
	}

	public Map<String, Set<String>> getTagBidMap() {
		return tagBidMap;
	}

	public void setTagBidMap(Map<String, Set<String>> tagBidMap) {
		this.tagBidMap = tagBidMap;
	}
}
