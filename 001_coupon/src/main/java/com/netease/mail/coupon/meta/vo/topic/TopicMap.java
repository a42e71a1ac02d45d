/*
 * Parsed form of a topic's content JSON, grouping the topic summary, its tags and its sub-topics
 * through plain setters and getters with no checks.
 */
package com.netease.mail.coupon.meta.vo.topic;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

/**
 * 专题内容(Topic.content的json)
 */
public class TopicMap implements Bean {

	private static final long	serialVersionUID	= -1718062387920466151L;

	private TopicInfo			topicInfo;
	/**
	 * Both lists are kept exactly as set; this class adds no ordering or deduplication.
	 */
	private List<TagInfo>		tags;
	private List<SubTopic>		subTopics;

	public TopicInfo getTopicInfo() {
		return topicInfo;
	}

	public void setTopicInfo(TopicInfo topicInfo) {
		this.topicInfo = topicInfo;
	}

	public List<TagInfo> getTags() {
		return tags;
	}

	public void setTags(List<TagInfo> tags) {
		this.tags = tags;
	}

	public List<SubTopic> getSubTopics() {
		return subTopics;
	}

	public void setSubTopics(List<SubTopic> subTopics) {
		this.subTopics = subTopics;
	}

}
