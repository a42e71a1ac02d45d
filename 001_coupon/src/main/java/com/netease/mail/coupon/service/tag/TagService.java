package com.netease.mail.coupon.service.tag;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.tag.Tag;

import java.util.List;

public interface TagService {
    /**
     * @字段验证后，保存标签
     * @param tag
     */
    void saveTag(Tag tag);

    /**
     * @字段验证后，更新标签
     * @param tag
     */
    void updateTag(Tag tag);

    /**
     * @关联此标签的业务
     * @param tag
     * @param businessId
     */
    void saveTag(Tag tag, Long[] businessId);
    void updateTag(Tag tag, Long[] businessId);

    /**
     * @分页查询
     * @param tag
     * @param pageCondition
     * @return Page<Tag>
     */
    Page<Tag> findByPage(Tag tag, PageCondition pageCondition);
    
    /**
     * @获取所有tag
     * @return List<Tag>
     */
    List<Tag> findAll();

    /**
     * @查找标签
     * @param id
     * @return tag
     */
    Tag loadTag(Long id);

    /**
     * @删除标签
     * @param id
     * @return Boolean
     */
    Boolean deleteTag(Long id);
    
    List<Tag> findByRecomSequence (Long recomSequence);

}
