/*
 * Mutable bean for portal totals: an id, a coupon count and a saved-money amount, each read and
 * written through plain accessors.
 */
package com.netease.mail.coupon.meta.po.portal;

import com.netease.mail.coupon.meta.Bean;

public class Stats implements Bean {

    private static final long serialVersionUID = 2627131910760660292L;

    /**
     * All three fields are boxed Long, so an unset value is null rather than 0, and callers that
     * unbox them must handle that.
     */
    private Long              id;

    private Long              couponCount;

    private Long              savedMoney;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Long couponCount) {
        this.couponCount = couponCount;
    }

    public Long getSavedMoney() {
        return savedMoney;
    }

    public void setSavedMoney(Long savedMoney) {
        this.savedMoney = savedMoney;
    }

}
