/*
 * Declares lookups of FetchLimiter records, either by a name combined with several coupon ids at
 * once, or by a single member id.
 */
package com.netease.mail.coupon.dao.member;

import com.netease.framework.dao.DomainObjectDao;
import com.netease.mail.coupon.meta.po.member.FetchLimiter;

import java.util.List;

public interface FetchLimiterDao extends DomainObjectDao<FetchLimiter> {

    /**
     * 通过活动rac ID获取对应的参与限制信息
     * @param name
     * @param couponIds
     * @return
     */
    List<FetchLimiter> getAllByNameAndCouponIds(String name, Long[] couponIds);

    List<FetchLimiter> getAllByMemberId(long memberId);

}
