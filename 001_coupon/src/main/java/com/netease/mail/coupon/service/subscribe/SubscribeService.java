/*
 * Declares the subscription operations: creating and updating a member's subscription config,
 * adding, replacing, removing and listing the business ids a member follows, recording coupon
 * tasks per business, sending subscription mail, and reporting the mail executor's queue and
 * thread figures.
 */
package com.netease.mail.coupon.service.subscribe;

import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeConfig;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeList;

import java.util.List;
import java.util.Map;

public interface SubscribeService {
    
    public void addUser(Member member);
    
    public SubscribeConfig getUser(long memberId);
    
    public boolean updateUser(SubscribeConfig config);
    
    public boolean addBusinessSubscribe(long id, long memberId, Long[] businessIds);

    /**
     * Replaces the member's whole business set with businessIds; the implementation adds and
     * deletes only the difference.
     */
    public boolean updateBusinessSubscribe(long id, long memberId, Long[] businessIds);
    
    public boolean delBusinessSubscribe(long id, long memberId, Long[] businessIds);
    
    public boolean delBusinessSubscribe(long id, long memberId);
    
    public List<SubscribeList> getBusinessSubscribe(long memberId);
    
    public boolean addTask(long couponId, long businessId);
    
    public void sendBusinessMail(String email, String subject, Map<String, Object> params);
    
    int getTaskQueueSize();
    
    int getActiveThreadCount();
    
    String getTaskExecutorStats();

}
