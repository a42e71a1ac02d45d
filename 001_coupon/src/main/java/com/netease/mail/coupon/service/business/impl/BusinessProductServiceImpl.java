/*
 * Manages a business's product records. Uploaded images are written to local disk under a
 * date-and-UUID folder, and one row per image is saved through the DAO. The same DAO also loads,
 * updates, deletes and lists rows. New rows, and updates that carry an image path, get the NOT_CDN
 * status, which findNotCdnBusinessProduct later queries. getAbsolutePath rebuilds the disk
 * location by prefixing the configured image root to the stored relative path. Saving products or
 * updating one calls configService.updateMainJsVersion, and DAO failures are logged and rethrown
 * as BusinessException with a generic message.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.aop.URIAdjustMethod;
import com.netease.mail.coupon.constant.UploadConst;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.business.BusinessProductDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.enums.common.PermitImgType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.business.BusinessProduct;
import com.netease.mail.coupon.service.business.BusinessProductService;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.coupon.utils.common.TimeUtil;
import com.netease.mail.coupon.utils.request.Utils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("businessProductService")
public class BusinessProductServiceImpl implements BusinessProductService {

    @Autowired
    private BusinessProductDao businessProductDao;

    @Autowired
    private PathConfig pathConfig;

    @Autowired
    private ConfigService configService;

    private static final Logger log = Logger.getLogger(BusinessProductServiceImpl.class);

    /**
     * Builds a probe object with only the business id set, lets the DAO match on it and orders by
     * Id ascending; any DAO exception is logged and replaced by BusinessException.
     */
    @Override
    public List<BusinessProduct> findByBusinessId(Long businessId) {
        try {
            BusinessProduct businessProduct = new BusinessProduct();
            businessProduct.setBusinessId(businessId);
            return businessProductDao.find(businessProduct,"ORDER BY Id ASC");
        } catch (Exception e) {
            log.error("DAO异常", e);
            throw new BusinessException("数据库异常");
        }
    }

    @Override
    public BusinessProduct loadBusinessProduct(Long id,Long busId) {
        return businessProductDao.getById(id,busId);
    }

    @Override
    public Boolean deleteBusinessProduct(Long id, Long businessId) {
        return businessProductDao.deleteById(id,businessId);
    }

    /**
     * A null or nameless file is skipped without reading its array entries, so the arrays must be
     * at least as long as the file list. Each file is checked, written and saved in turn, so an
     * exception on a later file leaves the earlier images and rows already stored.
     */
    @Override
    public void addProducts(Long businessId, List<MultipartFile> multipartFiles,  String[] descArr, String[] productURLArr, String[] priceArr, String[] sequenceArr) throws Exception {
        Boolean hasChangeProduct = Boolean.FALSE;
        int len = multipartFiles.size();
        for (int i = 0; i < len; i++) {
            MultipartFile multipartFile = multipartFiles.get(i);
            // 验证文件
            if (multipartFile != null && StringUtils.isNotBlank(multipartFile.getOriginalFilename())) {
                // 验证商品图片大小
                if (multipartFile.getSize() > UploadConst.MAX_UPLOAD_SIZE) {
                    // The limit is shown in kilobytes using integer division by 1024.
                    throw new Exception("图片大小不能超过" + UploadConst.MAX_UPLOAD_SIZE / 1024 + "K");
                }
                // 获取文件后缀
                String imgType = Utils.getSuffix(multipartFile.getOriginalFilename());
                // 验证商品图片类型
                try {
                    // valueOf throws for any suffix that is not a PermitImgType constant name, so
                    // only those types pass, case-insensitively through toUpperCase; a null suffix
                    // fails the same way and gives the same message.
                    PermitImgType.valueOf(imgType.toUpperCase());
                } catch (Exception e) {
                    throw new Exception("图片类型不正确");
                }
                String uuidName = UUID.randomUUID().toString();
                // 获取日期，月份
                String dateString = TimeUtil.getTime(System.currentTimeMillis(), "yyyyMM/dd") + "/" + uuidName.substring(0, 1);
                // 产品图文件存放地址
                String productImgPathFile = pathConfig.getProductImgPath() + dateString + "/";
                File productImgPathFileDir = new File(productImgPathFile);
                // 文件目录不存在创建，存在则直接存入文件
                if (!productImgPathFileDir.exists()) {
                    productImgPathFileDir.mkdirs();
                }

                // 根据UUID名称生产的本地图片名称
                String imgPath = uuidName.substring(0, 15) + "." + imgType;
                File productImgPathFileSrc = new File(productImgPathFile + imgPath);

                //本地存入图片
                FileUtils.writeByteArrayToFile(productImgPathFileSrc, multipartFile.getBytes());
                BusinessProduct businessProduct = new BusinessProduct();
                businessProduct.setBusinessId(businessId);
                businessProduct.setDescription(descArr[i]);
                // Only the part below the image root is stored, and getAbsolutePath prepends the
                // root again.
                businessProduct.setImagePath(dateString + "/" + imgPath);
                businessProduct.setProductURL(productURLArr[i]);
                // Non-numeric price or sequence text makes valueOf throw NumberFormatException,
                // which leaves addProducts after the image file has already been written.
                businessProduct.setPrice(Integer.valueOf(priceArr[i]));
                businessProduct.setSequence(Long.valueOf(sequenceArr[i]));
                saveBusinessProduct(businessProduct);
                hasChangeProduct =  Boolean.TRUE;
            }
        }

        // The version is bumped once for the whole batch, and only when at least one file was
        // saved.
        if (hasChangeProduct == Boolean.TRUE) {
            configService.updateMainJsVersion();
        }
    }

    @Override
    public String getAbsolutePath(String dbPath) {
        // Uses the same concatenation that addProducts used to build the folder, so a stored
        // imagePath resolves to the file written there.
        return pathConfig.getProductImgPath() + dbPath;
    }

    /**
     * Description and sequence are not required here, but business id, image path, product URL and
     * price are. Sets NOT_CDN and both timestamps before inserting, and treats any result other
     * than exactly one added row as a failure.
     */
    private void saveBusinessProduct(BusinessProduct businessProduct) {
                // 验证商品图片数据是否完整
        if (businessProduct == null || businessProduct.getBusinessId() == null ||
                StringUtils.isBlank(businessProduct.getImagePath()) || StringUtils.isBlank(businessProduct.getProductURL()) ||
                businessProduct.getPrice() == null) {
            throw new BusinessException("商家产品数据不完整！");
        }

        businessProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        businessProduct.setCreateTime(System.currentTimeMillis());
        businessProduct.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = businessProductDao.add(businessProduct);
        } catch (Exception e) {
            log.error("DAO异常：businessProduct: " + businessProduct, e);
            throw new BusinessException("数据库异常");
        }
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",businessProduct: " + businessProduct);
            throw new BusinessException("新增商家产品数据失败");
        }
    }

    @Override
    @TransactionMethod
    public void updateBusinessProduct(BusinessProduct businessProduct) {
        // Both ids are required before anything is changed.
        if (businessProduct == null || businessProduct.getId() == null || businessProduct.getBusinessId() == null) {
            throw new BusinessException("缺少必要元素");
        }

        // Whenever an image path is supplied, the status goes back to NOT_CDN so
        // findNotCdnBusinessProduct returns the product again.
        if (businessProduct.getImagePath() != null) {
            businessProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        }

        // The version is bumped before the DAO update runs.
        configService.updateMainJsVersion();
        Boolean resultInt = false;
        try {
            resultInt = businessProductDao.update(businessProduct);
        } catch (Exception e) {
            log.error("DAO异常：businessProduct: " + businessProduct, e);
            throw new BusinessException("数据库异常");
        }
        // A false result from the DAO is turned into BusinessException, the same way as an
        // exception.
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",businessProduct: " + businessProduct);
            throw new BusinessException("更新商家产品数据失败");
        }
    }

    @Override
    public Boolean deleteBusinessProductByBusinessId(Long id) {
        // Returns TRUE when the DAO reports one or more deleted rows and FALSE when it reports
        // none.
        if (businessProductDao.deleteByPolicyId(id) > 0) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    @URIAdjustMethod
    public List<BusinessProduct> findByBusinessIdWithAdjust(long businessId) {
        return businessProductDao.findByBusinessId(businessId);
    }

    @Override
    public List<BusinessProduct> findNotCdnBusinessProduct() {
        // A probe with only cdnStatus set lists every product saved or updated with an image that
        // still has NOT_CDN.
        BusinessProduct businessProduct = new BusinessProduct();
        businessProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        return businessProductDao.find(businessProduct);
    }
}
