/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). An indexed item: the fed ItemProto plus what the index adds (id, seller site, MD5 of the link,
 * score, category set by the background service, compressed image link).
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class ItemWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long id;
    private final SearchProtos.ItemProto item;
    private final int categoryId;
    private final String site;
    private final long md5High;
    private final long md5Low;
    private final int score;
    private final String compressImageLink;

    public ItemWrap(long id, SearchProtos.ItemProto item, int categoryId, String site, long md5High, long md5Low,
            int score, String compressImageLink) {
        this.id = id;
        this.item = item;
        this.categoryId = categoryId;
        this.site = site;
        this.md5High = md5High;
        this.md5Low = md5Low;
        this.score = score;
        this.compressImageLink = compressImageLink;
    }

    public long getId() { return id; }
    public int getCategoryId() { return categoryId; }
    public String getSite() { return site; }
    public long getMd5High() { return md5High; }
    public long getMd5Low() { return md5Low; }
    public int getScore() { return score; }
    public String getCompressImageLink() { return compressImageLink; }
    public long getSellerId() { return item.getSellerId(); }
    public String getItemId() { return item.getItemId(); }
    public String getTitle() { return item.getTitle(); }
    public String getRealTitle() { return item.getRealTitle(); }
    public String getDescription() { return item.getDescription(); }
    public String getLink() { return item.getLink(); }
    public String getImageLink() { return item.getImageLink(); }
    public boolean getCanUseCoupon() { return item.getCanUseCoupon(); }
    public boolean getAvailable() { return item.getAvailable(); }
    public double getPrice() { return item.getPrice(); }
    public double getSalePrice() { return item.getSalePrice(); }
}
