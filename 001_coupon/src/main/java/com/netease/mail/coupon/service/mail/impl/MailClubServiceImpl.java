/*
 * Reports an auction winner with one HTTP GET to the club host. The item's uid and name go into a
 * JSON object with a fixed activity name, an empty prize mark and confirm set to false. The object
 * is URL-encoded as UTF-8 and passed as the winner parameter. Success needs the first reply line
 * to be 200. Another status, an encoding failure or a transport error is logged and raised as
 * ServerException, each with its own code.
 */
package com.netease.mail.coupon.service.mail.impl;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.service.mail.MailClubService;
import com.netease.mail.coupon.utils.common.WebServiceClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.sf.json.JSONObject;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("mailClubService")
public class MailClubServiceImpl implements MailClubService {

    private static final Logger logger = Logger.getLogger(MailClubServiceImpl.class);

    private final WebServiceClient client = WebServiceClient.Factory.getClient();
    
    @Value("${auction.club.host}")
    private String clubhost;
    
    /**
     * Sent as the g query parameter; the request URL carries no port beyond whatever clubhost
     * holds.
     */
    @Value("${auction.club.port}")
    private int clubport;
    
    @Override
    public void auctionWinner(AuctionItem item) throws ServerException {
        JSONObject json = new JSONObject();
        json.element("uid", item.getUid());
        json.element("activityName", "quan_ah");
        json.element("prizeDesc", item.getName());
        json.element("prizeMark", "");
        json.element("confirm", false);
        String winner = null;
        try {
            winner = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error("opt:club-ah-winner-failed, URLEncode failed", e);
            throw new ServerException("500");
        }
        try {
            String ret = client.execute("http://" + clubhost + "/jifen/admin/createwinner.do?g=" + clubport + "&winner=" + winner);
            // Carriage returns are removed before splitting on newlines, so LF and CRLF replies
            // parse the same way.
            String[] rets = ret.replace("\r", "").split("\\n");
            logger.info("opt:club-ah-winner,uid=" + item.getUid() + ",itemId=" + item.getId() + ",ret=" + ArrayUtils.toString(rets));
            if (!"200".equals(rets[0])) {
                logger.error("opt:club-ah-winner-failed,uid=" + item.getUid());
                throw new ServerException("CLUB_SERVICE_FAILED");
            }
        } catch (HttpException e) {
            logger.error("opt:club-ah-winner-exception,uid=" + item.getUid(), e);
            throw new ServerException("CLUB_SERVICE_UNCONNECTED");
        } catch (IOException e) {
            logger.error("opt:club-ah-winner-exception,uid=" + item.getUid(), e);
            throw new ServerException("CLUB_SERVICE_UNCONNECTED");
        }
    }

}
