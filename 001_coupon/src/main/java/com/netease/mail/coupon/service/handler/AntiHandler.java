/*
 * Collects login and coupon-fetch events from web requests and hands them to an anti-abuse service
 * on background threads. Request threads build an AntiData from the current member, the request
 * and the member's cached points, then put it on a static unbounded queue. init starts threadCount
 * threads on this bean, and each loops forever, taking an item, sending it through AntiClient and,
 * for a RUBBISH or SUSPICIOUS verdict, lowering the member's fetch limit to the configured cap.
 * Callers only enqueue, so they never wait on the remote call.
 */
package com.netease.mail.coupon.service.handler;

import com.netease.mail.coupon.dao.member.MemberDao;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.anti.MessageType;
import com.netease.mail.coupon.meta.enums.anti.SuspectLevel;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.vo.remote.AntiData;
import com.netease.mail.coupon.meta.vo.remote.AntiResult;
import com.netease.mail.coupon.meta.vo.user.Jifen;
import com.netease.mail.coupon.service.client.AntiClient;
import com.netease.mail.coupon.service.mail.JifenService;
import com.netease.mail.coupon.utils.request.Utils;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("antiHandler")
public class AntiHandler implements Runnable {

    private final static Logger logger = Logger.getLogger(AntiHandler.class);
    
    /**
     * Static and unbounded: adding never blocks, and take in run blocks a worker until an item
     * arrives.
     */
    private static LinkedBlockingQueue<AntiData> datas = new LinkedBlockingQueue<AntiData> ();  
    
    /**
     * Number of worker threads started by init; zero or less starts none, so queued items are
     * never taken.
     */
    @Value("${common.antiThreadCount}")
    private int threadCount;
    
    /**
     * Cap applied on a SUSPICIOUS verdict; rubbishFetchLimit is the cap for RUBBISH.
     */
    @Value("${common.susFetchLimit}")
    private int susFetchLimit;
    
    @Value("${common.rubbishFetchLimit}")
    private int rubbishFetchLimit;

    @Autowired
    private AntiClient antiClient;
    
    @Autowired
    protected MemberDao memberDao;
    
    @Autowired
    protected JifenService jifenService;
    
    /**
     * Any exception from add is printed and dropped, so the request carries on without the event
     * being queued.
     */
    public void login(HttpServletRequest req){
        AntiData antiData = new AntiData();
        antiData.setMessageType(MessageType.LOGIN.getType());       
        try{
            add(antiData,req);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Records which coupon was fetched, the result code and the coupon's last fetched time;
     * failures are dropped as in login.
     */
    public void fetch(long couponId, String code, long lastFetchedTime, HttpServletRequest req) {
        AntiData antiData = new AntiData();
        antiData.setQuanId(couponId);
        antiData.setMessageType(MessageType.FETCH.getType());
        antiData.setOpResult(code);
        antiData.setQuanLastFetchedTime(lastFetchedTime);
        try{
            add(antiData,req);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @PostConstruct
    public void init() {
        // i is incremented in the test before the body runs, so threads are named AntiHandler[1]
        // through AntiHandler[threadCount].
        int i = 0;
        while (i++ < threadCount) {
            // Every thread runs this same bean's run method, sharing its injected clients and the
            // static queue.
            Thread thread = new Thread(this);
            thread.setName("AntiHandler[" + i +"]");
            thread.start();
        }
    }

    @Override
    public void run() {
        // Any exception from take or handler is logged, and the worker moves on to the next item
        // instead of ending.
        while (true) {
            AntiData data;
            try {
                data = datas.take();
                handler(data);
            } catch (Exception e) {
                logger.error(e);
            }           
        }
    }
    
    /**
     * 添加信息到队列
     * @param antiData
     * @param req
     */
    private void add(AntiData antiData,HttpServletRequest req) throws ServerException{
        
        // The __uuid__ request attribute is sent as the cookie field.
        String uuid = (String)req.getAttribute("__uuid__");
        // Needs a member in RequestHolder; a null user makes member.getId() throw, which login and
        // fetch catch.
        Member member = RequestHolder.getUser();
        antiData.setMemberId(member.getId());
        antiData.setUserName(RequestHolder.getUid());
        antiData.setPhone(RequestHolder.getMobile());
        antiData.setCookie(uuid);
        antiData.setUserIp(Utils.getClientIP(req));
        // The raw x-forwarded-for header is passed through unchanged, next to the client IP
        // resolved by Utils.
        antiData.setProxyIps(req.getHeader("x-forwarded-for"));
        antiData.setOpTime(System.currentTimeMillis());
        antiData.setFetchCount(member.getFetchCount());
        antiData.setLastFetchTime(member.getLastFetchTime());
        
        // When the points are not cached, -1 is sent instead of a real score.
        Jifen jifen = jifenService.getJifenFromCache(RequestHolder.getUid());
        if(jifen!=null){
            antiData.setScore(jifen.getJifen());
        }else{
            antiData.setScore(-1);
        }
        datas.add(antiData);
    }
    
    /**
     * 防刷系统里传入的数据信息，并进行结果的处理
     * @param data
     */
    private void handler(AntiData data) {
        
        // The remote call is synchronous on the worker thread, and the member is then reloaded by
        // id. Verdicts other than RUBBISH and SUSPICIOUS change nothing.
        AntiResult result = antiClient.operate(data);
        
        long memberId = data.getMemberId();
        Member m = memberDao.getById(memberId);
        logger.info("anti result:" + m.getUid() + "," + result.getSuspectRanking() + "," +result.getDetailInfo());
        if (result.getSuspectLevel() == SuspectLevel.RUBBISH) {
            // A negative limit is replaced as well, and a limit already at or below the cap is
            // kept, so the cap never raises a limit. For example, with rubbishFetchLimit 2, a
            // limit of -1 or 5 becomes 2, while a limit of 1 stays 1.
            if (m.getFetchLimit() < 0 || m.getFetchLimit() > rubbishFetchLimit) {
                memberDao.adjustFetchLimit(data.getMemberId(), rubbishFetchLimit);
            }
        }else if (result.getSuspectLevel() == SuspectLevel.SUSPICIOUS ) {
            // Same rule with susFetchLimit, so a member already capped lower by a RUBBISH verdict
            // is not raised.
            if (m.getFetchLimit() < 0 || m.getFetchLimit() > susFetchLimit) {
                memberDao.adjustFetchLimit(data.getMemberId(), susFetchLimit);
            }            
        }
    }

}
