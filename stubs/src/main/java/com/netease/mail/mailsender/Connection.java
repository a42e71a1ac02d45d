/*
 * Stand-in for NetEase's SMTP send library class com.netease.mail.mailsender.Connection
 * (not served by any registry): holds the ConnectionParams a SendJob goes out with.
 */
package com.netease.mail.mailsender;

public class Connection {
    private ConnectionParams connectionParams;

    public void setConnectionParams(ConnectionParams connectionParams) {
        this.connectionParams = connectionParams;
    }

    @Override
    public String toString() {
        return String.valueOf(connectionParams);
    }
}
