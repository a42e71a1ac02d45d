/*
 * Service layer for coupons a member has collected, where records are addressed by record id
 * together with member id. A save requires coupon, member and business ids plus a non-blank uid,
 * and sets both timestamps from the clock; an update needs only the id and member id. DAO
 * exceptions and unexpected DAO results during writes are logged and rethrown as MemberException.
 * Reads, counts and deletes return whatever the DAO returns. Paged queries count first and fetch
 * rows only when the count is positive.
 */
package com.netease.mail.coupon.service.member.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.member.MemberCouponCollectDao;
import com.netease.mail.coupon.exception.service.MemberException;
import com.netease.mail.coupon.meta.po.member.MemberCouponCollect;
import com.netease.mail.coupon.service.member.MemberCouponCollectService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("memberCouponCollectService")
public class MemberCouponCollectServiceImpl implements MemberCouponCollectService {

    @Autowired
    private MemberCouponCollectDao memberCouponCollectDao;

    private final static Logger   log = Logger.getLogger(MemberCouponCollectServiceImpl.class);

    @Override
    public Page<MemberCouponCollect> findByPage(MemberCouponCollect condition,
                                                PageCondition pagination) {
        // Null inputs yield null, not an empty Page, so callers must handle null.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }

        Long count = memberCouponCollectDao.count(condition);
        List<MemberCouponCollect> resultList = new ArrayList<MemberCouponCollect>();

        // Rows are fetched only for a positive count, newest Id first. For example, a count of 0
        // skips the page query and yields a Page with total 0 and an empty list.
        if (count > 0) {
            PageConditionMap<MemberCouponCollect> conditionMap = new PageConditionMap<MemberCouponCollect>(
                    condition, pagination, count);
            resultList = memberCouponCollectDao.page(conditionMap, "ORDER BY Id DESC");
        }

        return new Page<MemberCouponCollect>(pagination.getPageIndex(),
                pagination.getSizePerpage(), count, resultList);
    }

    @Override
    public Long getCount(MemberCouponCollect condition) {
        // Runs the same DAO count that findByPage uses to compute its total.
        return memberCouponCollectDao.count(condition);
    }

    @Override
    public MemberCouponCollect loadMemberCouponCollect(Long id, Long memberId) {
        return memberCouponCollectDao.getById(id, memberId);
    }

    @Override
    public Boolean deleteMemberCouponCollect(Long id, Long memberId) {
        // The DAO's Boolean is returned unchanged; a failed delete is reported by value, not by
        // exception, unlike the save and update paths.
        return memberCouponCollectDao.deleteById(id, memberId);
    }

    @Override
    public void saveMemberCouponCollect(MemberCouponCollect memberCouponCollect) {
        // CouponId, MemberId, BusinessId and a non-blank Uid are required; any gap throws
        // MemberException before any DAO call.
        if (memberCouponCollect != null && memberCouponCollect.getCouponId() != null
                && memberCouponCollect.getMemberId() != null
                && memberCouponCollect.getBusinessId() != null
                && !StringUtils.isBlank(memberCouponCollect.getUid())) {
            // CreateTime and ModifyTime come from two separate clock reads, so they can differ by
            // a millisecond.
            memberCouponCollect.setCreateTime(System.currentTimeMillis());
            memberCouponCollect.setModifyTime(System.currentTimeMillis());
            Integer resultInt = null;
            try {
                resultInt = memberCouponCollectDao.add(memberCouponCollect);
            } catch (Exception e) {
                log.error("DAO异常：memberCouponCollect: " + memberCouponCollect, e);
                throw new MemberException("数据库异常");
            }
            // Exactly one inserted row is the only accepted result; null or any other count raises
            // MemberException.
            if (resultInt == null || resultInt.intValue() != 1) {
                log.error("保存失败：resultInt: " + resultInt + ",memberCouponCollect: "
                          + memberCouponCollect);
                throw new MemberException("新增会员收藏优惠券数据失败");
            }
        } else {
            throw new MemberException("会员收藏优惠券数据不完整！");
        }
    }

    @Override
    public void updateMemberCouponCollect(MemberCouponCollect memberCouponCollect) {
        // Id plus MemberId is the same key pair that load and delete take; no other field is
        // validated.
        if (memberCouponCollect != null && memberCouponCollect.getId() != null
                && memberCouponCollect.getMemberId() != null) {
            Boolean resultInt = false;
            try {
                resultInt = memberCouponCollectDao.update(memberCouponCollect);
            } catch (Exception e) {
                log.error("DAO异常：memberCouponCollect: " + memberCouponCollect, e);
                throw new MemberException("数据库异常");
            }
            // A FALSE reply means the DAO saved nothing, and it is raised as MemberException.
            if (resultInt == Boolean.FALSE) {
                log.error("保存失败：resultInt: " + resultInt + ",memberCouponCollect: "
                          + memberCouponCollect);
                throw new MemberException("保存会员收藏优惠券数据失败");
            }
        } else {
            throw new MemberException("缺少必要元素");
        }
    }
}
