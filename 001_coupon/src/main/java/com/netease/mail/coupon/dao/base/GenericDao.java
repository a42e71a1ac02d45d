/*
 * Declares a query contract over one entity type, where an example object yields the filter: find
 * with optional order and limit text, update, count, and page.
 */
package com.netease.mail.coupon.dao.base;

import com.netease.framework.dao.DomainObjectDao;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;

import java.util.List;

public interface GenericDao<E> extends DomainObjectDao<E> {
	
	public List<E> find(E obj , String order, String limt);

	public List<E> find(E obj , String order);

	public List<E> find(E obj);

	public boolean update(E obj);
	
	public Long count(E obj);

	public List<E> page(PageConditionMap<E> o ,String order);
}
