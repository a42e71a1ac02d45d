/*
 * Declares the operations on a business's products: listing, loading, deleting and updating
 * product rows, adding a batch of products from uploaded images, listing rows still marked
 * NOT_CDN, and turning a stored image path into a full one.
 */
package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.meta.po.business.BusinessProduct;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface BusinessProductService {

    List<BusinessProduct> findByBusinessIdWithAdjust(long businessId);

    List<BusinessProduct> findByBusinessId(Long id);

    Boolean deleteBusinessProduct(Long id, Long businessId);

    Boolean deleteBusinessProductByBusinessId(Long id);

    BusinessProduct loadBusinessProduct(Long id, Long businessId);

    /**
     * Each array is read at the same index as the file it describes, so the i-th description, URL,
     * price and sequence belong to the i-th file.
     */
    void addProducts(Long businessId, List<MultipartFile> multipartFileList, String[] descArr, String[] productURLArr, String[] priceArr, String[] sequenceArr) throws Exception;

    void updateBusinessProduct(BusinessProduct businessProduct);

    String getAbsolutePath(String dbPath);

    List<BusinessProduct> findNotCdnBusinessProduct();
}
