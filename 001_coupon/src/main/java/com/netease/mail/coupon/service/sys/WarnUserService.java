package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.meta.po.sys.WarnUser;

import java.util.List;

public interface WarnUserService {

	/**
	 * 预警用户
	 * 
	 * @param warnUser
	 */
	public void saveWarnUser(WarnUser warnUser);

	/**
	 * 删除预警用户
	 * 
	 * @param id
	 * @return
	 */
	public Boolean deleteWarnUser(Long id);

	/**
	 * 预警用户列表
	 * 
	 * @param businessId
	 * @return
	 */
	public List<WarnUser> findWarnUserByBusinessId(Long businessId);

	/**
	 * 搜索用户
	 * 
	 * @param keyword
	 * @return
	 */
	public List<WarnUser> searchUser(String keyword);
}
