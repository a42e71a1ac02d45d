/*
 * Bundles a Coupon with its report figures: delivered and fetched totals as BigDecimal, a used
 * count as Integer and a usage rate as BigDecimal. Nothing is computed here; every field starts
 * null and is filled through setters, so readers must handle missing figures.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.coupon.Coupon;

import java.math.BigDecimal;

public class CouponReportVO implements Bean {
    private static final long serialVersionUID = -673367034705922349L;
    /**
     * Holds the coupon reference as given; the report figures are not checked against it.
     */
    private Coupon coupon;
    private BigDecimal deliveryTotalValue;
    private BigDecimal fetchTotalValue;
    private Integer usedAmount;
    private BigDecimal usedRate;
    

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public BigDecimal getDeliveryTotalValue() {
        return deliveryTotalValue;
    }

    public void setDeliveryTotalValue(BigDecimal deliveryTotalValue) {
        this.deliveryTotalValue = deliveryTotalValue;
    }

    public BigDecimal getFetchTotalValue() {
        return fetchTotalValue;
    }

    public void setFetchTotalValue(BigDecimal fetchTotalValue) {
        this.fetchTotalValue = fetchTotalValue;
    }

    public Integer getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(Integer usedAmount) {
        this.usedAmount = usedAmount;
    }

    public BigDecimal getUsedRate() {
        return usedRate;
    }

    public void setUsedRate(BigDecimal usedRate) {
        this.usedRate = usedRate;
    }
    
    
}
