package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.portal.HuodongAd;

import java.util.List;

/**
 *
 * 活动广告接口
 *
 */
public interface HuodongAdService {

    /**
     * 根据类型获取活动广告
     */
    public List<HuodongAd> findByType(String type);

    /**
     * 活动广告分页查询
     */
    public Page<HuodongAd> findByPage(final HuodongAd condition, final String type, final PageCondition paginaion);

    /**
     * 根据ID查询活动广告数据
     */
    public HuodongAd loadHuodongAd(Long id);

    /**
     * 删除活动广告数据
     */
    public Boolean deleteHuodongAd(Long id);

    /**
     * 保存活动广告数据
     */
    public void saveHuodongAd(HuodongAd HuodongAd);

    /**
     * 更新活动广告数据
     */
    public void updateHuodongAd(HuodongAd HuodongAd);

    /**
     * 获取路径
     */
    public String getAbsolutePath(String dbPath);

    /**
     * 根据类型查询在线广告（URI根据情况调整）
     *
     * @param type
     * @return
     */
    public List<HuodongAd> findWithAdjust(String type);

    /**
     * 根据类型获取所有广告，根据sequence升序
     *
     * @param type
     * @return
     */
    public List<HuodongAd> findAllBySeq(String type);

    /**
     * 获取不是cdn的活动广告
     * @return
     */
    public List<HuodongAd> findNotCdnAd();
}
