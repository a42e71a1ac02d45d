/*
 * Tests and combines ShowType bit flags in an int; checkSign needs every bit of the type's sign,
 * so sign 6 matches type sign 2, not 5.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public class ShowTypeUtil {
    /**
     * 通过sign判断是否带有指定的展现类型标记
     * @param sign
     * @param showType
     * @return
     */
    public static boolean checkSign(int sign, ShowType showType){
        if((sign & showType.getSign()) == showType.getSign()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 合并sign
     * @param sign1,sign2
     * @return
     */
    public static int mergeSign(int sign1, int sign2){
        return sign1 | sign2;
    }
}
