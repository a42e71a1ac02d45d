/*
 * Serves activity ads by delegating storage to HuodongAdDao and adding validation, timestamps and
 * CDN status around the calls. Saves, and updates that carry an image URL, mark a record NOT_CDN,
 * which is the status findNotCdnAd queries on. Paged listing picks one of four DAO queries by the
 * query-type name and wraps the whole result in a Page, while findWithAdjust narrows a type's ads
 * to online ones. DAO exceptions and failed writes are logged and rethrown as PortalException.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.aop.URIAdjustMethod;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.portal.HuodongAdDao;
import com.netease.mail.coupon.exception.service.PortalException;
import com.netease.mail.coupon.meta.enums.common.HuodongAdQueryType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.portal.HuodongAd;
import com.netease.mail.coupon.service.portal.HuodongAdService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 活动广告ServiceImpl
 */
@Service("huodongAdService")
public class HuodongAdServiceImpl implements HuodongAdService {

	private static final Logger log = Logger
			.getLogger(HuodongAdServiceImpl.class);

	@Autowired
	private HuodongAdDao huodongAdDao;
	@Autowired
	private PathConfig pathConfig;

	@Override
	public List<HuodongAd> findByType(String type) {
		return huodongAdDao.findByType(type);
	}

	/**
	 * Returns null after logging when condition or pagination is null. queryType must not be null,
	 * since equals is called on it directly; any name other than CURRENT, TO_BE_ONLINE or HISTORY
	 * falls back to all ads of the type ordered by Seq.
	 */
	@Override
	public Page<HuodongAd> findByPage(HuodongAd condition, String queryType, PageCondition pagination) {
		if (null == condition || null == pagination) {
			log.error("condition or paginationis null");
			return null;
		}
		List<HuodongAd> resultList = new ArrayList<HuodongAd>();
		if(queryType.equals(HuodongAdQueryType.CURRENT.name())){
			// 暂时无分页功能
			resultList = huodongAdDao.findByCurrent(condition.getType());
		}else if(queryType.equals(HuodongAdQueryType.TO_BE_ONLINE.name())){
			// 暂时无分页功能
			resultList = huodongAdDao.findByToBeOnline(condition.getType());
		}else if(queryType.equals(HuodongAdQueryType.HISTORY.name())){
			// 暂时无分页功能
			resultList = huodongAdDao.findByHistory(condition.getType());
		}else{
			// 暂时无分页功能
			resultList = findAllBySeq(condition.getType());
		}

		// Each branch returns the full list with no paging applied, so the Page gets the requested
		// index and size with a fixed total of 10000 rather than a counted one.
		return new Page<HuodongAd>(
				pagination.getPageIndex(), pagination.getSizePerpage(),
				Long.valueOf(10000), resultList);
	}

	@Override
	public List<HuodongAd> findAllBySeq(String type) {
		HuodongAd huodongAd = new HuodongAd();
		huodongAd.setType(type);
		// Only the type is set on the probe object, and rows come back ordered by Seq ascending.
		return huodongAdDao.find(huodongAd, "ORDER BY Seq ASC");
	}
	
	@Override
	public HuodongAd loadHuodongAd(Long id) {
		return huodongAdDao.getById(id);
	}

	@Override
	public Boolean deleteHuodongAd(Long id) {
		return huodongAdDao.deleteById(id);
	}

	/**
	 * Image URL, link, both times and Seq are required, and blank strings count as missing;
	 * PortalException is thrown before anything is written. Create and modify times come from two
	 * separate clock reads, so they can differ by a millisecond.
	 */
	@Override
	public void saveHuodongAd(HuodongAd huodongAd){
		if(null == huodongAd || StringUtils.isBlank(huodongAd.getImgUrl()) || StringUtils.isBlank(huodongAd.getLink())
				|| null == huodongAd.getExpirationTime() || null == huodongAd.getOnlineTime() || null == huodongAd.getSeq()){
			throw new PortalException("广告数据不完整！");
		}
		//新增默认需cdn
		huodongAd.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		huodongAd.setCreateTime(System.currentTimeMillis());
		huodongAd.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = huodongAdDao.add(huodongAd);
		} catch (Exception e) {
			log.error("DAO异常：huodongAd: "+ huodongAd, e);
			throw new PortalException("数据库异常");
		}
		// Success requires the DAO to report exactly one added row; null or any other count is
		// logged and reported as a failed insert.
		if(null != resultInt && resultInt.intValue() == 1){
			//新增成功
		}else {
			log.error("保存失败：resultInt: " + resultInt + ",huodongAd: " +huodongAd);
			throw new PortalException("新增广告数据失败");
		}
	}

	@Override
	public void updateHuodongAd(HuodongAd huodongAd) {
		if (null == huodongAd || null == huodongAd.getId()) {
			throw new PortalException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			// Only updates that carry an image URL reset the CDN status, which puts the record
			// back into findNotCdnAd results; other updates keep the stored status.
			if(null != huodongAd.getImgUrl()){
				huodongAd.setCdnStatus(CdnStatus.NOT_CDN.getSign());
			}
			resultInt = huodongAdDao.update(huodongAd);
		} catch (Exception e) {
			log.error("DAO异常：huodongAd: " + huodongAd, e);
			throw new PortalException("数据库异常");
		}
		// A false DAO result is logged and turned into PortalException.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",huodongAd: " + huodongAd);
			throw new PortalException("保存广告数据失败");
		}

	}

	@Override
	public String getAbsolutePath(String dbPath) {
		// Plain concatenation with no separator added: a base of /img/ and a dbPath of ad/1.png
		// give /img/ad/1.png, and a null dbPath appends the text null.
		return pathConfig.getAdImgPath() + dbPath;
	}

	@Override
	@URIAdjustMethod
	public List<HuodongAd> findWithAdjust(String type) {
		List<HuodongAd> huodongAds = huodongAdDao.findByType(type);
		for (Iterator<HuodongAd> it = huodongAds.iterator(); it.hasNext(); ) {
			HuodongAd huodongAd = it.next();
			if (!huodongAd.isOnline()) {
				it.remove();
			}
		}
		return huodongAds;
	}

	@Override
	public List<HuodongAd> findNotCdnAd() {
		// A probe with only the CDN status set selects the ads still marked NOT_CDN.
		HuodongAd huodongAd = new HuodongAd();
		huodongAd.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		return huodongAdDao.find(huodongAd);
	}

}
