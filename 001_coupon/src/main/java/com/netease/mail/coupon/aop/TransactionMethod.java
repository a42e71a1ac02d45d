/*
 * Runtime-retained method annotation marking transactional methods, readable by reflection, with
 * one flag, mcTransOn.
 */
package com.netease.mail.coupon.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface TransactionMethod {
	/**
	 * Reads true unless a method sets it false.
	 */
	boolean mcTransOn() default true;
}
