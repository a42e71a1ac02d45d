/*
 * Contract for looking up a mobile user by city and recording a fetch by id.
 */
package com.netease.mail.coupon.service.member;

import com.netease.mail.coupon.meta.po.member.MobileUser;

public interface MobileUserService {

    public MobileUser getMobileUser(String city);

    public boolean fetch(long id);

}
