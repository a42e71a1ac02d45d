/*
 * Bundles one result set, a product total together with lists of category-product entries,
 * business ids, category wraps and brand wraps, as a serializable Bean with plain accessors. The
 * lists are stored and returned as given, with no copying, so changes made through a getter show
 * up in this object.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

public class CateProductMapVO implements Bean {

    private static final long      serialVersionUID = -9517703214713926L;

    /**
     * Boxed Long, so it is null until set rather than 0.
     */
    private Long            productTotal;       

    private List<CateProductVO> cateProductVOList;

    private List<Long>             businessIdList;
        
    private List<CategoryWrapVO> categoryWrapList;
    
    private List<BrandWrapVO> brandWrapList;

    
    public Long getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(Long productTotal) {
        this.productTotal = productTotal;
    }

    public List<CateProductVO> getCateProductVOList() {
        return cateProductVOList;
    }

    public void setCateProductVOList(List<CateProductVO> cateProductVOList) {
        this.cateProductVOList = cateProductVOList;
    }

    public List<Long> getBusinessIdList() {
        return businessIdList;
    }

    public void setBusinessIdList(List<Long> businessIdList) {
        this.businessIdList = businessIdList;
    }

    public List<CategoryWrapVO> getCategoryWrapList() {
        return categoryWrapList;
    }

    public void setCategoryWrapList(List<CategoryWrapVO> categoryWrapList) {
        this.categoryWrapList = categoryWrapList;
    }

    /**
     * Static accessor for the serialization id; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<BrandWrapVO> getBrandWrapList() {
        return brandWrapList;
    }

    public void setBrandWrapList(List<BrandWrapVO> brandWrapList) {
        this.brandWrapList = brandWrapList;
    }
}
