/*
 * Business scale categories with sign codes, display messages and scores; U and PB share a score
 * of 8.
 */
package com.netease.mail.coupon.meta.enums.business;

/**
 * 商家规模类型
 */
public enum  BusinessScaleType {

    HQ(1,"HQ类（10分）",10),
    U(2, "U类（8分）",8),
    PB(3,"PB类（8分）",8),
    CO(4,"CO类（6分）",6);

    int sign;
    String msg;
    int score;

    BusinessScaleType(int sign, String msg, int score) {
        this.sign = sign;
        this.msg = msg;
        this.score = score;
    }

    public String getMsg() {
        return msg;
    }

    public int getSign() {
        return sign;
    }

    public int getScore(){
        return score;
    }

    public static BusinessScaleType valueOf(Integer sign){
        // Null and signs outside 1 to 3 map to CO, so valueOf(4) and valueOf(0) both give 6
        // points.
        if(sign == null)
            return CO;

        if(sign == 1)
            return HQ;
        else if(sign == 2)
            return U;
        else if(sign == 3)
            return PB;
        else
            return CO;
    }

}
