/*
 * Answers product searches from the Youdao engine by fetching results in chunks of 1000 hits. Each
 * hit becomes an item with its selling sites, and each site gets the coupons it offers at that
 * price. searchItem pages across chunks through getSearchResultDetail, which caches each parsed
 * chunk per keyword and range. resolveSearchDetail parses the XML and drops hits with no usable
 * offer, and getBusinessSearchData builds and caches each site's coupons, split into fixed-amount
 * and threshold lists. Both caches expire after configured intervals in milliseconds, and the
 * search cache is static, so every instance of the class shares it.
 */
package com.netease.mail.coupon.service.search.impl;

import com.netease.mail.coupon.constant.URLConst;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.common.UrlType;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.search.BusinessSearchData;
import com.netease.mail.coupon.meta.po.search.CouponSearchData;
import com.netease.mail.coupon.meta.po.search.ItemSearchBusinessDetail;
import com.netease.mail.coupon.meta.po.search.ItemSearchBusinessDetail.CouponDetail;
import com.netease.mail.coupon.meta.po.search.ItemSearchDetail;
import com.netease.mail.coupon.meta.po.search.ItemSearchDetailCacheElement;
import com.netease.mail.coupon.meta.po.search.ProductSearchResult;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.search.ItemSearchService;
import com.netease.mail.coupon.service.search.YoudaoSearchService;
import com.netease.mail.coupon.utils.common.LRUCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("itemSearchService")
public class ItemSearchServiceImpl implements ItemSearchService {

	private static final Logger logger = Logger
			.getLogger(ItemSearchServiceImpl.class);

	/**
	 * Per-site coupon data keyed by site string and holding up to 10000 entries;
	 * getBusinessSearchData rebuilds an entry once it is older than UPDATE_TIME_BUSINESS.
	 */
	private final LRUCache<String, BusinessSearchData> businessCache = new LRUCache<String, BusinessSearchData>(
			10000);

	/**
	 * Also the largest page length searchItem accepts.
	 */
	private static final int YOUDAO_SEARCH_LENGTH = 1000; // 一次从有道搜索引擎取这么多个.

	/**
	 * Both update times are added to System.currentTimeMillis stamps, so they are in milliseconds.
	 */
	@Value("${common.productsearch.updatetime.business}")
	private int UPDATE_TIME_BUSINESS; // 商家cache的update时间
	
	@Value("${common.productsearch.updatetime.search}")
	private int UPDATE_TIME_SEARCH_DATA; // 搜索cache的update时间

	/**
	 * Static, unlike businessCache, so parsed chunks are shared across instances; its keys come
	 * from getUniqueHashString.
	 */
	private static LRUCache<String, ItemSearchDetailCacheElement> searchCache = new LRUCache<String, ItemSearchDetailCacheElement>(
			10000);

	@Autowired
	private YoudaoSearchService youdaoSearchService;

	@Autowired
	private PortalLocalCache portalLocalCache;

	@Autowired
	private CouponService couponService;

	@Autowired
	private BusinessService businessService;

	@Override
	public ProductSearchResult searchItem(String keyword, int start, int length)
			throws ServerException {
		// A length of zero passes this check, but then nothing is collected and the method returns
		// null.
		if (length > YOUDAO_SEARCH_LENGTH || length < 0)
			throw new ServerException("INVALID_PARAMETER");

		if (start < 0)
			throw new ServerException("INVALID_PARAMETER");

		// 从有道搜索引擎搜到的结果很可能在做筛选的时候过滤掉, 但是缓存的时候要记住这部分要过滤掉的结果总数, 形成以下的chunk
		boolean hasMore = true;
		List<ItemSearchDetail> ret = new ArrayList<ItemSearchDetail>();

		// 起始的chunk和其大小, 以后的chunk start会以这个为始终增大
		int chStart = 0, chLength = YOUDAO_SEARCH_LENGTH;

		// The first chunk always begins at 0. start counts positions in the filtered list, so
		// later chunks are reached by subtracting each chunk's kept count from start.
		ItemSearchDetailCacheElement cdata = getSearchResultDetail(keyword,
				chStart, chLength);
		List<ItemSearchDetail> list = cdata.getData();

		int invalidCount = cdata.getInvalidCount(); // 累计过滤的个数

		int totalCount = cdata.getTotalCount(); // 有效的索引范围结束点

		// list is null when the engine reported no documents or every hit in the chunk was
		// filtered out.
		if (list == null)
			return null;

		for (int i = 0; i < length; i++) {
			int pos = start + i;
			if (pos >= list.size()) // 超出这个chunk的范围
				break;
			ret.add(list.get(pos));
		}

		// 上面的循环 最多只能推进length次
		// 因此length == ret.size()表示在本chunk内搜到足够的结果
		int availCount = list.size();
		// Rebases start onto the next chunk's filtered list. Example: with start 995, length 10
		// and a first chunk that keeps 998 hits, positions 995 to 997 give 3 items, start becomes
		// 0, and the next chunk supplies the other 7.
		start = Math.max(start - list.size(), 0);
		while (ret.size() < length) {
			// totalCount is the engine's total hit count, so a chunk starting at or beyond it
			// would be empty.
			if (chStart + chLength >= totalCount) {
				hasMore = false;
				break;
			}
			chStart += chLength;
			cdata = getSearchResultDetail(keyword, chStart, chLength);

			list = cdata.getData();
			// invalidCount accumulates only over the chunks actually fetched.
			invalidCount += cdata.getInvalidCount();

			if (list == null) {
				hasMore = false;
				break;
			}

			int t = ret.size();
			for (int i = 0; i < length - t; i++) {
				int pos = start + i;
				if (pos >= list.size()) // 超出这个chunk的范围
					break;
				ret.add(list.get(pos));
			}
			availCount += list.size();
			start = Math.max(start - list.size(), 0);
		}

		// While more results remain, the total is the engine count minus the hits dropped so far,
		// which is an estimate; once the end is reached it is the exact number of kept items seen.
		int realTotalCount = hasMore ? totalCount - invalidCount : availCount;
		// An empty page, such as a start past every kept item, yields null rather than an empty
		// result.
		if (ret.size() <= 0)
			return null;

		return new ProductSearchResult(ret, hasMore, realTotalCount);
	}

	@Override
	public Business searchBusiness(String keyword) {

		Map<String, BusinessVO> bmap = portalLocalCache.getPlatform()
				.getBusinessMap();
		Collection<BusinessVO> businesses = bmap.values();

		// Each whitespace-separated word is tried in turn, and the first business whose name
		// contains a word of two or more characters wins, so the result depends on word order and
		// on the map's iteration order.
		String[] parts = keyword.split("\\s+");

		for (String q : parts) {
			if (q.length() > 1)
				// 如果只有一个字，可能匹配多个商家
				for (BusinessVO bvo : businesses) {
					if (bvo.getName().indexOf(q) != -1) {
						return businessService.getBusinessWithAdjust(bvo
								.getId());
					}
				}
		}

		return null;
	}

	@Override
	public List<CouponDetail> getCouponDetails(String site) {
		List<CouponDetail> details = new ArrayList<CouponDetail>();

		BusinessSearchData bsd = getBusinessSearchData(site);
		if (bsd == null)
			return details;

		List<CouponSearchData> csdlist = bsd.getCouponDaiJinQuan();
		if (csdlist != null) {
			for (CouponSearchData csd : csdlist) {
				details.add(new CouponDetail(csd.getName(), csd.getId(), csd
						.getSaveMoney()));
			}
		}

		csdlist = bsd.getCouponManJiuJian();
		if (csdlist != null) {
			for (CouponSearchData csd : csdlist) {
				details.add(new CouponDetail(csd.getName(), csd.getId(), csd
						.getSaveMoney()));
			}
		}

		return details;
	}

	@Override
	public int getBusinessCount() {
		return portalLocalCache.getPlatform().getBusinessCount();
	}

	/**
	 * 根据产品的价格挑选要展示的优惠券:
	 * 价格够得上的满就减与最大的代金券中只保留优惠力度较大的一张,
	 * 另外附上价格还够不上的最低一档满就减
	 * @param priceDouble 产品价格(元)
	 * @param bsd 商家的优惠券数据
	 * @return 挑选出的优惠券
	 */
	private List<CouponDetail> getCouponDetails(double priceDouble,
			BusinessSearchData bsd) {

		// minCost is compared against price*100; the cast drops fractions of a cent.
		int price = (int) (priceDouble * 100);

		List<CouponDetail> details = new ArrayList<CouponDetail>();

		List<CouponSearchData> coupon_DaiJinQuan = bsd.getCouponDaiJinQuan();
		List<CouponSearchData> coupon_ManJiuJian = bsd.getCouponManJiuJian();

		if (coupon_DaiJinQuan == null || coupon_DaiJinQuan.size() == 0) {
			if (coupon_ManJiuJian == null || coupon_ManJiuJian.size() == 0) {
				return details;
			} else {

				int idGreater = -1;
				int idLesser = -1;
				// manjiujian is sorted by cost
				for (int i = coupon_ManJiuJian.size() - 1; i >= 0; i--) {
					CouponSearchData csd = coupon_ManJiuJian.get(i);
					if (csd.getMinCost() > price) {
						idGreater = i;
					} else {
						idLesser = i;
						break;
					}
				}

				if (idLesser >= 0) {
					CouponSearchData csd = coupon_ManJiuJian.get(idLesser);
					details.add(new CouponDetail(csd.getName(), csd.getId(), csd
							.getSaveMoney()));
				}

				if (idGreater >= 0) {
					CouponSearchData csd = coupon_ManJiuJian.get(idGreater);
					details.add(new CouponDetail(csd.getName(), csd.getId(), csd
							.getSaveMoney()));
				}

				return details;
			}
		} else {
			if (coupon_ManJiuJian == null || coupon_ManJiuJian.size() == 0) {
				// Fixed-amount coupons are sorted by ascending saving, so the last one is the
				// largest.
				int id = coupon_DaiJinQuan.size() - 1;
				CouponSearchData csd = coupon_DaiJinQuan.get(id);
				details.add(new CouponDetail(csd.getName(), csd.getId(), csd
						.getSaveMoney()));
				return details;

			} else {

				int idGreater = -1;
				int idLesser = -1;

				// manjiujian is sorted by cost
				for (int i = coupon_ManJiuJian.size() - 1; i >= 0; i--) {
					CouponSearchData csd = coupon_ManJiuJian.get(i);
					if (csd.getMinCost() > price) {
						idGreater = i;
					} else {
						idLesser = i;
						break;
					}
				}

				// 如果没有一个满就减额度小于这个价格, 则出代金券的最大, 满就减的最小
				if (idLesser == -1) {
					int idDaiJin = coupon_DaiJinQuan.size() - 1;
					CouponSearchData csd = coupon_DaiJinQuan.get(idDaiJin);
					details.add(new CouponDetail(csd.getName(), csd.getId(), csd
							.getSaveMoney()));

					if (idGreater >= 0) {
						csd = coupon_ManJiuJian.get(idGreater);
						details.add(new CouponDetail(csd.getName(), csd.getId(),
								csd.getSaveMoney()));
					}
					return details;
				}

				int idDaiJin = coupon_DaiJinQuan.size() - 1;

				CouponSearchData csdLesser = coupon_ManJiuJian.get(idLesser);
				CouponSearchData csdDaiJin = coupon_DaiJinQuan.get(idDaiJin);

				// 只保留优惠力度比较大的一张
				if (csdLesser.getSaveMoney() > csdDaiJin.getSaveMoney()) {
					details.add(new CouponDetail(csdLesser.getName(), csdLesser
							.getId(), csdLesser.getSaveMoney()));
				} else {
					details.add(new CouponDetail(csdDaiJin.getName(),
							csdDaiJin.getId(), csdDaiJin.getSaveMoney()));
				}

				if (idGreater >= 0) {
					CouponSearchData csd = coupon_ManJiuJian.get(idGreater);
					details.add(new CouponDetail(csd.getName(), csd.getId(), csd
							.getSaveMoney()));
				}

				return details;
			}
		}
	}

	private BusinessSearchData getBusinessSearchData(String site) {
		BusinessSearchData bsd = businessCache.get(site);

		long now = System.currentTimeMillis();

		// An unknown site returns null before anything is stored, so each lookup of such a site
		// queries the platform map and logs again.
		if (bsd == null
				|| bsd.getLastUpdate() + UPDATE_TIME_BUSINESS < now ) {

			bsd = new BusinessSearchData();

			Map<String, Long> siteMap = portalLocalCache.getPlatform()
					.getBusinessSiteMap();
			Long bid = siteMap.get(site);
			if (bid == null) {
				logger.error("cannot find business id of site:" + site);
				return null;
			}

			List<CouponSearchData> coupon_DaiJinQuan = new ArrayList<CouponSearchData>();
			List<CouponSearchData> coupon_ManJiuJian = new ArrayList<CouponSearchData>();

			int saveMin = Integer.MAX_VALUE;
			int saveMax = 0;

			List<Coupon> clist = couponService.findByBusinessId(bid);
			// saveMin falls back to 0 only when the business has no coupons at all. If coupons
			// exist but none pass the filter below, saveMin stays Integer.MAX_VALUE while saveMax
			// is 0.
			if (clist == null || clist.size() == 0) {
				saveMin = 0;
				clist = Collections.emptyList();
			}
			for (Coupon coupon : clist) {

				Integer status = coupon.getStatus();
				// Only coupons with status 1 that are not expired are kept.
				if (status == null || status != 1 || coupon.isExpired())
					continue;

				Long id = coupon.getId();
				Integer saveMoney = coupon.getSaveMoney();
				Integer discount = coupon.getDiscount();// 0是不打折

				Integer minCost = 0;

				if (discount == null || discount == 0) {
					// do nothing
				} else {
					// minCost is the price at which the discount percentage of it equals
					// saveMoney, using integer division. Example: saveMoney 2000 and discount 10
					// give 2000*100/90 = 2222.
					minCost = (saveMoney * 100) / (100 - discount);
				}

				Integer restCount = coupon.getTotalAmount()
						- coupon.getFetchCount();
				String name = coupon.getName();
				CouponSearchData csd = new CouponSearchData(id, name,
						saveMoney, minCost, discount, restCount);

				// A zero minCost, from no discount or from a zero saving, puts the coupon in the
				// fixed-amount list.
				if (minCost == 0) { // 代金券
					coupon_DaiJinQuan.add(csd);
				} else {
					coupon_ManJiuJian.add(csd);
				}

				saveMin = Math.min(saveMin, saveMoney);
				saveMax = Math.max(saveMax, saveMoney);
			}

			// getCouponDetails(double, BusinessSearchData) relies on these orders: fixed-amount by
			// saving and threshold by minimum cost, both ascending.
			Collections.sort(coupon_DaiJinQuan,
					new Comparator<CouponSearchData>() {
						@Override
						public int compare(CouponSearchData o1,
								CouponSearchData o2) {
							return o1.getSaveMoney() - o2.getSaveMoney();
						}
					});
			Collections.sort(coupon_ManJiuJian,
					new Comparator<CouponSearchData>() {
						@Override
						public int compare(CouponSearchData o1,
								CouponSearchData o2) {
							return o1.getMinCost() - o2.getMinCost();
						}
					});

			bsd.setCouponDaiJinQuan(coupon_DaiJinQuan);
			bsd.setCouponManJiuJian(coupon_ManJiuJian);
			bsd.setSaveMin(saveMin);
			bsd.setSaveMax(saveMax);
			bsd.setLastUpdate(now);
			bsd.setBusinessId(bid);

			businessCache.put(site, bsd);
		}

		return bsd;

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> relateQuery(String keyword) throws ServerException {
		// Each item child of the root becomes one trimmed related query; a response with no items
		// gives an empty list.
		Document doc = youdaoSearchService.relateQuery(keyword);
		// <relateQuery><item>相关搜索词</item>...</relateQuery>
		List<String> ret = new ArrayList<String>();
		List<Element> items = doc.getRootElement().getChildren("item");
		for (Element e : items) {
			ret.add(e.getTextTrim());
		}
		return ret;
	}

	private String getUniqueHashString(String keyword, int start, int length) {
		// The key keeps the same keyword fetched over different ranges apart.
		return (keyword + "<%%>" + start+ "<%%>" + length + "<%%>");
	}

	/**
	 * 将从搜索引擎返回的xml, 解析成item列表
	 * @param doc 搜索引擎返回的xml
	 * @param now 当前构造这个item列表时的时间戳
	 * @return 可缓存的item列表
	 * @throws ServerException xml格式错误时
	 */
	private ItemSearchDetailCacheElement resolveSearchDetail(Document doc, long now) throws ServerException{
		List<ItemSearchDetail> ret = new ArrayList<ItemSearchDetail>();
		int totalDocNum;
		try {
			// A missing attribute reaches parseInt as null, which also throws
			// NumberFormatException, so both cases become a ServerException.
			totalDocNum = Integer.parseInt(doc.getRootElement()
					.getAttributeValue("totalDocNum"));
		} catch (NumberFormatException e) {
			logger.error("youdao-search-failed, parse xml format error", e);
			throw new ServerException("500", "format error");
		}

		if (totalDocNum == 0) {
			// Null data with zero totals makes searchItem return null or stop paging.
			return new ItemSearchDetailCacheElement(now, null, 0, 0);
		}

		int invalidCount = 0;// 无效的搜索结果, 即没有返回可用的业务的产品个数

		Element hits = doc.getRootElement().getChild("hits");
		List<Element> list = hits.getChildren("hit");

		//遍历每个产品的详细信息
		for (int i = 0; i < list.size(); i++) {
			Element e = list.get(i);

			ItemSearchDetail item = new ItemSearchDetail();
			double minPrice;
			try {
				String name = e.getChildText("name");
				String imageUrl = e.getChildText("imageUrl");
				double maxPrice = Double.parseDouble(e
						.getChildText("maxPrice"));

				// minPrice starts from maxPrice and is lowered by each offer priced above zero.
				minPrice = maxPrice;

				// The id is the hit's index in this response, counted before invalid hits are
				// dropped, so kept items can have gaps in their ids.
				item.setId(i);
				item.setName(name);
				item.setImageUrl(imageUrl);
				item.setMaxPrice(maxPrice);

			} catch (NumberFormatException ex) {
				logger.error("youdao-search-failed, parse xml format error", ex);
				throw new ServerException("500", "format error");
			}

			Set<String> uniqueSite = new HashSet<String>();// 检查每个产品是否至少有一个可用的业务在卖

			List<ItemSearchBusinessDetail> business = new ArrayList<ItemSearchBusinessDetail>();
			int saveMin = Integer.MAX_VALUE;// 此item所有商家最小带来的优惠值
			int saveMax = 0;// 最大

			//遍历某个产品所在的每个业务
			Element bitems = e.getChild("items");
			List<Element> blist = bitems.getChildren("item");
			for (Element be : blist) {

				double price = Double.parseDouble(be.getChildText("price"));
				
				if (price <= 0) //过滤掉无效价格的产品
					continue;
				
				minPrice = Math.min(minPrice, price);
				
				// The cps link is preferred; the plain product link is the fallback when it is
				// absent or empty.
				String url = be.getChildText("cpsUrl");
				if (url == null || url.length() == 0) {
					url = be.getChildText("productUrl");
				}

				String siteName = be.getChildText("siteName");

				String productName = be.getChildText("name");

				ItemSearchBusinessDetail detail = new ItemSearchBusinessDetail();
				detail.setBusinessName(siteName);
				detail.setProductName(productName);
				detail.setPrice(price);

				String site = be.getChildText("site");
				// The site counts toward the item's seller count even when no business is found
				// for it below.
				uniqueSite.add(site);

				BusinessSearchData bsd = getBusinessSearchData(site);
				// A site with no known business still appears, with no coupons and a URL built
				// without a business id.
				if (bsd == null) {
					detail.setCoupons(new ArrayList<CouponDetail>());
					url = URLConst.url(url, UrlType.PRODUCT.getName());
					detail.setUrl(url);

					business.add(detail);
					continue;
				}

				detail.setBusinessId(bsd.getBusinessId());

				List<CouponDetail> cds = getCouponDetails(price, bsd);
				detail.setCoupons(cds);

				for (CouponDetail cd : cds) {
					saveMin = Math.min(saveMin, cd.getSaveMoney());
					saveMax = Math.max(saveMax, cd.getSaveMoney());
				}

				url = URLConst.url(url, UrlType.PRODUCT.getName(),
						bsd.getBusinessId());
				detail.setUrl(url);
				business.add(detail);

			}
			// A hit with no offer priced above zero is counted as invalid and dropped; searchItem
			// subtracts these from the engine total.
			if (uniqueSite.size() <= 0) {
				invalidCount++;
				continue;
			}
			item.setCount(uniqueSite.size());
			item.setMinPrice(minPrice);

			// Savings are shown in whole units, rounded up from hundredths. Example: saveMin 550
			// and saveMax 2000 give "6-20". With no coupons, saveMin stays above saveMax and the
			// text is "0".
			if (saveMin == saveMax) {
				item.setSaveMoney(String.format("%.0f", Math.ceil(saveMax * 1.0 / 100)));
			} else if (saveMin > saveMax) { // 没有任何优惠券
				item.setSaveMoney(String.format("%.0f", Math.ceil(saveMax * 1.0 / 100)));
			} else {
				item.setSaveMoney(String.format("%.0f-%.0f", Math.ceil(saveMin * 1.0 / 100),
						Math.ceil(saveMax * 1.0 / 100)));
			}

			// 对相同商品的每个商家按照价格从小到大排序
			Collections.sort(business, new Comparator<ItemSearchBusinessDetail>() {
				@Override
				public int compare(ItemSearchBusinessDetail o1,
						ItemSearchBusinessDetail o2) {
					return o1.getPrice() > o2.getPrice() ? 1 : -1;
				}
			});

			item.setBusiness(business);

			ret.add(item);
		}

		if (ret.size() <= 0)
			return new ItemSearchDetailCacheElement(now, null, 0, 0);

		return new ItemSearchDetailCacheElement(now, ret, totalDocNum,
				invalidCount);
	}

	private ItemSearchDetailCacheElement getSearchResultDetail(String keyword,
			int start, int length) throws ServerException {

		String uniqueKey = getUniqueHashString(keyword, start, length);

		long now = System.currentTimeMillis();

		ItemSearchDetailCacheElement data = searchCache.get(uniqueKey);
		// A fresh fetch is cached even when empty, while a failed parse throws before the put, so
		// nothing is cached for it.
		if (data == null || data.getUpdateTime() + UPDATE_TIME_SEARCH_DATA < now) {
			Document doc = youdaoSearchService.searchItem(keyword, start, length);

			data = resolveSearchDetail(doc, now);
			
			searchCache.put(uniqueKey, data);
		}

		return data;
	}

}
