package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.portal.Ad;

import java.util.List;

/**
 *
 * 广告业务逻辑层接口
 *
 */
public interface AdService {

    /**
     * 获取所有广告
     */
    public List<Ad> find();

    /**
     * 广告分页查询
     */
    public Page<Ad> findByPage(final Ad condition, final PageCondition paginaion);

    /**
     * 根据ID查询广告数据
     */
    public Ad loadAd(Long id);

    /**
     * 删除广告数据
     */
    public Boolean deleteAd(Long id);

    /**
     * 保存广告数据
     */
    public void saveAd(Ad ad);

    /**
     * 更新广告数据
     */
    public void updateAd(Ad ad);

    /**
     * 获取路径
     */
    public String getAbsolutePath(String dbPath);

    /**
     * PC站点，查询在线广告数据（URI根据情况调整和所有广告）
     *
     * @return
     */
    public List<Ad> findWithAdjust();

    /**
     * 获取所有广告，根据sequence升序
     *
     * @return
     */
    public List<Ad> findAllBySeq();

    /**
     * 获取不是cdn的广告
     *
     * @return
     */
    public List<Ad> findNotCdnAd();
}
