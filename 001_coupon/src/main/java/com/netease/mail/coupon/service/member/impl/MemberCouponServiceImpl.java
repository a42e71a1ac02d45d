/*
 * Service layer for coupons that members have fetched, plus checks that combine member-coupon rows
 * with coupon records. It uses the same count-then-page listing and validated save and update
 * pattern as the other member services. It also lists codes handed out from a pool coupon since
 * the pool's parameters were created, and answers two questions about a member and a business:
 * whether the member holds a coupon whose isUtilExpired() is false, and whether the member fetched
 * from that business at or before a given time. Coupon records are read through CouponDao by
 * coupon id and business id; member-coupon rows come from MemberCouponDao.
 */
package com.netease.mail.coupon.service.member.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.exception.service.MemberException;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CommonTypeUtil;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponFetchedBoxVO;
import com.netease.mail.coupon.service.member.MemberCouponService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("memberCouponService")
public class MemberCouponServiceImpl implements MemberCouponService {

    @Autowired
    private MemberCouponDao memberCouponDao;
    /**
     * Reads the Coupon behind a member coupon, looked up by coupon id and business id.
     */
    @Autowired
    protected CouponDao     couponDao;

    private final static Logger log = Logger.getLogger(MemberCouponServiceImpl.class);

    @Override
    public Page<CouponFetchedBoxVO> findFetchedByPage(Long couponId, Long buisnessId, PageCondition pagination) {

        Coupon coupon = couponDao.getById(couponId, buisnessId);
        // Only pool coupons qualify. A commonType of 0, a missing COUPON_POOL sign, or a missing
        // param VO or its create time each give null instead of a Page.
        if (coupon.getCommonType().intValue() == 0
                || !CommonTypeUtil.checkSign(coupon.getCommonType(), CommonType.COUPON_POOL)
                || coupon.getCouponParamVO() == null || coupon.getCouponParamVO().getCreateTime() == null) {

            return null;
        }

        // endTime is read once and passed to both the row query and the count, so the page
        // contents and the total cover the same window, from the param create time to now.
        Long endTime = System.currentTimeMillis();
        Long startTime = coupon.getCouponParamVO().getCreateTime();
        // Unlike findByPage, rows are queried without a prior count check, passing sizePerpage and
        // pageStart straight from the pagination.
        List<MemberCoupon> memberCouponList = memberCouponDao.findFetchedBoxByPage(couponId,
                startTime, endTime, pagination.getSizePerpage(), pagination.getPageStart());
        List<CouponFetchedBoxVO> couponFetchedBoxList = new ArrayList<CouponFetchedBoxVO>();
        // Only business id, coupon id, code and password are copied into each view object; every
        // other MemberCoupon field is dropped.
        for (MemberCoupon memberCoupon : memberCouponList) {
            CouponFetchedBoxVO couponFetchedBox = new CouponFetchedBoxVO();
            couponFetchedBox.setBusinessId(memberCoupon.getBusinessId());
            couponFetchedBox.setCouponId(memberCoupon.getCouponId());
            couponFetchedBox.setCouponCode(memberCoupon.getCouponCode());
            couponFetchedBox.setCouponPwd(memberCoupon.getCouponPwd());
            couponFetchedBoxList.add(couponFetchedBox);
        }

        Long count = memberCouponDao.loadFetchedBoxCount(couponId, startTime, endTime);
        return new Page<CouponFetchedBoxVO>(pagination.getPageIndex(), pagination.getSizePerpage(), count,
                couponFetchedBoxList);
    }

    @Override
    public Page<MemberCoupon> findByPage(MemberCoupon condition,
                                                PageCondition pagination) {
        // Null inputs are logged and answered with null, not an empty Page.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }

        Long count = memberCouponDao.count(condition);
        List<MemberCoupon> resultList = new ArrayList<MemberCoupon>();

        // A count of 0 skips the page query and yields total 0 with an empty list; otherwise rows
        // come newest Id first.
        if (count > 0) {
            PageConditionMap<MemberCoupon> conditionMap = new PageConditionMap<MemberCoupon>(
                    condition, pagination, count);
            resultList = memberCouponDao.page(conditionMap, "ORDER BY Id DESC");
        }

        return new Page<MemberCoupon>(pagination.getPageIndex(),
                pagination.getSizePerpage(), count, resultList);
    }

    @Override
    public Long getCount(MemberCoupon condition) {
        return memberCouponDao.count(condition);
    }

    @Override
    public MemberCoupon loadMemberCoupon(Long id, Long memberId) {
        return memberCouponDao.getById(id, memberId);
    }

    @Override
    public Boolean deleteMemberCoupon(Long id, Long memberId) {
        return memberCouponDao.deleteById(id, memberId);
    }

    @Override
    public void saveMemberCoupon(MemberCoupon memberCoupon) {
        // CouponItemId is also required here, along with coupon, business and member ids and a
        // non-blank uid.
        if (memberCoupon != null && memberCoupon.getCouponId() != null
                && memberCoupon.getBusinessId() != null
                && memberCoupon.getCouponItemId() != null
                && memberCoupon.getMemberId() != null
                && !StringUtils.isBlank(memberCoupon.getUid())) {
            // Both timestamps are separate clock reads in epoch milliseconds.
            memberCoupon.setCreateTime(System.currentTimeMillis());
            memberCoupon.setModifyTime(System.currentTimeMillis());
            Integer resultInt = null;
            try {
                resultInt = memberCouponDao.add(memberCoupon);
            } catch (Exception e) {
                log.error("DAO异常：memberCoupon: " + memberCoupon, e);
                throw new MemberException("数据库异常");
            }
            // Success means exactly one inserted row; null or any other count raises
            // MemberException.
            if (resultInt == null || resultInt.intValue() != 1) {
                log.error("保存失败：resultInt: " + resultInt + ",memberCoupon: " + memberCoupon);
                throw new MemberException("新增会员领取数据失败");
            }
        } else {
            throw new MemberException("会员领取数据不完整！");
        }
    }

    @Override
    public void updateMemberCoupon(MemberCoupon memberCoupon) {
        // Only Id and MemberId are validated, matching the key pair of load and delete.
        if (memberCoupon != null && memberCoupon.getId() != null
                && memberCoupon.getMemberId() != null) {
            Boolean resultInt = false;
            try {
                resultInt = memberCouponDao.update(memberCoupon);
            } catch (Exception e) {
                log.error("DAO异常：memberCoupon: " + memberCoupon, e);
                throw new MemberException("数据库异常");
            }
            // A FALSE reply from the DAO is raised as MemberException, the same as a DAO
            // exception.
            if (resultInt == Boolean.FALSE) {
                log.error("保存失败：resultInt: " + resultInt + ",memberCoupon: " + memberCoupon);
                throw new MemberException("保存会员领取数据失败");
            }
        } else {
            throw new MemberException("缺少必要元素");
        }
    }

    @Override
    public boolean hasCoupon(long businessId, long memberId) {
        // Loads every fetched row of the member and filters by business in memory, so the cost
        // grows with all of the member's fetches.
        List<MemberCoupon> memberCoupons = memberCouponDao.findFetched(memberId);
        for (MemberCoupon memberCoupon : memberCoupons) {
            // Rows of other businesses are skipped before any coupon lookup.
            if (memberCoupon.getBusinessId() != businessId) {
                continue;
            }

            // Runs one coupon lookup per matching row. The method returns true at the first coupon
            // whose isUtilExpired() is false, and false once all rows are checked or when the
            // member has none.
            Coupon coupon = couponDao.getById(memberCoupon.getCouponId(), memberCoupon.getBusinessId());
            if (!coupon.isUtilExpired()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public long countFetchMemberCouponByMobile(String mobile, long couponId) {
        return memberCouponDao.countFetchMemberCouponByMobile(mobile,couponId);
    }

    @Override
    public boolean fetchBusiness(long memberID, long businessID, long lstTime) {
        List<MemberCoupon> fetchlist = memberCouponDao.fetchBusiness(memberID, businessID);
        // A null or empty list falls through to false.
        if(fetchlist != null && fetchlist.size() > 0){
            for(MemberCoupon memberCoupon : fetchlist){
                // The bound is inclusive. With lstTime 1000, rows created at 1500 and then 1000
                // return true at the second row; a single row at 1001 gives false.
                if(memberCoupon.getCreateTime() <= lstTime){
                    return true;
                }
            }
        }
        return false;
    }
}
