package com.netease.mail.coupon.service.oauthclient;

/**
 * 新浪微博服务, 前台控制器只注入, 暂无调用的方法
 */
public interface SinaWeiboService {

}
