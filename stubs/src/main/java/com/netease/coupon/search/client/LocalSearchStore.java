/*
 * Stand-in for the data of the NetEase coupon search cluster (item index, category/tag taxonomy, brand library,
 * seller registry), which production reaches over TCP. Here: one in-process store shared by every search client,
 * whatever ip/port they were given. Categories, tags, brands and attributes are seeded from search-seed.txt on the
 * classpath; sellers and items come from the project's own feeds.
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.BrandWrap;
import com.netease.coupon.search.proto.CategoryWrap;
import com.netease.coupon.search.proto.FeedErrorInfoWrap;
import com.netease.coupon.search.proto.ItemWrap;
import com.netease.coupon.search.proto.SearchProtos.ItemProto;
import com.netease.coupon.search.proto.SellerWrap;
import com.netease.coupon.search.proto.TagSearchProto;
import com.netease.coupon.search.proto.TagWrap;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

public final class LocalSearchStore {
    private static final Logger log = Logger.getLogger(LocalSearchStore.class);

    /** An indexed item: the last fed ItemProto plus what the index keeps beside it. */
    static final class Item {
        final long id;
        volatile ItemProto proto;
        volatile int categoryId;
        volatile int score;
        volatile String compressImageLink = "";
        volatile long md5High;
        volatile long md5Low;

        Item(long id) {
            this.id = id;
        }

        /** The item as the search answers it, with its seller's site. */
        ItemWrap wrap(String site) {
            return new ItemWrap(id, proto, categoryId, site, md5High, md5Low, score, compressImageLink);
        }
    }

    static final Map<Long, SellerWrap> sellers = new ConcurrentSkipListMap<Long, SellerWrap>();
    static final Map<Long, List<FeedErrorInfoWrap>> feedErrors = new ConcurrentHashMap<Long, List<FeedErrorInfoWrap>>();
    /** Items keyed by sellerId/itemId. */
    static final Map<String, Item> items = new ConcurrentHashMap<String, Item>();
    /** Categories without their children (the tree is built on demand from parentId). */
    static final Map<Integer, CategoryWrap> categories = new ConcurrentSkipListMap<Integer, CategoryWrap>();
    static final Map<Long, TagWrap> tags = new ConcurrentSkipListMap<Long, TagWrap>();
    static final Map<Long, BrandWrap> brands = new ConcurrentSkipListMap<Long, BrandWrap>();
    static final Map<Long, String> attributes = new ConcurrentSkipListMap<Long, String>();
    private static final AtomicLong itemIds = new AtomicLong();
    private static final AtomicLong tagIds = new AtomicLong();
    private static final AtomicLong brandIds = new AtomicLong();

    static {
        seed("/search-seed.txt");
    }

    private LocalSearchStore() {
    }

    /*
     * One record a line, fields split by '|' (other lines, such as '#' comments, are skipped):
     * category|id|parentId|name|navigation|picUrl
     * tag|tagId|categoryId|tagName|tagDesc|hotValue|position|navigation
     * brand|id|categoryId|name|description|logoUrl|largeLogoUrl|position|recommend
     * attribute|id|name
     */
    private static void seed(String resource) {
        InputStream in = LocalSearchStore.class.getResourceAsStream(resource);
        if (in == null) {
            log.warn("no " + resource + " on the classpath: no categories, tags or brands");
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] f = line.trim().split("\\|", -1);
                if (f[0].equals("category")) {
                    putCategory(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], Boolean.parseBoolean(f[4]), f[5]);
                } else if (f[0].equals("tag")) {
                    putTag(TagSearchProto.Tag.newBuilder().setTagId(Long.parseLong(f[1])).setCategoryId(Integer.parseInt(f[2]))
                            .setTagName(f[3]).setTagDesc(f[4]).setHotValue(Integer.parseInt(f[5]))
                            .setPosition(Integer.parseInt(f[6])).build(), Boolean.parseBoolean(f[7]));
                } else if (f[0].equals("brand")) {
                    putBrand(TagSearchProto.Brand.newBuilder().setId(Long.parseLong(f[1])).setCategoryId(Integer.parseInt(f[2]))
                            .setName(f[3]).setDescription(f[4]).setLogoUrl(f[5]).setPosition(Integer.parseInt(f[7]))
                            .setRecommend(Boolean.parseBoolean(f[8])).build(), f[6]);
                } else if (f[0].equals("attribute")) {
                    attributes.put(Long.valueOf(f[1]), f[2]);
                }
            }
            reader.close();
        } catch (Exception e) {
            throw new IllegalStateException("bad " + resource + ": " + e.getMessage(), e);
        }
        log.info("search store seeded: " + categories.size() + " categories, " + tags.size() + " tags, "
                + brands.size() + " brands, " + attributes.size() + " attributes");
    }

    /** What every client's init does: the address of the production server is not used here. */
    static void connect(String client, String ip, int port) {
        log.info(client + " client (" + ip + ":" + port + ") works on the in-process search store");
    }

    static void putCategory(int id, int parentId, String name, boolean navigation, String picUrl) {
        categories.put(id, new CategoryWrap(id, parentId, name, navigation, picUrl, Collections.<CategoryWrap>emptyList()));
    }

    /** Stores a tag under its id, or under a new id when it has none. */
    static long putTag(TagSearchProto.Tag tag, boolean navigation) {
        long id = tag.getTagId() > 0 ? tag.getTagId() : tagIds.incrementAndGet();
        tagIds.accumulateAndGet(id, Math::max);
        tags.put(id, new TagWrap(tag, id, navigation));
        return id;
    }

    /** Stores a brand under its id, or under a new id when it has none. */
    static long putBrand(TagSearchProto.Brand brand, String largeLogoUrl) {
        long id = brand.getId() > 0 ? brand.getId() : brandIds.incrementAndGet();
        brandIds.accumulateAndGet(id, Math::max);
        brands.put(id, new BrandWrap(brand, id, largeLogoUrl));
        return id;
    }

    /** Adds or replaces the item of (sellerId, itemId); a replaced item keeps its id, score and compressed image. */
    static synchronized void putItem(ItemProto proto) {
        String key = proto.getSellerId() + "/" + proto.getItemId();
        Item item = items.containsKey(key) ? items.get(key) : new Item(itemIds.incrementAndGet());
        long[] md5 = md5(proto.getLink());
        item.proto = proto;
        item.categoryId = proto.getCategoryId();
        item.md5High = md5[0];
        item.md5Low = md5[1];
        items.put(key, item);
    }

    static void removeItem(ItemProto proto) {
        items.remove(proto.getSellerId() + "/" + proto.getItemId());
    }

    static Item itemById(long id) {
        for (Item item : items.values()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** The seller an item is found under: registered, not forbidden, item available; null otherwise. */
    static SellerWrap liveSeller(Item item) {
        SellerWrap seller = sellers.get(item.proto.getSellerId());
        return seller == null || seller.getForbidden() || !item.proto.getAvailable() ? null : seller;
    }

    /** MD5 of the link as two big-endian longs (high, low). */
    static long[] md5(String link) {
        try {
            ByteBuffer b = ByteBuffer.wrap(MessageDigest.getInstance("MD5").digest(link.getBytes("UTF-8")));
            return new long[] {b.getLong(), b.getLong()};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether category id lies in the subtree of root (root <= 0: the whole tree). */
    static boolean under(int id, int root) {
        for (int depth = 0; depth < 16 && id > 0; depth++) {
            if (id == root) {
                return true;
            }
            CategoryWrap c = categories.get(id);
            id = c == null ? 0 : c.getParentId();
        }
        return root <= 0;
    }

    /** The category with its children (all levels when recursive); -1 is the root; null when unknown. */
    static CategoryWrap category(int id, boolean recursive, boolean children) {
        CategoryWrap c = id == -1 ? new CategoryWrap(-1, -1, "", false, "", Collections.<CategoryWrap>emptyList())
                : categories.get(id);
        if (c == null) {
            return null;
        }
        List<CategoryWrap> subs = new ArrayList<CategoryWrap>();
        for (CategoryWrap sub : categories.values()) {
            if (children && sub.getParentId() == Math.max(id, 0)) {
                subs.add(category(sub.getId(), recursive, recursive));
            }
        }
        return new CategoryWrap(c.getId(), c.getParentId(), c.getName(), c.getNavigation(), c.getPicUrl(), subs);
    }

    /** Lower-cased words of the text; a run of Chinese longer than two characters gives its bigrams. */
    static List<String> tokens(String text) {
        LinkedHashSet<String> tokens = new LinkedHashSet<String>();
        for (String word : text.toLowerCase().split("[\\s\\p{Punct}\\p{IsPunctuation}]+")) {
            boolean han = word.length() > 2 && word.matches(".*\\p{IsHan}.*");
            for (int i = 0; han && i + 2 <= word.length(); i++) {
                tokens.add(word.substring(i, i + 2));
            }
            if (!han && !word.isEmpty()) {
                tokens.add(word);
            }
        }
        return new ArrayList<String>(tokens);
    }

    static List<FeedErrorInfoWrap> feedErrors(long sellerId) {
        feedErrors.putIfAbsent(sellerId, new CopyOnWriteArrayList<FeedErrorInfoWrap>());
        return feedErrors.get(sellerId);
    }

    /** Words the suggestion server completes from: tag names, brand names and titles of findable items. */
    public static List<String> suggestWords() {
        return Stream.concat(Stream.concat(tags.values().stream().map(TagWrap::getTagName),
                brands.values().stream().map(BrandWrap::getName)),
                items.values().stream().filter(i -> liveSeller(i) != null).map(i -> i.proto.getTitle()))
                .collect(Collectors.toList());
    }
}
