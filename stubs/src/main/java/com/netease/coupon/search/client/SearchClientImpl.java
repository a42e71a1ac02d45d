/*
 * Stand-in for the item search client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.client.LocalSearchStore.Item;
import com.netease.coupon.search.proto.AggregateItemsWrap;
import com.netease.coupon.search.proto.BrandStatInfoWrap;
import com.netease.coupon.search.proto.BrandWrap;
import com.netease.coupon.search.proto.CategoryStatInfoWrap;
import com.netease.coupon.search.proto.ItemWrap;
import com.netease.coupon.search.proto.SearchProtos.QueryParam;
import com.netease.coupon.search.proto.SearchProtos.QueryParam.OrderField;
import com.netease.coupon.search.proto.SellerStatInfoWrap;
import com.netease.coupon.search.proto.SellerWrap;
import com.netease.coupon.search.proto.TagWrap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SearchClientImpl implements ISearchClient {
    /** A match: the item as answered, its matching rate and the price it is filtered and sorted by. */
    private static final class Hit {
        final ItemWrap item;
        final double rate;
        final double price;

        Hit(ItemWrap item, double rate) {
            this.item = item;
            this.rate = rate;
            this.price = item.getSalePrice() > 0 ? item.getSalePrice() : item.getPrice();
        }
    }

    @Override
    public void init(String ip, int port) {
        LocalSearchStore.connect("search", ip, port);
    }

    /**
     * Available items of registered, not forbidden sellers that pass every set filter. The statistics always cover
     * all matches (the statistics flag is not needed to fill them).
     */
    @Override
    public SearchResult<List<AggregateItemsWrap>> searchItems(QueryParam q) {
        List<String> tokens = q.getQueryStr() == null ? new ArrayList<String>() : LocalSearchStore.tokens(q.getQueryStr());
        TagWrap tag = q.getTagId() == null ? null : LocalSearchStore.tags.get(q.getTagId());
        BrandWrap brand = q.getBrandId() == null ? null : LocalSearchStore.brands.get(q.getBrandId());
        List<Hit> hits = new ArrayList<Hit>();
        for (Item item : LocalSearchStore.items.values()) {
            SellerWrap seller = LocalSearchStore.liveSeller(item);
            if (seller == null) {
                continue;
            }
            Hit hit = new Hit(item.wrap(seller.getSite()), 1);
            String title = hit.item.getTitle().toLowerCase();
            String text = title + " " + hit.item.getDescription().toLowerCase();
            boolean pass = (q.getCategoryId() == null || LocalSearchStore.under(item.categoryId, q.getCategoryId()))
                    && (q.getTagId() == null || tag != null && LocalSearchStore.under(item.categoryId, tag.getCategoryId())
                            && title.contains(tag.getTagName().toLowerCase()))
                    && (q.getBrandId() == null || brand != null && text.contains(brand.getName().toLowerCase()))
                    && (!q.getSimilarQuery() || q.getMd5High() == null || item.md5High != q.getMd5High()
                            || item.md5Low != q.getMd5Low())
                    && (q.getLowerPrice() == null || hit.price >= q.getLowerPrice())
                    && (q.getUpperPrice() == null || hit.price <= q.getUpperPrice())
                    && (q.getSiteList().isEmpty() || q.getSiteList().contains(seller.getSite()));
            for (Long attrId : q.getAttrIdList()) {
                String name = LocalSearchStore.attributes.get(attrId);
                pass = pass && name != null && title.contains(name.toLowerCase());
            }
            long matched = tokens.stream().filter(text::contains).count();
            if (pass && (tokens.isEmpty() || matched > 0)) {
                hits.add(tokens.isEmpty() ? hit : new Hit(hit.item, (double) matched / tokens.size()));
            }
        }
        Comparator<Hit> order;
        if (q.getOrderField() == OrderField.PRICE) {
            order = (a, b) -> q.getDesc() ? Double.compare(b.price, a.price) : Double.compare(a.price, b.price);
        } else if (q.getOrderField() == OrderField.MATCHING_RATE) {
            order = (a, b) -> a.rate != b.rate ? Double.compare(b.rate, a.rate) : b.item.getScore() - a.item.getScore();
        } else {
            order = (a, b) -> b.item.getScore() - a.item.getScore();
        }
        return page(hits, order, q.getStart() == null ? 0 : q.getStart(), q.getLimit());
    }

    /** Items in the category subtree whose score is at least minScore, highest score first. */
    @Override
    public SearchResult<List<AggregateItemsWrap>> searchItemsByCategoryId(int categoryId, int minScore, int start,
            int limit, boolean statistics) {
        List<Hit> hits = new ArrayList<Hit>();
        for (Item item : LocalSearchStore.items.values()) {
            SellerWrap seller = LocalSearchStore.liveSeller(item);
            if (seller != null && item.score >= minScore && LocalSearchStore.under(item.categoryId, categoryId)) {
                hits.add(new Hit(item.wrap(seller.getSite()), 1));
            }
        }
        return page(hits, (a, b) -> b.item.getScore() - a.item.getScore(), start, limit);
    }

    @Override
    public SearchResult<List<AggregateItemsWrap>> searchByBrandId(long brandId, long start, long limit,
            boolean statistics) {
        return searchItems(QueryParam.newBuilder().setBrandId(brandId).setStart((int) start).setLimit((int) limit)
                .setStatistics(statistics).build());
    }

    @Override
    public SearchResult<List<AggregateItemsWrap>> searchItemsByTagId(long tagId, int start, int limit,
            boolean statistics) {
        return searchItems(QueryParam.newBuilder().setTagId(tagId).setStart(start).setLimit(limit)
                .setStatistics(statistics).build());
    }

    /** The findable item whose link has this MD5; null when there is none. */
    @Override
    public ItemWrap getItem(long md5High, long md5Low) {
        for (Item item : LocalSearchStore.items.values()) {
            SellerWrap seller = LocalSearchStore.liveSeller(item);
            if (seller != null && item.md5High == md5High && item.md5Low == md5Low) {
                return item.wrap(seller.getSite());
            }
        }
        return null;
    }

    /** Sorts (ties by item id), counts per site, category and brand over all hits, and cuts [start, start+limit). */
    private static SearchResult<List<AggregateItemsWrap>> page(List<Hit> hits, Comparator<Hit> order, int start,
            Integer limit) {
        Collections.sort(hits, order.thenComparingLong(h -> h.item.getId()));
        Map<String, Long> sites = hits.stream()
                .collect(Collectors.groupingBy(h -> h.item.getSite(), LinkedHashMap::new, Collectors.counting()));
        Map<Integer, Long> categories = hits.stream()
                .collect(Collectors.groupingBy(h -> h.item.getCategoryId(), LinkedHashMap::new, Collectors.counting()));
        Map<Long, Long> brands = hits.stream().flatMap(h -> LocalSearchStore.brands.values().stream()
                .filter(b -> !b.getName().isEmpty() && (h.item.getTitle() + " " + h.item.getDescription()).toLowerCase()
                        .contains(b.getName().toLowerCase())).map(BrandWrap::getId))
                .collect(Collectors.groupingBy(id -> id, LinkedHashMap::new, Collectors.counting()));
        List<AggregateItemsWrap> result = hits.stream().skip(Math.max(start, 0)).limit(limit == null ? Long.MAX_VALUE
                : Math.max(limit, 0)).map(h -> new AggregateItemsWrap(Collections.singletonList(h.item)))
                .collect(Collectors.toList());
        return new SearchResult<List<AggregateItemsWrap>>(result, hits.size(),
                byCount(sites).map(e -> new SellerStatInfoWrap(e.getKey(), e.getValue())).collect(Collectors.toList()),
                byCount(categories).map(e -> new CategoryStatInfoWrap(e.getKey())).collect(Collectors.toList()),
                byCount(brands).map(e -> new BrandStatInfoWrap(e.getKey())).collect(Collectors.toList()));
    }

    /** The counted keys, most hits first (first seen first among equals). */
    private static <K> Stream<Map.Entry<K, Long>> byCount(Map<K, Long> counts) {
        return counts.entrySet().stream().sorted(Map.Entry.<K, Long>comparingByValue().reversed());
    }
}
