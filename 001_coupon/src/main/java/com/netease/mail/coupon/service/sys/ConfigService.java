package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.meta.vo.config.DefaultAnounceVO;
import com.netease.mail.coupon.meta.vo.config.MailTagPromotionVO;

import java.util.List;
import java.util.Map;

public interface ConfigService {

    /**
     * 分页查询
     * @param config
     * @param pageCondition
     * @return
     */
    public Page<Config> findByPage(Config config, PageCondition pageCondition);
    
    /**
     * 获取查询总数
     * @param config
     * @return
     */
    public Long getCount(Config config);
    
    /**
     * 根据Key获取配置
     * @param key
     * @return
     */
    public Config loadByKey(String key);
    
    /**
     * 根据Id获取配置
     * @param id
     * @return
     */
    public Config loadConfig(Long id);

    /**
     * 删除配置
     * @param id
     * @return
     */
    public Boolean deleteConfig(Long id);
    
    /**
     * 保存配置
     * @param config
     */
    public void saveConfig(Config config);
    
    /**
     * 更新配置
     * @param config
     */
    public void updateConfig(Config config);

    /**
     * 获取分享描述
     * @return
     */
    public String getShareDesc();

    public void addNeteaseMember(String netId);

    public void addNeteaseCoupon(Long id);

    public void delNeteaseCoupon(Long id);

    public List<String> getNeteaseMember();

    public List<Long> getNeteaseCoupon();
    
    public Boolean neteaseHasFetch(String uid);
    
    public Boolean isNeteaseCoupon(Long couponId); 
    
    /**
     * 获取营销标签
     * @return
     */
    public List<Map> getWebmailPromoteTags();
    
    /**
     * 获取营销链接
     * @return
     */
    public List<Map> getWebmailPromoteLinks();
    
    /**
     * 获取营销公告
     * @return
     */
    public List<Map> getWebmailPromoteBulletin();

    /**
     * 获取公告列表 - 前台
     * @return
     */
	public List<DefaultAnounceVO> getDefaultAnounceList();

	/**
	 * 获取公告列表 - 后台
	 * @return
	 */
	public List<DefaultAnounceVO> getAllDefaultAnounceList();

	/**
	 * 是否开启邮件专题
	 * @return
	 */
	public Boolean isSpecialCouponMail();
    
	/**
	 * 获取邮件标签营销列表 - 后台
	 * @return
	 */
	public List<MailTagPromotionVO> findMailTagPromotion();
	
	/**
	 * 更新邮件标签营销列表 - 后台
	 * @param list
	 */
	public void updateMailTagPromotion(List<MailTagPromotionVO> list);

	/**
	 * 获取主js版本号(页面引用js时防缓存)
	 * @return
	 */
	public String getMainJsVersion();

	/**
	 * 更新主js版本号
	 */
	public void updateMainJsVersion();
	
}
