/*
 * Stand-in for the protobuf outer class SellerProto of the NetEase coupon search cluster (seller registry, reached
 * over TCP in production; here in-process). Plain Java message with builder.
 */
package com.netease.coupon.search.proto;

public final class SellerProto {

    public static final class Seller extends LocalMessage {
        private static final long serialVersionUID = 1L;

        private long id;
        private String email = "";
        private String name = "";
        private String site = "";
        private String fullFeedUrl = "";
        private String partFeedUrl = "";
        private int status;
        private boolean forbidden;
        private long lastFullUpdateTime;
        private long lastPartUpdateTime;
        private long onlineTime;

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getId() { return id; }
        public String getEmail() { return email; }
        public String getName() { return name; }
        public String getSite() { return site; }
        public String getFullFeedUrl() { return fullFeedUrl; }
        public String getPartFeedUrl() { return partFeedUrl; }
        public int getStatus() { return status; }
        public boolean getForbidden() { return forbidden; }
        public long getLastFullUpdateTime() { return lastFullUpdateTime; }
        public long getLastPartUpdateTime() { return lastPartUpdateTime; }
        public long getOnlineTime() { return onlineTime; }

        public static final class Builder {
            private final Seller m = new Seller();

            /**
             * This stub's builder has only these three getters; a generated protobuf builder has a
             * getter for every field.
             */
            public long getId() { return m.id; }
            public String getFullFeedUrl() { return m.fullFeedUrl; }
            public String getPartFeedUrl() { return m.partFeedUrl; }

            public Builder setId(long v) { m.id = v; return this; }
            /**
             * Null strings are stored as given here; protobuf builder setters throw
             * NullPointerException on null.
             */
            public Builder setEmail(String v) { m.email = v; return this; }
            public Builder setName(String v) { m.name = v; return this; }
            public Builder setSite(String v) { m.site = v; return this; }
            public Builder setFullFeedUrl(String v) { m.fullFeedUrl = v; return this; }
            public Builder setPartFeedUrl(String v) { m.partFeedUrl = v; return this; }
            public Builder setStatus(int v) { m.status = v; return this; }
            public Builder setForbidden(boolean v) { m.forbidden = v; return this; }
            public Builder setLastFullUpdateTime(long v) { m.lastFullUpdateTime = v; return this; }
            public Builder setLastPartUpdateTime(long v) { m.lastPartUpdateTime = v; return this; }
            public Builder setOnlineTime(long v) { m.onlineTime = v; return this; }

            public Seller build() {
                return m.copy();
            }
        }
    }
}
