package com.netease.mail.coupon.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实现对返回资源URI的调整
 *
 */
@Target(value = ElementType.METHOD) 
@Retention(RetentionPolicy.RUNTIME)
public @interface URIAdjustMethod {

}
