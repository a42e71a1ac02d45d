/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). Named as a type only (SearchAttributeService has no implementation).
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class AttributeWrap implements Serializable {
    private static final long serialVersionUID = 1L;
}
