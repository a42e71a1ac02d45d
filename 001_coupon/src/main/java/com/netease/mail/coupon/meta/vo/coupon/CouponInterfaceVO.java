/*
 * Projects a CouponVO onto the flat field set exposed through an external interface. The
 * constructor copies the display fields, renames a few, and builds the coupon's public page URL
 * from the business id, coupon id and an optional source tag. It does not implement Bean, unlike
 * the other coupon views, and after construction it is a plain holder with accessors.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import org.apache.commons.lang.StringUtils;

public class CouponInterfaceVO {
    private String name;
    private String bSite;
    private String site;
    private String bName;
    private String bLogoPath;
    private String bURL;
    private int    score;
    private String imageURL;
    private String memo;
    private String url;
    private int    fetchCount;
    private int    leftCount;
    private long   expirationTime;

    /**
     * A null couponVO throws NullPointerException on the first getter call.
     */
    public CouponInterfaceVO(CouponVO couponVO, String from) {
        this.name = couponVO.getName();
        this.bSite = couponVO.getbSite();
        this.site = couponVO.getSite();
        this.bName = couponVO.getbName();
        this.bLogoPath = couponVO.getbLogoPath();
        this.bURL = couponVO.getbURL();
        this.score = couponVO.getScore();
        // imageURL takes the original image URL, not a sized variant.
        this.imageURL = couponVO.getOurl();
        this.memo = couponVO.getMemo();
        this.fetchCount = couponVO.getFetchCount();
        // leftCount is the view's available count under a different name.
        this.leftCount = couponVO.getAvailableCount();
        this.expirationTime = couponVO.getExpirationTime();
        // The page path is the fixed site prefix plus "<bId>/<id>.do". The from tag is appended as
        // a query parameter only when non-blank; for example, bId 7, id 42, from "mail" gives
        // ".../coupon/7/42.do?from=mail", while a null or blank from adds nothing.
        this.url = "http://coupon-site.example/coupon/" + couponVO.getbId() + "/" + couponVO.getId()
                + ".do" + (StringUtils.isBlank(from) ? "" : ("?from=" + from));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getbSite() {
        return bSite;
    }

    public void setbSite(String bSite) {
        this.bSite = bSite;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public String getbLogoPath() {
        return bLogoPath;
    }

    public void setbLogoPath(String bLogoPath) {
        this.bLogoPath = bLogoPath;
    }

    public String getbURL() {
        return bURL;
    }

    public void setbURL(String bURL) {
        this.bURL = bURL;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFetchCount() {
        return fetchCount;
    }

    public void setFetchCount(int fetchCount) {
        this.fetchCount = fetchCount;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
