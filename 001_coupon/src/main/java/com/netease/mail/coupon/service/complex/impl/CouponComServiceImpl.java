/*
 * Builds coupon listings and coupon details for the portal user, and handles collecting
 * (favoriting) and fetching coupons. Listing methods load Coupon rows through DAOs inherited from
 * the base service and turn them into view objects through couponAdjustService. They then mark
 * each view with the current member's MemberCoupon records, which are looked up through
 * RequestHolder; if that lookup throws, the exception is swallowed and the views are left
 * unmarked. Paging is done in memory over fully loaded lists. fetchCoupon is marked
 * @TransactionMethod: it checks member, mobile and coupon limits, draws a CouponItem, saves the
 * MemberCoupon, and then runs follow-up steps such as deducting points and sending mail.
 */
package com.netease.mail.coupon.service.complex.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.exception.service.MemberException;
import com.netease.mail.coupon.meta.enums.coupon.CodeType;
import com.netease.mail.coupon.meta.enums.coupon.DeliveryType;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.enums.error.FetchCouponError;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.CouponDelivery;
import com.netease.mail.coupon.meta.po.coupon.CouponFakeCodeMap;
import com.netease.mail.coupon.meta.po.coupon.CouponItem;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.meta.po.member.MobileUser;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.service.AbsComService;
import com.netease.mail.coupon.service.complex.CouponComService;
import com.netease.mail.coupon.service.coupon.CouponDeliveryService;
import com.netease.mail.coupon.service.coupon.CouponFakeCodeService;
import com.netease.mail.coupon.service.coupon.CouponSecurityService;
import com.netease.mail.coupon.service.handler.CouponItemDispatcher;
import com.netease.mail.coupon.utils.common.CommonUtil;
import com.netease.mail.coupon.utils.common.TimeUtil;
import com.netease.mail.coupon.utils.encrypt.AwardEncryptUtil;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponComService")
public class CouponComServiceImpl extends AbsComService implements
		CouponComService {
	private static final Logger log = Logger
			.getLogger(CouponComServiceImpl.class);

	/**
	 * Picks the concrete CouponItem handed out by fetchCoupon; a null result there is reported as
	 * NOT_ENOUGH_COUPON.
	 */
	@Autowired
	private CouponItemDispatcher couponItemDispatcher;

	/**
	 * Resolves the enc token together with the request uid into a Coupon, which lets partly valid
	 * coupons be shown only to requests carrying a matching token.
	 */
	@Autowired
	private CouponSecurityService couponSecurityService;

	@Autowired
	private CouponFakeCodeService couponFakeCodeService;

	@Autowired
	private CouponDeliveryService couponDeliveryService;

	/**
	 * Sorts the chosen entries ascending by sequence. It skips invalid chosen entries, as well as
	 * coupons that are invalid, expired or belong to an invalid business. It then copies the
	 * recommendation image, text, sequence and id onto each view.
	 */
	@Override
	public List<CouponVO> findSelectedCoupon() {
		List<ChosenCoupon> all = chosenCouponDao.find();
		Collections.sort(all, new Comparator<ChosenCoupon>() {
			@Override
			public int compare(ChosenCoupon o1, ChosenCoupon o2) {
				return (int) (o1.getSequence() - o2.getSequence());
			}
		});
		List<CouponVO> data = new ArrayList<CouponVO>();
		for (ChosenCoupon chosenCoupon : all) {
			if (!chosenCoupon.isValid()) {
				continue;
			}
			// The coupon and business are used without null checks, so each chosen entry is
			// expected to reference an existing coupon and business.
			Coupon coupon = couponDao.getById(chosenCoupon.getCouponId(),
					chosenCoupon.getBusinessId());
			Business business = businessService.loadBusiness(coupon
					.getBusinessId());
			if (!coupon.isValid() || coupon.isExpired()
					|| !business.isValid()) {
				continue;
			}
			CouponVO vo = couponAdjustService.getCouponVOWithAdjust(coupon);
			vo.setRecommendedImg(chosenCoupon.getImagePath());
			vo.setRecommendedText(chosenCoupon.getDescription());
			vo.setRecommendedSeq(chosenCoupon.getSequence());
			vo.setRecommendedId(chosenCoupon.getId());

			data.add(vo);
		}
		return data;
	}

	/**
	 * The newest and expiring lists differ only in the DAO query; both go through the same
	 * adjustment step.
	 */
	@Override
	public List<CouponVO> findNewCoupon(int limit) {
		List<Coupon> list = couponDao.findNew(limit);
		return couponAdjustService.findCouponVOWithAdjust(list);
	}

	@Override
	public List<CouponVO> findLastCoupon(int limit) {
		List<Coupon> list = couponDao.findExpiring(limit);
		return couponAdjustService.findCouponVOWithAdjust(list);
	}

	/**
	 * 推荐商家来自recommended，sequence是business表的recom_sequence
	 *
	 */
	@Override
	public List<CouponVO> findRecommendedCoupon() {
		List<Business> businesses = businessDao.findRecommended();
		List<Coupon> selected = couponDao.findTop();
		List<CouponVO> couponVOs = couponAdjustService
				.findCouponVOWithAdjust(selected);
		Map<Long, Business> businessMap = new HashMap<Long, Business>();
		long max = 0;
		// 存放当前现存的最大recom_sequence
		for (Business business : businesses) {
			businessMap.put(business.getId(), business);
			if (business.getRecomSequence() > max) {
				max = business.getRecomSequence();
			}
		}
		// Raising max above the largest recom_sequence makes every computed value negative. For
		// example, sequences 3 and 7 give max 8, so the values are -5 and -1. Coupons whose
		// business is not recommended keep whatever default recommendedRandomValue the view holds.
		max++;
		for (CouponVO couponVO : couponVOs) {
			if (businessMap.containsKey(couponVO.getbId())) {
				Business business = businessMap.get(couponVO.getbId());
				couponVO.setRecommendedRandomValue(business.getRecomSequence()
						- max);
			}
		}
		return couponVOs;
	}

	@Override
	public List<CouponVO> findTopCoupon(int limit) {
		List<Coupon> top = couponDao.findTop(limit);
		return couponAdjustService.findCouponVOWithAdjust(top);
	}

	/**
	 * First asks the DAO with flag true, then tops up with flag false for the shortfall. For
	 * example, limit 10 with 6 first results asks for 4 more. The list returned by the DAO is
	 * appended to in place.
	 */
	@Override
	public List<CouponVO> findTopDiscount(int limit) {
		List<Coupon> topCash = couponDao.findTopDiscount(limit, true);
		if (topCash.size() < limit) {
			List<Coupon> other = couponDao.findTopDiscount(limit - topCash.size(), false);
			topCash.addAll(other);
		}
		return couponAdjustService.findCouponVOWithAdjust(topCash);
	}

	@Override
	public CouponDetailVO findByCouponId(long cId, long bId, String enc) {
		Coupon result = couponService.loadCoupon(cId, bId);
		if (result == null) {
			return null;
		}
		String uid = RequestHolder.getUid();
		Coupon ecoupon = couponSecurityService.getCoupon(enc, uid);
		if (ecoupon == null) {
			if (!result.isValid()) {
				return null;
			}
		}
		if (result.isPartlyValid()) {
			if (ecoupon == null || (result.getId().longValue() != ecoupon.getId().longValue())) {
				return null;
			}
		}
		MemberCoupon fetched = null;
		MemberCoupon favorite = null;

		try {
			// A record is taken as favorite first, otherwise as fetched; later matching records
			// overwrite earlier ones. If this block throws ServerException, the detail is built
			// with both left null.
			long memberId = RequestHolder.getUser().getId();
			List<MemberCoupon> memberCoupons = memberCouponDao.findByCouponId(cId, memberId);
			for (MemberCoupon memberCoupon : memberCoupons) {
				if (memberCoupon.isFavorite()) {
					favorite = memberCoupon;
					continue;
				}
				if (memberCoupon.isFetched()) {
					fetched = memberCoupon;
					continue;
				}
			}
		} catch (ServerException e) {

		}
		CouponDetailVO detailVO = couponAdjustService.getCouponDetailVOWithAdjust(result);
		detailVO.initMemberCoupon(result, fetched, favorite);

		// Adds the coupon-pool count. A ParseException from the delivery times only leaves
		// offerTime unset and does not fail the request.
		initCouponPool(result, detailVO);
		try {
			initDeliveryOfferTime(result, detailVO);
		} catch (ParseException e) {
		}

		return detailVO;
	}

	/**
	 * Rejects the coupon being viewed, coupons this member already fetched, and coupons that are
	 * expired or util-expired.
	 */
	private boolean isRelativeValid(long cId, Map<Long, MemberCoupon> fetchedMap, Coupon coupon) {
		if (cId == coupon.getId()) {
			return false;
		}

		if (fetchedMap.get(coupon.getId()) != null) {
			return false;
		}

		if (coupon.isExpired() || coupon.isUtilExpired()) {
			return false;
		}
		return true;
	}

	@Override
	public List<CouponDetailVO> findByRelative(long businessCatId, long bId, long cId, int size) {
		List<Business> business = businessService.findByCatId(businessCatId);
		// Collects same-category businesses other than the current one, as strings because the DAO
		// takes a String array.
		List<String> businessIds = new ArrayList<String>();
		for (Business b : business) {
			if (b.getId() == bId) {
				continue;
			}
			businessIds.add(String.valueOf(b.getId()));
		}
		List<Coupon> all = couponDao.findByBusinessIds(businessIds.toArray(new String[0]), OrderType.NEW, false);

		long[] couponIds = new long[all.size()];
		for (int i = 0; i < all.size(); i++) {
			couponIds[i] = all.get(i).getId();
		}
		Map<Long, MemberCoupon> fetchedMap = new HashMap<Long, MemberCoupon>();
		// A failure while looking up the member or its records leaves fetchedMap empty, so no
		// candidate is filtered out as already fetched.
		try {
			long memberId = RequestHolder.getUser().getId();
			List<MemberCoupon> memberCoupons = memberCouponDao.findByCouponIds(couponIds, memberId);
			for (MemberCoupon memberCoupon : memberCoupons) {
				if (memberCoupon.isFetched()) {
					fetchedMap.put(memberCoupon.getCouponId(), memberCoupon);
				}
			}
		} catch (Exception e) {
		}

		List<CouponDetailVO> data = new ArrayList<CouponDetailVO>();
		List<CouponDetailVO> tData = new ArrayList<CouponDetailVO>();
		for (Coupon coupon : all) {
			if (!isRelativeValid(cId, fetchedMap, coupon)) {
				continue;
			}
			CouponDetailVO detailVO = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
			detailVO.initMemberCoupon(coupon, null, null);
			tData.add(detailVO);
		}
		// data is still empty here, so leftSize equals size. With 5 candidates and size 3, random
		// indexes are drawn until 3 distinct ones are collected. Their output order follows
		// HashSet iteration, not list order. A size of zero or less yields an empty list.
		int leftSize = size - data.size();
		if (tData.size() > leftSize) {
			Random random = new Random();
			Set<Integer> pos = new HashSet<Integer>();
			while (pos.size() < leftSize) {
				pos.add(random.nextInt(tData.size()));
			}
			for (Integer p : pos) {
				data.add(tData.get(p));
			}
		} else {
			data.addAll(tData);
		}
		return data;
	}

	@Override
	public Page<CouponDetailVO> findByBusinessId(long bId, int page,
			int pageSize, String enc) {
		List<Coupon> all = findCouponByBusinessId(bId);
		String uid = RequestHolder.getUid();
		// A partly valid coupon behind a matching token is put at the front unless the business
		// list already contains it.
		Coupon ecoupon = couponSecurityService.getCoupon(enc, uid);
		if (ecoupon != null && ecoupon.isPartlyValid()) {
			boolean duplicated = false;
			for (Coupon t : all) {
				if (t.getId().longValue() == ecoupon.getId().longValue()) {
					duplicated = true;
					break;
				}
			}
			if (!duplicated) {
				all.add(0, ecoupon);
			}
		}
		// total counts the whole list, including a prepended token coupon. page is 1-based, so
		// page 2 with pageSize 10 gives offset 10.
		int total = all.size();
		int offset = (page - 1) * pageSize;
		List<Coupon> coupons = CommonUtil.getPage(all, offset, pageSize);

		long[] couponIds = new long[coupons.size()];
		for (int i = 0; i < coupons.size(); i++) {
			couponIds[i] = coupons.get(i).getId();
		}
		Map<Long, MemberCoupon> favoriteMap = new HashMap<Long, MemberCoupon>();
		Map<Long, MemberCoupon> fetchedMap = new HashMap<Long, MemberCoupon>();
		try {
			long memberId = RequestHolder.getUser().getId();
			List<MemberCoupon> memberCoupons = memberCouponDao.findByCouponIds(
					couponIds, memberId);
			// A record that is a favorite goes only into favoriteMap, even if it is also fetched.
			for (MemberCoupon memberCoupon : memberCoupons) {
				if (memberCoupon.isFavorite()) {
					favoriteMap.put(memberCoupon.getCouponId(), memberCoupon);
				} else {
					if (memberCoupon.isFetched()) {
						fetchedMap.put(memberCoupon.getCouponId(), memberCoupon);
					}
				}
			}
		} catch (Exception e) {

		}

		List<CouponDetailVO> data = new ArrayList<CouponDetailVO>();
		for (Coupon coupon : coupons) {
			CouponDetailVO detailVO = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
			detailVO.initMemberCoupon(coupon, fetchedMap.get(coupon.getId()),
					favoriteMap.get(coupon.getId()));

			initCouponPool(coupon, detailVO);

			data.add(detailVO);
		}
		// Collections.sort is stable, so top coupons move ahead only within this page and the rest
		// keep their order.
		Collections.sort(data, new Comparator<CouponDetailVO>() {
			@Override
			public int compare(CouponDetailVO o1, CouponDetailVO o2) {
				if (o1.isTop() && !o2.isTop()) {
					return -1;
				}
				if (!o1.isTop() && o2.isTop()) {
					return 1;
				}
				return 0;
			}
		});
		return new Page<CouponDetailVO>(Long.valueOf(page), Long.valueOf(pageSize),
				Long.valueOf(total), data);
	}

	/**
	 * Lists unexpired fetched coupons first and expired ones after, each group in DAO order.
	 * Coupons whose view comes back null are dropped.
	 */
	@Override
	public Page<CouponDetailVO> findMyFetchedCoupon(long memberId, int page,
			int pageSize) {
		List<CouponDetailVO> all = new ArrayList<CouponDetailVO>();
		List<CouponDetailVO> expired = new ArrayList<CouponDetailVO>();
		List<MemberCoupon> memberCoupons = memberCouponDao.findFetched(memberId);
		for (MemberCoupon memberCoupon : memberCoupons) {
			Coupon coupon = couponDao.getById(memberCoupon.getCouponId(), memberCoupon.getBusinessId());
			CouponDetailVO detailVO = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
			if (detailVO != null) {
				detailVO.initMemberCoupon(coupon, memberCoupon);
				if (detailVO.isExpired()) {
					expired.add(detailVO);
				} else {
					all.add(detailVO);
				}
			}
		}
		all.addAll(expired);
		return getPage(all, page, pageSize);
	}

	/**
	 * Keeps only coupons whose expiry matches isExpired and skips coupon ids that no longer load.
	 */
	@Override
	public Page<CouponDetailVO> findMyFetchedCoupon(long memberId, int page,
			int pageSize, boolean isExpired) {
		List<CouponDetailVO> all = new ArrayList<CouponDetailVO>();
		List<MemberCoupon> memberCoupons = memberCouponDao
				.findFetched(memberId);
		for (MemberCoupon memberCoupon : memberCoupons) {
			Coupon coupon = couponDao.getById(memberCoupon.getCouponId(),
					memberCoupon.getBusinessId());
			if (coupon == null) {
				continue;
			}
			if (coupon.isExpired() != isExpired) {
				continue;
			}
			CouponDetailVO detailVO = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
			if (detailVO != null) {
				detailVO.initMemberCoupon(coupon, memberCoupon);
				all.add(detailVO);
			}
		}
		return getPage(all, page, pageSize);
	}

	/**
	 * Orders favorites as still fetchable, then fully taken (availableCount 0), then
	 * fetch-expired, each group in DAO order.
	 */
	@Override
	public Page<CouponDetailVO> findMyFavoriteCoupon(long memberId, int page,
			int pageSize) {
		List<CouponDetailVO> all = new ArrayList<CouponDetailVO>();
		List<CouponDetailVO> expired = new ArrayList<CouponDetailVO>();
		List<CouponDetailVO> allFetched = new ArrayList<CouponDetailVO>();
		List<MemberCoupon> favoriteCoupons = memberCouponDao.findFavourite(memberId);
		for (MemberCoupon memberCoupon : favoriteCoupons) {
			Coupon coupon = couponDao.getById(memberCoupon.getCouponId(), memberCoupon.getBusinessId());
			CouponDetailVO detailVO = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
			if (detailVO != null) {
				detailVO.initMemberCoupon(coupon, memberCoupon);
				if (detailVO.isFetchExpired()) {
					expired.add(detailVO);
				} else if (detailVO.getAvailableCount() == 0) {
					allFetched.add(detailVO);
				} else {
					all.add(detailVO);
				}
			}
		}
		all.addAll(allFetched);
		all.addAll(expired);
		return getPage(all, page, pageSize);
	}

	@Override
	public boolean deleteMyCoupon(long id, long memberId) {
		if (id <= 0) {
			return true;
		}
		if (memberCouponDao.delete(id, memberId)) {
			// The record is read again after delete, so the delete must leave the row readable.
			// The favorite count is lowered only when the deleted record had been favorited.
			MemberCoupon memberCoupon = memberCouponDao.getById(id, memberId);
			if (memberCoupon.getFavoriteTime() > 0) {
				couponDao.incrFavoriteCount(memberCoupon.getCouponId(),
						memberCoupon.getBusinessId(), false);
			}
		}
		return true;
	}

	@Override
	public CouponDetailVO collectCoupon(long couponId, long bId, String uid,
			long memberId) {
		MemberCoupon memberCoupon = memberCouponDao.getFavorite(couponId,
				memberId);
		Coupon coupon = couponDao.getById(couponId, bId);
		CouponDetailVO couponDetailVO = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
		if (couponDetailVO == null) {
			throw new CouponException("NOT_EXIST_COUPON");
		}
		if (memberCoupon == null) {
			// A new favorite record has no coupon item (0), an empty fetch source and favoriteTime
			// set to now, and it raises the favorite count.
			memberCoupon = new MemberCoupon();
			memberCoupon.setMemberId(memberId);
			memberCoupon.setCouponId(couponId);
			memberCoupon.setBusinessId(bId);
			memberCoupon.setUid(uid);
			memberCoupon.setCouponItemId(0L);
			memberCoupon.setFetchFrom("");
			memberCoupon.setFavoriteTime(System.currentTimeMillis());
			memberCoupon.setDeleteTime(0);
			memberCoupon.setCouponPublicTime(0L);
			memberCouponService.saveMemberCoupon(memberCoupon);
			couponDao.incrFavoriteCount(couponId, bId, true);
		} else {
			// A soft-deleted favorite is restored and counted again. An existing live favorite
			// changes nothing, so repeated calls do not inflate the count.
			if (memberCoupon.getDeleteTime() > 0) {
				memberCouponDao.reCollect(memberCoupon.getId(), memberId);
				couponDao.incrFavoriteCount(couponId, bId, true);
				memberCoupon = memberCouponDao.getById(memberCoupon.getId(),
						memberId);
			}
		}
		couponDetailVO.initMemberCoupon(coupon, memberCoupon);
		return couponDetailVO;

	}

	@Override
	@TransactionMethod
	public void fetchCoupon(Coupon coupon, CouponDetailVO couponDetailVO,
			String uid, long memberId, String mobile, String fetchFrom,
			String enc) throws ServerException, FetchCouponException {
		Member member = memberDao.getByIdForUpdate(memberId);
		// Because of short-circuit evaluation, memberService.fetch is called only for members not
		// already limited. setOther passes the current fetch count to the caller.
		if (member.isLimited() || !memberService.fetch(memberId)) {
			FetchCouponException e = new FetchCouponException(
					FetchCouponError.FETCH_TOO_MUCH.getMsg(),
					FetchCouponError.FETCH_TOO_MUCH.name());
			e.setOther(member.getFetchCount());
			throw e;
		}
		if (mobile != null) {
			MobileUser mobileUser = mobileUserService.getMobileUser(mobile);
			if (mobileUser.isLimited() || !mobileUserService.fetch(mobileUser.getId())) {
				FetchCouponException e = new FetchCouponException(
						FetchCouponError.MOBILE_FETCH_TOO_MUCH.getMsg(),
						FetchCouponError.MOBILE_FETCH_TOO_MUCH.name());
				e.setOther(mobileUser.getFetchCount());
				throw e;
			}

			// An empty mobile string still passes through the mobile quota check but skips the
			// hot-coupon check.
			if(mobile.length() > 0){
				if(coupon.isHotCoupon()) {
					long count = memberCouponService.countFetchMemberCouponByMobile(mobile,coupon.getId());
					if(count >= 1) {
						throw new FetchCouponException(FetchCouponError.HOT_FETCH_TOO_MUCH.getMsg(),FetchCouponError.HOT_FETCH_TOO_MUCH.name());
					}
				}
			}
		}

		List<MemberCoupon> memberCoupons = memberCouponDao
				.findByCouponId(coupon.getId(), memberId);
		// Passing all of the member's records for this coupon lets isFetched reflect any earlier
		// fetch before the duplicate check.
		couponDetailVO.initMemberCoupon(coupon, memberCoupons);
		if (coupon.isExpired()) {
			throw new FetchCouponException(
					FetchCouponError.HAS_EXPIRED.getMsg(),
					FetchCouponError.HAS_EXPIRED.name(), couponDetailVO);
		}
		if (coupon.isLimited()) {
			throw new FetchCouponException(
					FetchCouponError.HAS_LIMITED.getMsg(),
					FetchCouponError.HAS_LIMITED.name(), couponDetailVO);
		}
		if (couponDetailVO.isFetched()) {
			throw new FetchCouponException(FetchCouponError.HAS_FETCH.getMsg(),
					FetchCouponError.HAS_FETCH.name(), couponDetailVO);
		}

		CouponItem couponItem = couponItemDispatcher.getCouponItem(coupon);
		if (couponItem == null) {
			throw new FetchCouponException(
					FetchCouponError.NOT_ENOUGH_COUPON.getMsg(),
					FetchCouponError.NOT_ENOUGH_COUPON.name());
		}

		MemberCoupon memberCoupon = new MemberCoupon();
		memberCoupon.setBusinessId(coupon.getBusinessId());
		memberCoupon.setCouponId(coupon.getId());
		memberCoupon.setCouponItemId(couponItem.getId());
		memberCoupon.setMemberId(memberId);
		memberCoupon.setUid(uid);
		memberCoupon.setFetchFrom(fetchFrom);
		memberCoupon.setFetchTime(System.currentTimeMillis());
		memberCoupon.setCodeType(couponItem.getCodeType());
		memberCoupon.setCouponCode(getCouponCode(coupon, couponItem, uid));
		memberCoupon.setCouponPwd(couponItem.getCouponPwd());
		memberCoupon.setDeleteTime(0);
		memberCoupon.setFavoriteTime(0);
		memberCoupon.setMobile(mobile);
		memberCoupon.setIp(RequestHolder.getIp());
		// Code fields are encrypted according to the coupon's commonType before saving. They are
		// decrypted later so that the returned view shows the plain values.
		memberCoupon.encrypt(coupon.getCommonType());

		if (coupon.isCouponPool()) {
			// The public time is now plus the configured minutes in milliseconds; for example, 30
			// gives now + 1,800,000.
			memberCoupon.setCouponPublicTime(System.currentTimeMillis()+Long
					.valueOf(coupon.getCouponParamVO()
							.getCouponPublicTime())
					* 60 * 1000);
		} else {
			memberCoupon.setCouponPublicTime(0L);
		}

		// Saves the record, adds the saved money to stats, and deletes any favorite records for
		// this coupon. A MemberException in these steps is logged and rethrown as SYS_ERROR.
		try {
			memberCouponService.saveMemberCoupon(memberCoupon);

			statsDao.addCoupon(memberId, 1, coupon.getSaveMoney());

			for (MemberCoupon mc : memberCoupons) {
				if (mc.isFavorite()) {
					deleteMyCoupon(mc.getId(), memberId);
				}
			}
		} catch (MemberException e) {
			log.error(e.getMessage(), e);
			throw new FetchCouponException(FetchCouponError.SYS_ERROR.getMsg(),
					FetchCouponError.SYS_ERROR.name());
		}

		if (coupon.isFCRedirectType()) {
			// For fake-code redirect coupons, stores the code against the new member coupon and
			// item with status 0.
			CouponFakeCodeMap fcMap = new CouponFakeCodeMap();
			fcMap.setFakeCode(getCouponCode(coupon, couponItem, uid));
			fcMap.setStatus(0);
			fcMap.setMemberCouponId(memberCoupon.getId());
			fcMap.setCouponItemId(couponItem.getId());
			long now = System.currentTimeMillis();
			fcMap.setCreateTime(now);
			fcMap.setModifyTime(now);
			couponFakeCodeService.saveCouponFakeCodeMap(fcMap);
		}
		// The coupon is loaded again so the final view is built from its state after the save.
		coupon = couponService.loadCoupon(coupon.getId(), coupon.getBusinessId());
		memberCoupon.decrypt();
		couponDetailVO.initMemberCoupon(coupon, memberCoupon);
		log.info("couponDetailVO +++++++++++++++++:" + couponDetailVO);
		// Points deduction and mail run only when the config is not local. A mail failure is only
		// logged, while an exception from the points deduction propagates out of fetchCoupon.
		if(commonConfig.getLocal() == Boolean.FALSE.booleanValue()){
			jifenService.descJifen(uid, coupon.getConsumeIntegral());
			try{
				sendmailService.sendCouponMail(uid, couponDetailVO, enc);
			}catch(Exception e){
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * For shiwu coupons with a URL code, appends the uid, then encrypts the query part after the
	 * first '?' and appends it as enc. If encryption throws, the URL is returned with uid but
	 * without enc. In every other case the item's code is returned as stored.
	 */
	private String getCouponCode(Coupon coupon, CouponItem couponItem,
			String uid) {
		if (coupon.isShiWu() && couponItem.getCodeType() == CodeType.URL) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", uid);
			String code = CommonUtil.appendParams(couponItem.getCouponCode(),
					params);
			// 附加加密参数
			int i = code.indexOf("?");
			if (i >= 0) {
				String query = code.substring(i + 1);
				params.clear();
				try {
					params.put("enc", AwardEncryptUtil.Encrypt(query));
					code = CommonUtil.appendParams(code, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return code;
		} else {
			return couponItem.getCouponCode();
		}
	}

	/**
	 * page is 1-based; page 3 with pageSize 20 starts at offset 40, and total is the full list
	 * size.
	 */
	private Page<CouponDetailVO> getPage(List<CouponDetailVO> all, int page,
			int pageSize) {
		int total = all.size();
		int offset = (page - 1) * pageSize;
		List<CouponDetailVO> data = CommonUtil.getPage(all, offset, pageSize);
		return new Page<CouponDetailVO>(Long.valueOf(page), Long.valueOf(pageSize),
				Long.valueOf(total), data);
	}

	/**
	 * Drops invalid coupons. Valid coupons with an expiration time that are not expired or limited
	 * stay where they are. The rest are removed and appended after them: those with no expiration
	 * time in DAO order, then limited, expired and util-expired coupons, each of these three
	 * groups in reverse DAO order because add(0) is used.
	 */
	private List<Coupon> findCouponByBusinessId(long bId) {
		List<Coupon> all = couponDao.findByBusinessId(bId);
		List<Coupon> expired = new LinkedList<Coupon>();
		List<Coupon> utilExpired = new LinkedList<Coupon>();
		List<Coupon> never = new ArrayList<Coupon>();
		List<Coupon> allFetched = new ArrayList<Coupon>();
		Iterator<Coupon> it = all.iterator();
		while (it.hasNext()) {
			Coupon coupon = it.next();
			if (!coupon.isValid()) {
				it.remove();
				continue;
			}
			if (coupon.isUtilExpired()) {
				utilExpired.add(0, coupon);
			} else if (coupon.isExpired()) {
				expired.add(0, coupon);
			}  else if (coupon.isLimited()) {
				allFetched.add(0, coupon);
			} else {
					// coupons with an expiration time stay in place at the front
					if (coupon.getExpirationTime() > 0) {
						continue;
					}
					never.add(coupon);
			    }

			it.remove();
		}
		all.addAll(never);
		all.addAll(allFetched);
		all.addAll(expired);
		all.addAll(utilExpired);
		return all;
	}

	/**
	 * Counts fetched boxes from the pool's creation time up to now.
	 */
	private void initCouponPool(Coupon coupon, CouponDetailVO couponDetailVO) {
		if (coupon.isCouponPool()) {
			Long startTime = coupon.getCouponParamVO().getCreateTime();
			Long endTime = System.currentTimeMillis();
			Long couponPoolCount = memberCouponDao.loadFetchedBoxCount(coupon
					.getId(), startTime, endTime);
			couponDetailVO.setCouponPoolCount(couponPoolCount);
		}
	}

	@SuppressWarnings("deprecation")
	private void initDeliveryOfferTime(Coupon coupon,
			CouponDetailVO couponDetailVO) throws ParseException {
		if (coupon.getDeliveryType().equals(DeliveryType.SECTION.name())
				&& coupon.isHuodong()) {
			List<CouponDelivery> cdlist = couponDeliveryService
					.findByCouponId(coupon.getId());
			Long curTime = System.currentTimeMillis();
			List<Long> deliveryStartTime = new ArrayList<Long>();
			for (CouponDelivery couponDelivery : cdlist) {
				String curDate = TimeUtil.getTime(curTime, "yyyy/MM/dd");
				Long curStartTime = TimeUtil.getTimeStamp(curDate + " "
						+ couponDelivery.getStartTime(), "yyyy/MM/dd HH:mm:ss");
				Long curEndTime = TimeUtil.getTimeStamp(curDate + " "
						+ couponDelivery.getEndTime(), "yyyy/MM/dd HH:mm:ss");
				// The start and end times are compared on today's date to detect a window that
				// crosses midnight. For such a window the loop stops before endDate, so 22:00:00
				// to 02:00:00 over three dates yields two candidates.
				if (curStartTime < curEndTime) {
					Long pstartDateTime = TimeUtil.getTimeStamp(couponDelivery
							.getStartDate()
							+ " 00:00:00", "yyyy/MM/dd HH:mm:ss");
					Long pendDateTime = TimeUtil.getTimeStamp(couponDelivery
							.getEndDate()
							+ " 00:00:00", "yyyy/MM/dd HH:mm:ss");
					while (pstartDateTime <= pendDateTime) {
						deliveryStartTime.add(TimeUtil.getTimeStamp(TimeUtil
								.getTime(pstartDateTime, "yyyy/MM/dd")
								+ " "
								+ couponDelivery.getStartTime(),
								"yyyy/MM/dd HH:mm:ss"));
						// Steps forward by a fixed 86,400,000 ms per day.
						pstartDateTime += 24 * 60 * 60 * 1000;
					}
				} else {
					Long pstartDateTime = TimeUtil.getTimeStamp(couponDelivery
							.getStartDate()
							+ " 00:00:00", "yyyy/MM/dd HH:mm:ss");
					Long pendDateTime = TimeUtil.getTimeStamp(couponDelivery
							.getEndDate()
							+ " 00:00:00", "yyyy/MM/dd HH:mm:ss");
					while (pstartDateTime < pendDateTime) {
						deliveryStartTime.add(TimeUtil.getTimeStamp(TimeUtil
								.getTime(pstartDateTime, "yyyy/MM/dd")
								+ " "
								+ couponDelivery.getStartTime(),
								"yyyy/MM/dd HH:mm:ss"));
						pstartDateTime += 24 * 60 * 60 * 1000;
					}
				}
			}
			Collections.sort(deliveryStartTime, new Comparator<Long>() {
				@Override
				public int compare(Long o1, Long o2) {
					if (o1 > o2) {
						return 1;
					} else if (o1.equals(o2)) {
						return 0;
					} else {
						return -1;
					}
				}
			});
			int len = deliveryStartTime.size();
			for (int i = 0; i < len; i++) {
				if (curTime < deliveryStartTime.get(i)) {
					couponDetailVO.setOfferTime(deliveryStartTime.get(i));
					return;
				}
			}
		}
	}
}
