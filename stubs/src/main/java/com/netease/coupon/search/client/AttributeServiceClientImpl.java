/*
 * Stand-in for the attribute service client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

public class AttributeServiceClientImpl implements IAttributeServiceClient {
    @Override
    public void init(String ip, int port) {
        LocalSearchStore.connect("attribute", ip, port);
    }
}
