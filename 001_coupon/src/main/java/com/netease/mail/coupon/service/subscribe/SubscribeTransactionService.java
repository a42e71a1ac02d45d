/*
 * Holds the business-subscription delete that SubscribeServiceImpl reaches through this separate
 * bean.
 */
package com.netease.mail.coupon.service.subscribe;

public interface SubscribeTransactionService {
    
    public boolean delBusinessSubscribeInternal(long id, long memberId, Long[] businessIds);

}
