/*
 * After-sales complaint buckets for a business, each with a sign code, a display message and a
 * score; valueOf resolves a nullable sign to a bucket.
 */
package com.netease.mail.coupon.meta.enums.business;

/**
 * 商家售后投诉数量
 */
public enum BusinessPostMarket {

    NO_COMPLAIN(1,"无投诉（10分）",10),
    ZERO_TO_TWO_COMPLAIN(2, "0到2条投诉（6分）",6),
    TWO_TO_FIVE_COMPLAIN(3,"3-5条投诉（2分）",2);

    int sign;
    String msg;
    int score;

    BusinessPostMarket(int sign, String msg, int score) {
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

    public static BusinessPostMarket valueOf(Integer sign){
        // Null and unrecognised signs resolve to TWO_TO_FIVE_COMPLAIN, so missing data earns the
        // lowest score, 2; checking null first keeps the unboxing comparisons below from throwing.
        if(sign == null)
            return TWO_TO_FIVE_COMPLAIN;

        if(sign == 1)
            return NO_COMPLAIN;
        else if(sign == 2)
            return ZERO_TO_TWO_COMPLAIN;
        else
            return TWO_TO_FIVE_COMPLAIN;
    }
}
