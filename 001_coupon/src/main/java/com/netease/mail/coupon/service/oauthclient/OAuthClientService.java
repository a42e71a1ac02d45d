package com.netease.mail.coupon.service.oauthclient;

/**
 * 第三方帐号(OAuth)绑定服务, 前台控制器只注入, 暂无调用的方法
 */
public interface OAuthClientService {

}
