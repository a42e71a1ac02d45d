/*
 * Contract for loading, paging, counting and saving members, and for updating per-member counters
 * and fields by id. Members can also be looked up by uid. The update methods take a primitive id
 * and return a boolean result.
 */
package com.netease.mail.coupon.service.member;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.member.Member;

/**
 * @ClassName: MemberService
 */
public interface MemberService {

    public abstract Page<Member> findByPage(Member c, PageCondition page);

    public abstract Long getCount(Member c);

    public abstract Member loadMember(Long Id);

    public abstract Long loadMemberCount();

    public abstract Boolean deleteMember(Long Id);

    public abstract void saveMember(Member model);

    public abstract void updateMember(Member model);

    /**
     * Looks a member up by uid string instead of numeric id.
     */
    public Member getByUid(String uid);

    public Member getByUidForUpdate(String uid);

    public boolean incLoginCount(long id);

    /**
     * Sets the member's registration time to the long value given.
     */
    public boolean updateRegtime(long id, long regtime);

    public boolean login(long id, int sourceType);

    public boolean updateFetchLimit(long id, int fetchLimit);

    public boolean fetch(long id);

    public Long loadFetchMemberCount();

}
