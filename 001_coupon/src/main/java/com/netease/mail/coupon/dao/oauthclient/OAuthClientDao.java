/*
 * Declares the OAuth client data access type over the policy generic DAO, adding no methods of its
 * own.
 */
package com.netease.mail.coupon.dao.oauthclient;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.oauthclient.OAuthClient;

public interface OAuthClientDao extends PolicyGenericDao<OAuthClient> {

}
