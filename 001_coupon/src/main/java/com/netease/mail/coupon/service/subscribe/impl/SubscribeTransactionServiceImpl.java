/*
 * Deletes chosen business ids from a member's subscription list and lowers the config row's
 * business count by the number actually removed, throwing a RuntimeException when the count update
 * fails.
 */
package com.netease.mail.coupon.service.subscribe.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.subscribe.SubscribeConfigDao;
import com.netease.mail.coupon.dao.subscribe.SubscribeListDao;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeType;
import com.netease.mail.coupon.service.subscribe.SubscribeTransactionService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("subscribeTransactionService")
public class SubscribeTransactionServiceImpl implements SubscribeTransactionService {
    
    private static final Logger logger = Logger.getLogger(SubscribeServiceImpl.class);
    
    @Autowired
    private SubscribeConfigDao subscribeConfigDao;
    
    @Autowired
    private SubscribeListDao subscribeListDao;
    
    @TransactionMethod
    public boolean delBusinessSubscribeInternal(long id, long memberId, Long[] businessIds) {
        
        // Using the DAO's deleted-row count keeps the total right for ids that were not
        // subscribed: deleting [3,4] when only 3 is stored returns 1 and lowers the count by 1.
        int succCount = subscribeListDao.batchDeleteTargetId(memberId, SubscribeType.BUSINESS.value(), businessIds);
        if (!subscribeConfigDao.updateUserBusinessCount(id, -succCount, true)) {
            logger.error("del subscribe update count failed. " + memberId);
            throw new RuntimeException("del subscribe business failed.");
        }
        
        return true;
    }

}
