/*
 * Service layer for coupons a member has marked as liked. Records are addressed by record id
 * together with member id. It follows the same validate, stamp and insert path for saves and the
 * same key check for updates, and it wraps DAO failures in MemberException after logging the
 * record. Lookups, counts and deletes return the DAO's own result. Paged listing counts matching
 * rows first and queries a page only when the count is positive, ordering by Id descending.
 */
package com.netease.mail.coupon.service.member.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.member.MemberCouponFavourDao;
import com.netease.mail.coupon.exception.service.MemberException;
import com.netease.mail.coupon.meta.po.member.MemberCouponFavour;
import com.netease.mail.coupon.service.member.MemberCouponFavourService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("memberCouponFavourService")
public class MemberCouponFavourServiceImpl implements MemberCouponFavourService {

    @Autowired
    private MemberCouponFavourDao memberCouponFavourDao;

    private final static Logger   log = Logger
                                              .getLogger(MemberCouponFavourServiceImpl.class);

    @Override
    public Page<MemberCouponFavour> findByPage(MemberCouponFavour condition, PageCondition pagination) {
        // If the condition or the pagination is null, the method logs it and returns null instead
        // of a Page.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }

        Long count = memberCouponFavourDao.count(condition);
        List<MemberCouponFavour> resultList = new ArrayList<MemberCouponFavour>();

        // For example, when count is 0, no page query runs and the result carries total 0 with an
        // empty list.
        if (count > 0) {
            PageConditionMap<MemberCouponFavour> conditionMap = new PageConditionMap<MemberCouponFavour>(
                    condition, pagination, count);
            resultList = memberCouponFavourDao.page(conditionMap, "ORDER BY Id DESC");
        }

        return new Page<MemberCouponFavour>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);    }

    @Override
    public Long getCount(MemberCouponFavour condition) {
        // Uses the same DAO count query as findByPage's total.
        return memberCouponFavourDao.count(condition);
    }

    @Override
    public MemberCouponFavour loadMemberCouponFavour(Long id, Long memberId) {
        return memberCouponFavourDao.getById(id, memberId);
    }

    @Override
    public Boolean deleteMemberCouponFavour(Long id, Long memberId) {
        // A failed delete is reported as the DAO's Boolean, not as an exception.
        return memberCouponFavourDao.deleteById(id, memberId);
    }

    @Override
    public void saveMemberCouponFavour(MemberCouponFavour memberCouponFavour) {
        // Coupon, member and business ids plus a non-blank uid are mandatory; a missing one throws
        // MemberException without touching the DAO.
        if (memberCouponFavour != null && memberCouponFavour.getCouponId() != null
                && memberCouponFavour.getMemberId() != null
                && memberCouponFavour.getBusinessId() != null
                && !StringUtils.isBlank(memberCouponFavour.getUid())) {
            // Each timestamp takes its own clock reading in epoch milliseconds, so the two may
            // differ slightly.
            memberCouponFavour.setCreateTime(System.currentTimeMillis());
            memberCouponFavour.setModifyTime(System.currentTimeMillis());
            Integer resultInt = null;
            try {
                resultInt = memberCouponFavourDao.add(memberCouponFavour);
            } catch (Exception e) {
                log.error("DAO异常：memberCouponFavour: " + memberCouponFavour, e);
                throw new MemberException("数据库异常");
            }
            // Only a reported count of exactly one inserted row is accepted; null, 0 or more
            // throw.
            if (resultInt == null || resultInt.intValue() != 1) {
                log.error("保存失败：resultInt: " + resultInt + ",memberCouponFavour: "
                          + memberCouponFavour);
                throw new MemberException("新增会员喜欢优惠券数据失败");
            }
        } else {
            throw new MemberException("会员喜欢优惠券数据不完整！");
        }
    }

    @Override
    public void updateMemberCouponFavour(MemberCouponFavour memberCouponFavour) {
        // Only Id and MemberId are checked, the same pair used by load and delete.
        if (memberCouponFavour != null && memberCouponFavour.getId() != null
                && memberCouponFavour.getMemberId() != null) {
            Boolean resultInt = false;
            try {
                resultInt = memberCouponFavourDao.update(memberCouponFavour);
            } catch (Exception e) {
                log.error("DAO异常：memberCouponFavour: " + memberCouponFavour, e);
                throw new MemberException("数据库异常");
            }
            // A FALSE result from the DAO is turned into MemberException so callers never see a
            // silent failed update.
            if (resultInt == Boolean.FALSE) {
                log.error("保存失败：resultInt: " + resultInt + ",memberCouponFavour: "
                          + memberCouponFavour);
                throw new MemberException("保存会员喜欢优惠券数据失败");
            }
        } else {
            throw new MemberException("缺少必要元素");
        }
    }
}
