/*
 * Provides create, read, update, delete and paged search for Huodong rows over HuodongDao. Writes
 * validate their input and turn DAO exceptions or failed results into CouponException. Lookup by
 * link name takes the first row from a query-by-example.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.sys.HuodongDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.sys.Huodong;
import com.netease.mail.coupon.service.sys.HuodongService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 活动Service实现
 */
@Service("huodongService")
public class HuodongServiceImpl implements HuodongService {

    private final static Logger log = Logger.getLogger(HuodongServiceImpl.class);

    @Autowired
    private HuodongDao huodongDao;

    /**
     * Only condition is required. Without pagination it builds PageCondition(1, count), page 1
     * with a page size equal to the count, so every match comes back in one page. The page query
     * is skipped when the count is zero.
     */
    @Override
    public Page<Huodong> findByPage(Huodong condition, PageCondition pagination) {
        if(null == condition){
            log.error("condition or pagination null");
            return null;
        }
        Long count = huodongDao.count(condition);
        if (null == pagination) {
            pagination = new PageCondition(1L, count);
        }
        List<Huodong> resultList = new ArrayList<Huodong>();
        if (count > 0) {
            PageConditionMap<Huodong> conditionMap = new PageConditionMap<Huodong>(condition, pagination, count);
            resultList = huodongDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }
        return new Page<Huodong>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
    }

    /**
     * Name and link name must be non-blank. Any insert result other than null or 0 counts as
     * success, which is looser than the config service's exactly-1 rule.
     */
    @Override
    public void saveHuodong(Huodong huodong) {
        if (huodong == null || StringUtils.isBlank(huodong.getName())
            || StringUtils.isBlank(huodong.getLinkName())) {
            throw new CouponException("数据不完整！");
        }
        huodong.setCreateTime(System.currentTimeMillis());
        huodong.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = huodongDao.add(huodong);
        } catch (Exception e) {
            log.error("DAO异常：huodong: " + huodong, e);
            throw new CouponException("数据库异常");
        }
        if (resultInt == null || resultInt == 0) {
            log.error("保存失败：resultInt: " + resultInt + ",huodong: " + huodong);
            throw new CouponException("新增数据失败");
        }
    }

    @Override
    public Huodong loadHuodong(Long id) {
        return huodongDao.getById(id);
    }

    /**
     * Queries by example with only linkName set. When several rows share the link, the first one
     * the DAO returns wins, and no match gives null.
     */
    @Override
    public Huodong loadByLink(String link) {
        Huodong huodong = new Huodong();
        huodong.setLinkName(link);
        List<Huodong> list = huodongDao.find(huodong);
        if(list.size() == 0){
            return null;
        }
        return list.get(0);
    }

    /**
     * Only the id is checked. A DAO exception or a false result becomes CouponException.
     */
    @Override
    public void updateHuodong(Huodong huodong) {
        if (huodong == null || huodong.getId() == null) {
            throw new CouponException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            resultInt = huodongDao.update(huodong);
        } catch (Exception e) {
            log.error("DAO异常：huodong: " + huodong, e);
            throw new CouponException("数据库异常");
        }
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",huodong: " + huodong);
            throw new CouponException("保存失败");
        }
    }

    /**
     * Throws CouponException whenever the DAO returns false for the delete.
     */
    @Override
    public void deleteHuodong(Long id) {
        boolean isSuccess = huodongDao.deleteById(id);
        if (!isSuccess) {
            throw new CouponException("删除出错！");
        }
    }

}
