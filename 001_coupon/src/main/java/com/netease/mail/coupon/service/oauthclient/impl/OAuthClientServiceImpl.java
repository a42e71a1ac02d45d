/*
 * Empty Spring service registered as oAuthClientService, declaring no members of its own.
 */
package com.netease.mail.coupon.service.oauthclient.impl;

import com.netease.mail.coupon.service.oauthclient.OAuthClientService;

import org.springframework.stereotype.Service;

@Service("oAuthClientService")
public class OAuthClientServiceImpl implements OAuthClientService {

}
