/*
 * Declares lookups of a user's mobile number and of a uid from a user id.
 */
package com.netease.mail.coupon.service.mail;

import com.netease.mail.coupon.exception.ServerException;

public interface UrsService {
    
    String getMobile(String uid) throws ServerException;

    String getUidByUserId(String userId) throws ServerException;
    
}
