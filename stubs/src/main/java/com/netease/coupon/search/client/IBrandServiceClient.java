/*
 * Stand-in for the brand library client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.BrandWrap;
import com.netease.coupon.search.proto.TagSearchProto;

import java.util.List;

public interface IBrandServiceClient {
    void init(String ip, int port);
    long addBrand(TagSearchProto.Brand brand);
    void removeBrand(long id);
    void updateBrand(List<TagSearchProto.Brand> brandList);
    List<BrandWrap> getBrandList(int categoryId);
    List<BrandWrap> getBrandList(int firstLevelCategoryId, int num);
    BrandWrap getBrand(long id);
    List<BrandWrap> getAllBrand();
    List<BrandWrap> getBrandListFromBrandLib(List<Long> ids);
}
