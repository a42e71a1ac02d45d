/*
 * Stand-in for the attribute service client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

public interface IAttributeServiceClient {
    void init(String ip, int port);
}
