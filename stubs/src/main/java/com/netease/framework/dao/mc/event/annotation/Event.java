/*
 * Stand-in for the NetEase DAO framework's cache @Event (not served by any registry):
 * marks a cached list method; events are the DAO operations that drop the list,
 * ids the properties its key is built from.
 */
package com.netease.framework.dao.mc.event.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Event {

    String[] events();

    String[] ids() default {};
}
