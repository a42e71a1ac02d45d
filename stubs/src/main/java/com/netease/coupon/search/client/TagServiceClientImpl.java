/*
 * Stand-in for the category/tag taxonomy client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.CategoryWrap;
import com.netease.coupon.search.proto.TagSearchProto;
import com.netease.coupon.search.proto.TagWrap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class TagServiceClientImpl implements ITagServiceClient {
    @Override
    public void init(String ip, int port) {
        LocalSearchStore.connect("tag", ip, port);
    }

    /** -1 is the root whose children are the top-level categories; null for an unknown id. */
    @Override
    public CategoryWrap getCategory(int id, boolean recursive) {
        return LocalSearchStore.category(id, recursive, true);
    }

    @Override
    public List<TagWrap> getAllTag() {
        return new ArrayList<TagWrap>(LocalSearchStore.tags.values());
    }

    /** Tags in the category subtree, hottest first, then by position; the first num. */
    @Override
    public List<TagWrap> getRecommendedTagList(int categoryId, int num) {
        return LocalSearchStore.tags.values().stream().filter(t -> LocalSearchStore.under(t.getCategoryId(), categoryId))
                .sorted(Comparator.comparingInt(TagWrap::getHotValue).reversed().thenComparingInt(TagWrap::getPosition))
                .limit(Math.max(num, 0)).collect(Collectors.toList());
    }

    @Override
    public List<TagWrap> getTagByCategoryId(int categoryId) {
        return LocalSearchStore.tags.values().stream().filter(t -> t.getCategoryId() == categoryId)
                .sorted(Comparator.comparingInt(TagWrap::getPosition)).collect(Collectors.toList());
    }

    @Override
    public TagWrap getTagByTagId(long tagId) {
        return LocalSearchStore.tags.get(tagId);
    }

    /** A tag without id gets a new one; new tags are not in the navigation. */
    @Override
    public void addTag(TagSearchProto.Tag tag) {
        LocalSearchStore.putTag(tag, false);
    }

    @Override
    public void removeTag(long tagId) {
        LocalSearchStore.tags.remove(tagId);
    }

    /** Replaces the known tags among the list, keeping their navigation flag. */
    @Override
    public void updateTag(List<TagSearchProto.Tag> tagList) {
        for (TagSearchProto.Tag tag : tagList) {
            TagWrap old = LocalSearchStore.tags.get(tag.getTagId());
            if (old != null) {
                LocalSearchStore.putTag(tag, old.getNavigation());
            }
        }
    }

    @Override
    public void updateCategoryPicUrl(int categoryId, String picUrl) {
        CategoryWrap c = LocalSearchStore.categories.get(categoryId);
        if (c != null) {
            LocalSearchStore.putCategory(categoryId, c.getParentId(), c.getName(), c.getNavigation(), picUrl);
        }
    }

    @Override
    public void updateCategoryNavigation(int categoryId, boolean navigation) {
        CategoryWrap c = LocalSearchStore.categories.get(categoryId);
        if (c != null) {
            LocalSearchStore.putCategory(categoryId, c.getParentId(), c.getName(), navigation, c.getPicUrl());
        }
    }
}
