/*
 * Base for portal controllers. It holds the Spring-injected caches, services, handlers, config and
 * DAO that subclasses reach through protected fields. It also has two helpers that map stored
 * comments and products into view objects. The helpers keep no state of their own, so subclasses
 * can call them in any order.
 */
package com.netease.mail.coupon.web.portal.controller;

import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;
import com.netease.mail.coupon.meta.po.member.MemberComment;
import com.netease.mail.coupon.meta.vo.business.CateProductMapVO;
import com.netease.mail.coupon.meta.vo.business.CateProductVO;
import com.netease.mail.coupon.meta.vo.business.CommentVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.service.auction.AuctionItemService;
import com.netease.mail.coupon.service.auction.AuctionJifenService;
import com.netease.mail.coupon.service.auction.AuctionRecordService;
import com.netease.mail.coupon.service.business.BusinessAnnouncementService;
import com.netease.mail.coupon.service.business.BusinessEvaluateService;
import com.netease.mail.coupon.service.business.BusinessNewProductService;
import com.netease.mail.coupon.service.business.BusinessProductService;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.business.BusinessServiceService;
import com.netease.mail.coupon.service.client.SearchHintClient;
import com.netease.mail.coupon.service.complex.CouponComService;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.coupon.CouponCorpService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.coupon.MiaoshaCouponService;
import com.netease.mail.coupon.service.handler.AntiHandler;
import com.netease.mail.coupon.service.handler.NewAntiHandler;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.localcache.RankLocalCache;
import com.netease.mail.coupon.service.member.MemberCommentService;
import com.netease.mail.coupon.service.member.MemberCouponService;
import com.netease.mail.coupon.service.oauthclient.OAuthClientService;
import com.netease.mail.coupon.service.oauthclient.SinaWeiboService;
import com.netease.mail.coupon.service.portal.StatsService;
import com.netease.mail.coupon.service.search.ItemSearchService;
import com.netease.mail.coupon.service.search.SearchComplexService;
import com.netease.mail.coupon.service.search.SearchService;
import com.netease.mail.coupon.service.subscribe.SubscribeService;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.coupon.service.sys.MOCodeCreater;
import com.netease.mail.coupon.service.sys.SecurityCodeCreater;
import com.netease.mail.coupon.service.sys.SmsCodeCreater;
import com.netease.mail.coupon.service.user.FetchVerifyService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbsController {
	
	/**
	 * Field injection runs after construction, so all these fields are still null inside any
	 * subclass constructor.
	 */
	@Autowired
	protected PortalLocalCache portalLocalCache;
	
	@Autowired
	protected RankLocalCache rankLocalCache;
	
	@Autowired
	protected StatsService statsService;
	
	@Autowired
	protected BusinessService businessService;
	
	@Autowired
	protected CouponService couponService;
	@Autowired
	protected CouponComService couponComService;
	
	@Autowired
	protected BusinessNewProductService businessNewProductService;
	@Autowired
	protected BusinessProductService businessProductService;

    @Autowired
    protected NewAntiHandler newAntiHandler;
    @Autowired
    protected AntiHandler antiHandler;

	@Autowired
	protected CommonConfig commonConfig;
	
	@Autowired
	protected ConfigService configService;
	
	@Autowired
	protected CouponAdjustService couponAdjustService;
	
	@Autowired
	protected FetchVerifyService fetchVerifyService;
	
	@Autowired
	protected SearchService searchService;
	
	@Autowired
	protected SecurityCodeCreater securityCodeCreater;
	
	@Autowired
	protected SmsCodeCreater smsCodeCreater;
	
	@Autowired
	protected MOCodeCreater moCodeCreater;
	
    @Autowired
    protected CouponDao couponDao;

    @Autowired
    protected MemberCommentService memberCommentService;

    @Autowired
    protected MemberCouponService memberCouponService;

    @Autowired
    protected ItemSearchService itemSearchService;

    @Autowired
    protected SubscribeService subscribeService;

    @Autowired
    protected CouponCorpService couponCorpService;
    
    @Autowired
	protected BusinessAnnouncementService businessAnnouncementService;
    
    @Autowired
    protected BusinessServiceService businessServiceService;

    @Autowired
    protected AuctionItemService auctionItemService;

    @Autowired
    protected AuctionJifenService auctionJifenService;

    @Autowired
    protected AuctionRecordService auctionRecordService;

    @Autowired
    protected SinaWeiboService sinaWeiboService;

    @Autowired
    protected OAuthClientService oAuthClientService;

    @Autowired
	protected MiaoshaCouponService miaoshaCouponService;

    @Autowired
    protected SearchComplexService searchComplexService;
    @Autowired
    protected SearchHintClient searchHintClient;
    
    @Autowired
    protected BusinessEvaluateService businessEvaluateService;
    
    /**
     * Wraps each MemberComment in a CommentVO and keeps the list order. A null or empty input
     * gives null rather than an empty list, so callers must check for null.
     */
    protected List<CommentVO> buildCmtFromPO(List<MemberComment> cmtPOList){
       if (cmtPOList == null || cmtPOList.size() < 1){
           return null;
       } 
       // The list is presized to the input length because each element yields exactly one view
       // object.
       List<CommentVO> voList = new ArrayList<CommentVO>(cmtPOList.size());
       for (MemberComment po : cmtPOList) {
    	   CommentVO vo = new CommentVO(po);
           voList.add(vo);
	   }
       return voList;
    };
    /**
     * Builds one page of product view objects: it skips the first start entries and takes at most
     * limit of the rest. productTotal records the size of the whole list, not of the page.
     */
    protected CateProductMapVO convertProduct(List<BusinessNewProduct> prdList,Business business,
			List<CouponVO> busiCoupons,int start,int limit) {		
		CateProductMapVO ret = new CateProductMapVO();
		// Counts down once per added product, so a limit of zero or less returns an empty page.
		int maxRecords = limit; // 限制此次最大返回记录数	
		// With a null list the result comes back with nothing set, neither a total nor a product
		// list.
		if(prdList!=null){
			ret.setProductTotal(prdList.size());
			List<CateProductVO> prdvolist = new ArrayList<CateProductVO>(prdList.size());
			for (BusinessNewProduct businessNewProduct : prdList) {
				// This check comes before the skip, so with limit 0 the loop stops at once even
				// when start is positive.
				if(maxRecords <= 0)break;
				// A negative start skips nothing and behaves like zero. Example: with 10 products,
				// start 3 and limit 4 give products 3 to 6 (zero-based) and productTotal 10. Start
				// 8 and limit 4 give only products 8 and 9.
				if (start > 0){
					start --;
					continue;
				}
				// business is dereferenced only here. It may be null when no product reaches this
				// line, for example with an empty list or a start beyond the end.
				CateProductVO vo = new CateProductVO(businessNewProduct,business.getName());
				// Every product on the page receives the same busiCoupons reference.
				vo.setRelatedCouponList(busiCoupons);
				prdvolist.add(vo);
				maxRecords --;
			}
			ret.setProductVOList(prdvolist);
			return ret;
		}
		return ret;
	}
}
