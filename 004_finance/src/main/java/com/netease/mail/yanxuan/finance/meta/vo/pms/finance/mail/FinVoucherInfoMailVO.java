/*
 * Carries the list of voucher detail rows for a finance mail; the list reference is stored and
 * returned as given, and toString turns the object and its rows into a JSON string through
 * fastjson.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance.mail;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class FinVoucherInfoMailVO implements Serializable {

    private static final long serialVersionUID = 3650023095552069006L;

    /**
     * 科目明细集合
     */
    private List<FinVoucherDetailMailVO> detailMailVOList;

    public List<FinVoucherDetailMailVO> getDetailMailVOList() {
        return detailMailVOList;
    }

    public void setDetailMailVOList(List<FinVoucherDetailMailVO> detailMailVOList) {
        this.detailMailVOList = detailMailVOList;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
