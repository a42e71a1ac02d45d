/*
 * An empty public class with no fields or methods, holding no state.
 */
package com.netease.mail.coupon.dao.base.page.optimization;

public class OPageConditionMap {

}
