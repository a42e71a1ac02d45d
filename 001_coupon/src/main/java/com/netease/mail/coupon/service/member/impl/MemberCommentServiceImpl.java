/*
 * Service layer for member comments. Before inserting, it checks that the required fields are
 * present; before updating, it checks the keys that identify the row. Lookups, deletes and paged
 * queries go straight to MemberCommentDao. A DAO exception or an unexpected DAO result during a
 * write is logged with the comment and rethrown as a runtime exception, so a caller of save or
 * update sees either a normal return or a thrown error, never a status value. Paged queries ask
 * the DAO for a count first and fetch rows only when that count is positive.
 */
package com.netease.mail.coupon.service.member.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.member.MemberCommentDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.member.MemberComment;
import com.netease.mail.coupon.service.member.MemberCommentService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("memberCommentService")
public class MemberCommentServiceImpl implements MemberCommentService {

    @Autowired
    private MemberCommentDao memberCommentDao;

    private final static Logger log = Logger.getLogger(MemberCommentServiceImpl.class);

    @Override
    public void saveMemberComment(MemberComment memberComment) {
        // Every id and rating field must be non-null, and content and uid must be non-blank
        // (StringUtils treats whitespace-only as blank). Failing any one check throws before the
        // DAO is touched.
        if (memberComment != null
                && memberComment.getBusinessId() != null && memberComment.getFavo() != null
                && memberComment.getGeneral() != null && memberComment.getIp() != null
                && memberComment.getLogistics() != null
                && memberComment.getMemberId() != null && memberComment.getPrice() != null
                && memberComment.getQuality() != null && memberComment.getStatus() != null
                && !StringUtils.isBlank(memberComment.getContent())
                && !StringUtils.isBlank(memberComment.getUid())) {
            // Only ModifyTime is stamped here, with current epoch milliseconds; this method never
            // sets CreateTime.
            memberComment.setModifyTime(System.currentTimeMillis());
            Integer resultInt = null;
            try {
                resultInt = memberCommentDao.add(memberComment);
            } catch (Exception e) {
                log.error("DAO异常：memberComment: " + memberComment, e);
                throw new RuntimeException("数据库异常");
            }
            // The insert counts as successful only when the DAO reports exactly one affected row;
            // null, 0 or 2 all throw.
            if (resultInt == null || resultInt.intValue() != 1) {
                log.error("保存失败：resultInt: " + resultInt + ",memberComment: " + memberComment);
                throw new RuntimeException("新增信息失败");
            }
        } else {
            throw new RuntimeException("信息不完整！");
        }
    }

    @Override
    public void updateMemberComment(MemberComment memberComment) {
        // Only Id and BusinessId are required, the same pair that getById and deleteById take; all
        // other fields go to the DAO unchecked.
        if (memberComment != null && memberComment.getId() != null
                && memberComment.getBusinessId() != null) {
            Boolean resultInt = false;
            try {
                resultInt = memberCommentDao.update(memberComment);
            } catch (Exception e) {
                log.error("DAO异常：memberComment: " + memberComment, e);
                throw new CouponException("数据库异常");
            }
            // A FALSE reply from the DAO is treated as a failed update and raised as
            // CouponException, just as a DAO exception is.
            if (resultInt == Boolean.FALSE) {
                log.error("保存失败：resultInt: " + resultInt + ",memberComment: " + memberComment);
                throw new CouponException("保存信息失败");
            }
        } else {
            throw new CouponException("缺少必要元素");
        }
    }

    @Override
    public List<MemberComment> findByBusinessId(Long businessId) {
        return memberCommentDao.findMemberCommentByBusinessId(businessId);
    }

    @Override
    public MemberComment loadMemberComment(Long id, Long businessId) {
        return memberCommentDao.getById(id, businessId);
    }

    @Override
    public void deleteMemberComment(Long id, Long businessId) {
        memberCommentDao.deleteById(id, businessId);
    }

    @Override
    public Page<MemberComment> findByPage(MemberComment condition, PageCondition pagination) {
        // A missing condition or pagination is logged and answered with null rather than an empty
        // page, so callers must check for null.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }

        Long count = memberCommentDao.count(condition);
        List<MemberComment> resultList = new ArrayList<MemberComment>();

        // With a count of 0 the page query is skipped, and the returned Page holds total 0 and an
        // empty list.
        if (count > 0) {
            PageConditionMap<MemberComment> conditionMap = new PageConditionMap<MemberComment>(
                    condition, pagination, count);
            // Comments come newest first by CreateTime, unlike the other member services here,
            // which order by Id.
            resultList = memberCommentDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }

        return new Page<MemberComment>(pagination.getPageIndex(), pagination.getSizePerpage(),
                count, resultList);
    }

    @Override
    public List<MemberComment> memberBusiComment(Long memberID, Long businessID) {
        return memberCommentDao.memberBusiComment(memberID, businessID);
    }

}
