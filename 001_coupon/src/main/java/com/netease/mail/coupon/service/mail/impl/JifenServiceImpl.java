/*
 * Calls a points service over HTTP through WebServiceClient; each reply is split into lines, and
 * the first line is a status code. loadJifen reads points and experience, derives level and
 * privilege level from the boundary tables, and stores the result in a shared 1000-entry LRU
 * cache, which getJifenFromCache checks first. descJifen and upJifenWithRidAsync hand work to a
 * shared ten-thread pool and only log failures, while upJifenWithRidSync reports the outcome to
 * its caller. With the local flag set, queries and posts return fixed results without calling the
 * service.
 */
package com.netease.mail.coupon.service.mail.impl;

import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.vo.user.Jifen;
import com.netease.mail.coupon.service.mail.JifenService;
import com.netease.mail.coupon.utils.common.LRUCache;
import com.netease.mail.coupon.utils.common.WebServiceClient;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("jifenService")
public class JifenServiceImpl implements JifenService {
    
    private static final Logger logger = Logger.getLogger(JifenServiceImpl.class);
    
    /**
     * Static and shared by every instance; only loadJifen writes entries, and posting never
     * updates them.
     */
    private static LRUCache<String, Jifen> jifenCache = new LRUCache<>(1000);
    
    /**
     * Experience thresholds by index; loadJifen reads only indexes 1 to 29, so the level tops out
     * at 30.
     */
    private static final int[] levelBoundary = {0, 10, 20, 35, 55, 80, 110, 170, 260, 380, 530, 800, 1230, 1730, 2330, 3030, 4030, 5030, 6030, 7030, 8030, 10030, 12030, 14030, 16030, 18030, 21030, 25030, 30030, 36030, 43030, 52030, 65030, 86030, 123030, 192030, 325030, 586030, 1103030, 2132030, 4185030};
    /**
     * Level thresholds that map levels onto privilege levels 1 to 4.
     */
    private static final int[] privilegeLevelBoundary = {0, 10, 20, 30};
    
    // 积分服务业务ID
    private String rid = "265";
    
    private final WebServiceClient client = WebServiceClient.Factory.getClient();
    
    private static ExecutorService es = Executors.newFixedThreadPool(10);
    
    @Autowired
    private CommonConfig commonConfig;

    @Value("${jifen.host}")
    private String jifenHost;

    @Override
    public Jifen loadJifen(String uid) throws ServerException {
        Jifen jf = new Jifen();
        // Local mode returns 10000 points with no experience or level set, and caches nothing.
        if (commonConfig.getLocal() == true) {
            jf.setJifen(10000);
            return jf;
        }
        
        int[] pair;
        try {
            // 1: 请求成功
            String ret = client.execute("http://" + jifenHost + "/query?uid=" + uid);
            // Expected reply: a status line, then points, then experience. A shorter body or a
            // non-numeric value throws an unchecked exception from the array index or parseInt.
            String[] rets = ret.split("\\r\\n");
            logger.info("opt:jifen-get,uid=" + uid + ",ret:" + ArrayUtils.toString(rets));
            if (!"1".equals(rets[0])) {
                String _log = ArrayUtils.toString(rets);
                logger.error("opt:jifen-get-failed,uid=" + uid + ",ret:" + _log);
                throw new ServerException("JIFEN_SERVICE_FAILED", _log);
            }
            pair = new int[] {Integer.parseInt(rets[1]), Integer.parseInt(rets[2])};
        } catch (HttpException e) {
            logger.error("opt:jifen-get-exception,uid=" + uid, e);
            throw new ServerException("JIFEN_SERVER_UNCONNECTED");
        } catch (IOException e) {
            logger.error("opt:jifen-get-exception,uid=" + uid, e);
            throw new ServerException("JIFEN_SERVER_UNCONNECTED");
        }
        jf.setJifen(pair[0]);
        jf.setExp(pair[1]);
        int i = 1;
        // The level is one more than the number of thresholds from index 1 that the experience
        // reaches, capped at 30. Experience 25 passes 10 and 20 but not 35, giving level 3; 36030
        // or more gives 30.
        while (i < 30 && pair[1] >= levelBoundary[i]) {
            i += 1;
        }
        jf.setLevel(i);
        i = 1;
        // Same scheme applied to the level: level 25 passes 10 and 20 but not 30, giving privilege
        // level 3; level 30 gives 4.
        while (i < privilegeLevelBoundary.length && jf.getLevel() >= privilegeLevelBoundary[i]) {
            i += 1;
        }
        jf.setPrivilegeLevel(i);
        
        jifenCache.put(uid, jf);
        return jf;
    }

    @Override
    public void descJifen(final String uid, final int count) throws ServerException {
        // Runs on the pool and returns at once, so no ServerException reaches the caller. The rid
        // field supplies the rid, and status -2 passes without an error log.
        es.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1: 请求成功, -2：积分不足
                    String ret = client.execute("http://" + jifenHost + "/up?uid=" + uid + "&rid=" + rid + "&sum=" + count);
                    String[] rets = ret.split("\\r\\n");
                    logger.info("opt:jifen-desc,uid=" + uid + ",ret:" + ArrayUtils.toString(rets));
                    if (!"1".equals(rets[0]) && !"-2".equals(rets[0])) {
                        String _log = ArrayUtils.toString(rets);
                        logger.error("opt:jifen-desc-failed,uid=" + uid + ",ret:" + _log);
                    }
                } catch (HttpException e) {
                    logger.error("opt:jifen-desc-exception,uid=" + uid + "", e);
                } catch (IOException e) {
                    logger.error("opt:jifen-desc-exception,uid=" + uid + "", e);
                }
            }
        });
    }

    @Override
    public boolean upJifenWithRidSync(String uid, int sum, int rid) throws ServerException {
        if (commonConfig.getLocal() == true) {
            return true;
        }
        
        try {
            // 1: 请求成功
            String ret = client.execute("http://" + jifenHost + "/up?uid=" + uid + "&rid=" + rid + "&sum=" + sum);
            String[] rets = ret.split("\\r\\n");
            logger.info("opt:jifen-up,uid=" + uid + ",ret:" + ArrayUtils.toString(rets));
            // Returns true on status 1 and false on -2; any other status or transport error
            // becomes ServerException. The rid parameter shadows the field.
            if ("1".equals(rets[0])) {
                return true;
            }
            
            // -2：积分不足
            if (!"-2".equals(rets[0])) {
                String _log = ArrayUtils.toString(rets);
                logger.error("opt:jifen-up-failed,uid=" + uid + ",ret:" + _log);
                throw new ServerException("JIFEN_SERVICE_FAILED");
            }
        } catch (HttpException e) {
            logger.error("opt:jifen-up-exception,uid=" + uid + "", e);
            throw new ServerException("JIFEN_SERVICE_FAILED");
        } catch (IOException e) {
            logger.error("opt:jifen-up-exception,uid=" + uid + "", e);
            throw new ServerException("JIFEN_SERVICE_FAILED");
        }
        
        return false;
    }
    
    @Override
    public void upJifenWithRidAsync(final String uid, final int sum, final int rid) {
        es.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A false result and an exception are both only logged, and the exception's
                    // stack trace is left out.
                    if (!upJifenWithRidSync(uid, sum, rid)) {
                        // -2：积分不足
                        logger.error("=== UP_JIFEN_FAILED: NOT_ENOUGH, uid=" + uid + ", sum=" + sum + ", rid=" + rid);
                    }
                } catch (ServerException e) {
                    logger.error("=== UP_JIFEN_FAILED: EXCEPTION, uid=" + uid + ", sum=" + sum + ", rid=" + rid);
                }
            }
        });
    }

    /**
     * Within this class, only descJifen reads the field.
     */
    public void setRid(String rid) {
        this.rid = rid;
    }
    
    @Override
    public Jifen getJifenFromCache(String uid) throws ServerException {
        // On a miss, loadJifen fetches and caches the entry, so later calls for that uid are
        // served from the cache until it is evicted.
        Jifen jifen = jifenCache.get(uid);
        if (jifen == null) {
            return loadJifen(uid);
        } else {
            return jifen;
        }
    }

}
