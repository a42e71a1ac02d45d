package com.netease.mail.coupon.service.portal;

import com.netease.mail.coupon.meta.po.portal.Stats;

/**
 * 统计服务
 *
 */
public interface StatsService {

    /**
     * 查询缓存的统计数据
     */
    public Stats get(long id);

    /**
     * 更新平台统计数据<br/>
     * 平台统计数据实时增长，所以统计表保存的是平台统计数据的JSON
     */
    public Boolean updatePlatformStats();

    /**
     * ！！！！！！慎用！！！
     * 更新某个优惠券的 会员统计数据
     *
     * @param couponId
     */
    @Deprecated
    public void updateMemberCouponStatsByCouponId(Long couponId);

    /**
     * ！！！！！！慎用！！！
     * 更新某个会员的 会员统计数据
     *
     * @param memberId
     */
    @Deprecated
    public void updateMemberCouponStatsByMemberId(Long memberId);

}
