package com.netease.mail.coupon.service.tag;

import com.netease.mail.coupon.meta.po.tag.FrontCatTag;
import com.netease.mail.coupon.meta.vo.tag.FrontCatTagVO;

import java.util.List;

public interface FrontCatTagService {
    /**
     * @字段验证后，保存标签
     * @param frontCatTag
     */
    void saveFrontCatTag(FrontCatTag frontCatTag);

    /**
     * @字段验证后，更新标签
     * @param frontCatTag
     */
    void updateFrontCatTag(FrontCatTag frontCatTag);

    /**
     * @所有标签
     * @return List<FrontCatTag>
     */
    List<FrontCatTag> findAll();

    /**
     * @查找标签
     * @param id
     * @return frontCatTag
     */
    FrontCatTag loadFrontCatTag(Long id);

    /**
     * @删除标签
     * @param id
     * @return Boolean
     */
    Boolean deleteFrontCatTag(Long id);

    /**
     * @根据前台获取标签
     * @param id
     * @return List<FrontCatTagVO>
     */
    List<FrontCatTagVO> findFrontCatTagVO(Long id);

}
