/*
 * Asks a user-information HTTP service at the configured host for a user name by user id, or for a
 * mobile number by user name. Each reply is plain text split on newlines: the first line is a
 * status code and the later lines hold the content. Bad status codes become ServerException with
 * the reply lines attached. Transport errors become ServerException("URS_SERVER_UNCONNECTED").
 */
package com.netease.mail.coupon.service.mail.impl;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.service.mail.UrsService;
import com.netease.mail.coupon.utils.common.WebServiceClient;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("ursService")
public class UrsServiceImpl implements UrsService {
	private final Logger logger = Logger.getLogger(UrsServiceImpl.class);

	/**
	 * A single client from the factory serves every call on this bean.
	 */
	private final WebServiceClient client = WebServiceClient.Factory
			.getClient();

    @Value("${urs.host}")
    private String ursHost;

    private final String baseUrl = "/services/userinfo/getmobile?getMobStatus=1&username=";

	private final String userIdBaseUrl = "/services/getUserIdOrName?userId=";

	@Override
	public String getUidByUserId(String userId) throws ServerException {
		try {
			String ret = client
					.execute("http://" + ursHost + userIdBaseUrl + userId);
			String[] rets = ret.split("\\n");// 返回结果的分割符是\n （回车）。第一个符号是返回码，第二个则是真正的内容
            logger.info("opt:urs-uid-get,userId="+userId+",ret:" + ArrayUtils.toString(rets));
			// Needs status 200 and at least a second line. A reply of just "200" fails here too.
			if (!"200".equals(rets[0]) || rets.length <= 1) {
                String _log = ArrayUtils.toString(rets);
                logger.error("opt:urs-uid-get-failed,userId="+userId+",ret:" + _log);
                throw new ServerException("URS_SERVICE_FAILED", _log);
			}
			// Takes the text after "username=" on the second line, so "username=alice" gives
			// "alice". A line without that marker throws an index exception that the catches below
			// do not handle.
			String uid = rets[1].split("username=")[1]; // 用=分割之后得到username的value
			if(uid.indexOf('@') == -1) {
				uid += "@163.com";
			}
			return uid;
		} catch (HttpException e) {
            logger.error("opt:urs-uid-get-exception,userId="+userId+ "", e);
            throw new ServerException("URS_SERVER_UNCONNECTED");
		} catch (IOException e) {
            logger.error("opt:urs-uid-get-exception,userId="+userId+ "", e);
            throw new ServerException("URS_SERVER_UNCONNECTED");
		}
	}

	@Override
	public String getMobile(String uid) throws ServerException {
		try {
			String ret = client.execute("http://" + ursHost + baseUrl + uid);
			String[] rets = ret.split("\\n");// 返回结果的分割符是\n （回车）。第一个符号是返回码，第二个则是真正的内容
			logger.info("opt:urs-mobile-get,uid="+uid+",ret:" + ArrayUtils.toString(rets));
			// 201 is the success code for this lookup. The fourth line is split after "=O" and
			// then at ';' into the number and a status flag, so "...=O<number>;1" returns the
			// number. Any other flag, or fewer than four lines, returns null.
			if ("201".equals(rets[0])) {
				String mobile = null;
				if(rets.length>3) {
                    String[] tempArr = rets[3].split("=O")[1].split(";");
                    if ("1".equals(tempArr[1])) { // 状态为1时才取手机号
                        mobile = tempArr[0];
						return mobile;
                    }
                }
				return mobile;
			} else if("453".equals(rets[0])) {// 找不到用户，返回null
				return null;
			}else {
                String _log = ArrayUtils.toString(rets);
				logger.error("opt:urs-mobile-get-failed,uid="+uid+",ret:" + _log);
                throw new ServerException("URS_SERVICE_FAILED", _log);
			}
		} catch (HttpException e) {
            logger.error("opt:urs-mobile-get-exception,uid="+uid+ "", e);
            throw new ServerException("URS_SERVER_UNCONNECTED");
		} catch (IOException e) {
            logger.error("opt:urs-mobile-get-exception,uid="+uid+ "", e);
            throw new ServerException("URS_SERVER_UNCONNECTED");
		}
	}

}
