/*
 * Stand-in for NetEase's SMTP send library class com.netease.mail.mailsender.ConnectionParams
 * (not served by any registry): the SMTP settings of a Connection. The outbox stand-in (SendJob)
 * records them in the X-Connection header of each message file.
 */
package com.netease.mail.mailsender;

public class ConnectionParams {
    private String envelopeFrom;
    private String heloName;
    private boolean debug;
    private String host;
    private boolean needAuth;

    public void setEnvelopeFrom(String envelopeFrom) {
        this.envelopeFrom = envelopeFrom;
    }

    public void setHeloName(String heloName) {
        this.heloName = heloName;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    @Override
    public String toString() {
        return "host=" + host + ", helo=" + heloName + ", envelopeFrom=" + envelopeFrom + ", auth=" + needAuth
                + ", debug=" + debug;
    }
}
