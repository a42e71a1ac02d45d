package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.meta.po.portal.Link;

import java.util.List;

/**
 * 图标链接
 *
 */
public interface LinkService {

    /**
     * 获取所有图标链接
     */
    public List<Link> findAll();

    /**
     * 根据ID查询图标链接数据
     */
    public Link loadLink(Long id);

    /**
     * 删除图标链接数据
     */
    public void deleteLink(Long id);

    /**
     * 保存图标链接数据
     */
    public void saveLink(Link link);

    /**
     * 更新图标链接数据
     */
    public void updateLink(Link link);

}
