/*
 * Service types a business can offer, each keyed by an integer sign and carrying a message; the
 * PART_FREE_SHIPPING and SALES_RETURN messages contain a {0} placeholder.
 */
package com.netease.mail.coupon.meta.enums.business;

/**
 * 服务类型
 */
public enum BusinessServiceType {

    NO_REGISTER(1, "无须注册，支持网易邮箱帐号登录"),
    CERTIFIED(2, "正品保证"),
    NATION_SHIPPING(3, "货到付款"),
    FREE_SHIPPING(4, "免费配送"),
    PART_FREE_SHIPPING(5, "满{0}元免运费"),
    SALES_RETURN(6,"{0}天退换保证"),
    GENIUS_YEAR(7, "全国联保")


    ;
    int sign;
    String msg;

    BusinessServiceType(int sign, String msg) {
        this.sign = sign;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getSign() {
        return sign;
    }

    /**
     * 根据标识查找对应的服务类型
     * @param sign 标识
     * @return 对应的类型
     */
    public static BusinessServiceType valueOf(int sign) {
        // Linear scan over the seven constants by sign, so valueOf(5) returns PART_FREE_SHIPPING.
        for (BusinessServiceType s : BusinessServiceType.values()) {
            if (s.getSign() == sign)
                return s;
        }

        // Unlike the bucket lookups with defaults, an unmatched sign such as 8 throws
        // IllegalArgumentException.
        throw new IllegalArgumentException("sign " + sign + " error");
    }
}
