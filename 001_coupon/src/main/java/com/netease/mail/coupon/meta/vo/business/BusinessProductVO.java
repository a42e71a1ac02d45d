/*
 * Wraps a new-product record as a view object. The copy constructor copies each property of the
 * given product into the inherited fields through getter and setter pairs, so the VO mirrors its
 * source. The no-argument constructor leaves the fields at their defaults.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;

/**
 * 新品VO
 *
 */
public class BusinessProductVO extends BusinessNewProduct {

    private static final long serialVersionUID = -6016503364242409423L;
    
    /**空构造方法*/
    public BusinessProductVO(){
        
    }
    
    /**根据新品，给新品VO的各个字段赋值
     * 构造方法
     * @param businessProduct
     */
    public BusinessProductVO(BusinessNewProduct businessProduct){
        super();
        // Passing a null product throws NullPointerException on this first getter call.
        this.setId(businessProduct.getId());
        this.setBusinessId(businessProduct.getBusinessId());
        this.setCdnStatus(businessProduct.getCdnStatus());
        this.setDescription(businessProduct.getDescription());
        this.setImagePath(businessProduct.getImagePath());
        this.setIsRecommended(businessProduct.getIsRecommended());
        this.setPrice(businessProduct.getPrice());
        this.setProductCatId(businessProduct.getProductCatId());
        this.setProductURL(businessProduct.getProductURL());
        this.setSequence(businessProduct.getSequence());
        this.setCreateTime(businessProduct.getCreateTime());
        this.setModifyTime(businessProduct.getModifyTime());
    }
}
