/*
 * Stand-in for the Yanxuan "qian" HTTP-RPC framework's @RpcUrlMapping (not served by any registry).
 */
package com.netease.qian.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface RpcUrlMapping {

    String path();
}
