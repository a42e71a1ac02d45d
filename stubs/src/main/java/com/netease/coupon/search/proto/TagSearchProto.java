/*
 * Stand-in for the protobuf outer class TagSearchProto of the NetEase coupon search cluster (taxonomy and brand
 * library, reached over TCP in production; here in-process). Plain Java messages with builders.
 */
package com.netease.coupon.search.proto;

public final class TagSearchProto {

    public static final class Brand extends LocalMessage {
        private static final long serialVersionUID = 1L;

        private long id;
        private String name = "";
        private String description = "";
        private String logoUrl = "";
        private int categoryId;
        private int position;
        private boolean recommend;

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getId() { return id; }
        public String getName() { return name; }
        public String getDescription() { return description; }
        public String getLogoUrl() { return logoUrl; }
        public int getCategoryId() { return categoryId; }
        public int getPosition() { return position; }
        public boolean getRecommend() { return recommend; }

        public static final class Builder {
            private final Brand m = new Brand();

            public Builder setId(long v) { m.id = v; return this; }
            /**
             * A null name is stored as is in this stub, where a protobuf builder throws
             * NullPointerException.
             */
            public Builder setName(String v) { m.name = v; return this; }
            public Builder setDescription(String v) { m.description = v; return this; }
            public Builder setLogoUrl(String v) { m.logoUrl = v; return this; }
            public Builder setCategoryId(int v) { m.categoryId = v; return this; }
            public Builder setPosition(int v) { m.position = v; return this; }
            public Builder setRecommend(boolean v) { m.recommend = v; return this; }

            public Brand build() {
                return m.copy();
            }
        }
    }

    public static final class Tag extends LocalMessage {
        private static final long serialVersionUID = 1L;

        private long tagId;
        private String tagName = "";
        private String tagDesc = "";
        private int categoryId;
        private long parentTagId;
        private int position;
        private int hotValue;

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getTagId() { return tagId; }
        public String getTagName() { return tagName; }
        public String getTagDesc() { return tagDesc; }
        public int getCategoryId() { return categoryId; }
        public long getParentTagId() { return parentTagId; }
        public int getPosition() { return position; }
        public int getHotValue() { return hotValue; }

        public static final class Builder {
            private final Tag m = new Tag();

            public Builder setTagId(long v) { m.tagId = v; return this; }
            /**
             * A null name is accepted here, unlike a protobuf builder, which throws
             * NullPointerException.
             */
            public Builder setTagName(String v) { m.tagName = v; return this; }
            public Builder setTagDesc(String v) { m.tagDesc = v; return this; }
            public Builder setCategoryId(int v) { m.categoryId = v; return this; }
            public Builder setParentTagId(long v) { m.parentTagId = v; return this; }
            public Builder setPosition(int v) { m.position = v; return this; }
            public Builder setHotValue(int v) { m.hotValue = v; return this; }

            public Tag build() {
                return m.copy();
            }
        }
    }

    /** Named as a type only (SearchAttributeService has no implementation). */
    public static final class Attribute extends LocalMessage {
        /**
         * This stub has no fields, getters or builder, unlike a generated protobuf message.
         */
        private static final long serialVersionUID = 1L;
    }
}
