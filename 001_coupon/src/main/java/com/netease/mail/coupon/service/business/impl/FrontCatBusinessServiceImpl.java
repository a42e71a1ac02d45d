/*
 * Maintains the links between businesses and front-end categories; each link carries a business
 * id, a category id and a Sequence that orders links inside a category. Saves and updates check
 * the required ids, stamp timestamps on insert, and turn DAO exceptions or unexpected row results
 * into service exceptions after logging the entity. findFrontCatBusinessVO joins each link of one
 * category with its Business row to build display objects that carry the business name.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.business.FrontCatBusinessDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.exception.service.FrontCatBusinessException;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.business.FrontCatBusiness;
import com.netease.mail.coupon.meta.vo.business.FrontCatBusinessVO;
import com.netease.mail.coupon.service.business.FrontCatBusinessService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("frontCatBusinessService")
public class FrontCatBusinessServiceImpl implements FrontCatBusinessService {

    @Autowired
    private FrontCatBusinessDao frontCatBusinessDao;

    @Autowired
    private BusinessDao businessDao;

    private static final Logger log = Logger.getLogger(FrontCatBusinessServiceImpl.class);

    /**
     * Both the business id and the category id must be present; neither is checked against an
     * existing row here.
     */
    @Override
    public void saveFrontCatBusiness(FrontCatBusiness frontCatBusiness) {
        if (frontCatBusiness == null || frontCatBusiness.getBusinessId() == null || frontCatBusiness.getCategoryId() == null) {
            throw new FrontCatBusinessException("前端分类商家不完整！");
        }

        frontCatBusiness.setCreateTime(System.currentTimeMillis());
        frontCatBusiness.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = frontCatBusinessDao.add(frontCatBusiness);
        } catch (Exception e) {
            log.error("DAO异常：frontCatBusiness: " + frontCatBusiness, e);
            throw new FrontCatBusinessException("数据库异常");
        }

        // Success means exactly one inserted row; null or any other count is logged and raised as
        // FrontCatBusinessException.
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",frontCatBusiness: " + frontCatBusiness);
            throw new FrontCatBusinessException("新增前端分类商家失败");
        }
    }

    /**
     * Unlike saveFrontCatBusiness, every failure here, including a missing id, is raised as
     * CouponException.
     */
    @Override
    public void updateFrontCatBusiness(FrontCatBusiness frontCatBusiness) {
        if (frontCatBusiness == null || frontCatBusiness.getId() == null) {
            throw new CouponException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            resultInt = frontCatBusinessDao.update(frontCatBusiness);
        } catch (Exception e) {
            log.error("DAO异常：frontCatBusiness: " + frontCatBusiness, e);
            throw new CouponException("数据库异常");
        }
        // A false result means the DAO ran without error but did not report an update.
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",frontCatBusiness: " + frontCatBusiness);
            throw new CouponException("保存前端分类商家失败");
        }
    }

    /**
     * There is no try block here, so a DAO exception reaches the caller unchanged rather than as a
     * service exception.
     */
    @Override
    public List<FrontCatBusiness> findAll() {
        return frontCatBusinessDao.find(new FrontCatBusiness(), "ORDER BY Sequence ASC");
    }

    @Override
    public FrontCatBusiness loadFrontCatBusiness(Long id) {
        return frontCatBusinessDao.getById(id);
    }

    @Override
    public Boolean deleteFrontCatBusiness(Long id) {
        return frontCatBusinessDao.deleteById(id);
    }

    /**
     * Matches links by categoryId alone and keeps their Sequence order in the output; a category
     * with no links gives an empty list.
     */
    @Override
    public List<FrontCatBusinessVO> findFrontCatBusinessVO(Long categoryId) {
        FrontCatBusiness frontCatBusiness = new FrontCatBusiness();
        frontCatBusiness.setCategoryId(categoryId);
        List<FrontCatBusiness> frontCatBusinessList = frontCatBusinessDao.find(frontCatBusiness, "ORDER BY Sequence ASC");
        List<FrontCatBusinessVO> cfrontCatBusinessList = new ArrayList<FrontCatBusinessVO>();
        FrontCatBusinessVO frontCatBusinessVO;
        Business business;

        for (FrontCatBusiness fbusiness : frontCatBusinessList) {
            // Each link needs its own business lookup, so a category with n links costs n + 1 DAO
            // calls.
            business = businessDao.getById(fbusiness.getBusinessId());
            frontCatBusinessVO = new FrontCatBusinessVO();
            frontCatBusinessVO.setBusinessId(fbusiness.getBusinessId());
            // Only the name comes from the Business row; the ids and the sequence are copied from
            // the link itself.
            frontCatBusinessVO.setBusinessName(business.getName());
            frontCatBusinessVO.setCategoryId(fbusiness.getCategoryId());
            frontCatBusinessVO.setSequence(fbusiness.getSequence());
            frontCatBusinessVO.setId(fbusiness.getId());
            cfrontCatBusinessList.add(frontCatBusinessVO);
        }
        return cfrontCatBusinessList;
    }
}
