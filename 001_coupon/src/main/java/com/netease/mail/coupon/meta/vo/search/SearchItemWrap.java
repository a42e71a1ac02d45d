/*
 * Pairs an ItemWrap search record with two counts kept alongside it, a coupon count and a
 * per-seller product count, as a serializable Bean.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.coupon.search.proto.ItemWrap;
import com.netease.mail.coupon.meta.Bean;

public class SearchItemWrap implements Bean {
    
    private static final long       serialVersionUID = -8300951345118704223L;
    
    private ItemWrap itemWrap;
    
    /**
     * Boxed, so null means not set, which is distinct from a count of 0.
     */
    private Long couponCount;

    /**
     * The same null-until-set rule applies here.
     */
    private Integer perSellerProductCount;
    
    public Integer getPerSellerProductCount() {
        return perSellerProductCount;
    }

    public void setPerSellerProductCount(Integer perSellerProductCount) {
        this.perSellerProductCount = perSellerProductCount;
    }

    public ItemWrap getItemWrap() {
        return itemWrap;
    }

    public void setItemWrap(ItemWrap itemWrap) {
        this.itemWrap = itemWrap;
    }

    public Long getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Long couponCount) {
        this.couponCount = couponCount;
    }
}
