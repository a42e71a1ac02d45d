/*
 * Holds a coupon's optional configuration values, almost all kept as strings, so absent values
 * stay null rather than defaulted. There are two ways to combine instances with different null
 * rules. The copy constructor takes only non-blank strings and a non-null, non-zero createTime.
 * rebuildCouponParamVO overwrites this object with every non-null value, including empty strings
 * and zero. The Fen getters convert the three decimal amount strings into integers scaled by 100,
 * treating blank as zero.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.meta.Bean;

import org.apache.commons.lang.StringUtils;

public class CouponParamVO implements Bean {
    private static final long serialVersionUID = -844285257220017154L;

    private String            couponPublicTime;
    private Long              createTime;
    private String            registerLimitDay;                      // 注册天数限制
    private String            manJiuJianManAmount;                   // 满就减 满的时候金额
    private String            manjiuJianJianAmount;                  // 满就减 减的时候金额
    private String            daiJinQuanAmount;                      // 代金券 金额

    private String            fakeRedirectUrl;                       // 假淘宝卡密redirect url

    private String            partialDeliveryAmount;                 // 部分投放 投放比例
    private String            miaoshaStatus;
    private String            smsSendTime;                           // 发送短信时间
    private String            smsSendContent;                        // 发送短信内容

    /**
     * Leaves every field null; callers fill only the parameters that apply to the coupon.
     */
    public CouponParamVO() {
    }

    /**
     * Blank strings and a zero or null createTime are not copied, so they stay null in the new
     * object. A null argument throws NullPointerException.
     */
    public CouponParamVO(CouponParamVO couponParamVO) {
        if (StringUtils.isNotBlank(couponParamVO.getCouponPublicTime())) {
            this.couponPublicTime = couponParamVO.getCouponPublicTime();
        }

        // getCreateTime() is checked for null first because comparing it with 0 unboxes the Long.
        if (couponParamVO.getCreateTime() != null && couponParamVO.getCreateTime() != 0) {
            this.createTime = couponParamVO.getCreateTime();
        }

        if (StringUtils.isNotBlank(couponParamVO.getDaiJinQuanAmount())) {
            this.daiJinQuanAmount = couponParamVO.getDaiJinQuanAmount();
        }

        if (StringUtils.isNotBlank(couponParamVO.getFakeRedirectUrl())) {
            this.fakeRedirectUrl = couponParamVO.getFakeRedirectUrl();
        }

        if (StringUtils.isNotBlank(couponParamVO.getManjiuJianJianAmount())) {
            this.manjiuJianJianAmount = couponParamVO.getManjiuJianJianAmount();
        }

        if (StringUtils.isNotBlank(couponParamVO.getManJiuJianManAmount())) {
            this.manJiuJianManAmount = couponParamVO.getManJiuJianManAmount();
        }

        if (StringUtils.isNotBlank(couponParamVO.getRegisterLimitDay())) {
            this.registerLimitDay = couponParamVO.getRegisterLimitDay();
        }

        if (StringUtils.isNotBlank(couponParamVO.getPartialDeliveryAmount())) {
            this.partialDeliveryAmount = couponParamVO.getPartialDeliveryAmount();
        }

        if (StringUtils.isNotBlank(couponParamVO.getMiaoshaStatus())) {
            this.miaoshaStatus = couponParamVO.getMiaoshaStatus();
        }

        if (StringUtils.isNotBlank(couponParamVO.getSmsSendTime())) {
            this.smsSendTime = couponParamVO.getSmsSendTime();
        }

        if (StringUtils.isNotBlank(couponParamVO.getSmsSendContent())) {
            this.smsSendContent = couponParamVO.getSmsSendContent();
        }
    }

    public String getCouponPublicTime() {
        return couponPublicTime;
    }

    public void setCouponPublicTime(String couponPublicTime) {
        this.couponPublicTime = couponPublicTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getRegisterLimitDay() {
        return registerLimitDay;
    }

    public void setRegisterLimitDay(String registerLimitDay) {
        this.registerLimitDay = registerLimitDay;
    }

    public String getManJiuJianManAmount() {
        return manJiuJianManAmount;
    }

    public void setManJiuJianManAmount(String manJiuJianManAmount) {
        this.manJiuJianManAmount = manJiuJianManAmount;
    }

    public String getManjiuJianJianAmount() {
        return manjiuJianJianAmount;
    }

    public void setManjiuJianJianAmount(String manjiuJianJianAmount) {
        this.manjiuJianJianAmount = manjiuJianJianAmount;
    }

    public String getDaiJinQuanAmount() {
        return daiJinQuanAmount;
    }

    public void setDaiJinQuanAmount(String daiJinQuanAmount) {
        this.daiJinQuanAmount = daiJinQuanAmount;
    }

    /**
     * Parses the string as a float, multiplies by 100 and truncates toward zero with the int cast;
     * for example, "12.5" gives 1250 and "12.345" gives 1234. A blank value gives 0, and
     * non-numeric text throws NumberFormatException from Float.valueOf.
     */
    public Integer getManjiuJianJianFenAmount() {
        if (StringUtils.isBlank(this.manjiuJianJianAmount)) {
            return 0;
        } else {
            return (int) (Float.valueOf(this.manjiuJianJianAmount) * 100);
        }
    }

    /**
     * Same conversion as the reduction amount: blank gives 0; otherwise the parsed float is
     * multiplied by 100 and truncated, so "100" gives 10000.
     */
    public Integer getManjiuJianManFenAmount() {
        if (StringUtils.isBlank(this.manJiuJianManAmount)) {
            return 0;
        } else {
            return (int) (Float.valueOf(this.manJiuJianManAmount) * 100);
        }
    }

    /**
     * Same scale-by-100 and truncation rule; "5.99" gives 599, and a blank value gives 0.
     */
    public Integer getDaiJinQuanFenAmount() {
        if (StringUtils.isBlank(this.daiJinQuanAmount)) {
            return 0;
        } else {
            return (int) (Float.valueOf(this.daiJinQuanAmount) * 100);
        }
    }

    public String getFakeRedirectUrl() {
        return fakeRedirectUrl;
    }

    public void setFakeRedirectUrl(String fakeRedirectUrl) {
        this.fakeRedirectUrl = fakeRedirectUrl;
    }

    public String getPartialDeliveryAmount() {
        return partialDeliveryAmount;
    }

    public void setPartialDeliveryAmount(String partialDeliveryAmount) {
        this.partialDeliveryAmount = partialDeliveryAmount;
    }

    public String getMiaoshaStatus() {
        return miaoshaStatus;
    }

    public void setMiaoshaStatus(String miaoshaStatus) {
        this.miaoshaStatus = miaoshaStatus;
    }

    public String getSmsSendTime() {
        return smsSendTime;
    }

    public void setSmsSendTime(String smsSendTime) {
        this.smsSendTime = smsSendTime;
    }

    public String getSmsSendContent() {
        return smsSendContent;
    }

    public void setSmsSendContent(String smsSendContent) {
        this.smsSendContent = smsSendContent;
    }

    /**
     * Merges newCouponParamVO into this object field by field. Only null means "keep the current
     * value", so an empty string or a createTime of 0 replaces existing data, unlike the copy
     * constructor. A null argument throws NullPointerException.
     */
    public void rebuildCouponParamVO(CouponParamVO newCouponParamVO) {
        if (newCouponParamVO.getCouponPublicTime() != null) {
            couponPublicTime = newCouponParamVO.getCouponPublicTime();
        }
        if (newCouponParamVO.getCreateTime() != null) {
            createTime = newCouponParamVO.getCreateTime();
        }
        if (newCouponParamVO.getDaiJinQuanAmount() != null) {
            daiJinQuanAmount = newCouponParamVO.getDaiJinQuanAmount();
        }
        if (newCouponParamVO.getFakeRedirectUrl() != null) {
            fakeRedirectUrl = newCouponParamVO.getFakeRedirectUrl();
        }
        if (newCouponParamVO.getManjiuJianJianAmount() != null) {
            manjiuJianJianAmount = newCouponParamVO.getManjiuJianJianAmount();
        }
        if (newCouponParamVO.getManJiuJianManAmount() != null) {
            manJiuJianManAmount = newCouponParamVO.getManJiuJianManAmount();
        }
        if (newCouponParamVO.getRegisterLimitDay() != null) {
            registerLimitDay = newCouponParamVO.getRegisterLimitDay();
        }
        if (newCouponParamVO.getPartialDeliveryAmount() != null) {
            partialDeliveryAmount = newCouponParamVO.getPartialDeliveryAmount();
        }
        if (newCouponParamVO.getMiaoshaStatus() != null) {
            miaoshaStatus = newCouponParamVO.getMiaoshaStatus();
        }
        if (newCouponParamVO.getSmsSendTime() != null) {
            smsSendTime = newCouponParamVO.getSmsSendTime();
        }
        if (newCouponParamVO.getSmsSendContent() != null) {
            smsSendContent = newCouponParamVO.getSmsSendContent();
        }
    }
}
