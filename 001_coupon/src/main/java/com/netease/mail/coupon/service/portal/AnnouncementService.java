package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.portal.Announcement;

import java.util.List;

/**
 * 公告
 */
public interface AnnouncementService {

    /**
     * 根据ID查询公告数据
     */
    public Announcement loadAnnouncement(Long id);

    /**
     * 删除公告数据
     */
    public void deleteAnnouncement(Long id);

    /**
     * 保存公告数据
     */
    public void saveAnnouncement(Announcement announcement);

    /**
     * 更新公告数据
     */
    public void updateAnnouncement(Announcement announcement);

    /**
     * 公告分页查询
     */
    public Page<Announcement> findByPage(final Announcement condition, final String queryType, final PageCondition paginaion);

    /**
     * 查询当前可用公告条目
     */
    public List<Announcement> findAvailableItems();
}
