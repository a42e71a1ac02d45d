/*
 * Declares operations on a user's points account: querying it directly or through a cache, and
 * posting amounts under a rid, synchronously or asynchronously, with rid constants for callers to
 * pass.
 */
package com.netease.mail.coupon.service.mail;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.vo.user.Jifen;

public interface JifenService {

    void descJifen(String uid, int count) throws ServerException;
    
    boolean upJifenWithRidSync(String uid, int sum, int rid) throws ServerException;
    
    void upJifenWithRidAsync(String uid, int sum, int rid);
    
    Jifen loadJifen(String uid) throws ServerException;
    
    Jifen getJifenFromCache(String uid) throws ServerException;
    
    public static final int JIFEN_RID_AH_SIGNUP = 362;
    public static final int JIFEN_RID_AH_BID = 363;
    public static final int JIFEN_RID_AH_RETURN = 364;
}
