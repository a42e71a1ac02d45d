/*
 * Stand-in for the NetEase DAO framework's @VirtualProperty (not served by any registry):
 * marks a getter that is computed, not a column, so add()/update() leave it out.
 */
package com.netease.framework.dao.sql.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VirtualProperty {
}
