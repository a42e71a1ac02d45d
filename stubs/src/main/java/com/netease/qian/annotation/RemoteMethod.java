/*
 * Stand-in for the Yanxuan "qian" HTTP-RPC framework's @RemoteMethod (not served by any registry).
 * The RPC client reads it at run time: baseUrl (with ${...} resolved from the config) + mapping().path().
 */
package com.netease.qian.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RemoteMethod {

    RpcUrlMapping mapping();

    String baseUrl();
}
