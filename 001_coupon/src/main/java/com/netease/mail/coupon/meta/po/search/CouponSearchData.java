/*
 * Search-side view of one coupon. Its id, name, saving, minimum cost, discount and remaining count
 * are fixed at construction, while the full Coupon object can be attached then or later.
 */
package com.netease.mail.coupon.meta.po.search;

import com.netease.mail.coupon.meta.po.coupon.Coupon;

public class CouponSearchData {
    private final Long    id;

    private final String  name;

    private final Integer saveMoney;

    private final Integer minCost;

    private final Integer discount;

    private final Integer restCount;

    /**
     * The only non-final field. After the six-value constructor it stays null until setCoupon is
     * called.
     */
    private Coupon        coupon;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSaveMoney() {
        return saveMoney;
    }

    public Integer getMinCost() {
        return minCost;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Integer getRestCount() {
        return restCount;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public CouponSearchData(Long id, String name, Integer saveMoney, Integer minCost, Integer discount, Integer restCount) {
        super();
        this.id = id;
        this.name = name;
        this.saveMoney = saveMoney;
        this.minCost = minCost;
        this.discount = discount;
        this.restCount = restCount;
    }

    /**
     * Same as the six-value constructor, but it also attaches the Coupon in one step. The summary
     * values are passed in separately and are not read from the coupon, so the two can disagree.
     */
    public CouponSearchData(Coupon coupon, Long id, String name, Integer saveMoney, Integer minCost, Integer discount, Integer restCount) {
        super();
        this.id = id;
        this.name = name;
        this.saveMoney = saveMoney;
        this.minCost = minCost;
        this.discount = discount;
        this.restCount = restCount;
        this.coupon = coupon;
    }
}
