/*
 * Wraps a business announcement record as a view object. The copy constructor reads each property
 * of the given announcement through its getter and writes it through the inherited setter, so the
 * VO carries the same values as its source. The no-argument constructor leaves every inherited
 * field at its default.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;

/**
 * 业务公告VO
 * 
 */
public class BusinessAnnouncementVO extends BusinessAnnouncement {

    private static final long serialVersionUID = -7412306516253620948L;
    
    /**
     * 空构造方法
     */
    public BusinessAnnouncementVO(){
        
    }
    /**
     * 根据业务公告，给业务公告VO的各个字段赋值
     * 构造方法
     * @param businessAnnouncement
     */
    public BusinessAnnouncementVO(BusinessAnnouncement businessAnnouncement){
        super();
        // A null announcement throws NullPointerException here, at the first getter call.
        this.setBusinessId(businessAnnouncement.getBusinessId());
        this.setId(businessAnnouncement.getId());
        this.setSequence(businessAnnouncement.getSequence());
        this.setStartTime(businessAnnouncement.getStartTime());
        this.setSubject(businessAnnouncement.getSubject());
        this.setUrl(businessAnnouncement.getUrl());
        this.setEndTime(businessAnnouncement.getEndTime());
        this.setCreateTime(businessAnnouncement.getCreateTime());
        this.setModifyTime(businessAnnouncement.getModifyTime());
    }
}
