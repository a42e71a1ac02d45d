/*
 * Wraps every method annotated with TransactionMethod in a database transaction from the
 * spaceDbTransactionManager bean, and also in a memcache transaction when the annotation's
 * mcTransOn flag is set. Auto-commit doubles as the nesting marker: the outermost annotated call
 * turns it off, so inner annotated calls find it off and run inside the outer transaction. On
 * success the database commits before memcache. On an Exception, memcache rolls back first, then
 * the database, and the exception is rethrown.
 */
package com.netease.mail.coupon.aop;

import com.netease.dbsupport.transaction.IDBTransactionManager;
import com.netease.framework.memcache.transaction.MemcacheTransactionManager;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;

/**
 * 根据annotation实现在事务中，代码不会发生抛出异常的回滚
 * 
 * 原始数据库事务在同时存在嵌套的AOP代理的情况下，是代表最外层的
 * @see 注意此对象只对spacedb有事务支持
 *
 */
@Aspect @Component
public class TransactionAdvice implements Ordered{

	private static final Logger logger = Logger.getLogger(TransactionAdvice.class);
	
	@Resource(name = "spaceDbTransactionManager")
	private IDBTransactionManager transactionManager;

	
	@Resource(name = "memcacheTransactionManager")
	private MemcacheTransactionManager memcacheTransactionManager;
	
	public void setMemcacheTransactionManager(
			MemcacheTransactionManager memcacheTransactionManager) {
		this.memcacheTransactionManager = memcacheTransactionManager;
	}

	public void setTransactionManager(IDBTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	@Around("@annotation(method)")
	public Object doInTransaction(ProceedingJoinPoint pjp, TransactionMethod method) throws Throwable{
		// Auto-commit still on means no enclosing transaction is open, so this call owns the
		// begin, commit, rollback and reset below.
		if(transactionManager.getAutoCommit()) {
			Object result = null;
			try {
				if(method.mcTransOn()) {
					// Clearing runs before setStarted(true), so the memcache transaction starts
					// with nothing left over from an earlier one.
					memcacheTransactionManager.clear();
				}
				transactionManager.setAutoCommit(false);
				if(method.mcTransOn()) {
					memcacheTransactionManager.setStarted(true);
				}
				if(logger.isDebugEnabled()) { logger.debug(pjp + "事务增强"); }
				result = pjp.proceed();
				transactionManager.commit();
				if(method.mcTransOn()) {
					memcacheTransactionManager.commit();
				}
			} catch (Exception sre) {
				logger.error("事务失败", sre);
				if(method.mcTransOn()) {
					memcacheTransactionManager.rollback();
				}
				transactionManager.rollback();
				throw sre;
			} finally {
				// Runs on success and failure alike and leaves the connection in auto-commit mode,
				// so the next outermost annotated call opens a fresh transaction.
				transactionManager.setAutoCommit(true);
				if(method.mcTransOn()) {
					memcacheTransactionManager.setStarted(false);
				}
			}
			if(logger.isDebugEnabled()) { logger.debug(pjp + "事务增强结束"); }
			return result;
		} else {
			return pjp.proceed();
		}
	}

	@Override
	public int getOrder() {
		return 200;
	}
}
