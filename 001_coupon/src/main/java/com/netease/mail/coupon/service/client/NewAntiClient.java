/*
 * Builds an anti-theft check request from a NewAntiData, sends it to the configured server and
 * maps the reply into an AntiResult. init creates two clients against the same host and port,
 * differing only in the timeout they get (3000 or 1000), so it must run before operate. Only
 * positive numbers and non-blank strings are copied into the request. With fast set, the call runs
 * on a shared pool and the caller waits at most SYNC_TIMEOUT ms; any failure there is counted on
 * the monitor, logged, and yields an AntiResult with nothing copied into it.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.antitheft.client.AntiThreftClient;
import com.netease.coupon.antitheft.rpc.Coupon.CouponRequest;
import com.netease.coupon.antitheft.rpc.Coupon.SynchroResponse;
import com.netease.mail.coupon.meta.vo.remote.AntiResult;
import com.netease.mail.coupon.meta.vo.remote.NewAntiData;
import com.netease.om.Monitor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("newAntiClient")
public class NewAntiClient {
	private AntiThreftClient antiThreftClient;
	private AntiThreftClient antiThreftClientFast;
	/**
	 * Static, so every instance shares these 10 threads; when all are busy, further fast calls
	 * queue, and the queued time counts against the caller's SYNC_TIMEOUT wait.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(10);
	private static final Logger logger = Logger.getLogger(NewAntiClient.class);
	@Value("${common.newAntiServer.host}")
	private String host;
	@Value("${common.newAntiServer.port}")
	private int port;

    @Autowired
	private Monitor moniter;

	/**
	 * Passed as the timeout to the slow client; SYNC_TIMEOUT is given to the fast client and also
	 * bounds the wait on the Future in operate.
	 */
	private static final int ASYNC_TIMEOUT = 3000;
	private static final int SYNC_TIMEOUT = 1000;

	@PostConstruct
	void init() {
		System.out.println("==== AntiTheft, host=" + host + ", port=" + port);
		antiThreftClient = new AntiThreftClient(host, port, ASYNC_TIMEOUT);
		antiThreftClientFast = new AntiThreftClient(host, port, SYNC_TIMEOUT);
	}

	/**
	 * Zero, negative and blank values leave their fields unset; for example, memberId 0 with
	 * userName " " gives a request carrying neither field. A non-null AntiResult is always
	 * returned.
	 */
	public AntiResult operate(NewAntiData antiData, boolean fast) {
		CouponRequest.Builder builder = CouponRequest.newBuilder();
		if (antiData.getMemberId() > 0) {
			builder.setMemberId(antiData.getMemberId());
		}
		if (StringUtils.isNotBlank(antiData.getUserName())) {
			builder.setUserName(antiData.getUserName());
		}
		if (StringUtils.isNotBlank(antiData.getPhone())) {
			builder.setPhone(antiData.getPhone());
		}
		if (StringUtils.isNotBlank(antiData.getUserIp())) {
			builder.setUserIp(antiData.getUserIp());
		}
		if (StringUtils.isNotBlank(antiData.getProxyIps())) {
			builder.setProxyIps(antiData.getProxyIps());
		}
		if (StringUtils.isNotBlank(antiData.getCookie())) {
			builder.setCookie(antiData.getCookie());
		}
		if (antiData.getMessageType() > 0) {
			builder.setMessageType(antiData.getMessageType());
		}
		if (antiData.getOpTime() > 0) {
			builder.setOpTime(antiData.getOpTime());
		}
		if (StringUtils.isNotBlank(antiData.getOpResult())) {
			builder.setOpResult(antiData.getOpResult());
		}
		if (antiData.getQuanId() > 0) {
			builder.setQuanId(antiData.getQuanId());
		}
		if (antiData.getScore() > 0) {
			builder.setScore(antiData.getScore());
		}
		if (antiData.getFetchCount() > 0) {
			builder.setFetchCount(antiData.getFetchCount());
		}
		if (antiData.getLastFetchTime() > 0) {
			builder.setLastFetchTime(antiData.getLastFetchTime());
		}
		if (antiData.getQuanLastFetchedTime() > 0) {
			builder.setQuanLastFetchedTime(antiData.getQuanLastFetchedTime());
		}
		if (StringUtils.isNotBlank(antiData.getUserAgent())) {
			builder.setUserAgent(antiData.getUserAgent());
		}
		if (antiData.getMessageId() > 0) {
			builder.setMessageId(antiData.getMessageId());
		}
		if (antiData.getRegisterTime() > 0) {
			builder.setRegisterTime(antiData.getRegisterTime());
		}
		if (StringUtils.isNotBlank(antiData.getQuanName())) {
			builder.setQuanname(antiData.getQuanName());
		}
		if (StringUtils.isNotBlank(antiData.getQuanType())) {
			builder.setQuantype(antiData.getQuanType());
		}

		CouponRequest req = builder.build();
		SynchroResponse resp = null;
		if (fast) {
			// A timeout, an interrupt or an exception thrown inside call all land in the catch
			// below and leave resp null.
			Future<SynchroResponse> fur = executor.submit(new AntiTheftSyncCall(req));
			try {
				resp = fur.get(SYNC_TIMEOUT, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				moniter.increase("Fail#AntiTheft#SyncInvoke");
				logger.error("=== NewAntiClient sync failed!!! msg="+e.getMessage() + ", username=" + antiData.getUserName() + ", quanId=" + antiData.getQuanId(), e);
				resp = null;
			}
		} else {
			// Runs on the caller's thread and has no catch, so whatever request throws reaches the
			// caller of operate.
			resp = this.antiThreftClient.request(req);
		}
		AntiResult result = new AntiResult();
		// When resp is null, the AntiResult keeps whatever values its constructor gave it.
		if (resp != null) {
			result.setSuspectRanking(resp.getSuspectRanking());
			result.setDetailInfo(resp.getDetailInfo());
			result.setMessageId(resp.getMessageId());
			result.setSuggestVerifyLevel(resp.getVerify());
		}
		return result;
	}
	
	/**
	 * Inner (non-static) class, so call reads antiThreftClientFast from the enclosing instance
	 * that submitted it.
	 */
	private class AntiTheftSyncCall implements Callable<SynchroResponse> {
		private final CouponRequest req;
		public AntiTheftSyncCall(CouponRequest req) {
			this.req = req;
		}
		@Override
		public SynchroResponse call() throws Exception {
			return antiThreftClientFast.request(req);
		}
	}
}
