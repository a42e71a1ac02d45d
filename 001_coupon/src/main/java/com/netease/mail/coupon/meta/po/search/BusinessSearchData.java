/*
 * Search record for one business, holding its id, a minimum and a maximum saving, and a
 * last-update value. It also keeps two separate lists of CouponSearchData, one for each coupon
 * kind named by its field.
 */
package com.netease.mail.coupon.meta.po.search;

import java.util.List;

public class BusinessSearchData {
    private Long                     businessId;

    /**
     * Boxed and independent of saveMax: nothing here keeps saveMin at or below saveMax or derives
     * either one from the coupon lists.
     */
    private Integer                  saveMin;

    private Integer                  saveMax;

    private Long                     lastUpdate;

    /**
     * The setters store the given list reference and the getters return that same list, so a
     * change a caller makes on either side is seen here.
     */
    private List<CouponSearchData>   couponDaiJinQuan;

    private List<CouponSearchData>   couponManJiuJian;

    public Integer getSaveMin() {
        return saveMin;
    }

    public void setSaveMin(Integer saveMin) {
        this.saveMin = saveMin;
    }

    public Integer getSaveMax() {
        return saveMax;
    }

    public void setSaveMax(Integer saveMax) {
        this.saveMax = saveMax;
    }

    public Long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<CouponSearchData> getCouponDaiJinQuan() {
        return couponDaiJinQuan;
    }

    public void setCouponDaiJinQuan(List<CouponSearchData> couponDaiJinQuan) {
        this.couponDaiJinQuan = couponDaiJinQuan;
    }

    public List<CouponSearchData> getCouponManJiuJian() {
        return couponManJiuJian;
    }

    public void setCouponManJiuJian(List<CouponSearchData> couponManJiuJian) {
        this.couponManJiuJian = couponManJiuJian;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }
}
