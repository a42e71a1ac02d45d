/*
 * Contract for types that provide an adjust operation with no arguments or result.
 */
package com.netease.mail.coupon.meta;

public interface GetableResource {
    void adjust();
}
