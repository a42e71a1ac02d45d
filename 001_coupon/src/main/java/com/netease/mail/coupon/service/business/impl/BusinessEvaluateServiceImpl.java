/*
 * Scores every business on a background daemon thread and also offers plain save, update and
 * lookup operations on stored evaluation records. Each pass loads all businesses and first
 * computes coupon-fetch averages across them. It then, for each business, filters its recent
 * comments by the commenter's account history and IP timing and writes four sub-scores and a
 * general score back through the evaluation DAO. The general score blends an objective part, from
 * the record's scale, flow rank and post-market enums plus recent coupon uptake, with a subjective
 * part from comment ratings.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.business.BusinessEvaluateDao;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.member.MemberCommentDao;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.dao.member.MemberDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.enums.business.BusinessFlowRank;
import com.netease.mail.coupon.meta.enums.business.BusinessPostMarket;
import com.netease.mail.coupon.meta.enums.business.BusinessScaleType;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.business.BusinessEvaluate;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.member.MemberComment;
import com.netease.mail.coupon.service.business.BusinessEvaluateService;
import com.netease.mail.coupon.service.client.CoremailService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("businessEvaluateService")
public class BusinessEvaluateServiceImpl implements BusinessEvaluateService {
	/**
	 * Worker started by init and interrupted by destory; it is a daemon, so it does not keep the
	 * JVM alive.
	 */
	private Thread calcThread;
	/**
	 * Static, so it is shared by every instance of this class in the class loader; only the first
	 * pass anywhere gets the one-minute startup run.
	 */
	private static volatile boolean isFirstRun = true;
	@Autowired
	private MemberDao memberDao;

	@Autowired
	private MemberCouponDao memberCouponDao;

	@Autowired
	private MemberCommentDao memberCommentDao;

	@Autowired
	private BusinessDao businessDao;
	
	@Autowired
	private CouponDao couponDao;

	@Autowired
	private CommonConfig commonConfig;
	
	@Autowired
	private CoremailService coremailService;
	
	@Autowired
	private BusinessEvaluateDao businessEvaluateDao;
	
	private static final Logger log = Logger.getLogger(BusinessEvaluateServiceImpl.class);
	
	/**
	 * Runs once the dependencies are injected, so the worker can use every DAO from its first
	 * pass.
	 */
	@PostConstruct
	void init() {
		calcThread = new Thread(new CalcRutine());
		calcThread.setDaemon(true);
		calcThread.start();
	}
	
	@PreDestroy
	void destory() {
		// An interrupt only takes effect at a sleep or at the loop check, so a pass already inside
		// calc runs to its end.
		if(calcThread != null && calcThread.isAlive()) {
			calcThread.interrupt();
		}
	}
	
	/**
	 * type holds the rank validate assigned, 2 or 3; comments ranked 1 never get wrapped.
	 */
	private class CommentWrap {
		private MemberComment cmt;
		private int type;
		public CommentWrap(MemberComment cmt, int type) {
			this.cmt = cmt;
			this.type = type;
		}
		public MemberComment getCmt() {
			return cmt;
		}
		
		public int getType() {
			return type;
		}
	}
	
	/**
	 * Each map counts comments per level (rating / 2) for one rating field; the floats hold the
	 * convertTwig result for that map.
	 */
	private class Twig{
		Map<Integer, Integer> yh = new HashMap<Integer, Integer>();
		Map<Integer, Integer> pz = new HashMap<Integer, Integer>();
		Map<Integer, Integer> jg = new HashMap<Integer, Integer>();
		Map<Integer, Integer> wl = new HashMap<Integer, Integer>();
		float scoreyh;
		float scorepz;
		float scorejg;
		float scorewl;
		
		/**
		 * Called after the scores are computed, so only the four floats stay meaningful.
		 */
		public void release() {
			yh.clear();
			pz.clear();
			jg.clear();
			wl.clear();
		}
	}
	
	private class CalcRutine implements Runnable {
		/**
		 * Set by calcAvg at the start of each pass and read by busiCoupon for businesses that have
		 * no coupons at all.
		 */
		private long fetchavg = 0;
		private float frateavg = 0;
		/**
		 * Weights are 0.4 scale, 0.1 flow rank, 0.4 coupon uptake, 0.1 post-market; e.g. scale 8,
		 * flow 6, coupon 6, post 4 gives 3.2 + 0.6 + 2.4 + 0.4 = 6.6.
		 */
		private float busiEv(BusinessEvaluate calcMut) {
			BusinessFlowRank flowRank = BusinessFlowRank.valueOf(calcMut
					.getFlowRank());
			BusinessScaleType scaleType = BusinessScaleType.valueOf(calcMut
					.getScale());
			BusinessPostMarket postMarket = BusinessPostMarket.valueOf(calcMut
					.getPostMarket());
			int couponTaken = busiCoupon(calcMut.getBusinessId());
			return (scaleType.getScore() * 0.4f
					+ flowRank.getScore() * 0.1f
					+ couponTaken * 0.4f
					+ postMarket .getScore() * 0.1f);
		}
		
		/**
		 * Either condition is enough for a tier, checked from the top; e.g. 700 fetched at rate
		 * 0.2 gives 6, and 60 fetched at rate 0.3 also gives 6.
		 */
		private int fetchEv(long fetched, float fetchRate) {
			if(fetched >= 5000 || fetchRate >= 0.8f) return 10;
			if(fetched >= 1000 || fetchRate >= 0.5f) return 8;
			if(fetched >= 500 || fetchRate >= 0.3f) return 6;
			if(fetched >= 100 || fetchRate >= 0.1f) return 4;
			return 2;
		}
		
		/**
		 * A business with no coupons falls back to the averages; one whose coupons are all outside
		 * the window, or never fetched, gets the lowest score 2.
		 */
		private int busiCoupon(long businessID) {
			List<Coupon> coupons = couponDao.findByBusinessId(businessID);
			if(coupons == null || coupons.size() < 1)
				return fetchEv(fetchavg, frateavg);
			int amount = 0;
			int fetched = 0;
			for(Coupon coupon: coupons) {
				// Skips coupons created more than 15724800000 ms ago; calcAvg uses the same
				// window.
				if(coupon.getCreateTime() < System.currentTimeMillis() - 15724800000L) {
					continue;
				}
				amount += coupon.getTotalAmount();
				fetched += coupon.getFetchCount();
			}
			if(amount == 0 || fetched == 0) return 2;
			// E.g. 60 fetched of 200 issued gives rate 0.3.
			float fetchRate = (float)fetched / amount;
			return fetchEv(fetched, fetchRate);
		}
		
		//lstDay,此处必须确保已经算过权重
		private float expSmooth(float lstDay, float today) {
			return (1884*lstDay + 164*today) / 2048;
		}
		
		/**
		 * Scores the newest 100 comments, then recurses on the rest with weight 0.2; for 250
		 * comments the chunks weigh 0.8, 0.16 and 0.04. Each chunk is 0.4 of calcImpl plus 0.6 of
		 * busiEv.
		 */
		private float calcGeneral(List<CommentWrap> comments, float busiEv) {
			int totalLen = comments.size();
			List<CommentWrap> prelist = null;
			if(totalLen <= 100) {//全部评论
				prelist = comments;
			} else {
				prelist = new ArrayList<CommentWrap>();
				int count = 100;
				// Removing from comments is what lets the recursive call see only the remaining,
				// older comments; the caller's list ends up emptied.
				for(Iterator<CommentWrap> it = comments.iterator(); it.hasNext() && count > 0; --count) {
					prelist.add(it.next());
					it.remove();
				}
			}
			// splitType removes the matches, so prelist shrinks; since every wrap is type 2 or 3,
			// the two calls take everything.
			List<MemberComment> alist = splitType(prelist, 3);
			List<MemberComment> blist = splitType(prelist, 2);
			//simple formula
			float tmp = calcImpl(alist, blist) * 0.4f + busiEv * 0.6f;
			if(totalLen > 100) {
				return tmp * 0.8f + calcGeneral(comments, busiEv) * 0.2f;
			} else {
				return tmp;
			}
		}
		
		//马桶分数转换
		private float convertTwig(Map<Integer, Integer> wig) {
			// levs[i] holds the count at key i + 1, so keys 1 to 5 are read and key 0 is not. The
			// result puts the winning level, 1 to 5, in the ten-thousands and a 0 to 10 share
			// below it.
			int[] levs = new int[5];
			int exp = 10000;
			float ret = 0f;
			int maxIdx = 0;
			float total = 0;
			int i = 2;
			// Indices 2 to 4 are scanned before 0 and 1, and only a strictly larger count moves
			// maxIdx, so ties go to the lower of 2 to 4 over 0 and 1.
			for(; i < 5; ++i) {
				levs[i] = wig.get(i + 1) == null ? 0 : wig.get(i + 1);
				maxIdx = (levs[i] > levs[maxIdx]) ? i : maxIdx;
				total += levs[i];
			}
			for(i = 0; i < 2; ++i) {
				levs[i] = wig.get(i + 1) == null ? 0 : wig.get(i + 1);
				maxIdx = (levs[i] > levs[maxIdx]) ? i : maxIdx;
				total += levs[i];
			}
			// All five counts equal, including all zero, gives 30006; with an empty map it returns
			// right away.
			if(levs[0] == levs[1] &&
					levs[1] == levs[2] && levs[2] == levs[3] && levs[3] == levs[4]) {
				ret = exp * 3 + 6f;
			}
			if(total == 0) {
				return ret;
			}
			// E.g. counts [0,0,4,4,2] give maxIdx 2 and 30000 + 10 * 10 / 10 = 30010; [3,3,0,0,0]
			// keeps maxIdx 0 and gives 20000 + 6 * 10 / 6 = 20010.
			if(maxIdx == 0) {
				if(levs[0] == levs[1]) {
					ret = exp * 2 + (levs[0] + levs[1]) * 10f / (float)total;
				} else {
					ret = exp * 1 + levs[0] * 10f / (float)total;
				}
			} else if(maxIdx == 1) 
				ret = exp * 2 + (levs[0] + levs[1]) * 10f / (float)total;
			else if(maxIdx == 2)
				ret = exp * 3 + (levs[2] + levs[3] + levs[4]) * 10f / (float)total;
			else if(maxIdx == 3) 
				ret = exp * 4 + (levs[3] + levs[4]) * 10f / (float)total;
			else if(maxIdx == 4) 
				ret = exp * 5 + levs[4] * 10f / (float)total;
			
			return ret;
		}
		
		/**
		 * Buckets each rating as rating / 2, e.g. a price of 7 counts under key 3; ratings below 2
		 * land on key 0.
		 */
		private Twig calcTwig(List<CommentWrap> comments) {
			Twig wig = new Twig();
			int curCount = 0, level = 0;
			for(CommentWrap wrap: comments) {
				MemberComment cmt = wrap.getCmt();
				
				level = cmt.getPrice() / 2;
				curCount = (wig.jg.get(level) == null ? 0 : wig.jg.get(level));
				wig.jg.put(level, curCount + 1);
				
				level = cmt.getLogistics() / 2;
				curCount = (wig.wl.get(level) == null ? 0 : wig.wl.get(level));
				wig.wl.put(level, curCount + 1);
				
				level = cmt.getFavo() / 2;
				curCount = (wig.yh.get(level) == null ? 0 : wig.yh.get(level));
				wig.yh.put(level, curCount + 1);
				
				level = cmt.getQuality() / 2;
				curCount = (wig.pz.get(level) == null ? 0 : wig.pz.get(level));
				wig.pz.put(level, curCount + 1);
			}
			// The maps must be converted before release clears them.
			wig.scorejg = convertTwig(wig.jg);
			wig.scorepz = convertTwig(wig.pz);
			wig.scorewl = convertTwig(wig.wl);
			wig.scoreyh = convertTwig(wig.yh);
			wig.release();
			return wig;
		}
		
		/**
		 * Returns the matching comments and removes them from the passed list, so callers see that
		 * list shrink.
		 */
		private List<MemberComment> splitType(List<CommentWrap> comments,int type) {
			List<MemberComment> wlist = new ArrayList<MemberComment>();
			for(Iterator<CommentWrap> it = comments.iterator(); it.hasNext();) {
				CommentWrap wrap = it.next();
				if(wrap.getType() == type) {
					wlist.add(wrap.getCmt());
					it.remove();
				}
			}
			return wlist;
		}
		
		//每条评论都需要检查
		private List<CommentWrap> validate(List<MemberComment> rawComments) {
			// Returns null for null input and otherwise a new list. Rank starts at 3 and every
			// check can only lower it.
			if(rawComments == null){
				return null;
			}
			List<CommentWrap> wraplist = new ArrayList<CommentWrap>();
			Map<Long, List<Long>> cmtRecord = new HashMap<Long, List<Long>>();
			for(MemberComment rawcmt: rawComments) {
				int rank = 3;
				// In test mode every comment is kept as rank 3 with no member lookups.
				if(commonConfig.isTest()) {
					wraplist.add(new CommentWrap(rawcmt, 3));
					continue;
				}
				Member member = memberDao.getById(rawcmt.getMemberId());
				if(member != null) {
					// A missing or non-positive registration time is fetched from the client
					// service and set on the loaded member object.
					if(member.getRegtime() == null || member.getRegtime() <= 0) {
						member.setRegtime(coremailService.getUseRegTime(member.getUid()));
					}
					if(member.getRegtime() > 0) {
						long regdist = System.currentTimeMillis() - member.getRegtime();
						// Accounts younger than 7 days cap the rank at 1, and those younger than
						// 90 days at 2.
						if(regdist < 1000l * 3600 * 24 * 7) {
							rank = Math.min(rank, 1);
						} else if(regdist < 1000l * 3600 * 24 * 90) {
							rank = Math.min(rank, 2);
						} else {
							rank = Math.min(rank, 3);
						}
					}
					if(member.getLoginCount() == null || member.getLoginCount().intValue() <= 1) {
						rank = Math.min(rank, 2);
					} else {
						rank = Math.min(rank, 3);
					}
					// No coupon fetches caps the rank at 1, and exactly one caps it at 2.
					Long fetchcount = memberCouponDao.countFetchMemberCoupon(member.getId());
					if(fetchcount == null || fetchcount < 1) {
						rank = Math.min(rank, 1);
					} else if(fetchcount == 1l) {
						rank = Math.min(rank, 2);
					} else {
						rank = Math.min(rank, 3);
					}
					List<Long> cmttimes = null;
					// Another comment from the same IP within an hour caps the rank at 1. Comments
					// arrive newest first, so the first of such a pair keeps its rank and the
					// older one is lowered. Only comments with a found member are recorded.
					if(cmtRecord.containsKey(rawcmt.getIp())) {
						cmttimes = cmtRecord.get(rawcmt.getIp());
						for(Long time:cmttimes) {
							if(Math.abs(time - rawcmt.getCreateTime()) <= 1000l * 3600) {
								rank = Math.min(rank, 1);
								break;
							}
						}
					} else {
						cmttimes = new ArrayList<Long>();
						cmtRecord.put(rawcmt.getIp(), cmttimes);
					}
					cmttimes.add(rawcmt.getCreateTime());
					// Rank 1 comments are only logged, and comments whose member is not found are
					// dropped without a log.
					if(rank == 2)
						wraplist.add(new CommentWrap(rawcmt, 2));
					else if(rank == 3)
						wraplist.add(new CommentWrap(rawcmt, 3));
					else
						log.info("comment get C rank, id:" + rawcmt.getId());
				}
			}
			return wraplist;
		}
		
		/**
		 * E.g. A fetched 300 of 1000 and B 100 of 200, while C has no recent coupons: fetchavg =
		 * 400 / 2 = 200 by integer division and frateavg = 400 / 1200.
		 */
		private void calcAvg(List<Business> allbids) {
			int amount = 0;
			int fetched = 0;
			int busiCnt = 0;
			for(Business business: allbids) {
				boolean busiEff = false;
				List<Coupon> coupons = couponDao.findByBusinessId(business.getId());
				for(Coupon coupon: coupons) {
					if(coupon.getCreateTime() < System.currentTimeMillis() - 15724800000L) {
						continue;
					}
					amount += coupon.getTotalAmount();
					fetched += coupon.getFetchCount();
					busiEff = true;
				}
				if(busiEff) ++busiCnt;
			}
			fetchavg = busiCnt == 0 ? 0 : fetched / busiCnt;
			frateavg = amount == 0 ? 0 : (float)fetched / (float)amount;
			log.debug("all business average: fetch:" + fetchavg
					+ " fetch rate: frateavg" + frateavg);
		}
		
		/**
		 * Businesses without an evaluation record are skipped. Update failures are logged and not
		 * rethrown.
		 */
		private void calcBusiness(Business business) {
			long bid = business.getId();
			
			BusinessEvaluate calcMut = businessEvaluateDao.loadByBusinessId(bid);
			if (calcMut == null) {
				log.info("business evaluate not exist, bid= " + bid);
				return;
			}
			MemberComment findCond = new MemberComment();
			findCond.setBusinessId(bid);
			findCond.setStatus(0);
			// The DAO's find applies this createTime, now minus getCmtEffect() minutes, as the
			// filter value.
			findCond.setCreateTime(System.currentTimeMillis() - commonConfig.getCmtEffect() * 60 * 1000L);
			List<MemberComment> comments = memberCommentDao.find(findCond);
			// Newest first, so both validate's IP check and calcGeneral's 100-comment chunks
			// follow recency.
			Collections.sort(comments, new Comparator<MemberComment>() {

				@Override
				public int compare(MemberComment o1, MemberComment o2) {
					return o2.getCreateTime().compareTo(o1.getCreateTime());
				} });
			List<CommentWrap> validComments = validate(comments);
			float busiObjective = busiEv(calcMut);
			// With no valid comments the sub-scores are zeroed and the general score is the
			// objective part alone.
			if(validComments == null || validComments.size() < 1) {
				try {
					calcMut.setScoreJg(0f);
					calcMut.setScorePz(0f);
					calcMut.setScoreWl(0f);
					calcMut.setScoreYhq(0f);
					calcMut.setScoreGeneral(busiObjective);
					calcMut.setModifyTime(System.currentTimeMillis());
					businessEvaluateDao.update(calcMut);
				} catch (Exception e) {
					log.info(e.getMessage(), e.getCause());
				}
				return;
			}
			
			// calcTwig must run before calcGeneral, which empties validComments.
			Twig wig = calcTwig(validComments);
			calcMut.setScoreJg(wig.scorejg);
			calcMut.setScorePz(wig.scorepz);
			calcMut.setScoreWl(wig.scorewl);
			calcMut.setScoreYhq(wig.scoreyh);
			
			// With fewer than 5 valid comments the sub-scores come from the comments, but the
			// general score stays objective only.
			if (validComments.size() < 5) {
				try {
					calcMut.setScoreGeneral(busiObjective);
					calcMut.setModifyTime(System.currentTimeMillis());
					businessEvaluateDao.update(calcMut);
				} catch (Exception e) {
					log.info(e.getMessage(), e.getCause());
				}
				return ;
			}
			
			//analyse start
			float gen = calcGeneral(validComments, busiObjective);
			try {
				calcMut.setScoreGeneral(gen);
				calcMut.setModifyTime(System.currentTimeMillis());
				businessEvaluateDao.update(calcMut);
			} catch (Exception e) {
				log.info(e.getMessage(), e.getCause());
			}
		}
		
		/**
		 * Runs the averages first, then each business; one business's exception is logged and the
		 * loop continues.
		 */
		private void calc() {
			log.info("begin calculate comment score");
			List<Business> allbids = businessDao.getAll();
			if (allbids == null || allbids.size() < 0) {
				return;
			}
			// Must precede the loop, since busiCoupon reads the averages it sets.
			calcAvg(allbids);
			
			for(Business business: allbids) {
				try {
					calcBusiness(business);
				} catch (Exception e) {
					log.info("calculate business evaluation error, bid=" 
							+ business.getId(),  e.getCause());
				}
			}
		}
		
		/**
		 * Averages the four ratings per group, weighted by each group's share, with rank 2 (B)
		 * capped at 0.2. E.g. 8 A comments averaging 8 and 2 B averaging 4 give 0.8 * 8 + 0.2 * 4
		 * = 7.2.
		 */
		private float calcImpl(List<MemberComment> commentsA, List<MemberComment> commentsB) {
			int total = (commentsA == null ? 0 : commentsA.size())
					+ (commentsB == null ? 0 : commentsB.size());
			if(total < 1) return 0f;
			float rationA = 0f, rationB = 0f;
			//过分嫌弃差评
			if(commentsB.size() / (float) total > 0.2f) {
				rationA = 0.8f;
				rationB = 0.2f;
			} else {
				rationA = commentsA.size() / (float) total;
				rationB = commentsB.size() / (float) total;
			}
			float clientA = 0, clientB = 0;
			for(MemberComment a: commentsA) {
				clientA += a.getFavo();
				clientA += a.getLogistics();
				clientA += a.getQuality();
				clientA += a.getPrice();
			}
			clientA = (commentsA.size() < 1) ? 0 : (clientA /(commentsA.size() * 4) * rationA);
			
			for(MemberComment b: commentsB) {
				clientB += b.getFavo();
				clientB += b.getLogistics();
				clientB += b.getQuality();
				clientB += b.getPrice();
			}
			clientB = (commentsB.size() < 1) ? 0 : (clientB /(commentsB.size() * 4) * rationB);
			
			return (clientB + clientA);
		}
		
		/**
		 * After the first pass, a negative run hour means a pass after every interval sleep.
		 * Otherwise the worker sleeps in interval steps until the hour matches, runs, then sleeps
		 * the rest time.
		 */
		@Override
		public void run() {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					// The first pass waits one minute after startup and ignores the run hour.
					if(isFirstRun) {
						Thread.sleep(1 * 60 * 1000);
						try {
							calc();
						} catch (Exception e) {
							log.info(e.getMessage(), e.getCause());
						}
						isFirstRun = false;
						continue;
					}
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					
					if (commonConfig.getRunhour() < 0) {// 如果没有设置执行时间，就按执行间隔运行
						Thread.sleep(
								commonConfig.getRuninterval() * 60 * 1000);
					} else {// 如果设置了执行时间
						// E.g. run hour 3 with a 30-minute interval: waking at 02:45 it sleeps and
						// re-checks at 03:15, then runs.
						if (cal.get(Calendar.HOUR_OF_DAY) != commonConfig.getRunhour()) {
							Thread.sleep(
									commonConfig.getRuninterval() * 60 * 1000);
							continue;
						}
					}
					try {
						calc();
					} catch (Exception e) {
						log.info(e.getMessage(), e.getCause());
					}
					Thread.sleep(commonConfig.getRunrest() * 60 * 1000);
				}
			} catch (InterruptedException e) {
				// An interrupt during any sleep ends the worker for good.
				log.warn("CalcRutine Interrupted");
				return;
			}
		}
	}

	/**
	 * Requires every listed field, stamps both times with now, and treats any add result other
	 * than 1 as failure.
	 */
	@Override
	public void saveBusinessEvaluate(BusinessEvaluate businessEvaluate) {
		// 不完整的情况
		if (businessEvaluate == null || businessEvaluate.getBusinessId() == null
				|| businessEvaluate.getCouponTaken() == null || businessEvaluate.getFlowRank() == null
				|| businessEvaluate.getOther() == null || businessEvaluate.getPostMarket() == null
				|| businessEvaluate.getScale() == null || businessEvaluate.getVerRank() == null) {
			throw new RuntimeException("信息不完整！");
		}
		businessEvaluate.setCreateTime(System.currentTimeMillis());
		businessEvaluate.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = businessEvaluateDao.add(businessEvaluate);
		} catch (Exception e) {
			log.error("DAO异常：businessEvaluate: " + businessEvaluate, e);
			throw new RuntimeException("数据库异常");
		}
		if (resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",businessEvaluate: " + businessEvaluate);
			throw new RuntimeException("新增信息失败");
		}
	}

	/**
	 * Requires id and businessId; a DAO exception or a false result becomes a CouponException.
	 */
	@Override
	public void updateBusinessEvaluate(BusinessEvaluate businessEvaluate) {
		// 不完整的情况
		if (businessEvaluate == null || businessEvaluate.getId() == null
				|| businessEvaluate.getBusinessId() == null) {
			throw new CouponException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = businessEvaluateDao.update(businessEvaluate);
		} catch (Exception e) {
			log.error("DAO异常：businessEvaluate: " + businessEvaluate, e);
			throw new CouponException("数据库异常");
		}
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",businessEvaluate: " + businessEvaluate);
			throw new CouponException("保存信息失败");
		}
	}

	@Override
	public List<BusinessEvaluate> findAll() {
		// An empty probe object passed to find, with results sorted by Id ascending.
		return businessEvaluateDao.find(new BusinessEvaluate(), "ORDER BY Id ASC");
	}

	@Override
	public BusinessEvaluate loadBusinessEvaluate(Long id, Long businessId) {
		// Both the id and the businessId are passed to the DAO lookup.
		return businessEvaluateDao.getById(id, businessId);
	}
	
	@Override
	public BusinessEvaluate loadByBusinessId(Long businessId) {
		return businessEvaluateDao.loadByBusinessId(businessId);
	}

}
