/*
 * Declares mail sending for free content with a parameter map, for coupon and auction notices, and
 * read-outs of the sending queue size, active threads and stats.
 */
package com.netease.mail.coupon.service.mail;

import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;

import java.util.Map;

public interface SendmailService {

    void sendMail(String recipients, String subject, String content, Map<String, Object> params, String pageId);

    void sendCouponMail(String recipients, CouponDetailVO coupon, String pageId);
    
    void sendAuctionMail(String recipients, AuctionItem item, Business business);
    
    int getTaskQueueSize();
    int getActiveThreadCount();
    String getTaskExecutorStats();
}
