/*
 * Renders mail bodies from FreeMarker templates under classpath mailtmpl/ and sends them over SMTP
 * on a background thread pool. sendCouponMail and sendAuctionMail build a parameter map and pass
 * it to sendMail, which queues a task that calls sendMailRun. sendMailRun merges the template and
 * hands the text to a SendJob on a new connection. init must run before any send, because it
 * creates both the pool and the template configuration, and destroy stops the pool. The sender,
 * from, fromName, host and debug fields are read each time a mail runs, so the setters affect
 * mails that have not yet run.
 */
package com.netease.mail.coupon.service.mail.impl;

import com.netease.mail.coupon.constant.MailConst;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemType;
import com.netease.mail.coupon.meta.enums.sys.SendMailType;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.vo.auction.AuctionItemVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.service.business.BusinessNewProductService;
import com.netease.mail.coupon.service.mail.SendmailService;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.mailsender.Connection;
import com.netease.mail.mailsender.ConnectionParams;
import com.netease.mail.mailsender.SendJob;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * 邮件发送的实现
 */
@Service("sendmailService")
public class SendmailServiceImpl implements SendmailService {

    private final static Logger logger = Logger.getLogger(SendmailServiceImpl.class);

    /**
     * Stays null until init runs, so every method that uses the pool needs init to have run first.
     */
    private ThreadPoolExecutor threadPoolExecutor;

    @Autowired
    private ConfigService configService;
    
    /**
     * Built by hand in init rather than injected, so Spring does not initialise it; init does that
     * itself.
     */
    private FreeMarkerConfigurer freeMarkerConfigurer;

    @Autowired
    private BusinessNewProductService businessNewProductService;

    // 发件人,信封信息
    private String sender = "noreply@mailer.example";
    /**
     * sender goes into the SMTP envelope through ConnectionParams, while from and fromName form
     * the visible From header.
     */
    private String from = "noreply@mailer.example";
    private String fromName = "优惠券服务";
    private String host = "smtp.mailer.example";
    // 是否将邮件协议的调试信息打印到控制台
    private boolean debug = false;

    /**
     * With a bounded LinkedBlockingQueue, threads beyond the 3 core ones start only once 200 tasks
     * are waiting. When 10 threads are busy and the queue is full, the default policy makes
     * execute throw RejectedExecutionException back to the caller of sendMail.
     */
    private final static int CORE_POOL_SIZE = 3;
    private final static int MAX_POOL_SIZE = 10;
    private final static int MAX_QUEUE_SIZE = 200;
    
    private final SimpleDateFormat tjSdf = new SimpleDateFormat("yyyyMMdd");

    @PostConstruct
    public void init() throws IOException, TemplateException {

        // Threads above the core count end after 60 idle seconds.
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(MAX_QUEUE_SIZE));

        this.freeMarkerConfigurer = new FreeMarkerConfigurer();
        this.freeMarkerConfigurer.setTemplateLoaderPath("classpath:mailtmpl/");
        Properties props = new Properties();
        props.setProperty("locale", "zh_cn");
        // A delay of 0 makes FreeMarker check for a changed template file on every getTemplate
        // call. The number format prints numbers without grouping and with up to ten decimals, so
        // 1234.5 renders as "1234.5", not "1,234.5".
        props.setProperty("template_update_delay", "0");
        props.setProperty("number_format", "0.##########");
        props.setProperty("defaultEncoding", "UTF-8");
        this.freeMarkerConfigurer.setFreemarkerSettings(props);
        // Builds the FreeMarker Configuration now; getConfiguration in merge relies on this call
        // having run.
        this.freeMarkerConfigurer.afterPropertiesSet();
    }
    
    @Override
    public void sendMail(final String to, final String subject, final String filename, final Map<String, Object> params, final String mailType) {
        // Returns at once. The caller never learns whether the mail was sent, and any failure only
        // reaches the log.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    sendMailRun(to, subject, filename, params);
                    // Written whenever sendMailRun returns, including when the SMTP job reports
                    // failure, because sendMailRun only logs that result.
                    logger.info("[SendMailLog]uid:" + to + ",mailType:" + mailType);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
        });
    }
    
    @Override
    public void sendCouponMail(String to, CouponDetailVO coupon, String enc) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", to);
        try {
            // UTF-8 is a charset every JVM must support, so this catch is not reached in practice.
            params.put("uidX", URLEncoder.encode(to, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        params.put("couponDetail", coupon);
        // Loads the business's product list for the template, keyed by the coupon's business id.
        params.put("businessProducts", this.businessNewProductService.findByBusinessIdWithAdjust(coupon.getbId()));
        final Boolean isSpecialCouponMail = this.configService.isSpecialCouponMail();
        params.put("isSpecialCouponMail", isSpecialCouponMail);
        params.put("couponEnc", enc);
        // Today's date as eight digits, year then month then day.
        params.put("DATE_TJ", this.tjSdf.format(new Date()));
        // The subject fills TITLE_FMT with the business name first and the coupon name second.
        this.sendMail(to, MailConst.TITLE_FMT.format(new Object[] {coupon.getbName(), coupon.getName()}), "coupon_120425.ftl", params, SendMailType.FETCH_COUPON.name());
    }

    @Override
    public void sendAuctionMail(String to, AuctionItem item, Business business) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", to);
        AuctionItemVO vo = new AuctionItemVO(item, business);
        params.put("auctionItem", vo);
        params.put("auctionType", item.getType());
        // Only coupon-type items add the item's extra view object under "coupon". The template
        // gets auctionType so that it can tell the cases apart.
        if (item.getType().equals(AuctionItemType.COUPON.name())) {
            params.put("coupon", item.getExtraVO());
        }
        this.sendMail(to, "恭喜您竞拍成功，请查看您的领奖详情", "auction_120508.ftl", params, SendMailType.OTHER.name());
    }

    /**
     * 执行发送邮件
     * 
     * @param to
     * @param subject
     * @param filename
     * @param params
     */
    public void sendMailRun(String to, String subject, String filename,
            Map<String, Object> params) {
        // Each mail opens its own connection, sends without authentication and uses a fixed HELO
        // name.
        Connection connection = new Connection();
        ConnectionParams connectionParams = new ConnectionParams();
        connectionParams.setEnvelopeFrom(sender);
        connectionParams.setHeloName("mailer.example");
        connectionParams.setDebug(debug);
        connectionParams.setHost(host);
        connectionParams.setNeedAuth(false);
        connection.setConnectionParams(connectionParams);

        SendJob job = new SendJob();
        job.setSubject(subject);
        // A null map is swapped for an empty one so that template processing still gets a model.
        if (null == params) {
            params = new HashMap<String, Object>();
        }
        String content = merge(filename, "utf8", params);
        job.setFrom(fromName, from);
        job.setSubject(subject);
        job.setContent(content);
        job.setConnection(connection);
        job.addTo(StringUtils.substringBefore(to, "@"), to);
        job.send();
        // The outcome is only logged; no exception is raised when sending fails.
        boolean send = job.isSuccess();
        logger.info("opt:sendmail,to:" + to + ",subject:" + subject + ",success:" + send);
    }

    /**
     * Template lookup or rendering errors are logged here and rethrown as a bare RuntimeException
     * without the cause. This log entry is the only record of what went wrong.
     */
    private String merge(String filename, String encoding, Map<String, Object> params) {
        try {
            return FreeMarkerTemplateUtils
                    .processTemplateIntoString(
                            freeMarkerConfigurer.getConfiguration().getTemplate(filename), params);
        } catch (IOException e) {
            logger.error("opt:merge-template-failed", e);
            throw new RuntimeException();
        } catch (TemplateException e) {
            logger.error("opt:merge-template-failed", e);
            throw new RuntimeException();
        }
    }

    @Override
    public int getTaskQueueSize() {
        // Counts only the tasks waiting in the queue, not those already running.
        return this.threadPoolExecutor.getQueue().size();
    }
    
    @Override
    public int getActiveThreadCount() {
        return this.threadPoolExecutor.getActiveCount();
    }

    @Override
    public String getTaskExecutorStats() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as "SendMailTaskExecutor:[active=2,core=3,queue=5]".
        sb.append("SendMailTaskExecutor:[active=").append(this.threadPoolExecutor.getActiveCount())
                .append(",core=").append(this.threadPoolExecutor.getCorePoolSize())
                .append(",queue=").append(this.threadPoolExecutor.getQueue().size()).append("]");
        return sb.toString();
    }

    @PreDestroy
    public void destroy() {
        // Queued mails still run, but new sendMail calls are rejected from here on.
        this.threadPoolExecutor.shutdown();
    }

    /*
     * setter
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

}
