/*
 * Carries one business service for display: the owning business id, a service type sign, an
 * activation URL and its parameter object. setParam checks the parameter object against the
 * service type and clears the text that does not apply, so setService has to be called before
 * setParam for that check to run. The copy constructor takes the parameter object straight from
 * the record and skips that check.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.enums.business.BusinessServiceType;
import com.netease.mail.coupon.meta.po.business.BusinessService;

import org.apache.commons.lang.StringUtils;

/**
 * 业务服务VO
 *
 */
public class BusinessServiceVO implements Bean{

    private static final long serialVersionUID = 1L;
    
    // 服务描述
    private BusinessServiceParamVO param;

    private Long businessId;
    // 服务标识
    private Integer service;
    // 激活URL
    private String url;
    
    /**
     * @return param
     */
    public BusinessServiceParamVO getParam() {
        return param;
    }


    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Integer getService() {
        return service;
    }

    public void setService(Integer service) {
        this.service = service;
    }

    /**
     * 设置业务优惠或政策服务参数
     * @param businessServiceParam
     */
    public void setParam(BusinessServiceParamVO businessServiceParam) {
        if (null != businessServiceParam) {
            if (null != service) {
                if (service == BusinessServiceType.PART_FREE_SHIPPING.getSign()) {
                    businessServiceParam.setReturnAmount("");
                    if(StringUtils.isBlank(businessServiceParam.getFreeShippingAmount())){
                        throw new RuntimeException("setBusinessServiceParam FreeShippingAmount is blank");
                    }
                } else if (service == BusinessServiceType.SALES_RETURN.getSign()) {
                    businessServiceParam.setFreeShippingAmount("");
                    if (StringUtils.isBlank(businessServiceParam.getReturnAmount())) {
                        throw new RuntimeException("setBusinessServiceParam ReturnAmount is blank");
                    }
                } else {
                    businessServiceParam.setReturnAmount("");
                    businessServiceParam.setFreeShippingAmount("");
                }
            } 
            this.param = businessServiceParam;
        }
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 空构造方法
     * 构造方法
     */
    public BusinessServiceVO(){
        
    }
    
    /**
     * 构造方法
     * @param service
     */
    public BusinessServiceVO(BusinessService service){
        super();
        this.url=service.getUrl();
        this.service = service.getService();
        this.businessId = service.getBusinessId();
        // The param is assigned here without going through setParam, so none of its type-based
        // clearing or blank checks apply to objects built this way.
        this.param = service.getBusinessServiceParam();
    }
}
