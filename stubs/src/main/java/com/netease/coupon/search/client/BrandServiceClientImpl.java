/*
 * Stand-in for the brand library client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.BrandWrap;
import com.netease.coupon.search.proto.TagSearchProto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class BrandServiceClientImpl implements IBrandServiceClient {
    @Override
    public void init(String ip, int port) {
        LocalSearchStore.connect("brand", ip, port);
    }

    /** Stores the brand (a new id when it has none) and returns its id. */
    @Override
    public long addBrand(TagSearchProto.Brand brand) {
        BrandWrap old = LocalSearchStore.brands.get(brand.getId());
        return LocalSearchStore.putBrand(brand, old == null ? "" : old.getLargeLogoUrl());
    }

    @Override
    public void removeBrand(long id) {
        LocalSearchStore.brands.remove(id);
    }

    /** Replaces the known brands among the list, keeping their large logo. */
    @Override
    public void updateBrand(List<TagSearchProto.Brand> brandList) {
        for (TagSearchProto.Brand brand : brandList) {
            BrandWrap old = LocalSearchStore.brands.get(brand.getId());
            if (old != null) {
                LocalSearchStore.putBrand(brand, old.getLargeLogoUrl());
            }
        }
    }

    /** Brands of exactly this category, by position. */
    @Override
    public List<BrandWrap> getBrandList(int categoryId) {
        return LocalSearchStore.brands.values().stream().filter(b -> b.getCategoryId() == categoryId)
                .sorted(Comparator.comparingInt(BrandWrap::getPosition)).collect(Collectors.toList());
    }

    /** Brands below this category, by position; the first num. */
    @Override
    public List<BrandWrap> getBrandList(int firstLevelCategoryId, int num) {
        return LocalSearchStore.brands.values().stream().filter(b -> b.getCategoryId() != firstLevelCategoryId
                && LocalSearchStore.under(b.getCategoryId(), firstLevelCategoryId))
                .sorted(Comparator.comparingInt(BrandWrap::getPosition)).limit(Math.max(num, 0)).collect(Collectors.toList());
    }

    @Override
    public BrandWrap getBrand(long id) {
        return LocalSearchStore.brands.get(id);
    }

    @Override
    public List<BrandWrap> getAllBrand() {
        return new ArrayList<BrandWrap>(LocalSearchStore.brands.values());
    }

    /** The known brands among the ids, in the order of the ids. */
    @Override
    public List<BrandWrap> getBrandListFromBrandLib(List<Long> ids) {
        return ids.stream().map(LocalSearchStore.brands::get).filter(Objects::nonNull).collect(Collectors.toList());
    }
}
