/*
 * Looks up user data through Coremail API connection pools, picking the pool by the mail domain
 * after '@'. The domain-to-pool map is built once at startup from two comma-separated property
 * lists that are matched by index. getUdValue and isUserExist run commands on that pool.
 * getUseRegTime runs getUdValue for "user_creation_date" on a three-thread executor with a time
 * limit and parses the result into epoch milliseconds, falling back to 0.
 */
package com.netease.mail.coupon.service.client;

import com.netease.mail.commons.newapi.command.CheckUserExistCommand;
import com.netease.mail.commons.newapi.command.GetUserInfoCommand;
import com.netease.mail.commons.newapi.net.ClientConnPool;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("coremailService")
public class CoremailService {
    private final static Logger logger = Logger.getLogger(CoremailService.class);
	/**
	 * Shared by all instances; at most three registration-time lookups run at once and the rest
	 * queue.
	 */
	private static final ExecutorService cmservice = Executors.newFixedThreadPool(3); //coremail服务
	/**
	 * SimpleDateFormat is not thread-safe, so parsing is done inside a synchronized block on this
	 * instance.
	 */
	private final static DateFormat regtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //用户注册时间格式化
	@Value("${cmproxy.apipoolmap.common.apiPort}")
	private int apiport;
	@Value("${cmproxy.apipoolmap.common.minApiConnCount}")
	private int minconn;
	@Value("${cmproxy.apipoolmap.common.maxApiConnCount}")
	private int maxconn;
	@Value("${cmproxy.apipoolmap.common.maxApiConnIdle}")
	private int maxidle;
	@Value("${cmproxy.apipoolmap.common.maxApiConnTimeOut}")
	private int timeout;
	@Value("${cmproxy.apipoolmap}")
	private String apipoolmap;
	@Value("${cmproxy.apipoolmap.hosts}")
	private String apipoolmapHosts;

	private Map<String, ClientConnPool> apiPoolMap;

    public String getUdValue(String uid, String key) {
        GetUserInfoCommand cmd = new GetUserInfoCommand(getApiConnPool(uid));
        try {
            String result = cmd.execute(uid, key);
            // Any non-zero return code is logged and mapped to an empty string, as is an
            // IOException.
            if (cmd.getRetCode() == 0) {
                logger.info("getUdValue " + result);
                return result;
            } else {
                logger.error("getUdValue failed, code: " + cmd.getRetCode() + ", reason: " + cmd.getRetErrStr());
                return "";
            }
        } catch (IOException e) {
            logger.error("getUdValue exception", e);
            return "";
        }
    }

    public boolean isUserExist(String uid) {
        CheckUserExistCommand cmd = new CheckUserExistCommand(getApiConnPool(uid));
        try {
            boolean result = cmd.execute(uid);
            // Return codes 0 and 19 both let the command's boolean through; every other code, or
            // an IOException, gives false.
            if (cmd.getRetCode() == 0 || cmd.getRetCode() == 19) {
                return result;
            } else {
                logger.error("checkUserExist failed, code: " + cmd.getRetCode() + ", reason: " + cmd.getRetErrStr());
                return false;
            }
        } catch (IOException e) {
            logger.error("checkUserExist exception", e);
            return false;
        }
    }

    public ClientConnPool getApiConnPool(String uid) {
        int pos = uid.indexOf('@');
        if (pos == -1) {
            throw new IllegalArgumentException("invalid uid " + uid);
        }

        String domain = uid.substring(pos + 1);
        ClientConnPool pool = apiPoolMap.get(domain);
        if (pool == null) {
            throw new IllegalArgumentException("invalid domain " + domain);
        }
        return pool;
    }

    @PostConstruct
	public void initApiPoolMap() {
		Map<String, ClientConnPool> tmp = new HashMap<String, ClientConnPool>();
		// Domains and hosts are paired by position, so the i-th domain entry uses the i-th host.
		String[] domains = apipoolmap.split(",");
		String[] hosts = apipoolmapHosts.split(",");
		int len = domains.length;
		for (int i = 0; i < len; ++i) {
			String host = hosts[i];
			try {
				ClientConnPool pool = new ClientConnPool(host, apiport, minconn, maxconn, maxidle, timeout);
				// The key drops the "jifen.cmproxy.apipoolmap." prefix from each domain entry; a
				// pool that fails to open is logged and left out of the map.
				tmp.put(domains[i].substring("jifen.cmproxy.apipoolmap.".length()), pool);
			} catch (IOException e) {
				logger.error("init api pool map failed", e);
			}
		}
		// The finished map is published in one assignment, after every pool has been attempted.
		apiPoolMap = tmp;
	}

    /**
	 * 通过coremail调用用户注册时间
	 */
	public long getUseRegTime(String username) {
		// Zero is the result for a name without '@', a timeout, a failed lookup or an unparsable
		// date.
		long ret = 0L;
		if (username.indexOf('@') < 0) { //用户名不合法
			return ret;
		}
		Future<String> fur = cmservice.submit(new CoremailCall(username));
		try {
			// Waits half the configured pool timeout, in whole seconds with integer division, e.g.
			// 10 gives 5 and 1 gives 0.
			String tmp = fur.get(timeout/2, TimeUnit.SECONDS);
			String decoded = URLDecoder.decode(tmp, "ASCII");
			synchronized (regtimeFormat) {
				ret = regtimeFormat.parse(decoded).getTime();
			}
		} catch (Exception e) {
			logger.debug("call coremail service for user registertime exception: " + e.getMessage());
		}
		return ret;
	}

	/**
	 * coremail调用异步线程
	 *
	 */
	private class CoremailCall implements Callable<String> {
		private String username;

		public CoremailCall(String username) {
			this.username = username;
		}

		@Override
		public String call() throws Exception {
			// Runs on an executor thread; a failed lookup returns an empty string, which later
			// fails to parse and so yields 0.
			String tmp = getUdValue(username, "user_creation_date");
			String regTime = URLDecoder.decode(tmp, "ASCII");
			return regTime;
		}
	}
}
