package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.portal.LiangpinProduct;

import java.util.List;

/**
 * Liangpin tuan
 */
public interface LiangpinProductService {

    /**
     * 根据所有良品铺子团购
     *
     * @return
     */
    public List<LiangpinProduct> findAll();
    /**
     * 团购活动分页查询
     */
    public Page<LiangpinProduct> findByPage(final LiangpinProduct condition, final PageCondition paginaion);

    /**
     * 根据ID查询团购活动数据
     */
    public LiangpinProduct loadLiangpinProduct(Long id);

    /**
     * 删除团购活动数据
     */
    public Boolean deleteLiangpinProduct(Long id);

    /**
     * 保存团购活动数据
     */
    public void saveLiangpinProduct(LiangpinProduct LiangpinProduct);

    /**
     * 更新团购活动数据
     */
    public void updateLiangpinProduct(LiangpinProduct LiangpinProduct);

    /**
     * 获取路径
     */
    public String getAbsolutePath(String dbPath);

    /**
     * 获取不是cdn的团购
     *
     * @return
     */
    public List<LiangpinProduct> findNotCdnLiangpinProduct();
}
