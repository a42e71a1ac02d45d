/*
 * Exposes a single brand search client as a Spring bean, connecting it after injection using the
 * configured brand host and port so that callers only fetch the ready instance.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.search.client.BrandServiceClientImpl;
import com.netease.coupon.search.client.IBrandServiceClient;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("brandServiceClient")
public class BrandServiceClient {
    @Value("${search.brandClient.ip}")
    private String brandClientIp;
    @Value("${search.brandClient.port}")
    private int port;

    private IBrandServiceClient client;

    @PostConstruct
    public void initClient() {
        client = new BrandServiceClientImpl();
        client.init(brandClientIp, port);
    }

    /**
     * Returns null until initClient has completed.
     */
    public IBrandServiceClient getClient() {
        return client;
    }
}
