/*
 * Stand-in for the protobuf outer class SearchProtos of the NetEase coupon search cluster (reached over TCP in
 * production; here in-process). Plain Java messages with builders; only the members the callers use plus the
 * getters the in-process search needs.
 */
package com.netease.coupon.search.proto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SearchProtos {

    /** A search query. Unset fields read as null (no filter). */
    public static final class QueryParam extends LocalMessage {
        private static final long serialVersionUID = 1L;

        public enum OrderField { MATCHING_RATE, PRICE }

        private String queryStr;
        private Integer categoryId;
        private Long brandId;
        private Long tagId;
        private ArrayList<Long> attrId = new ArrayList<Long>();
        private ArrayList<String> site = new ArrayList<String>();
        private Double lowerPrice;
        private Double upperPrice;
        private OrderField orderField;
        private Boolean desc;
        private Integer start;
        private Integer limit;
        private Boolean statistics;
        private Boolean searchEntry;
        private Boolean similarQuery;
        private Long md5High;
        private Long md5Low;

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Unset fields read as null here, whereas a generated protobuf getter never returns null
         * and gives the field's default instead (0 for numbers, the empty string for strings, the
         * first value for enums).
         */
        public String getQueryStr() { return queryStr; }
        public Integer getCategoryId() { return categoryId; }
        public Long getBrandId() { return brandId; }
        public Long getTagId() { return tagId; }
        /**
         * Each call returns a new, modifiable copy; a generated protobuf getter returns the
         * message's own unmodifiable list.
         */
        public List<Long> getAttrIdList() { return new ArrayList<Long>(attrId); }
        public List<String> getSiteList() { return new ArrayList<String>(site); }
        public Double getLowerPrice() { return lowerPrice; }
        public Double getUpperPrice() { return upperPrice; }
        public OrderField getOrderField() { return orderField; }
        public boolean getDesc() { return Boolean.TRUE.equals(desc); }
        public Integer getStart() { return start; }
        public Integer getLimit() { return limit; }
        public boolean getSimilarQuery() { return Boolean.TRUE.equals(similarQuery); }
        public Long getMd5High() { return md5High; }
        public Long getMd5Low() { return md5Low; }

        /** Every set field in field order, "name: value" a line, as protobuf's TextFormat prints (cache keys hash it). */
        @Override
        public String toString() {
            Object[] fields = {"query_str", queryStr, "category_id", categoryId, "brand_id", brandId, "tag_id", tagId,
                    "attr_id", attrId, "site", site, "lower_price", lowerPrice, "upper_price", upperPrice,
                    "order_field", orderField, "desc", desc, "start", start, "limit", limit, "statistics", statistics,
                    "search_entry", searchEntry, "similar_query", similarQuery, "md5_high", md5High, "md5_low", md5Low};
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] instanceof List) {
                    for (Object v : (List<?>) fields[i + 1]) {
                        line(sb, fields[i], v);
                    }
                } else if (fields[i + 1] != null) {
                    line(sb, fields[i], fields[i + 1]);
                }
            }
            return sb.toString();
        }

        private static void line(StringBuilder sb, Object name, Object v) {
            sb.append(name).append(": ");
            if (v instanceof String) {
                // Only backslash and double quote are escaped here, while protobuf's TextFormat
                // also escapes control characters such as a newline, so a string holding one
                // prints differently.
                sb.append('"').append(((String) v).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else {
                sb.append(v);
            }
            sb.append('\n');
        }

        public static final class Builder {
            private final QueryParam m = new QueryParam();

            /**
             * A null argument is stored here and later reads as unset; a generated protobuf
             * builder throws NullPointerException for a null string or enum.
             */
            public Builder setQueryStr(String v) { m.queryStr = v; return this; }
            public Builder setCategoryId(int v) { m.categoryId = v; return this; }
            public Builder setBrandId(long v) { m.brandId = v; return this; }
            public Builder setTagId(long v) { m.tagId = v; return this; }
            public Builder addAllAttrId(Collection<Long> v) { m.attrId.addAll(v); return this; }
            /**
             * A null site is kept here and toString prints it as "site: null", where a protobuf
             * builder throws NullPointerException on adding null.
             */
            public Builder addSite(String v) { m.site.add(v); return this; }
            public Builder addAllSite(Collection<String> v) { m.site.addAll(v); return this; }
            public Builder clearSite() { m.site.clear(); return this; }
            public Builder setLowerPrice(double v) { m.lowerPrice = v; return this; }
            public Builder clearLowerPrice() { m.lowerPrice = null; return this; }
            public Builder setUpperPrice(double v) { m.upperPrice = v; return this; }
            public Builder clearUpperPrice() { m.upperPrice = null; return this; }
            public Builder setOrderField(OrderField v) { m.orderField = v; return this; }
            public Builder setDesc(boolean v) { m.desc = v; return this; }
            public Builder setStart(int v) { m.start = v; return this; }
            public Builder clearStart() { m.start = null; return this; }
            public Builder setLimit(int v) { m.limit = v; return this; }
            public Builder clearLimit() { m.limit = null; return this; }
            public Builder setStatistics(boolean v) { m.statistics = v; return this; }
            public Builder setSearchEntry(boolean v) { m.searchEntry = v; return this; }
            public Builder setSimilarQuery(boolean v) { m.similarQuery = v; return this; }
            public Builder setMd5High(long v) { m.md5High = v; return this; }
            public Builder setMd5Low(long v) { m.md5Low = v; return this; }

            public QueryParam build() {
                QueryParam r = m.copy();
                r.attrId = new ArrayList<Long>(m.attrId);
                r.site = new ArrayList<String>(m.site);
                return r;
            }
        }
    }

    /** An item fed by hand (the human feed), keyed by sellerId and itemId. */
    public static final class ItemProto extends LocalMessage {
        private static final long serialVersionUID = 1L;

        private int categoryId;
        private long sellerId;
        private String itemId = "";
        private String title = "";
        private String realTitle = "";
        private String description = "";
        private String link = "";
        private String imageLink = "";
        private boolean canUseCoupon;
        private boolean available;
        private double price;
        private double salePrice;

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getCategoryId() { return categoryId; }
        public long getSellerId() { return sellerId; }
        public String getItemId() { return itemId; }
        public String getTitle() { return title; }
        public String getRealTitle() { return realTitle; }
        public String getDescription() { return description; }
        public String getLink() { return link; }
        public String getImageLink() { return imageLink; }
        public boolean getCanUseCoupon() { return canUseCoupon; }
        public boolean getAvailable() { return available; }
        public double getPrice() { return price; }
        public double getSalePrice() { return salePrice; }

        public static final class Builder {
            private final ItemProto m = new ItemProto();

            public Builder setCategoryId(int v) { m.categoryId = v; return this; }
            public Builder setSellerId(long v) { m.sellerId = v; return this; }
            public Builder setItemId(String v) { m.itemId = v; return this; }
            public Builder setTitle(String v) { m.title = v; return this; }
            public Builder setRealTitle(String v) { m.realTitle = v; return this; }
            public Builder setDescription(String v) { m.description = v; return this; }
            public Builder setLink(String v) { m.link = v; return this; }
            public Builder setImageLink(String v) { m.imageLink = v; return this; }
            public Builder setCanUseCoupon(boolean v) { m.canUseCoupon = v; return this; }
            public Builder setAvailable(boolean v) { m.available = v; return this; }
            public Builder setPrice(double v) { m.price = v; return this; }
            public Builder setSalePrice(double v) { m.salePrice = v; return this; }

            public ItemProto build() {
                return m.copy();
            }
        }
    }
}
