/*
 * Business traffic rank buckets, each with a sign code, a display message and the score the bucket
 * contributes; valueOf maps a sign to its bucket.
 */
package com.netease.mail.coupon.meta.enums.business;

/**
 * 商家流量排名
 */
public enum BusinessFlowRank {

    ZERO_TO_ONE(1,"(0,1000]（10分）",10),
    ONE_TO_THREE(2, "(1000,3000]（8分）",8),
    THREE_TO(3, "(3000,∞)（6分）",6);

    int sign;
    String msg;
    int score;

    BusinessFlowRank(int sign, String msg, int score) {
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

    public static BusinessFlowRank valueOf(Integer sign){
        // Null and any sign other than 1 or 2 fall to THREE_TO, the lowest score, so valueOf(7)
        // yields 6 points; the null check keeps the comparisons below from unboxing null.
        if(sign == null)
            return THREE_TO;

        if(sign == 1)
            return ZERO_TO_ONE;
        else if(sign == 2)
            return ONE_TO_THREE;
        else
            return THREE_TO;
    }
}
