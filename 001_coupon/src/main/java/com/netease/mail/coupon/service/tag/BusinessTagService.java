package com.netease.mail.coupon.service.tag;

import com.netease.mail.coupon.meta.po.tag.BusinessTag;
import com.netease.mail.coupon.meta.vo.tag.BusinessTagVO;

import java.util.List;

public interface BusinessTagService {
    /**
     * @字段验证后，保存业务和前台tag关系
     * @param businessTag
     */
    void saveBusinessTag(BusinessTag businessTag);

    /**
     * @字段验证后，更新业务和前台tag关系
     * @param businessTag
     */
    void updateBusinessTag(BusinessTag businessTag);

    /**
     * @所有业务和前台tag关系
     * @return List<BusinessTag>
     */
    List<BusinessTag> findAll();

    /**
     * @查询某一关系
     * @param tagId
     * @return List<BusinessTag>
     */
    List<BusinessTag> findByTagId(Long tagId);

    /**
     * @根据业务查询
     * @param businessId
     * @return List<BusinessTag>
     */
    List<BusinessTag> findByBusinessId(Long businessId);

    /**
     * @查询关系
     * @param id
     * @return businessTag
     */
    BusinessTag loadBusinessTag(Long id);

    /**
     * @删除关系
     * @param id
     * @return Boolean
     */
    Boolean deleteBusinessTag(Long id);

    /**
     * @查询业务VO
     * @param tagId
     * @return List<BusinessTagVO>
     */
    List<BusinessTagVO> findBusinessTagVOByTagId(Long tagId);

    /**
     * @查询前台tagVO
     * @param businessId
     * @return List<BusinessTagVO>
     */
    List<BusinessTagVO> findBusinessTagVOByBusinessId(Long businessId);
}
