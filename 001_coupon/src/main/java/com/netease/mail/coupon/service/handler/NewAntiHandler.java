/*
 * Collects login, fetch and feedback events into a static queue that worker threads drain and send
 * to `NewAntiClient`. A successful fetch is instead checked inline in fast mode, and its verdict
 * is returned to the caller. `handler` reloads the member and, for a `RUBBISH` or `SUSPICIOUS`
 * verdict, lowers the member's fetch limit to a configured cap and stamps the coupon type and time
 * into the level 5 or level 3 fields of the anti log.
 */
package com.netease.mail.coupon.service.handler;

import com.netease.mail.coupon.dao.member.MemberDao;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.anti.MessageType;
import com.netease.mail.coupon.meta.enums.anti.SuspectLevel;
import com.netease.mail.coupon.meta.enums.business.BusinessType;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.member.MemberAntiLog;
import com.netease.mail.coupon.meta.vo.remote.AntiResult;
import com.netease.mail.coupon.meta.vo.remote.NewAntiData;
import com.netease.mail.coupon.meta.vo.user.Jifen;
import com.netease.mail.coupon.service.client.NewAntiClient;
import com.netease.mail.coupon.service.mail.JifenService;
import com.netease.mail.coupon.utils.request.Utils;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;
import com.netease.om.Monitor;

import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("newAntiHandler")
public class NewAntiHandler implements Runnable {

	private static final Logger logger = Logger.getLogger(NewAntiHandler.class);
	
	/**
	 * Static, so it is shared by every worker; the queue is unbounded, so `add` does not block
	 * callers.
	 */
	private static LinkedBlockingQueue<NewAntiData> datas = new LinkedBlockingQueue<NewAntiData>();
	
	@Value("${common.antiThreadCount}")
	private int threadCount;
	
	@Value("${common.susFetchLimit}")
	private int susFetchLimit;
	
	@Value("${common.rubbishFetchLimit}")
	private int rubbishFetchLimit;
	
	@Autowired
	private NewAntiClient newAntiClient;
	
	@Autowired
    protected MemberDao memberDao;
	
	@Autowired
	protected JifenService jifenService;

	@Autowired
    private Monitor moniter;
	
	/**
	 * Login events are never `FETCH`, so `add` always queues them; errors are logged, not thrown.
	 */
	public void login(HttpServletRequest req) {
		NewAntiData antiData = new NewAntiData();
		antiData.setMessageType(MessageType.LOGIN.getType());
		try{
		    add(antiData, req);
		}catch(Exception e){
		    logger.error(e.getMessage(),e);
		}
	}
	
	/* 执行领取操作，进行反垃圾检测并记录 */
	public AntiResult fetch(long couponId, String code, long lastFetchedTime, String quanType, String quanName,  HttpServletRequest req) {
		// A verdict is returned only when `code` is `"SUCCESS"`; other codes are queued and yield
		// null, as does any exception.
		NewAntiData antiData = new NewAntiData();
		antiData.setQuanId(couponId);
		antiData.setMessageType(MessageType.FETCH.getType());
		antiData.setOpResult(code);
		antiData.setQuanLastFetchedTime(lastFetchedTime);
		antiData.setQuanType(quanType);
		antiData.setQuanName(quanName);
		
		try{
		    return add(antiData, req);
		}catch(Exception e){
		    logger.error(e.getMessage(),e);
		    return null;
		}
	}
	
	/* 记录前端反馈的结果，交由后台线程处理 */
	public void feedback(long memberId, int messageId, String code) {
		// Feedback bypasses `add`, so no request, member or score data is attached beyond the
		// fields set here.
		NewAntiData antiData = new NewAntiData();
		antiData.setMemberId(memberId);
		antiData.setMessageId(messageId);
		antiData.setOpResult(code);
		antiData.setOpTime(System.currentTimeMillis());
		antiData.setMessageType(MessageType.FEEDBACK.getType());
		
		try{
		    datas.add(antiData);
		}catch(Exception e){
		    logger.error(e.getMessage(),e);
		}
	}

	@PostConstruct
	public void init(){
		int i=0;
		// Post-increment runs the loop `threadCount` times with names starting at 1; a value of 2
		// starts `NewAntiHandler[1]` and `NewAntiHandler[2]`, and 0 or less starts none.
		while(i++ < threadCount){
			Thread thread = new Thread(this);
			thread.setName("NewAntiHandler["+i+"]");
			thread.start();
		}
	}
	
	@Override
	public void run() {
		// Each worker blocks on `take` and never exits; exceptions are caught inside the loop so
		// one bad event does not stop the thread.
		while(true){
			try{
				NewAntiData antiData = datas.take();
				handler(antiData, false);
			}catch(Exception e){
			    logger.error(e.getMessage(),e);
			}
		}
	}

	private AntiResult add(NewAntiData antiData, HttpServletRequest req ) throws ServerException {
		// The `__uuid__` request attribute is sent as the cookie identifier.
		String uuid = (String) req.getAttribute("__uuid__");
        Member member = RequestHolder.getUser();
        antiData.setMemberId(member.getId());
        antiData.setUserName(RequestHolder.getUid());
        antiData.setPhone(RequestHolder.getMobile());
        antiData.setCookie(uuid);
        antiData.setUserIp(Utils.getRequestIP(req));
        antiData.setProxyIps(req.getHeader("x-forwarded-for"));
        antiData.setOpTime(System.currentTimeMillis());
        antiData.setFetchCount(member.getFetchCount());
        antiData.setLastFetchTime(member.getLastFetchTime());
        antiData.setUserAgent(req.getHeader("user-agent"));
        antiData.setRegisterTime(member.getRegtime());
        Jifen jifen = jifenService.getJifenFromCache(RequestHolder.getUid());
        if (jifen != null){
        	antiData.setScore(jifen.getJifen());
		}else {//取不到积分时记为-1
			antiData.setScore(-1);
		}

		// A successful fetch is handled synchronously with `fast` set to true; every other event
		// goes to the queue.
		if (antiData.getMessageType() == MessageType.FETCH.getType() && "SUCCESS".equals(antiData.getOpResult())) {
			AntiResult result = handler(antiData,true);
			logger.info("new anti handler: verify message id=" + result.getMessageId());
			return result;
		} else {
			datas.add(antiData);
			return null;
		}
    }

    private AntiResult handler(NewAntiData antiData, boolean fast){
	    // The `fast` flag is passed through to the client: true for inline fetches, false for
	    // queued events.
	    AntiResult result = newAntiClient.operate(antiData, fast);
		long memberId =  antiData.getMemberId();
		// The member is reread by id so the fetch-limit comparison and the anti log use stored
		// values.
		Member member = memberDao.getById(memberId);
		logger.info("new anti result:" + member.getUid() + "," +
		result.getSuspectRanking() + "," +
		result.getSuggestVerifyLevel() + "," +
		result.getDetailInfo() + "," +
		result.getMessageId());
		// 默认反垃圾记录决定为当前动作为机器人动作==非人类动作
		// 更新该member的freq_limit
		if (result.getSuspectLevel() == SuspectLevel.RUBBISH){
			moniter.increase("Info#AntiTheft#SuspectLevel.RUBBISH");
			// 1. 修改用户freq_limit
			if (member.getFetchLimit() < 0 || member.getFetchLimit() > rubbishFetchLimit){
				memberDao.adjustFetchLimit(memberId, rubbishFetchLimit);
			}
			// 2. 记录ROBOT
			String quanType = StringUtils.isBlank(antiData.getQuanType()) ? BusinessType.CCLASS.name() : antiData.getQuanType();
			if (!quanType.equals(CommonType.HUODONG.name())){
				// The modified log object is set back on the member, and `member.getAntiLog()` is
				// then what gets written.
				MemberAntiLog antiLog = member.getAntiLogObj();
				antiLog.setDtLv5(quanType);
				antiLog.setTsLv5(System.currentTimeMillis());
				member.setAntiLogObj(antiLog);
				memberDao.updateAntiLog(memberId, member.getAntiLog());
			}
		}else if (result.getSuspectLevel() == SuspectLevel.SUSPICIOUS) {
			moniter.increase("Info#AntiTheft#SuspectLevel.SUSPICIOUS");
			// Same capping rule as above, using `susFetchLimit`.
			if (member.getFetchLimit() < 0 || member.getFetchLimit() > susFetchLimit){
				memberDao.adjustFetchLimit(memberId, susFetchLimit);
			}
			// 2. 记录SUSPICIOUS
			String quanType = StringUtils.isBlank(antiData.getQuanType()) ? BusinessType.CCLASS.name() : antiData.getQuanType();
			if (!quanType.equals(CommonType.HUODONG.name())){
				MemberAntiLog antiLog = member.getAntiLogObj();
				// Suspicious verdicts use the level 3 fields, leaving the level 5 entry untouched.
				antiLog.setDtLv3(quanType);
				antiLog.setTsLv3(System.currentTimeMillis());
				member.setAntiLogObj(antiLog);
				memberDao.updateAntiLog(memberId, member.getAntiLog());
			}
		}
		// For any other suspect level, the result is returned without changing the member.
		return result;
	}
}
