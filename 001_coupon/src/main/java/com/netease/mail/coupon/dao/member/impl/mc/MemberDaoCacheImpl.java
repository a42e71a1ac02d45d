/*
 * Serves members by id and by uid through the object cache, and clears a member's cached copy
 * after each write the database confirms. Every mutating method runs the SQL DAO first and calls
 * removeObjectById only when it returns true, so a failed write leaves the cache untouched. The
 * ForUpdate reads and the fetch-member count skip the cache and go to the target directly.
 */
package com.netease.mail.coupon.dao.member.impl.mc;

import com.netease.framework.memcache.Subkey;
import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.member.MemberDao;
import com.netease.mail.coupon.dao.member.impl.sql.MemberDaoImpl;
import com.netease.mail.coupon.meta.po.member.Member;

public class MemberDaoCacheImpl extends
        GenericDaoCacheImpl<Member, MemberDaoImpl> implements MemberDao {

    @Override
    public Member getByUid(String uid) {
        // Looks the member up by the "uid" sub key rather than by its numeric id.
        return getObjectBySubKey(new Subkey("uid", uid));
    }

    @Override
    public boolean update(Member member) {
        boolean isSucc = getTarget().update(member);
        if (isSucc) {
            getObjectCacheManager().removeObjectById(member.getId());
        }
        return isSucc;
    }

    @Override
    public boolean login(long memberId, int fetchLimit) {
        // Invalidates by the memberId argument rather than by an object's id, since these methods
        // take no Member instance.
        if (getTarget().login(memberId, fetchLimit)) {
            getObjectCacheManager().removeObjectById(memberId);
            return true;
        }
        return false;
    }

    @Override
    public boolean fetch (long memberId) {
        if (getTarget().fetch(memberId)) {
            getObjectCacheManager().removeObjectById(memberId);
            return true;
        }
        return false;

    }

    @Override
    public boolean updateFetchLimit (long memberId, int fetchLimit) {
        if (getTarget().updateFetchLimit(memberId, fetchLimit)) {
            getObjectCacheManager().removeObjectById(memberId);
            return true;
        }
        return false;
    }

    @Override
    public Member getByIdForUpdate(long memberId) {
        // Goes to the target directly, so the result never comes from the object cache.
        return getTarget().getByIdForUpdate(memberId);
    }

    @Override
    public boolean adjustFetchLimit(long memberId, int fetchLimit) {
        if (getTarget().adjustFetchLimit(memberId, fetchLimit)) {
            getObjectCacheManager().removeObjectById(memberId);
            return true;
        }
        return false;
    }

    @Override
    public boolean updateAntiLog(long memberId, String antiLog) {
        if (getTarget().updateAntiLog(memberId, antiLog)) {
            getObjectCacheManager().removeObjectById(memberId);
            return true;
        }
        return false;
    }

    @Override
    public Long loadFetchMemberCount() {
        return getTarget().loadFetchMemberCount();
    }

    @Override
    public Member getByUidForUpdate(String uid) {
        return getTarget().getByUidForUpdate(uid);
    }

    @Override
    public boolean incLoginCount(long memberID) {
        // Uses the same success-then-invalidate order as the other writers; the memberID parameter
        // is the id that gets removed.
        if (getTarget().incLoginCount(memberID)) {
            getObjectCacheManager().removeObjectById(memberID);
            return true;
        }
        return false;
    }

    @Override
    public boolean updateRegtime(long memberId, Long regtime) {
        if (getTarget().updateRegtime(memberId, regtime)) {
            getObjectCacheManager().removeObjectById(memberId);
            return true;
        }
        return false;
    }
}
