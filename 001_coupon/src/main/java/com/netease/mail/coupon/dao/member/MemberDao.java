/*
 * Declares member lookups by uid or by id, including ForUpdate variants, together with
 * single-purpose updates. These updates cover login count, fetch limit set manually or adjusted by
 * a signed delta, the anti token, fetch and registration time. Each update returns a boolean
 * result, and loadFetchMemberCount supplies an overall count.
 */
package com.netease.mail.coupon.dao.member;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.member.Member;

public interface MemberDao extends GenericDao<Member> {
    Member getByUid(String uid);
    
    Member getByUidForUpdate(String uid);
    
    Member getByIdForUpdate(long memberId);

    /**
     * 登录时调用该方法更新登录次数
     */
    boolean login(long memberId, int loginCount);

    /**
     * 手动修改领取上限数量(指人工判断)
     */
    boolean updateFetchLimit(long memberId, int fetchLimit);

    /**
     * 自动增加或减少领取上限数量(指用户行为导致的变化), 注意负值。
     */
    boolean adjustFetchLimit(long memberId, int adjust);

    boolean updateAntiLog(long memberId, String antitoken);

    boolean fetch(long memberId);

    //查询会员领取卡券总数
    Long loadFetchMemberCount();

    /**
     * Increase login count by one
     */
    boolean incLoginCount(long memberId);

    /**
     * 更新用户的注册时间
     */
    boolean updateRegtime(long memberId, Long regtime);

}
