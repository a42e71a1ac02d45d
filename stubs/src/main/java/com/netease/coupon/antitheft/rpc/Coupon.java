/*
 * Stand-in for the anti-theft server's protobuf classes com.netease.coupon.antitheft.rpc.Coupon
 * (not served by any registry): the request message with its builder and the answer message.
 * Only the members NewAntiClient and the in-process scorer (AntiThreftClient) use.
 */
package com.netease.coupon.antitheft.rpc;

public final class Coupon {

    private Coupon() {
    }

    public static final class CouponRequest implements Cloneable {
        private long memberId;
        private String userName;
        private String phone;
        private String userIp;
        private String proxyIps;
        private String cookie;
        private int messageType;
        private long opTime;
        private String opResult;
        private long quanId;
        private int score;
        private int fetchCount;
        private long lastFetchTime;
        private long quanLastFetchedTime;
        private String userAgent;
        private int messageId;
        private long registerTime;
        private String quanname;
        private String quantype;

        private CouponRequest() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * An unset String field reads as null here; protobuf-generated getters never return null
         * and give the field's default instead.
         */
        public String getUserName() {
            return userName;
        }

        public String getUserIp() {
            return userIp;
        }

        public String getCookie() {
            return cookie;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getOpResult() {
            return opResult;
        }

        public int getMessageId() {
            return messageId;
        }

        public static final class Builder {
            private final CouponRequest r = new CouponRequest();

            private Builder() {
            }

            public CouponRequest build() {
                try {
                    return (CouponRequest) r.clone();
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
            }

            public Builder setMemberId(long v) { r.memberId = v; return this; }
            /**
             * This setter and the other String setters accept null, unlike protobuf-generated
             * setters, which throw NullPointerException.
             */
            public Builder setUserName(String v) { r.userName = v; return this; }
            public Builder setPhone(String v) { r.phone = v; return this; }
            public Builder setUserIp(String v) { r.userIp = v; return this; }
            public Builder setProxyIps(String v) { r.proxyIps = v; return this; }
            public Builder setCookie(String v) { r.cookie = v; return this; }
            public Builder setMessageType(int v) { r.messageType = v; return this; }
            public Builder setOpTime(long v) { r.opTime = v; return this; }
            public Builder setOpResult(String v) { r.opResult = v; return this; }
            public Builder setQuanId(long v) { r.quanId = v; return this; }
            public Builder setScore(int v) { r.score = v; return this; }
            public Builder setFetchCount(int v) { r.fetchCount = v; return this; }
            public Builder setLastFetchTime(long v) { r.lastFetchTime = v; return this; }
            public Builder setQuanLastFetchedTime(long v) { r.quanLastFetchedTime = v; return this; }
            public Builder setUserAgent(String v) { r.userAgent = v; return this; }
            public Builder setMessageId(int v) { r.messageId = v; return this; }
            public Builder setRegisterTime(long v) { r.registerTime = v; return this; }
            public Builder setQuanname(String v) { r.quanname = v; return this; }
            public Builder setQuantype(String v) { r.quantype = v; return this; }
        }
    }

    public static final class SynchroResponse {
        private final int suspectRanking;
        private final int verify;
        private final int messageId;
        private final String detailInfo;

        /**
         * The constructor is public here; protobuf-generated messages have no public constructor
         * and are built through newBuilder().
         */
        public SynchroResponse(int suspectRanking, int verify, int messageId, String detailInfo) {
            this.suspectRanking = suspectRanking;
            this.verify = verify;
            this.messageId = messageId;
            this.detailInfo = detailInfo;
        }

        public int getSuspectRanking() {
            return suspectRanking;
        }

        public int getVerify() {
            return verify;
        }

        public int getMessageId() {
            return messageId;
        }

        public String getDetailInfo() {
            return detailInfo;
        }
    }
}
