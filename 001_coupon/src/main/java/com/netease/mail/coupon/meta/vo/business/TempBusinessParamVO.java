/*
 * Groups one business with its view-object lists of new products, announcements and services for
 * display. It mirrors TempBusinessParam, but holds VO types and has no separate business id.
 * Besides plain accessors, a copy constructor takes over only the parts of another instance that
 * are present.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TempBusinessParamVO implements Bean{

    private static final long serialVersionUID = -5535736716186707248L;
    private BusinessVO business;
    private List<BusinessProductVO> businessProductList;   // 新品列表
    private List<BusinessAnnouncementVO> businessAnnouncementList;    // 公告列表
    private List<BusinessServiceVO> businessServiceList;  // 业务服务列表
    
    /**
     * 构造方法
     * 空构造函数
     */
    public TempBusinessParamVO(){
        
        
    }
    /**
     * 构造方法
     * 构造函数
     */
    public TempBusinessParamVO(TempBusinessParamVO tempBusinessParamVO){
        super();
        if (null != tempBusinessParamVO.getBusiness()) {
            this.business = tempBusinessParamVO.getBusiness();
        }
        if (CollectionUtils.isNotEmpty(tempBusinessParamVO.getBusinessProductList())) {
            this.businessProductList = tempBusinessParamVO.getBusinessProductList();
        }
        if (CollectionUtils.isNotEmpty(tempBusinessParamVO.getBusinessServiceList())) {
            this.businessServiceList = tempBusinessParamVO.getBusinessServiceList();
        }
        if (CollectionUtils.isNotEmpty(tempBusinessParamVO.getBusinessAnnouncementList())) {
            this.businessAnnouncementList = tempBusinessParamVO.getBusinessAnnouncementList();
        }
    }
    
    public BusinessVO getBusiness() {
        return business;
    }
    public void setBusiness(BusinessVO business) {
        this.business = business;
    }
    public List<BusinessProductVO> getBusinessProductList() {
        return businessProductList;
    }
    public void setBusinessProductList(List<BusinessProductVO> businessProductList) {
        this.businessProductList = businessProductList;
    }
    public List<BusinessAnnouncementVO> getBusinessAnnouncementList() {
        return businessAnnouncementList;
    }
    public void setBusinessAnnouncementList(List<BusinessAnnouncementVO> businessAnnouncementList) {
        this.businessAnnouncementList = businessAnnouncementList;
    }
    public List<BusinessServiceVO> getBusinessServiceList() {
        return businessServiceList;
    }
    public void setBusinessServiceList(List<BusinessServiceVO> businessServiceList) {
        this.businessServiceList = businessServiceList;
    }
    
    
}
