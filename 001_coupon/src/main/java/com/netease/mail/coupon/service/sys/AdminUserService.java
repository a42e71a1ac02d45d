package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.meta.po.sys.AdminUser;

import java.util.List;

public interface AdminUserService {
	
    /**
     * 根据用户账号查询用户
     * @param email
     * @return
     */
	public AdminUser loadByEmail(String email);
	
	/**
	 * 搜索用户
	 * @param keyword
	 * @return
	 */
	public List<AdminUser> searchUser(String keyword);
	
	/**
	 * 返回所有可用用户
	 * @return
	 */
	public List<AdminUser> findAll();
}
