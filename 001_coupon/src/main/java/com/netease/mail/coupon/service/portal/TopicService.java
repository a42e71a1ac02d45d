package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.portal.Topic;

import java.util.List;

/**
 * 专题
 */
public interface TopicService {

    /**
     * 根据ID查找专题
     */
    public Topic loadTopicById(Long topicId);

    /**
     * 保存专题
     */
    public void saveTopic(Topic topic);

    /**
     * 更新专题
     */
    public void updateTopic(Topic topic);

    /**
     * 删除专题
     */
    public void deleteTopic(Long topicId);

    /**
     * 专题分页搜索
     */
    public Page<Topic> findByPage(final Topic condition, final PageCondition paginaion);

    /**
     * 查询所有专题
     *
     * 主要用来获取专题列表
     *
     * @return
     */
    public List<Topic> findAll();

    /**
     * 调整URI
     *
     * 给定专题列表，调整URI，使其均为线上可以访问的URI
     *
     * @param topics
     * @return 调整后的专题列表
     */
    public List<Topic> ajustTopics(List<Topic> topics);

}
