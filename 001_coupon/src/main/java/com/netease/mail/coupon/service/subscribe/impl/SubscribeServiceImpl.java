/*
 * Implements subscriptions over three DAOs: a config row per member that holds a business count,
 * list rows of type BUSINESS linking a member to each followed business id, and task rows pairing
 * a coupon with a business. Every change to list rows is followed by a count update on the config
 * row identified by id, and a failed count update throws a RuntimeException. Deleting chosen ids
 * goes through SubscribeTransactionService, while mail sending and executor statistics are handed
 * straight to SendmailService.
 */
package com.netease.mail.coupon.service.subscribe.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.subscribe.SubscribeConfigDao;
import com.netease.mail.coupon.dao.subscribe.SubscribeListDao;
import com.netease.mail.coupon.dao.subscribe.SubscribeTaskDao;
import com.netease.mail.coupon.meta.enums.sys.SendMailType;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeConfig;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeList;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeTask;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeType;
import com.netease.mail.coupon.service.mail.SendmailService;
import com.netease.mail.coupon.service.subscribe.SubscribeService;
import com.netease.mail.coupon.service.subscribe.SubscribeTransactionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("subscribeService")
public class SubscribeServiceImpl implements SubscribeService {
    
    private static final Logger logger = Logger.getLogger(SubscribeServiceImpl.class);
    
    @Autowired
    private SubscribeConfigDao subscribeConfigDao;
    
    @Autowired
    private SubscribeListDao subscribeListDao;
    
    @Autowired
    private SubscribeTaskDao subscribeTaskDao;
    
    @Autowired
    private SendmailService sendmailService;
    
    @Autowired
    private SubscribeTransactionService subscribeTransactionService;
    
    /**
     * Returns the first config row found, or null when the DAO gives null or an empty list; any
     * further rows are ignored.
     */
    public SubscribeConfig getUser(long memberId) {
        List<SubscribeConfig> list = subscribeConfigDao.getAllByPolicyId(memberId);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.netease.mail.coupon.service.subscribe.SubscribeService#addUser(com.netease.mail.coupon.meta.po.member.Member)
     */
    @Override
    public void addUser(Member user) {
        // New members start subscribed monthly with status 0, a zero business count and zero mail
        // and business times; the uid is stored as the email, and create, modify and monthly times
        // share one timestamp.
        SubscribeConfig config = new SubscribeConfig();
        config.setMemberId(user.getId());
        config.setEmail(user.getUid());
        config.setSubscribeMonthly(true);
        config.setStatus(0);
        config.setBusinessCount(0L);
        config.setLastMailTime(0L);
        config.setBusinessTime(0L);
        long now = System.currentTimeMillis();
        config.setCreateTime(now);
        config.setModifyTime(now);
        config.setMonthlyTime(now);
        
        // A result of 0 from add is only logged; the method still returns normally.
        if (subscribeConfigDao.add(config) == 0) {
            logger.error("add subscribe config failed. " + config.getMemberId() + ", " + config.getEmail() );
        }
    }
    
    @Override
    public boolean updateUser(SubscribeConfig config) {
        return subscribeConfigDao.update(config);
    }

    /* (non-Javadoc)
     * @see com.netease.mail.coupon.service.subscribe.SubscribeService#addBusinessSubscribe(long, long, java.lang.Long[])
     */
    @Override
    @TransactionMethod
    public boolean addBusinessSubscribe(long id, long memberId, Long[] businessIds) {
        
        // Null or empty input returns false before any write; past this point failures are thrown,
        // not returned.
        if (businessIds == null || businessIds.length == 0) {
            return false;
        }
        
        // batch add
        List<SubscribeList> list = new ArrayList<SubscribeList>();
        for (long businessId : businessIds) {
            SubscribeList object = new SubscribeList();
            object.setMemberId(memberId);
            object.setTargetId(businessId);
            object.setType(SubscribeType.BUSINESS.value());
            list.add(object);
        }
        
        // The count is raised by the rows the DAO reports added, not by businessIds.length; e.g.
        // three ids with three rows added raise it by 3.
        int succCount = subscribeListDao.add(list);
        if (succCount <= 0) {
            logger.error("add subscribe business failed. " + memberId);
            throw new RuntimeException("add subscribe business failed.");
        }
        
        // The same call takes a negative delta on deletion; a failure here after rows were
        // inserted throws, so the whole add fails.
        if (!subscribeConfigDao.updateUserBusinessCount(id, succCount, true)) {
            logger.error("add subscribe update count failed. " + memberId);
            throw new RuntimeException("add subscribe business failed.");
        }
        
        return true;
    }
    
    /**
     * Finds the difference between stored and requested ids with a sorted merge, then adds new ids
     * and deletes dropped ones; an empty array deletes every stored id, and only null returns
     * false.
     */
    @Override
    public boolean updateBusinessSubscribe(long id, long memberId, Long[] businessIds) {
        if (businessIds == null) {
            return false;
        }
        
        List<SubscribeList> all = subscribeListDao.getAllTargetIds(memberId, SubscribeType.BUSINESS.value());
        Long[] allIds = new Long[all.size()];
        for (int i=0; i<all.size(); i++) {
            allIds[i] = all.get(i).getTargetId();
        }
        
        Arrays.sort(allIds);
        // This sorts the caller's array in place; both arrays must be ascending for the merge
        // below.
        Arrays.sort(businessIds);
        
        int pos1 = 0;
        int pos2 = 0;
        List<Long> addList = new ArrayList<Long>();
        List<Long> delList = new ArrayList<Long>();
        
        // Equal ids are kept, a smaller stored id was not requested and goes to delList, a smaller
        // requested id is new and goes to addList, and whatever remains of one array when the
        // other ends is added or deleted wholesale. E.g. stored [2,5,7] and requested [5,8] give
        // delList [2,7] and addList [8].
        while(true) {
            if (pos1 >= allIds.length) {
                for (int i=pos2; i<businessIds.length; i++) {
                    addList.add(businessIds[i]);
                }
                break;
            } else {
                if (pos2 < businessIds.length) {
                    if (allIds[pos1].longValue() == businessIds[pos2].longValue()) {
                        pos1++;
                        pos2++;
                    } else if (allIds[pos1].compareTo(businessIds[pos2]) > 0) {
                        addList.add(businessIds[pos2]);
                        pos2++;
                    } else {
                        delList.add(allIds[pos1]);
                        pos1++;
                    }
                } else {
                    for(int i=pos1; i<allIds.length; i++) {
                        delList.add(allIds[i]);
                    }
                    break;
                }
            }
        }
        
        // Additions run before deletions, each with its own count update; if the add throws, no
        // deletion happens, and neither call's return value affects the true result.
        if (addList.size() > 0) {
            addBusinessSubscribe(id, memberId, addList.toArray(new Long[0]));
        }
        
        if (delList.size() > 0) {
            subscribeTransactionService.delBusinessSubscribeInternal(id, memberId, 
                    delList.toArray(new Long[0]));
        }
        
        return true;
    }
    

    @Override
    public boolean delBusinessSubscribe(long id, long memberId, Long[] businessIds) {
        subscribeTransactionService.delBusinessSubscribeInternal(id, memberId, businessIds);
        return true;
    }

    /**
     * Removes every BUSINESS row for the member, then calls updateUserBusinessCount with 0 and
     * false, unlike the true-flag delta calls elsewhere; the number of deleted rows is not used.
     */
    @Override
    @TransactionMethod
    public boolean delBusinessSubscribe(long id, long memberId) {
        
        subscribeListDao.batchDeleteAllTargetId(memberId, SubscribeType.BUSINESS.value());
        if (!subscribeConfigDao.updateUserBusinessCount(id, 0L, false)) {
            logger.error("delall subscribe update count failed. " + memberId);
            throw new RuntimeException("delall subscribe business failed.");
        }
        
        return true;
    }

    @Override
    public List<SubscribeList> getBusinessSubscribe(long memberId) {
        return subscribeListDao.getAllTargetIds(memberId, SubscribeType.BUSINESS.value());
    }
    
    /**
     * Records a pending task with status 0 and the current time; unlike the subscription writes, a
     * DAO exception is caught, logged and reported as false.
     */
    public boolean addTask(long couponId, long businessId) {
        SubscribeTask task = new SubscribeTask();
        task.setBusinessId(businessId);
        task.setCouponId(couponId);
        task.setCreateTime(System.currentTimeMillis());
        task.setStatus(0);
        
        try {
            this.subscribeTaskDao.add(task);
        } catch (Exception e) {
            logger.error("subscribe addTask failed, couponId=" + couponId + ", businessId=" + businessId);
            return false;
        }
        
        return true;
    }
    
    public void sendBusinessMail(String email, String subject, Map<String, Object> params) {
        // Uses a fixed template file and the SUBSCRIBE mail type name, so callers supply only
        // recipient, subject and template parameters.
        sendmailService.sendMail(email, subject, "subscribe_120425.ftl", 
                params, SendMailType.SUBSCRIBE.name());
    }
    
    /**
     * This and the next two methods only relay the mail service's executor statistics.
     */
    public int getTaskQueueSize() {
        return sendmailService.getTaskQueueSize();
    }
    
    public int getActiveThreadCount() {
        return sendmailService.getActiveThreadCount();
    }
    
    public String getTaskExecutorStats() {
        return sendmailService.getTaskExecutorStats();
    }

}
