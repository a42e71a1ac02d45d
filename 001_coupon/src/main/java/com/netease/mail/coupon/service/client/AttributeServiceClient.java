/*
 * Wraps the search attribute client as a Spring singleton bean: host and port come from
 * configuration properties, the client is built and connected once after injection, and callers
 * share it through the getter.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.search.client.AttributeServiceClientImpl;
import com.netease.coupon.search.client.IAttributeServiceClient;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("attributeServiceClient")
public class AttributeServiceClient {
    @Value("${search.attributeClient.ip}")
    private String ip;
    @Value("${search.attributeClient.port}")
    private int port;

    private IAttributeServiceClient client;

    @PostConstruct
    public void initClient() {
        client = new AttributeServiceClientImpl();
        client.init(ip, port);
    }

    /**
     * Returns null if called before initClient has run, since the field is only assigned there.
     */
    public IAttributeServiceClient getClient() {
        return client;
    }
}
