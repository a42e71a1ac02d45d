/*
 * Builds portal data from many services into keyed entries of the inherited LocalCache and serves
 * them through typed getters. init maps a key to one builder: initPlatform fills both the platform
 * indexes and the tag index, while each other builder fills one entry with set. The mail-tag
 * builder reads the platform entry and the rank cache, so it depends on both. findFrontCategory is
 * the only getter that does work per call, choosing again one image per sequence slot in the
 * cached categories.
 */
package com.netease.mail.coupon.service.localcache.impl;

import com.netease.mail.coupon.meta.enums.business.BusinessScaleType;
import com.netease.mail.coupon.meta.enums.business.BusinessStatus;
import com.netease.mail.coupon.meta.enums.business.BusinessType;
import com.netease.mail.coupon.meta.enums.common.HuodongAdType;
import com.netease.mail.coupon.meta.enums.sys.ConfigKey;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.business.BusinessCategory;
import com.netease.mail.coupon.meta.po.business.BusinessEvaluate;
import com.netease.mail.coupon.meta.po.business.FrontBusinessCategory;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.portal.Announcement;
import com.netease.mail.coupon.meta.po.portal.HuodongAd;
import com.netease.mail.coupon.meta.po.portal.Link;
import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.meta.po.tag.BusinessTag;
import com.netease.mail.coupon.meta.po.tag.FrontCatImg;
import com.netease.mail.coupon.meta.po.tag.Tag;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.business.FrontCatBusinessVO;
import com.netease.mail.coupon.meta.vo.config.MailTagPromotionVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.meta.vo.portal.FrontCatImgVO;
import com.netease.mail.coupon.meta.vo.portal.FrontCategory;
import com.netease.mail.coupon.meta.vo.portal.Platform;
import com.netease.mail.coupon.meta.vo.portal.PlatformAd;
import com.netease.mail.coupon.meta.vo.portal.Promotion;
import com.netease.mail.coupon.meta.vo.portal.TagInfo;
import com.netease.mail.coupon.meta.vo.tag.FrontCatTagVO;
import com.netease.mail.coupon.service.business.BusinessCategoryService;
import com.netease.mail.coupon.service.business.BusinessEvaluateService;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.business.FrontBusinessCategoryService;
import com.netease.mail.coupon.service.business.FrontCatBusinessService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.localcache.LocalCache;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.localcache.RankLocalCache;
import com.netease.mail.coupon.service.portal.AnnouncementService;
import com.netease.mail.coupon.service.portal.HuodongAdService;
import com.netease.mail.coupon.service.portal.LinkService;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.coupon.service.tag.BusinessTagService;
import com.netease.mail.coupon.service.tag.FrontCatImgService;
import com.netease.mail.coupon.service.tag.FrontCatTagService;
import com.netease.mail.coupon.service.tag.TagService;
import com.netease.mail.coupon.utils.common.CommonUtil;
import com.netease.mail.coupon.utils.common.RandomUtils;
import com.netease.mail.coupon.utils.common.TimeUtil;
import com.netease.mail.coupon.web.promotion.controller.PromotionController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class PortalLocalCacheImpl extends LocalCache implements PortalLocalCache {
    /**
     * Static, so one generator is shared by every instance and every call of findFrontCategory;
     * seeding with the current time gives a different image selection after each class load.
     */
    private static Random random = new Random(System.currentTimeMillis());
    private static final Logger log = Logger.getLogger(PortalLocalCacheImpl.class);

    @Autowired
    private AnnouncementService announcementService;
	@Autowired
	protected RankLocalCache rankLocalCache;
    @Autowired
    private LinkService linkService;
    @Autowired
    private HuodongAdService huodongAdService;
    @Autowired
    private BusinessService businessService;
    @Autowired
    private BusinessCategoryService businessCategoryService;
    @Autowired
    private FrontBusinessCategoryService frontBusinessCategoryService;
    @Autowired
    private FrontCatBusinessService frontCatBusinessService;
    @Autowired
    private FrontCatTagService frontCatTagService;
    @Autowired
    private FrontCatImgService frontCatImgService;
    @Autowired
    private ConfigService configService;
    @Autowired
    private TagService tagService;
    @Autowired
    private BusinessTagService businessTagService;
    @Autowired
    private CouponService couponService;
    @Autowired
    private BusinessEvaluateService businessEvaluateService;
    
    /**
     * Cache keys passed to get, set and init; PLATFORM and TAG_INFO are both built by
     * initPlatform, so either key rebuilds both entries.
     */
    private static final String FRONT_CATEGORY = "frontCategory";
    private static final String HUODONG_AD = "huodongAd";
    private static final String PLATFORM = "platform";
    private static final String TAG_INFO = "tagInfo";
    private static final String PROMOTION = "promotion";
    private static final String ANNOUNCEMENT = "announcement";
    private static final String LINKS = "links";
    private static final String WEB_MAIL_TAG = "webMailTag";
    
    @Override
    public TagInfo getTagInfo() {
        return (TagInfo) get(TAG_INFO);
    }
    
    /**
     * Every ad finder below reads the same PlatformAd stored under HUODONG_AD and returns one of
     * its lists, so all placements come from the single build in initHuodongAd.
     */
    @Override
    public List<HuodongAd> findIndexBannerAd() {
    	return ((PlatformAd)get(HUODONG_AD)).getIndexBanner();
    }
    @Override
    public List<HuodongAd> findLiangpinAd() {
    	return ((PlatformAd)get(HUODONG_AD)).getLiangpin();
    }
    @Override
    public List<HuodongAd> findZhuanti() {
    	return ((PlatformAd)get(HUODONG_AD)).getZhuanti();
    }
    @Override
    public List<HuodongAd> findMainZhuanti() {
    	return ((PlatformAd)get(HUODONG_AD)).getMainZhuanti();
    }
    @Override
    public List<HuodongAd> findCouponsLeft() {
    	return ((PlatformAd)get(HUODONG_AD)).getCouponsLeft();
	}
    @Override
    public List<HuodongAd> findSearchItemMiddle() {
    	return ((PlatformAd)get(HUODONG_AD)).getSearchItemMiddle();
	}
    @Override
    public List<Announcement> findAnnouncement() {
        return (List<Announcement>)get(ANNOUNCEMENT);
    }
    @Override
    public List<Link> findLinks() {
        return (List<Link>)get(LINKS);
    }
    @Override
    public List<HuodongAd> findHuodongBannerAd() {
    	return ((PlatformAd)get(HUODONG_AD)).getHuodongBanner();
    }
    @Override
    public List<HuodongAd> findAuctionBanner() {
    	return ((PlatformAd)get(HUODONG_AD)).getAuctionBanner();
    }
    @Override
    public List<HuodongAd> findAuctionBottom() {
    	return ((PlatformAd)get(HUODONG_AD)).getAuctionBottom();
    }
    @Override
    public List<HuodongAd> findMainBanner() {
    	return ((PlatformAd)get(HUODONG_AD)).getMainBanner();
    }
    
    @Override
    public Platform getPlatform() {
        return (Platform) get(PLATFORM);
    }
    
    @Override
    public Promotion getPromotion() {
        return (Promotion) get(PROMOTION);
    }
    
    

    @Override
    public List<PromotionController.MailTagPromtion> getWebMailTagList() {
        return (List<PromotionController.MailTagPromtion>) get(WEB_MAIL_TAG);
    }
    
    /**
     * Writes a fresh random choice back into the cached FrontCategory objects on each call, so the
     * returned list is the cached list itself and any earlier caller holding it sees the new
     * choice too.
     */
    @Override
    public List<FrontCategory> findFrontCategory() {
        List<FrontCategory> list = (List<FrontCategory>) get(FRONT_CATEGORY);
        for (FrontCategory frontCategory: list) {
            List<FrontCatImgVO> allFrontCatImgs = frontCategory.getAllFrontCatImgs();
            Map<Long, FrontCatImgVO> map = new HashMap<Long, FrontCatImgVO>();
            Map<Long, Double> randomMap = new HashMap<Long, Double>();
            // keep one randomly chosen image per sequence
            for (FrontCatImgVO frontCatImg: allFrontCatImgs) {
                // r is the highest draw so far for this sequence; an image replaces the kept one
                // only when its own draw is higher, so the kept image is the one with the largest
                // draw, a uniform pick. Example: A draws 0.3 and is kept, then B draws 0.7 and
                // replaces A; had B drawn 0.2, A would stay.
                Double r = randomMap.get(frontCatImg.getSequence());
                double current = random.nextDouble();
                if (r == null || r < current){
                    randomMap.put(frontCatImg.getSequence(), current);
                    map.put(frontCatImg.getSequence(), frontCatImg);
                }
            }
            // The result follows HashMap value order, which is not guaranteed to follow the
            // sequence numbers.
            List<FrontCatImgVO> frontCatImgs = new ArrayList<FrontCatImgVO>();
            frontCatImgs.addAll(map.values());
            frontCategory.setFrontCatImgs(frontCatImgs);
        }
        return list;
    }

    /**
     * Keys not listed here leave the cache untouched.
     */
    @Override
    protected void init(String key) {
        if (PLATFORM.equals(key) || TAG_INFO.equals(key)) {
            this.initPlatform();
        } else if (FRONT_CATEGORY.equals(key)) {
            this.initFrontCategory();
        } else if (PROMOTION.equals(key)) {
            this.initPromotion();
        }else if (HUODONG_AD.equals(key)) {
            this.initHuodongAd();
        } else if (ANNOUNCEMENT.equals(key)) {
            this.initAnnouncement();
        } else if (LINKS.equals(key)) {
            this.initLinks();
        } else if (WEB_MAIL_TAG.equals(key)) {
            this.initWebMailTag();
        }
    }

    /**
     * Copies three webmail promotion settings from ConfigService into one Promotion object.
     */
    private void initPromotion() {
        Promotion promotion = new Promotion();
        promotion.setBulletin(configService.getWebmailPromoteBulletin());
        promotion.setLinks(configService.getWebmailPromoteLinks());
        promotion.setTags(configService.getWebmailPromoteTags());
        set(PROMOTION, promotion);
    }
    
    /**
     * Reads the platform entry through getPlatform, so it relies on initPlatform having produced
     * coupon data, and on rankLocalCache for the selected and daily-top lists.
     */
    private void initWebMailTag() {
        List<CouponVO> selectedCouponList = rankLocalCache.findSelectedCoupon();
        // subList gives a view of the cached list; the later addAll copies its elements into
        // tagCouponList, so the removals below do not touch the rank cache's lists.
        if(selectedCouponList.size()>5){
            selectedCouponList = selectedCouponList.subList(0, 5);
        }
        log.info("selectedCouponList selectedCouponList selectedCouponList:"+selectedCouponList);
        List<CouponVO> topCouponList = rankLocalCache.findTopDailyCoupon();
        if(topCouponList.size()>5){
        	topCouponList = topCouponList.subList(0, 5);
        }
        log.info("topCouponList topCouponList topCouponList:"+topCouponList);
		// Both the HQ list and the flattened list of all available coupons go through
		// RandomUtils.getRandomItems with 200.
		List<CouponVO> hqCouponList = RandomUtils.getRandomItems(getPlatform().getCouponHQList(), 200);
		
		Map<String,List<CouponVO>> otherCoupons = getPlatform().getAvailCoupons();
		List<CouponVO> otherCouponList = new ArrayList<CouponVO>();
		// availCoupons holds every available coupon, HQ ones included, so the same coupons can
		// appear in both hqCouponList and otherCouponList; the duplicate pass below handles that.
		for(String bid:otherCoupons.keySet()){
		    otherCouponList.addAll(otherCoupons.get(bid));
		}
		otherCouponList = RandomUtils.getRandomItems(otherCouponList, 200);
        // Order sets priority: selected, then daily top, then HQ, then the rest, because the
        // duplicate pass keeps the earliest entry.
        List<CouponVO> tagCouponList = new ArrayList<CouponVO>();
        tagCouponList.addAll(selectedCouponList);
        tagCouponList.addAll(topCouponList);
        tagCouponList.addAll(hqCouponList);
        tagCouponList.addAll(otherCouponList);
        
        log.info("hqCouponList hqCouponList hqCouponList:"+hqCouponList);
        log.info("tagCouponList tagCouponList tagCouponList:"+tagCouponList);
        
        //去重
        for(int i=0;i<tagCouponList.size()-1;i++){
            // The bound tagCouponList.size()-1 is re-read each iteration, so it follows the list
            // as it shrinks.
            CouponVO couponVO = tagCouponList.get(i);
            for(int j=i+1;j<tagCouponList.size();j++){
                CouponVO couponVO2 = tagCouponList.get(j);
                // A later coupon is removed when it matches an earlier one by business id or by
                // coupon id; j-- keeps j on the element that shifted into the freed slot. Example:
                // [c1(b1), c2(b1), c3(b2)] with i=0 removes c2, and j returns to 1 to check c3.
                if(couponVO.getbId() == couponVO2.getbId() || couponVO.getId() == couponVO2.getId()){
                    tagCouponList.remove(j);
                    j--;
                }
            }
        }
        log.info("quchong tagCouponList tagCouponList:"+tagCouponList);
        
        List<PromotionController.MailTagPromtion> mailTagPtomotionList = new ArrayList<PromotionController.MailTagPromtion>();
        
        for(CouponVO coupon:tagCouponList){
            PromotionController.MailTagPromtion mailTagPtomotionVO = new PromotionController.MailTagPromtion();
            mailTagPtomotionVO.setCoupon(coupon);
            mailTagPtomotionList.add(mailTagPtomotionVO);
        }
        
        // Configured entries override automatic coupons at fixed slots; a null list means no
        // overrides at all.
        List<MailTagPromotionVO> mailTagPromotionVOList = configService.findMailTagPromotion();
        if(mailTagPromotionVOList!=null){
            for(MailTagPromotionVO mailTagPromotionVO:mailTagPromotionVOList){
                // Both times are parsed with the "yyyy-MM-dd HH:mm:ss" pattern and compared with
                // the current time in milliseconds, so an entry counts only while onlineTime <=
                // now <= expirationTime.
                long onlineTime = TimeUtil.getTimeStamp(mailTagPromotionVO.getOnlineTime(), "yyyy-MM-dd HH:mm:ss");
                long expirationTime = TimeUtil.getTimeStamp(mailTagPromotionVO.getExpirationTime(), "yyyy-MM-dd HH:mm:ss");
                long curTime = System.currentTimeMillis();
                if(curTime<onlineTime || curTime > expirationTime){
                    mailTagPromotionVO = null;
                }
                // Positions are 1-based and the list must be longer than the position. Example:
                // with 10 entries, position 3 replaces index 2; with 3 entries, position 3 is
                // skipped because 3 is not greater than 3.
                if(mailTagPromotionVO!=null && mailTagPtomotionList.size()>mailTagPromotionVO.getPosition()){
                    PromotionController.MailTagPromtion humanTag = new PromotionController.MailTagPromtion();
                    humanTag.setMailTagPromotion(mailTagPromotionVO);
                    // Entries are applied in list order, so a later active entry with the same
                    // position replaces an earlier one.
                    mailTagPtomotionList.set(mailTagPromotionVO.getPosition()-1, humanTag);
                }
            }
        }
    	log.info("mailTagPromtionList1 mailTagPromtionList1 mailTagPromtionList1:"+mailTagPtomotionList.size());
        // Cuts to at most 10 entries after the overrides, so an override at a position above 10
        // never reaches the cached list.
        if(mailTagPtomotionList.size()>10){
            mailTagPtomotionList = mailTagPtomotionList.subList(0, 10);
        }
    	log.info("mailTagPromtionList mailTagPromtionList mailTagPromtionList:"+mailTagPtomotionList.size());
        
        
        set(WEB_MAIL_TAG, mailTagPtomotionList);
    }

    /**
     * Builds each category with its businesses, tags and full image list; the per-slot choice is
     * left to findFrontCategory.
     */
    private void initFrontCategory() {
        List<FrontCategory> frontCategories = new ArrayList<FrontCategory>();
        List<FrontBusinessCategory> frontBusinessCategories = frontBusinessCategoryService.findAll();
        // Images are grouped once by category id so that each category needs only a map lookup
        // instead of a service call.
        List<FrontCatImg> imgs = frontCatImgService.findAllValid();
        Map<Long, List<FrontCatImgVO>> imgCatMap = new HashMap<Long, List<FrontCatImgVO>>();
        for (FrontCatImg img: imgs) {
            CommonUtil.addToListMap(imgCatMap, img.getCategoryId(), frontCatImgService.getFrontCatImgVOWithAdjust(img));
        }
        List<FrontCatBusinessVO> businesses = null;
        for (FrontBusinessCategory category: frontBusinessCategories) {
            FrontCategory frontCategory = new FrontCategory();
            frontCategory.setName(category.getName());
            frontCategory.setLayoutId(category.getLayoutId());
            businesses = frontCatBusinessService.findFrontCatBusinessVO(category.getId());
            frontCategory.setBusinesses(businesses);
            List<FrontCatTagVO> tags = frontCatTagService.findFrontCatTagVO(category.getId());
            frontCategory.setTags(tags);
            // A category without valid images gets an empty list, so findFrontCategory can iterate
            // allFrontCatImgs without a null check.
            List<FrontCatImgVO> frontCatImgs = imgCatMap.get(category.getId());
            if (frontCatImgs == null) {
                frontCatImgs = new ArrayList<FrontCatImgVO>();
            }
            frontCategory.setAllFrontCatImgs(frontCatImgs);
            frontCategories.add(frontCategory);
        }
        set(FRONT_CATEGORY, frontCategories);
    }

    private void initAnnouncement(){
        set(ANNOUNCEMENT, announcementService.findAvailableItems());
    }

    private void initLinks(){
        set(LINKS, this.linkService.findAll());
    }

    /**
     * Loads one list per HuodongAdType, looked up by the enum constant's name, and stores them
     * together so every ad finder reads one object.
     */
    private void initHuodongAd() {
        PlatformAd platformAd = new PlatformAd();
        
        platformAd.setHuodongBanner(huodongAdService.findWithAdjust(HuodongAdType.HUODONG_BANNER.name()));
        platformAd.setAuctionBanner(huodongAdService.findWithAdjust(HuodongAdType.AUCTION_BANNER.name()));
        platformAd.setAuctionBottom(huodongAdService.findWithAdjust(HuodongAdType.AUCTION_BOTTOM.name()));
        
        platformAd.setIndexBanner(huodongAdService.findWithAdjust(HuodongAdType.INDEX_BANNER.name()));
        platformAd.setLiangpin(huodongAdService.findWithAdjust(HuodongAdType.LIANGPIN.name()));
        platformAd.setMainBanner(huodongAdService.findWithAdjust(HuodongAdType.MAIN_BODY_BANNER.name()));
        platformAd.setZhuanti(huodongAdService.findWithAdjust(HuodongAdType.ZHUANTI.name()));
        platformAd.setMainZhuanti(huodongAdService.findWithAdjust(HuodongAdType.MAIN_ZHUANTI.name()));
        platformAd.setCouponsLeft(huodongAdService.findWithAdjust(HuodongAdType.COUPONS_LEFT.name()));
        platformAd.setSearchItemMiddle(huodongAdService.findWithAdjust(HuodongAdType.SEARCH_ITEM_MIDDLE.name()));
        set(HUODONG_AD, platformAd);
    }


    /**
     * Produces two entries: PLATFORM with business, coupon, category and share-template data, then
     * TAG_INFO with tag indexes. All map keys for ids are String.valueOf of the id, so lookups
     * elsewhere must use the same string form.
     */
    private void initPlatform() {
        Platform platform = new Platform();
        Map<String, List<BusinessVO>> cidBusinessMap = new HashMap<String, List<BusinessVO>>();
        Map<String, BusinessVO> businessMap = new HashMap<String, BusinessVO>();
        Map<String, Long> businessSiteMap = new HashMap<String, Long>();

        Map<String, List<Tag>> catTagMap = new HashMap<String, List<Tag>>();
        Map<String, Tag> tagMap = new HashMap<String, Tag>();
        Map<String, List<BusinessTag>> businessTagMap = new HashMap<String, List<BusinessTag>>();
        Map<String, Set<String>> tagBidMap = null;
        Map<String, String> descriptionMap = new HashMap<String,String>();

        List<BusinessVO> businessAList = new ArrayList<BusinessVO>();
        List<CouponVO> couponHQList = new ArrayList<CouponVO>();
        Map<String, List<CouponVO>> availCoupons = new HashMap<String, List<CouponVO>>();

        // Tags are indexed both by category id (a list per category) and by tag id.
        List<Tag> tags = tagService.findAll();
        for (Tag tag: tags) {
            CommonUtil.addToListMap(catTagMap, String.valueOf(tag.getCategoryId()), tag);
            tagMap.put(String.valueOf(tag.getId()), tag);
        }
        platform.setCidTagMap(catTagMap);

        // businessIdMap holds only businesses that pass the status check and is keyed by the Long
        // id, for the coupon lookup below.
        List<Business> businesses = businessService.findAllWithAdjust();
        Map<Long, Business> businessIdMap = new HashMap<Long, Business>();
        for (Business business: businesses) {
            // Skipped businesses appear in none of the business maps, so businessCount and the
            // category lists count only the remaining ones.
            if(business.getStatus()==BusinessStatus.NOT_VALID.getSign()){
                continue;//屏蔽掉下线商家
            }
            BusinessVO vo = new BusinessVO(business);
            String bid = String.valueOf(vo.getId());
            businessMap.put(bid, vo);
            businessIdMap.put(business.getId(), business);
            businessSiteMap.put(business.getSite(), vo.getId());
            descriptionMap.put(bid, business.getDescription());
            CommonUtil.addToListMap(cidBusinessMap, 
                    String.valueOf(vo.getCategoryId()), vo);
        }

        //所有有效优惠券
        List<Coupon> couponList = couponService.findAll();
        for (Coupon coupon:couponList){
            if(coupon.isValid() && !coupon.isExpired() && !coupon.isUtilExpired()){//过期了就不显示了
                // A coupon whose business was skipped or is missing finds no entry here and is
                // dropped.
                Business business = businessIdMap.get(coupon.getBusinessId());
                if (business == null) {
                    continue;
                }
                CouponVO vo = new CouponVO(coupon, business);
                // Only coupons with a nonzero available count enter availCoupons, so every list in
                // that map is non-empty.
                if (vo.getAvailableCount() == 0) {
                    continue;//显示有库存的优惠券
                }
                CommonUtil.addToListMap(availCoupons, String.valueOf(business.getId()), vo);
            }
        }
        

        //A类精品推荐
        for (Map.Entry<Long, Business> entry : businessIdMap.entrySet()) {
            // businessType is compared with the enum constant's name, so it is stored as a string.
            if (entry.getValue().getBusinessType().equals(BusinessType.ACLASS.name())) {
                String bid = String.valueOf(entry.getKey());
                // An A-class business is listed only when it has at least one available coupon.
                if (availCoupons.containsKey(bid) && availCoupons.get(bid).size() > 0) {
                    businessAList.add(businessMap.get(bid));
                }
            }
        }
        
        
        //商家规模hq的id
        List<BusinessEvaluate> businessEvaluateList = businessEvaluateService.findAll();
        // Ids are stored as strings to match the availCoupons keys; contains on this list is a
        // linear scan for each business.
        List<String> businessEvaluateIdList = new ArrayList<String>();
        for(BusinessEvaluate be:businessEvaluateList){
            if(be.getScale()==BusinessScaleType.HQ.getSign()){
                businessEvaluateIdList.add(be.getBusinessId().toString());
            }
        }
        
        // couponHQList takes every available coupon of each HQ-scale business, in availCoupons key
        // order.
        for(String businessIdStr:availCoupons.keySet()){
        	if(businessEvaluateIdList.contains(businessIdStr)){
        		couponHQList.addAll(availCoupons.get(businessIdStr));
        	}
        }
		System.out.println("couponHQList::::"+couponHQList.size());
        
        List<BusinessCategory> businessCategories = businessCategoryService.findAll();
        Map<String, String> businessCategoryMap = new HashMap<String, String>();
        for (BusinessCategory category: businessCategories) {
        	businessCategoryMap.put(String.valueOf(category.getId()), category.getName());
        }
        // businessCount is the number of businesses that passed the status check, not the number
        // loaded.
        platform.setBusinessCount(businessMap.size());
        platform.setCidBusinessMap(cidBusinessMap);
        platform.setBusinessMap(businessMap);
        platform.setBusinessSiteMap(businessSiteMap);
        platform.setDescriptionMap(descriptionMap);
        platform.setBusinessCategories(businessCategories);
        platform.setBusinessCategoryMap(businessCategoryMap);
        platform.setBusinessAList(businessAList);
        platform.setAvailCoupons(availCoupons);
        platform.setCouponHQList(couponHQList);
        
        platform.setShareDesc(configService.getShareDesc());

        // A missing config row gives an empty template string rather than null.
        Config c = configService.loadByKey(ConfigKey.COLLECTION_SHARING.name());
        platform.setShareFavoriteTmpl(c == null ? "" : c.getParam());
        c = configService.loadByKey(ConfigKey.SUBSCRIBE_SHARING.name());
        platform.setShareSubscribeTmpl(c == null ? "" : c.getParam());
        c = configService.loadByKey(ConfigKey.ACTIVITY_CONFIG.name());
        platform.setShareActivityTmpl(c == null ? "" : c.getParam());
        c = configService.loadByKey(ConfigKey.BACK_SHARING.name());
        platform.setShareFetchTmpl(c == null ? "" : c.getParam());
        
        set(PLATFORM, platform);

        // Business tags are not filtered by business status, so TAG_INFO can refer to businesses
        // that PLATFORM skipped.
        List<BusinessTag> businessTags = businessTagService.findAll();
        tagBidMap = new HashMap<String, Set<String>>();
        // Each business tag goes into two indexes: tags by business id, and the set of business
        // ids by tag id, which keeps each business id once per tag.
        for (BusinessTag tag: businessTags) {
            CommonUtil.addToListMap(businessTagMap, 
                    String.valueOf(tag.getBusinessId()), tag);
            
            CommonUtil.addToSetMap(tagBidMap, String.valueOf(tag.getTagId()), 
                    String.valueOf(tag.getBusinessId()));
        }
        TagInfo tagInfo = new TagInfo();
        tagInfo.setBusinessTagMap(businessTagMap);
        tagInfo.setTagMap(tagMap);
        tagInfo.setTagBidMap(tagBidMap);
        set(TAG_INFO, tagInfo);
    }
}
