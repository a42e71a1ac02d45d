package com.netease.mail.coupon.service.tag;

import com.netease.mail.coupon.meta.po.tag.FrontCatImg;
import com.netease.mail.coupon.meta.vo.portal.FrontCatImgVO;

import java.util.List;

public interface FrontCatImgService {
    /**
     * @字段验证后，保存图片
     * @param frontCatImg
     */
    void saveFrontCatImg(FrontCatImg frontCatImg);

    /**
     * @字段验证后，更新图片
     * @param frontCatImg
     */
    void updateFrontCatImg(FrontCatImg frontCatImg);

    /**
     * @所有图片
     * @return List<FrontCatImg>
     */
    List<FrontCatImg> findAll();
    List<FrontCatImg> findAllValid();
    /**
     * @根据前台id查找
     * @return List<FrontCatImg>
     */
    List<FrontCatImg> findByCategoryId(Long categoryId);
    
    /**
     * @查找图片
     * @param id
     * @return frontCatImg
     */
    FrontCatImg loadFrontCatImg(Long id);
    
    /**
     * @删除图片
     * @param id
     * @return Boolean
     */
    Boolean deleteFrontCatImg(Long id);
    
    /**
     * @设置起始日期和截止日期
     * @param frontCatImg
     * @return FrontCatImgVO
     */
    FrontCatImgVO getFrontCatImgVOWithAdjust(FrontCatImg frontCatImg);

    /**
     * 查询未部署到cdn的img
     */
    List<FrontCatImg> findNotCdnFrontCatImg();

}
