/*
 * Stand-in for the category/tag taxonomy client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.CategoryWrap;
import com.netease.coupon.search.proto.TagSearchProto;
import com.netease.coupon.search.proto.TagWrap;

import java.util.List;

public interface ITagServiceClient {
    void init(String ip, int port);
    CategoryWrap getCategory(int id, boolean recursive);
    List<TagWrap> getAllTag();
    List<TagWrap> getRecommendedTagList(int categoryId, int num);
    List<TagWrap> getTagByCategoryId(int categoryId);
    TagWrap getTagByTagId(long tagId);
    void addTag(TagSearchProto.Tag tag);
    void removeTag(long tagId);
    void updateTag(List<TagSearchProto.Tag> tagList);
    void updateCategoryPicUrl(int categoryId, String picUrl);
    void updateCategoryNavigation(int categoryId, boolean navigation);
}
