package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

public class CateProductMapVO implements Bean {

    private long productTotal;

    private List<CateProductVO> productVOList;

    /**
     * @return the productTotal
     */
    public long getProductTotal() {
        return productTotal;
    }

    /**
     * @param productTotal the productTotal to set
     */
    public void setProductTotal(long productTotal) {
        this.productTotal = productTotal;
    }

    /**
     * @return the productVOList
     */
    public List<CateProductVO> getProductVOList() {
        return productVOList;
    }

    /**
     * @param productVOList the productVOList to set
     */
    public void setProductVOList(List<CateProductVO> productVOList) {
        this.productVOList = productVOList;
    }

}
