/*
 * Holds the list of payment detail rows for a finance mail, with plain get and set access and a
 * toString that renders the whole object, rows included, as JSON through fastjson.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance.mail;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class FinPaymentInfoMailVO implements Serializable {

    /**
     * 支出明细集合
     */
    private List<FinPaymentDetailMailVO> detailMailVOList;

    public List<FinPaymentDetailMailVO> getDetailMailVOList() {
        return detailMailVOList;
    }

    public void setDetailMailVOList(List<FinPaymentDetailMailVO> detailMailVOList) {
        this.detailMailVOList = detailMailVOList;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
