/*
 * Treats an int as a bit set of CommonType flags: checkSign is true only when every bit of the
 * type's sign is set, and the mergeSign overloads OR signs together.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public class CommonTypeUtil {
    /**
     * 通过sign判断是否带有指定的类型标记
     * @param sign
     * @param commonType
     * @return
     */
    public static boolean checkSign(int sign, CommonType commonType){
        if((sign & commonType.getSign()) == commonType.getSign()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 合并sign
     * @param signArr
     * @return
     */
    public static int mergeSign(Integer[] signArr){
        // Needs at least one element, since an empty array throws ArrayIndexOutOfBoundsException,
        // and a null element throws NullPointerException on unboxing.
        Integer result = signArr[0];
        int len = signArr.length;
        for(int i=1;i<len;i++){
            result = result | signArr[i];
        }
        return result;
    }
    
    /**
     * 合并sign
     * @param result
     * @param sign
     * @return
     */
    public static int mergeSign(Integer result, Integer sign){
        return result | sign;
    }
}
