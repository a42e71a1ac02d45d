/*
 * Groups everything about one business in its stored-record form: the business itself, its id, and
 * lists of its new products, announcements and services. TempBusinessParamVO holds the view-object
 * forms of the same four groups. The class only stores and returns references, and the setters
 * keep whatever list they are given, without copying it.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;
import com.netease.mail.coupon.meta.po.business.BusinessService;

import java.util.List;

public class TempBusinessParam implements Bean{

    private static final long serialVersionUID = -5535736716186707248L;
    /**
     * This id is stored apart from the business object, and nothing in this class keeps the two
     * consistent.
     */
    private Long businessId;
    private Business business;
    private List<BusinessNewProduct> businessProductList;   // 新品列表
    private List<BusinessAnnouncement> businessAnnouncementList;    // 公告列表
    private List<BusinessService> businessServiceList;  // 业务服务列表
    public Long getBusinessId() {
        return businessId;
    }
    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }
    public Business getBusiness() {
        return business;
    }
    public void setBusiness(Business business) {
        this.business = business;
    }
    public List<BusinessNewProduct> getBusinessProductList() {
        return businessProductList;
    }
    public void setBusinessProductList(List<BusinessNewProduct> businessProductList) {
        this.businessProductList = businessProductList;
    }
    public List<BusinessAnnouncement> getBusinessAnnouncementList() {
        return businessAnnouncementList;
    }
    public void setBusinessAnnouncementList(List<BusinessAnnouncement> businessAnnouncementList) {
        this.businessAnnouncementList = businessAnnouncementList;
    }
    public List<BusinessService> getBusinessServiceList() {
        return businessServiceList;
    }
    public void setBusinessServiceList(List<BusinessService> businessServiceList) {
        this.businessServiceList = businessServiceList;
    }
    
    
}
