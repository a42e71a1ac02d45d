/*
 * Reads admin users through AdminUserDao, mostly by query-by-example: an AdminUser with only some
 * fields set is passed to find as the filter.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.dao.sys.AdminUserDao;
import com.netease.mail.coupon.meta.po.sys.AdminUser;
import com.netease.mail.coupon.service.sys.AdminUserService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminUserService")
public class AdminUserServiceImpl implements AdminUserService {
	
	@Autowired
	private AdminUserDao adminUserDao;

	@Override
	public AdminUser loadByEmail(String email) {
		// Only the email is set on the example, and the first row of the result is returned, or
		// null when nothing matches.
		AdminUser adminUser = new AdminUser();
		adminUser.setEmail(email);
		List<AdminUser> adminUserList = adminUserDao.find(adminUser);
		if(CollectionUtils.isNotEmpty(adminUserList)){
			return adminUserList.get(0);
		}
		return null;
	}

	@Override
	public List<AdminUser> searchUser(String keyword) {
		return adminUserDao.searchUser(keyword);
	}

	@Override
	public List<AdminUser> findAll() {
		// A blank example object is passed, so no field narrows the find.
		return adminUserDao.find(new AdminUser());
	}

}
