/*
 * Caches each business's comment list, read by business id, and drops a comment's cached object
 * after the database confirms an update. memberBusiComment bypasses the cache and goes straight to
 * the SQL DAO from getTarget().
 */
package com.netease.mail.coupon.dao.member.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.member.MemberCommentDao;
import com.netease.mail.coupon.dao.member.impl.sql.MemberCommentDaoImpl;
import com.netease.mail.coupon.meta.po.member.MemberComment;

import java.util.List;

public class MemberCommentDaoCacheImpl extends PolicyGenericDaoCacheImpl<MemberComment, MemberCommentDaoImpl>
		implements MemberCommentDao {

    @Override
    @Event(events = {"Add", "Delete"}, ids = {"BusinessId"})
    public List<MemberComment> findMemberCommentByBusinessId(Long businessId) {
        // The business id is passed both as the first argument and as the single key part. This
        // matches the one id, BusinessId, named in the @Event annotation.
        return getListFromCache(businessId, businessId);
    }

    @Override
    public boolean update(MemberComment memberComment) {
        boolean isSucc = getTarget().update(memberComment);
        if (isSucc) {
            getObjectCacheManager().removeObjectById(memberComment.getId());
        }
        return isSucc;
    }
    
    @Override
    public List<MemberComment> memberBusiComment(Long memberID, Long businessID) {
    	return getTarget().memberBusiComment(memberID, businessID);
    }

}
