package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.portal.AdConfig;

import java.util.List;

/**
 * 广告配置接口
 */
public interface AdConfigService {

    /**
     * 广告分页查询
     */
    public Page<AdConfig> findByPage(final AdConfig condition, final PageCondition paginaion);

    /**
     * 根据ID查询广告数据
     */
    public AdConfig loadAdConfig(Long id);

    /**
     * 删除广告数据
     */
    public Boolean deleteAdConfig(Long id);

    /**
     * 保存广告数据
     */
    public void saveAdConfig(AdConfig AdConfig);

    /**
     * 更新广告数据
     */
    public void updateAdConfig(AdConfig AdConfig);

    /**
     * 获取路径
     */
    public String getAbsolutePath(String dbPath);

    /**
     * 获取不是cdn的广告
     *
     * @return
     */
    public List<AdConfig> findNotCdnAdConfig();

    /**
     * 根据广告类型获取广告信息
     */
    public List<AdConfig> findAdConfigByType(String adType);

}
