/*
 * Empty Spring service registered as sinaWeiboService, declaring no members of its own.
 */
package com.netease.mail.coupon.service.oauthclient.impl;

import com.netease.mail.coupon.service.oauthclient.SinaWeiboService;

import org.springframework.stereotype.Service;

@Service("sinaWeiboService")
public class SinaWeiboServiceImpl implements SinaWeiboService {

}
