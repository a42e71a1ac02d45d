/*
 * Manages merchant records: paging and lookup, create, update and delete, while keeping a remote
 * seller feed service in step with them. Adds and updates check the input, fill in derived fields
 * (pinyin, CDN status, timestamps) and write through BusinessDao. They then sync the seller entry
 * for the same id and finally rebuild image URLs through BusinessOurlConfigService. The
 * multi-argument add and update write the business row first, then link tags and products to its
 * id. Seller sync errors are logged and swallowed, while DAO errors are rethrown as
 * BusinessException.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.coupon.search.proto.SellerProto;
import com.netease.coupon.search.proto.SellerWrap;
import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.aop.URIAdjustMethod;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.enums.business.BusinessStatus;
import com.netease.mail.coupon.meta.enums.coupon.CouponStatus;
import com.netease.mail.coupon.meta.enums.seller.SellerStatus;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.tag.BusinessTag;
import com.netease.mail.coupon.service.business.BusinessNewProductService;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.client.SellerFeedClient;
import com.netease.mail.coupon.service.config.BusinessOurlConfigService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.tag.BusinessTagService;
import com.netease.mail.coupon.utils.common.PinYinUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service(value = "businessService")
public class BusinessServiceImpl implements BusinessService {
	
	@Autowired
	private BusinessDao businessDao;

	@Autowired
	private CouponService couponService;

	/**
	 * Holds the logo base directory that getAbsolutePath prepends to stored paths.
	 */
	@Autowired
	private PathConfig pathConfig;

	@Autowired
	private BusinessNewProductService businessNewProductService;

	@Autowired
	private BusinessTagService businessTagService;

	@Autowired
	private BusinessOurlConfigService businessOurlConfigService;
	
	/**
	 * Gives access to the remote seller service whose entries share their id with the business id.
	 */
	@Autowired
	private SellerFeedClient sellerFeedClient;

	private static final Logger log = Logger.getLogger(BusinessServiceImpl.class);

	@Override
	public Page<Business> findByPage(Business condition, PageCondition pagination) {
		// A null condition or pagination yields null rather than an empty page, so callers must
		// check for it.
		if (condition == null || pagination == null) {
			log.error("condition or paginationis null");
			return null;
		}
		Long count = businessDao.count(condition);
		List<Business> resultList = new ArrayList<Business>();
		// The page query runs only when the count is positive; with zero matches the page holds an
		// empty list and a count of 0.
		if (count > 0) {
			PageConditionMap<Business> conditionMap = new PageConditionMap<Business>(condition, pagination, count);
			resultList = businessDao.page(conditionMap, "ORDER BY CreateTime DESC");
		}
		return new Page<Business>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
	}

	@Override
	public Business loadBusiness(Long id) {
		return businessDao.getById(id);
	}

	@Override
	@TransactionMethod
	public void deleteBusiness(Long id) {

		// Products go first, then the business row, then its coupons, all keyed by the same
		// business id.
		businessNewProductService.deleteBusinessProductByBusinessId(id);
		businessDao.deleteById(id);
		couponService.deleteCouponByBusinessId(id);
	}

	@Override
	@TransactionMethod
	public void addBusiness(Business business, List<MultipartFile> multipartFiles, String[] descArr,
			String[] productURLArr, String[] priceArr, String[] sequenceArr, String[] productCatIdArr, Long[] tagIds,
			String[] isRecommended) throws Exception {

		// The tags and products below read business.getId() after the private add has run, so that
		// call must stay first.
		this.addBusiness(business);

		// A null tag array skips tagging; every id given, including repeats, is saved as its own
		// row with sequence 0.
		if (tagIds != null) {
			for (Long tagId : tagIds) {
				BusinessTag businessTag = new BusinessTag();
				businessTag.setBusinessId(business.getId());
				businessTag.setTagId(tagId);
				businessTag.setSequence(0L);
				businessTagService.saveBusinessTag(businessTag);
			}
		}

		businessNewProductService.addProducts(business.getId(), multipartFiles, descArr, productURLArr, priceArr,
				sequenceArr, productCatIdArr, isRecommended);
	}

	@Override
	@TransactionMethod
	public void updateBusiness(Business business, List<MultipartFile> multipartFiles, String[] descArr,
			String[] productURLArr, String[] priceArr, String[] sequenceArr, String[] productCatIdArr, Long[] tagIds,
			String[] isRecommended) throws Exception {

		// Tags and products are only added here with saveBusinessTag and addProducts; nothing in
		// this method removes links made earlier.
		this.updateBusiness(business);

		if (tagIds != null) {
			for (Long tagId : tagIds) {
				BusinessTag businessTag = new BusinessTag();
				businessTag.setBusinessId(business.getId());
				businessTag.setTagId(tagId);
				businessTag.setSequence(0L);
				businessTagService.saveBusinessTag(businessTag);
			}
		}

		businessNewProductService.addProducts(business.getId(), multipartFiles, descArr, productURLArr, priceArr,
				sequenceArr, productCatIdArr, isRecommended);
	}

	@Override
	public String getAbsolutePath(String dbPath) {
		// Plain concatenation with no separator inserted: a base of "/data/logo" and a stored
		// "/a.png" give "/data/logo/a.png".
		return pathConfig.getLogoFilePath() + dbPath;
	}
	
	private void addBusiness(Business business) {
        // Every listed field must be present and the name must be non-blank, otherwise nothing is
        // written.
        if (business == null
                || business.getBusinessCatId() == null
                || StringUtils.isBlank(business.getName())
                || business.getBusinessURL() == null
                || business.getRecomSequence() == null
                || business.getSequence() == null
                || business.getBusinessSite() == null
		|| business.getStatus() == null
                ) {
            throw new BusinessException("商家数据不完整！");
        }
		// A new record always starts as not on the CDN, so findNotCdnBusiness will list it.
		business.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		business.setPinyin(PinYinUtil.toHanyuPinyin(business.getName()));
		// Create and modify times come from two separate clock reads and can differ by a
		// millisecond.
		business.setCreateTime(System.currentTimeMillis());
		business.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = businessDao.add(business);
			
			// 商家状态
			try {
				SellerWrap seller = sellerFeedClient.getClient().getSeller(business.getId());
				// A seller entry is created only when none exists for this id, with empty email
				// and feed URLs and status NOT_SUBMIT.
				if(seller == null){
					SellerProto.Seller.Builder sellerBuilder = SellerProto.Seller.newBuilder();
					sellerBuilder.setEmail("");
					sellerBuilder.setName(business.getName());
					sellerBuilder.setSite(business.getSite());
					sellerBuilder.setFullFeedUrl("");
					sellerBuilder.setPartFeedUrl("");
					sellerBuilder.setId(business.getId());
					sellerBuilder.setStatus(SellerStatus.NOT_SUBMIT.getSign());
					sellerFeedClient.getClient().addSeller(sellerBuilder.build());
				}
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			
		} catch (Exception e) {
			log.error("DAO异常：business: " + business, e);
			throw new BusinessException("数据库异常");
		}
		// The insert must report exactly one affected row; null or any other count is treated as
		// failure.
		if (resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",business: " + business);
			throw new BusinessException("新增商家数据失败");
		}
		
		businessOurlConfigService.rebuildBusinessImgUrl(business);
	}
	

    @Override
    public List<Business> findAll() {
    	try {
    		// An empty Business acts as the query probe, so the query sets no field filters and
    		// results are ordered by Sequence ascending.
    		return this.businessDao.find(new Business(), "ORDER BY Sequence ASC");
		} catch (Exception e) {
			log.error("DAO异常", e);
            throw new BusinessException("数据库异常");
		}
    }
    

    @Override
    public List<Business> findByRecomSequence(Long businessCatId) {
    	try {
    		// The probe carries RecomSequence 0 and the given category id as its filter values;
    		// results are sorted by RecomSequence.
    		Business t = new Business();
    		t.setRecomSequence(0L);
    		t.setBusinessCatId(businessCatId);
    		return this.businessDao.find(t,"ORDER BY RecomSequence ASC");
		} catch (Exception e) {
			log.error("DAO异常", e);
            throw new BusinessException("数据库异常");
		} 
    }
    
    @Override
    @URIAdjustMethod
    public List<Business> findByCatId(Long businessCatId) {
    	try {
    		Business t = new Business();
    		t.setBusinessCatId(businessCatId);
			// Only businesses with VALID status in the category are returned.
			t.setStatus(BusinessStatus.VALID.getSign());
    		return this.businessDao.find(t);
		} catch (Exception e) {
			log.error("DAO异常", e);
            throw new BusinessException("数据库异常");
		} 
    }


	@Override
	@TransactionMethod
	public void updateBusiness(Business business) {
		// Only the id is required, since this is a partial update of whichever fields are set.
		if(business == null || business.getId() == null){
			throw new BusinessException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			if (business.getName() != null) {
				// Pinyin is recomputed only when a new name is supplied, keeping it consistent
				// with the stored name.
				business.setPinyin(PinYinUtil.toHanyuPinyin(business.getName()));
			}
			// A new logo path or ourl marks the record as not on the CDN again so the image is
			// picked up for republishing.
			if(business.getLogoPath() != null) {
				business.setCdnStatus(CdnStatus.NOT_CDN.getSign());
			}
			if (business.getOurl() != null) {
				business.setCdnStatus(CdnStatus.NOT_CDN.getSign());
			}
			resultInt = businessDao.update(business);

			// 商家状态
			business = businessDao.getById(business.getId());
			try {
				SellerWrap seller = sellerFeedClient.getClient().getSeller(business.getId());
				// A VALID business keeps or gets a seller entry; any other status removes an
				// existing one.
				if(business.getStatus()!=null && business.getStatus() == BusinessStatus.VALID.getSign()) {
					if(seller != null){
						// Copies every field from the existing seller so the update leaves the
						// feed data unchanged.
						SellerProto.Seller.Builder sellerBuilder = SellerProto.Seller.newBuilder();
						sellerBuilder.setEmail(seller.getEmail());
						sellerBuilder.setName(seller.getName());
						sellerBuilder.setSite(seller.getSite());
						sellerBuilder.setFullFeedUrl(seller.getFullFeedUrl());
						sellerBuilder.setPartFeedUrl(seller.getPartFeedUrl());
						sellerBuilder.setId(business.getId());
						sellerBuilder.setStatus(seller.getStatus());
						sellerBuilder.setForbidden(seller.getForbidden());
						sellerBuilder.setLastFullUpdateTime(seller.getLastFullUpdateTime());
						sellerBuilder.setLastPartUpdateTime(seller.getLastPartUpdateTime());
						sellerBuilder.setOnlineTime(seller.getOnlineTime());
						sellerFeedClient.getClient().updateSeller(sellerBuilder.build());
					}
					else {
						SellerProto.Seller.Builder sellerBuilder = SellerProto.Seller.newBuilder();
						sellerBuilder.setEmail("");
						sellerBuilder.setName(business.getName());
						sellerBuilder.setSite(business.getSite());
						sellerBuilder.setFullFeedUrl("");
						sellerBuilder.setPartFeedUrl("");
						sellerBuilder.setId(business.getId());
						sellerBuilder.setStatus(SellerStatus.NOT_SUBMIT.getSign());
						sellerFeedClient.getClient().addSeller(sellerBuilder.build());
					}
				}
				else {
					if(seller != null){
						sellerFeedClient.getClient().deleteSeller(seller.getId());
					}
				}
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}

		} catch (Exception e) {
			log.error("DAO异常：business: " + business, e);
			throw new BusinessException("数据库异常");
		}
		// The DAO returning false is reported as a save failure after the seller sync has already
		// run.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",business: " + business);
			throw new BusinessException("保存商家数据失败");
		}
		
		// Receives the reloaded record, not the partial input passed by the caller.
		businessOurlConfigService.rebuildBusinessImgUrl(business);
	}

	@Override
	@URIAdjustMethod
	public Business getBusinessWithAdjust(long id) {
		// Same lookup as loadBusiness, but annotated with URIAdjustMethod.
		return businessDao.getById(id);
	}

	@Override
	@URIAdjustMethod
	public List<Business> findAllWithAdjust() {
		// Delegates to findAll, so DAO errors still arrive as BusinessException.
		return findAll();
	}

	@Override
	public List<Business> findNotCdnBusiness() {
		Business business = new Business();
		// Lists records whose CdnStatus is NOT_CDN, the value set by add and by updates that
		// change the logo or ourl.
		business.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		return businessDao.find(business);
	}

	@Override
	public Boolean hasAvailableCoupon(Long id) {
		List<Coupon> couponList = couponService.findByBusinessId(id);
		// Returns true at the first NOT_EXPIRED coupon; a business with no coupons yields false.
		for (Coupon coupon : couponList) {
			if (coupon.getStatus().equals(CouponStatus.NOT_EXPIRED.getSign())) {
				return true;
			}
		}
		return false;
	}
}
