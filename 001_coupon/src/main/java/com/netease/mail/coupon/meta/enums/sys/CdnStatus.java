/*
 * Two-state cdn flag with int codes 0 and 1. For example, from(1) gives IS_CDN while from(7) falls
 * back to NOT_CDN.
 */
package com.netease.mail.coupon.meta.enums.sys;

/**
 * 图片是否已同步到cdn
 */
public enum CdnStatus {
    NOT_CDN(0),  // 不是cdn
    IS_CDN(1);   // 是cdn

    int sign;

    CdnStatus(int sign) {
        this.sign = sign;
    }

    /**
     * 为空或未知时按NOT_CDN处理
     */
    public static CdnStatus from(Integer sign) {
        if (sign != null) {
            for (CdnStatus v : values()) {
                // Comparing an int with an Integer unboxes sign, which is why null is screened out
                // first.
                if (v.sign == sign) {
                    return v;
                }
            }
        }
        return NOT_CDN;
    }

    public int getSign() {
        return sign;
    }
}
