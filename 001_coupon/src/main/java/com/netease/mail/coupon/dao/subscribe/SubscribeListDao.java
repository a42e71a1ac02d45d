package com.netease.mail.coupon.dao.subscribe;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeList;

import java.util.List;

/**
 * Data access contract for a member's subscription list entries, scoped by member and type, with a
 * bulk read and bulk deletes by target id.
 */
public interface SubscribeListDao extends PolicyGenericDao<SubscribeList> {

    List<SubscribeList> getAllTargetIds(long memberId, int type);

    int batchDeleteAllTargetId(long memberId, int type);

    int batchDeleteTargetId(long memberId, int type, Long[] targetIds);
}
