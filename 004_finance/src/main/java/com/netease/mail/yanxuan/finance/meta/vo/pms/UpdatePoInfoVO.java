/*
 * Mutable holder for five PoInfoVO fields, poNo, pu, salesModel, activityId and finInitFlag, each
 * with a plain getter and setter.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

/**
 * Field names and types match PoInfoVO, so values copy across one to one; the remaining PoInfoVO
 * fields have no slot here.
 */
public class UpdatePoInfoVO implements Bean {
    private String poNo;
    private String pu;
    /**
     * salesModel and finInitFlag are Integer and stay null until set.
     */
    private Integer salesModel;
    private String activityId;
    private Integer finInitFlag;

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public Integer getSalesModel() {
        return salesModel;
    }

    public void setSalesModel(Integer salesModel) {
        this.salesModel = salesModel;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Integer getFinInitFlag() {
        return finInitFlag;
    }

    public void setFinInitFlag(Integer finInitFlag) {
        this.finInitFlag = finInitFlag;
    }

    public String getPu() {
        return pu;
    }

    public void setPu(String pu) {
        this.pu = pu;
    }
}
