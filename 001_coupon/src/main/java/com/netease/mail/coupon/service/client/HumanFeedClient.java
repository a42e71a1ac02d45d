/*
 * Provides one shared human feed client as a Spring bean, reading host and port from configuration
 * and connecting the client after injection so callers receive it ready through the getter.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.search.client.HumanFeedClientImpl;
import com.netease.coupon.search.client.IHumanFeedClient;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("humanFeedClient")
public class HumanFeedClient {
    @Value("${search.humanFeed.ip}")
    private String feedIp;
    @Value("${search.humanFeed.port}")
    private int port;

    private IHumanFeedClient client;

    /**
     * Called once by Spring after the feed IP and port are injected; getClient returns null before
     * this runs.
     */
    @PostConstruct
    public void initClient() {
        client = new HumanFeedClientImpl();
        client.init(feedIp, port);
    }

    public IHumanFeedClient getClient() {
        return client;
    }
}
