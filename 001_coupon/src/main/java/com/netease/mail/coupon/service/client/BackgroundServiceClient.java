/*
 * Holds one background service client for the application, built from configured host and port
 * properties and connected in a post-construct hook, so every caller of the getter gets the same
 * already-initialized instance.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.search.client.BackgroundServiceClientImpl;
import com.netease.coupon.search.client.IBackgroundServiceClient;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("backgroundServiceClient")
public class BackgroundServiceClient {
    @Value("${search.backgroundServiceClient.ip}")
    private String backgroundServiceClientIp;

    @Value("${search.backgroundServiceClient.port}")
    private int port;

    private IBackgroundServiceClient client;

    /**
     * Runs once after the IP and port fields are injected; init must follow construction, because
     * the client has no address until it is called.
     */
    @PostConstruct
    public void initClient() {
        client = new BackgroundServiceClientImpl();
        client.init(backgroundServiceClientIp, port);
    }

    public IBackgroundServiceClient getClient() {
        return client;
    }
}
