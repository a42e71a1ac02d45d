/*
 * After a method annotated with URIAdjustMethod returns, calls adjust() on the returned
 * GetableResource, or on each element when a List is returned. A null return is left alone.
 */
package com.netease.mail.coupon.aop;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.GetableResource;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

@Aspect @Component
public class URIAdvice {

	@AfterReturning(pointcut="@annotation(com.netease.mail.coupon.aop.URIAdjustMethod)", returning="result")
	public void afterReturningAdvice(Object result) throws ServerException{
		if(result != null) {
			if(result instanceof List<?>) {
				Iterator<?> it = ((List<?>)result).iterator();
				while(it.hasNext()) {
					adjust(it.next());
				}
			} else {
				adjust(result);
			}
		}
	}
	
	public void adjust(Object r) throws ServerException {
		if(r instanceof GetableResource) {
			GetableResource res = (GetableResource)r;
			res.adjust();
		} else {
			// Any other type, including a null list element or a Set, throws only after the target
			// method has completed, so the caller gets this exception instead of the result.
			throw new RuntimeException("return must be GetableResource or List<GetableResource>!!!");
		}
	}
}
