/*
 * Collects three configured locations from Spring properties for each image category (logo,
 * product, coupon, ad, front): a file path, a web path and a CDN path. UrlPrefix reads the web and
 * CDN values of each category once at initialisation. It uses them as URL prefixes, keyed by
 * category and CDN status. Every field has a getter and a setter, so values can be replaced after
 * injection.
 */
package com.netease.mail.coupon.constant.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PathConfig {
    
    /**
     * Logo group: logoWebPath becomes the non-CDN LOGO prefix in UrlPrefix and cdnLogoImgPath the
     * CDN one, while logoFilePath is not read there.
     */
    @Value("${path.logoFilePath}")
    private String logoFilePath;
    @Value("${path.logoWebPath}")
    private String logoWebPath;
    
    /*logo图片cdn地址*/
    @Value("${path.cdnLogoImgPath}")
    private String cdnLogoImgPath;
    
    
    
    /**
     * productImgWebPath is the non-CDN prefix UrlPrefix applies to PRODUCT URLs, and
     * cdnProductImgPath the CDN one; productImgPath is not read by UrlPrefix.
     */
    @Value("${path.productImgPath}")
    private String productImgPath;
    @Value("${path.productImgWebPath}")
    private String productImgWebPath;
    
    /*产品图片cdn地址*/
    @Value("${path.cdnProductImgPath}")
    private String cdnProductImgPath;
    
    
    /**
     * couponWebPath and cdnCouponImgPath are the non-CDN and CDN prefixes for COUPON URLs in
     * UrlPrefix; couponFilePath is not read there.
     */
    @Value("${path.couponFilePath}")
    private String couponFilePath;
    @Value("${path.couponWebPath}")
    private String couponWebPath;
    
    /*优惠券图片cdn地址*/
    @Value("${path.cdnCouponImgPath}")
    private String cdnCouponImgPath;
    
    
    /**
     * adImgWebPath feeds the non-CDN AD prefix and cdnAdImgPath the CDN one; adImgPath is not read
     * by UrlPrefix.
     */
    @Value("${path.adImgPath}")
    private String adImgPath;
    @Value("${path.adImgWebPath}")
    private String adImgWebPath;
    /*广告图片cdn地址*/
    @Value("${path.cdnAdImgPath}")
    private String cdnAdImgPath;
    
    /**
     * Front group: frontImgWebPath and cdnFrontImgPath become the FRONT prefixes for non-CDN and
     * CDN URLs; frontImgPath is not read by UrlPrefix.
     */
    @Value("${path.frontImgPath}")
    private String frontImgPath;
    @Value("${path.frontImgWebPath}")
    private String frontImgWebPath;
    @Value("${path.cdnFrontImgPath}")
    private String cdnFrontImgPath;

    public String getLogoFilePath() {
        return logoFilePath;
    }

    public void setLogoFilePath(String logoFilePath) {
        this.logoFilePath = logoFilePath;
    }

    public String getLogoWebPath() {
        return logoWebPath;
    }

    public void setLogoWebPath(String logoWebPath) {
        this.logoWebPath = logoWebPath;
    }

    public String getProductImgPath() {
        return productImgPath;
    }

    public void setProductImgPath(String productImgPath) {
        this.productImgPath = productImgPath;
    }

    public String getProductImgWebPath() {
        return productImgWebPath;
    }

    public void setProductImgWebPath(String productImgWebPath) {
        this.productImgWebPath = productImgWebPath;
    }

    public String getCouponFilePath() {
        return couponFilePath;
    }

    public void setCouponFilePath(String couponFilePath) {
        this.couponFilePath = couponFilePath;
    }

    public String getCouponWebPath() {
        return couponWebPath;
    }

    public void setCouponWebPath(String couponWebPath) {
        this.couponWebPath = couponWebPath;
    }

    public String getAdImgPath() {
        return adImgPath;
    }

    public void setAdImgPath(String adImgPath) {
        this.adImgPath = adImgPath;
    }

    public String getAdImgWebPath() {
        return adImgWebPath;
    }

    public void setAdImgWebPath(String adImgWebPath) {
        this.adImgWebPath = adImgWebPath;
    }

    public String getFrontImgPath() {
        return frontImgPath;
    }

    public void setFrontImgPath(String frontImgPath) {
        this.frontImgPath = frontImgPath;
    }

    public String getFrontImgWebPath() {
        return frontImgWebPath;
    }

    public void setFrontImgWebPath(String frontImgWebPath) {
        this.frontImgWebPath = frontImgWebPath;
    }

    public String getCdnLogoImgPath() {
        return cdnLogoImgPath;
    }

    public void setCdnLogoImgPath(String cdnLogoImgPath) {
        this.cdnLogoImgPath = cdnLogoImgPath;
    }

    public String getCdnProductImgPath() {
        return cdnProductImgPath;
    }

    public void setCdnProductImgPath(String cdnProductImgPath) {
        this.cdnProductImgPath = cdnProductImgPath;
    }

    public String getCdnCouponImgPath() {
        return cdnCouponImgPath;
    }

    public void setCdnCouponImgPath(String cdnCouponImgPath) {
        this.cdnCouponImgPath = cdnCouponImgPath;
    }

    public String getCdnAdImgPath() {
        return cdnAdImgPath;
    }

    public void setCdnAdImgPath(String cdnAdImgPath) {
        this.cdnAdImgPath = cdnAdImgPath;
    }

    public String getCdnFrontImgPath() {
        return cdnFrontImgPath;
    }

    public void setCdnFrontImgPath(String cdnFrontImgPath) {
        this.cdnFrontImgPath = cdnFrontImgPath;
    }

}
