/*
 * Holds the two text parameters of a business service: the free-shipping threshold text and the
 * return-service text. The copy constructor takes over only the values that are not blank, and
 * BusinessServiceVO.setParam clears or requires these fields depending on the service type.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;

import org.apache.commons.lang.StringUtils;

public class BusinessServiceParamVO implements Bean {

    private static final long serialVersionUID = -3212427395677066460L;
    // 满包邮内容
    private String freeShippingAmount;
    // 退货服务内容
    private String returnAmount;
    /**
     * @return the freeShippingAmount
     */
    public String getFreeShippingAmount() {
        return freeShippingAmount;
    }
    /**
     * @param freeShippingAmount the freeShippingAmount to set
     */
    public void setFreeShippingAmount(String freeShippingAmount) {
        this.freeShippingAmount = freeShippingAmount;
    }
    /**
     * @return the returnAmount
     */
    public String getReturnAmount() {
        return returnAmount;
    }
    /**
     * @param returnAmount the returnAmount to set
     */
    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    /**
     * 空构造方法
     * 构造方法
     */
    public BusinessServiceParamVO(){
        
    }
    /**
     * 构造方法
     * @param businessServiceParamVO
     */
    public BusinessServiceParamVO(BusinessServiceParamVO businessServiceParamVO){
        // Blank values such as "" or "  " are not copied, so the matching field of the new object
        // stays null. A null argument throws NullPointerException.
        if (StringUtils.isNotBlank(businessServiceParamVO.getFreeShippingAmount())) {
            this.freeShippingAmount = businessServiceParamVO.getFreeShippingAmount();
        }
        if (StringUtils.isNotBlank(businessServiceParamVO.getReturnAmount())) {
            this.returnAmount = businessServiceParamVO.getReturnAmount();
        }
    }


}
