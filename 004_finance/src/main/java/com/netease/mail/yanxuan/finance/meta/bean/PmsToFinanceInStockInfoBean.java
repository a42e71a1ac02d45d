/*
 * Extends the invoicing inbound-stock bean with purchase-side data: the purchase header, its
 * commodity lines, per-commodity in-house details, and lookup maps keyed by commodity id or skuId.
 * The maps are independent fields and are not built from commodityList here, so whoever fills the
 * bean must keep lists and maps consistent. Per-SKU import duties are held as BigDecimal in two
 * maps, one for customs and one for consumption. toString serialises the whole bean, inherited
 * fields included, to JSON with fastjson.
 */
package com.netease.mail.yanxuan.finance.meta.bean;

import com.alibaba.fastjson.JSON;
import com.netease.mail.yanxuan.finance.meta.vo.pms.YxFinanceUserVo;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchase;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchaseCommodity;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchaseCommodityInhouseDetail;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PmsToFinanceInStockInfoBean extends InvoicingInStockInfoBean {

    /**
     * Purchase header object, stored as given with no default, so it is null until set.
     */
    private YxFinPurchase purchase;

    /**
     * Commodity lines as a list. commodityMap and skuCommodityMap index the same element type by
     * commodity id and by skuId, but this class never builds them from this list.
     */
    private List<YxFinPurchaseCommodity> commodityList;

    /**
     * In-house detail rows. lastInhouseTime is stored separately and is not computed from these
     * rows in this class.
     */
    private List<YxFinPurchaseCommodityInhouseDetail> commodityInhouseDetailList;

    // 最后一次入仓时间
    private Long lastInhouseTime;

    // 商品id ---------> Commodity
    private Map<String, YxFinPurchaseCommodity> commodityMap;

    // skuId ---------> Commodity
    private Map<Long, YxFinPurchaseCommodity> skuCommodityMap;

    // skuId ---------> ImportDutyCustoms
    private Map<Long, BigDecimal> importDutyCustomsMap;

    // skuId ---------> ImportDutyConsumption
    private Map<Long, BigDecimal> importDutyConsumptionMap;

    private String pu;

    // 发货代理
    private String shippingAgent;

    // 跟单
    private YxFinanceUserVo financePoUser;

    private YxFinanceUserVo financeTransitUser;

    // 是否存在未初始化的采购单
    private boolean existUnInitPurchase;

    public YxFinPurchase getPurchase() {
        return purchase;
    }

    public void setPurchase(YxFinPurchase purchase) {
        this.purchase = purchase;
    }

    public List<YxFinPurchaseCommodity> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<YxFinPurchaseCommodity> commodityList) {
        this.commodityList = commodityList;
    }

    public List<YxFinPurchaseCommodityInhouseDetail> getCommodityInhouseDetailList() {
        return commodityInhouseDetailList;
    }

    public void setCommodityInhouseDetailList(List<YxFinPurchaseCommodityInhouseDetail> commodityInhouseDetailList) {
        this.commodityInhouseDetailList = commodityInhouseDetailList;
    }

    public String getShippingAgent() {
        return shippingAgent;
    }

    public void setShippingAgent(String shippingAgent) {
        this.shippingAgent = shippingAgent;
    }

    /**
     * This is a primitive boolean, so it defaults to false and always appears in toString output.
     * Fastjson reads it through this is-prefixed getter.
     */
    public boolean isExistUnInitPurchase() {
        return existUnInitPurchase;
    }

    public void setExistUnInitPurchase(boolean existUnInitPurchase) {
        this.existUnInitPurchase = existUnInitPurchase;
    }

    /**
     * The key is a String commodity id, while skuCommodityMap uses a Long skuId, so the two maps
     * cannot share keys.
     */
    public Map<String, YxFinPurchaseCommodity> getCommodityMap() {
        return commodityMap;
    }

    public void setCommodityMap(Map<String, YxFinPurchaseCommodity> commodityMap) {
        this.commodityMap = commodityMap;
    }

    /**
     * Both duty maps are keyed by skuId, and a SKU with no entry returns null from get rather than
     * zero, so callers must null-check before any BigDecimal arithmetic.
     */
    public Map<Long, BigDecimal> getImportDutyCustomsMap() {
        return importDutyCustomsMap;
    }

    public void setImportDutyCustomsMap(Map<Long, BigDecimal> importDutyCustomsMap) {
        this.importDutyCustomsMap = importDutyCustomsMap;
    }

    public String getPu() {
        return pu;
    }

    public void setPu(String pu) {
        this.pu = pu;
    }

    public YxFinanceUserVo getFinancePoUser() {
        return financePoUser;
    }

    public void setFinancePoUser(YxFinanceUserVo financePoUser) {
        this.financePoUser = financePoUser;
    }

    public YxFinanceUserVo getFinanceTransitUser() {
        return financeTransitUser;
    }

    public void setFinanceTransitUser(YxFinanceUserVo financeTransitUser) {
        this.financeTransitUser = financeTransitUser;
    }

    /**
     * Its key has the same Long type as skuId in the inherited skuInstockList lines, so those
     * entries can be used as lookup keys here.
     */
    public Map<Long, YxFinPurchaseCommodity> getSkuCommodityMap() {
        return skuCommodityMap;
    }

    public void setSkuCommodityMap(Map<Long, YxFinPurchaseCommodity> skuCommodityMap) {
        this.skuCommodityMap = skuCommodityMap;
    }

    public Long getLastInhouseTime() {
        return lastInhouseTime;
    }

    public void setLastInhouseTime(Long lastInhouseTime) {
        this.lastInhouseTime = lastInhouseTime;
    }

    public Map<Long, BigDecimal> getImportDutyConsumptionMap() {
        return importDutyConsumptionMap;
    }

    public void setImportDutyConsumptionMap(Map<Long, BigDecimal> importDutyConsumptionMap) {
        this.importDutyConsumptionMap = importDutyConsumptionMap;
    }

    /**
     * fastjson builds the JSON from getters, so inherited properties and all maps are included;
     * under fastjson's default settings null fields are left out.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
