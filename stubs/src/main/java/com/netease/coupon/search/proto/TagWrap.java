/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A tag of the taxonomy.
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class TagWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final TagSearchProto.Tag tag;
    private final long tagId;
    private final boolean navigation;

    public TagWrap(TagSearchProto.Tag tag, long tagId, boolean navigation) {
        this.tag = tag;
        this.tagId = tagId;
        this.navigation = navigation;
    }

    public long getTagId() { return tagId; }
    public boolean getNavigation() { return navigation; }
    public String getTagName() { return tag.getTagName(); }
    public String getTagDesc() { return tag.getTagDesc(); }
    public int getCategoryId() { return tag.getCategoryId(); }
    public long getParentTagId() { return tag.getParentTagId(); }
    public int getPosition() { return tag.getPosition(); }
    public int getHotValue() { return tag.getHotValue(); }
}
