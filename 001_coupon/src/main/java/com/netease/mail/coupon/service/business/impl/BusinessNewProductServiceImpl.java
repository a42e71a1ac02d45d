/*
 * Keeps merchant product records: saves uploaded product images to disk, writes product rows
 * through the DAO, and copies each insert, update and delete to a search feed client. Both
 * addProducts overloads store each image and then call saveBusinessProduct for its row.
 * saveBusinessProduct and updateBusinessProduct check required fields, set the CDN status, write
 * to the database and only then push the item to the search feed. Deletes tell the feed first and
 * then remove the rows. Errors from the feed client calls are logged, not rethrown, so the
 * database result stands either way.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.coupon.search.proto.SearchProtos;
import com.netease.mail.coupon.aop.URIAdjustMethod;
import com.netease.mail.coupon.constant.UploadConst;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.BusinessNewProductDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.enums.common.PermitImgType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;
import com.netease.mail.coupon.service.business.BusinessNewProductService;
import com.netease.mail.coupon.service.client.HumanFeedClient;
import com.netease.mail.coupon.utils.common.TimeUtil;
import com.netease.mail.coupon.utils.request.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 商家新增产品service
 *
 */
@Service("businessNewProductService")
public class BusinessNewProductServiceImpl implements
		BusinessNewProductService {

	/**
	 * Data access for product rows; every database read and write in this class goes through it.
	 */
	@Autowired
	private BusinessNewProductDao businessNewProductDao;
	
	/**
	 * Supplies the local image root, which is joined to relative image paths, and the CDN prefix
	 * used for search-feed image links.
	 */
	@Autowired
	private PathConfig pathConfig;

	/**
	 * getClient() is called for each add, update or delete sent to the search feed.
	 */
	@Autowired
	private HumanFeedClient humanFeedClient; 

	private static final Logger log = Logger.getLogger(BusinessNewProductServiceImpl.class);

	/** 
	 * @description: 分页写查询
	 * @param: 分页条件
	 * @return: 分页结果
	 */
	@Override
	public Page<BusinessNewProduct> findByPage(BusinessNewProduct condition,
			PageCondition pagination) {
		// Returns null rather than an empty Page when either argument is missing, so callers must
		// check for null.
		if (condition == null || pagination == null) {
			log.error("condition or paginationis null");
			return null;
		}
		// The total is counted first; when it is zero the page query is skipped and an empty list
		// is returned inside a Page that still carries the requested index and size.
		Long count = businessNewProductDao.count(condition);
		List<BusinessNewProduct> resultList = new ArrayList<BusinessNewProduct>();
		// 查总数
		if(count > 0){
			PageConditionMap<BusinessNewProduct> conditionMap = new PageConditionMap<BusinessNewProduct>(
					condition, pagination, count);
			resultList = businessNewProductDao.page(conditionMap, "ORDER BY Sequence ASC");
		}
		return new Page<BusinessNewProduct>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
	}
	
	/**
	 * @description: 通过businessId查询BusinessProduct
	 * @param: businessId 商家ID
	 * @return: List
	 */
	@Override
	public List<BusinessNewProduct> findByBusinessId(Long businessId){
		// Any DAO failure becomes a BusinessException, so callers see one exception type.
		try {
			BusinessNewProduct businessProduct = new BusinessNewProduct();
			businessProduct.setBusinessId(businessId);
			// Query by example with only businessId set, giving all of that merchant's products in
			// Id order.
			return businessNewProductDao.find(businessProduct, "ORDER BY Id ASC");
		} catch (Exception e) {
			log.error("DAO异常", e);
			throw new BusinessException("数据库异常");
		}
	}

	/**
	 * 通过主键查询商家产品信息
	 *
	 * @param id
	 * @return
	 */
	@Override
	public BusinessNewProduct loadBusinessProduct(Long id, Long businessId) {
		return businessNewProductDao.getById(id, businessId);
	}

	/**
	 * 通过主键删除商家产品信息
	 *
	 * @param id
	 * @return 是否删除成功
	 */
	@Override
	public Boolean deleteBusinessProduct(Long id, Long businessId) {
		// The feed item is removed before the row; feed errors are swallowed, so the database
		// delete runs even if the feed call fails.
		deleteSellerProductClient(businessId,id);
		return businessNewProductDao.deleteById(id, businessId);
	}

	/**
	 * 新增几个商家产品
	 *
	 * @param businessId
	 * @param multipartFiles
	 * @param descArr
	 * @param productURLArr
	 * @param priceArr
	 * @throws Exception
	 */
	@Override
	public void addProducts(Long businessId, List<MultipartFile> multipartFiles, String[] descArr, String[] productURLArr, String[] priceArr, String[] sequenceArr, String[] isRecommended) throws Exception {
		// The description, URL, price, sequence and recommend arrays are read by the file's
		// position i, so each must have at least as many entries as multipartFiles. A skipped file
		// still uses up its index, which keeps the arrays lined up.
		int len = multipartFiles.size();
		for (int i = 0; i < len; i++) {
			MultipartFile multipartFile = multipartFiles.get(i);
			if(multipartFile == null || StringUtils.isBlank(multipartFile.getOriginalFilename())){
				continue;
			}
			//图片大小不能超过上传上限
			if (multipartFile.getSize() > UploadConst.MAX_UPLOAD_SIZE) {
				throw new Exception("图片大小不能超过" + UploadConst.MAX_UPLOAD_SIZE / 1024 + "K");
			}
			String imgType = Utils.getSuffix(multipartFile.getOriginalFilename());
			try {
				// An extension is allowed only if it names a PermitImgType constant. Any failure,
				// including a null suffix, becomes the generic type error.
				PermitImgType.valueOf(imgType.toUpperCase());
			}catch (Exception e){
				throw new Exception("图片类型不正确");
			}
			String uuidName = UUID.randomUUID().toString();
			// The directory is <yyyyMM>/<dd>/ plus the UUID's first character. For example, a UUID
			// starting "3f2c1a9b-…" puts the file in subfolder "3".
			String dateString = TimeUtil.getTime(System.currentTimeMillis(), "yyyyMM/dd") + "/" + uuidName.substring(0, 1);
			String productImgPathFile = pathConfig.getProductImgPath() + dateString + "/";
			File productImgPathFileDir = new File(productImgPathFile);
			if(!productImgPathFileDir.exists()){
				productImgPathFileDir.mkdirs();
			}
			// The file name is the UUID's first 15 characters plus the extension. For
			// "3f2c1a9b-7d4e-4…" with a png this gives "3f2c1a9b-7d4e-4.png".
			String imgPath =  uuidName.substring(0, 15) + "."  + imgType;
			File productImgPathFileSrc = new File(productImgPathFile + imgPath);
			FileUtils.writeByteArrayToFile(productImgPathFileSrc, multipartFile.getBytes());
			BusinessNewProduct businessProduct = new BusinessNewProduct();
			businessProduct.setBusinessId(businessId);
			businessProduct.setDescription(descArr[i]);
			// Only the relative path is stored; getAbsolutePath and the CDN prefix add their roots
			// when the path is used.
			businessProduct.setImagePath(dateString + "/" + imgPath);
			businessProduct.setProductURL(productURLArr[i]);
			// The price is parsed as an integer number of hundredths, since the feed later divides
			// it by 100. Non-numeric text throws NumberFormatException and ends the loop.
			businessProduct.setPrice(Integer.valueOf(priceArr[i]));
			businessProduct.setSequence(Long.valueOf(sequenceArr[i]));
			businessProduct.setIsRecommended(Integer.valueOf(isRecommended[i]));
			// Each product is saved on its own, with no rollback across the loop. The image file
			// is already on disk if the save throws.
			saveBusinessProduct(businessProduct);
		}
		
	}

	/**
	 * 新增几个商家产品
	 *
	 * @param businessId
	 * @param multipartFiles
	 * @param descArr
	 * @param productURLArr
	 * @param priceArr
	 * @throws Exception
	 */
	@Override
	public void addProducts(Long businessId, List<MultipartFile> multipartFiles, String[] descArr, String[] productURLArr, String[] priceArr, String[] sequenceArr, String[] productCatIdArr, String[] isRecommended) throws Exception {
		// Same as the other overload, but it also reads productCatIdArr, which needs as many
		// entries as there are files.
		int len = multipartFiles.size();
		for (int i = 0; i < len; i++) {
			MultipartFile multipartFile = multipartFiles.get(i);
			if(multipartFile == null || StringUtils.isBlank(multipartFile.getOriginalFilename())){
				continue;
			}
			//图片大小不能超过上传上限
			if (multipartFile.getSize() > UploadConst.MAX_UPLOAD_SIZE) {
				throw new Exception("图片大小不能超过" + UploadConst.MAX_UPLOAD_SIZE / 1024 + "K");
			}
			String imgType = Utils.getSuffix(multipartFile.getOriginalFilename());
			try {
				PermitImgType.valueOf(imgType.toUpperCase());
			}catch (Exception e){
				throw new Exception("图片类型不正确");
			}
			String uuidName = UUID.randomUUID().toString();
			String dateString = TimeUtil.getTime(System.currentTimeMillis(), "yyyyMM/dd") + "/" + uuidName.substring(0, 1);
			String productImgPathFile = pathConfig.getProductImgPath() + dateString + "/";
			File productImgPathFileDir = new File(productImgPathFile);
			if(!productImgPathFileDir.exists()){
				productImgPathFileDir.mkdirs();
			}
			String imgPath =  uuidName.substring(0, 15) + "."  + imgType;
			File productImgPathFileSrc = new File(productImgPathFile + imgPath);
			FileUtils.writeByteArrayToFile(productImgPathFileSrc, multipartFile.getBytes());
			BusinessNewProduct businessProduct = new BusinessNewProduct();
			businessProduct.setBusinessId(businessId);
			businessProduct.setDescription(descArr[i]);
			businessProduct.setImagePath(dateString + "/" + imgPath);
			businessProduct.setProductURL(productURLArr[i]);
			businessProduct.setPrice(Integer.valueOf(priceArr[i]));
			businessProduct.setSequence(Long.valueOf(sequenceArr[i]));
			// Only this overload sets the category; addSellerProductClient sends it to the feed as
			// categoryId.
			businessProduct.setProductCatId(Long.valueOf(productCatIdArr[i]));
			businessProduct.setIsRecommended(Integer.valueOf(isRecommended[i]));
			saveBusinessProduct(businessProduct);
		}
		
	}
	/**
	 * 商家产品图片相对路径换成绝对路径
	 *
	 * @param dbPath
	 * @return
	 */
	@Override
	public String getAbsolutePath(String dbPath) {
		// Plain concatenation: stored paths begin with the month folder and no separator, so the
		// configured root must end with one.
		return pathConfig.getProductImgPath() + dbPath;
	}

	/**
	 * 新增商家产品数据
	 *
	 * @param businessProduct
	 */
	@Override
	public void saveBusinessProduct(BusinessNewProduct businessProduct) {
		// Description, sequence and category are optional; business, image path, URL and price are
		// required.
		if (businessProduct == null || businessProduct.getBusinessId() == null
				|| StringUtils.isBlank(businessProduct.getImagePath())
				|| StringUtils.isBlank(businessProduct.getProductURL())
				|| businessProduct.getPrice() == null) {
			throw new BusinessException("商家产品数据不完整！");
		}
		// New rows start as NOT_CDN so findNotCdnBusinessProduct will list them. Create and modify
		// times come from two separate clock reads.
		businessProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		businessProduct.setCreateTime(System.currentTimeMillis());
		businessProduct.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			// add must report exactly one affected row; null or any other count is a failure.
			resultInt = businessNewProductDao.add(businessProduct);
		} catch (Exception e) {
			log.error("DAO异常：businessProduct: " + businessProduct, e);
			throw new BusinessException("数据库异常");
		}
		if (resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",businessProduct: " + businessProduct);
			throw new BusinessException("新增商家产品数据失败");
		}
		// The feed item id comes from getId() on this object after add, so it carries whatever id
		// add left there.
		addSellerProductClient(businessProduct);
	}

	/**
	 * 更新商家产品数据
	 *
	 * @param businessProduct
	 */
	@Override
	public void updateBusinessProduct(BusinessNewProduct businessProduct) {
		if (businessProduct == null
				|| businessProduct.getId() == null
				|| businessProduct.getBusinessId() == null) {
			throw new BusinessException("缺少必要元素");
		}
		// The status is reset to NOT_CDN only when a new image path is supplied, so the new image
		// is listed again for CDN upload.
		if(businessProduct.getImagePath() != null){
			businessProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		}
		Boolean resultInt = false;
		try {
			resultInt = businessNewProductDao.update(businessProduct);
		} catch (Exception e) {
			log.error("DAO异常：businessProduct: " + businessProduct, e);
			throw new BusinessException("数据库异常");
		}
		// A false result from update means nothing was saved and raises an error; the feed is not
		// touched.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",businessProduct: " + businessProduct);
			throw new BusinessException("更新商家产品数据失败");
		}
		// The feed update reloads the full row rather than using the possibly partial object
		// passed in.
		updateSellerProductClient(businessProduct);
	}
	
	/**
	 * @description: 通过商家Id删除BusinessProduct
	 * @param: businessId 商家ID
	 * @return: 是否删除成功
	 */
	@Override
	public Boolean deleteBusinessProductByBusinessId(Long businessId){
		// Each product is removed from the feed one at a time before the bulk row delete.
		List<BusinessNewProduct> plist = findByBusinessId(businessId);
		for(BusinessNewProduct p : plist){
			deleteSellerProductClient(businessId, p.getId());
		}
		// The bulk delete is keyed by businessId; the result is true when at least one row was
		// removed.
		return businessNewProductDao.deleteByPolicyId(businessId) > 0;
	}

	/**
	 * @description: 通过商家Id查找商家产品
	 * @param: businessId
	 * @return:
	 */
	@Override
	@URIAdjustMethod
	public List<BusinessNewProduct> findByBusinessIdWithAdjust(long businessId) {
		// Unlike findByBusinessId, DAO exceptions here reach the caller unwrapped.
		return businessNewProductDao.findByBusinessId(businessId);
	}

	/**
	 * @description: 查找没有上传过CDN的活动商家产品
	 * @return:
	 */
	@Override
	public List<BusinessNewProduct> findNotCdnBusinessProduct() {
		// Query by example with only cdnStatus set, so it matches NOT_CDN products of all
		// merchants.
		BusinessNewProduct businessProduct = new BusinessNewProduct();
		businessProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		return businessNewProductDao.find(businessProduct);
	}

	/**
	 * 增加搜索商家产品
	 * @param businessNewProduct
	 */
	private void addSellerProductClient(BusinessNewProduct businessNewProduct ){
		try {
			SearchProtos.ItemProto.Builder item = SearchProtos.ItemProto.newBuilder();
			// The category is optional and is cut to int for the proto field.
			if (businessNewProduct.getProductCatId() != null) {
				item.setCategoryId(businessNewProduct.getProductCatId().intValue());
			}
			item.setSellerId(businessNewProduct.getBusinessId());
			item.setItemId(String.valueOf(businessNewProduct.getId()));
			item.setTitle(businessNewProduct.getDescription());
			item.setRealTitle(businessNewProduct.getDescription());
			item.setDescription(businessNewProduct.getDescription());
			item.setLink(businessNewProduct.getProductURL());
			// The link is the CDN prefix plus the stored relative path.
			item.setImageLink(pathConfig.getCdnProductImgPath() + businessNewProduct.getImagePath());
			item.setCanUseCoupon(true);
			item.setAvailable(true);
			// The price is in hundredths, so 1999 becomes 19.99; sale price and price are the
			// same.
			item.setPrice((businessNewProduct.getPrice() / 100.00));
			item.setSalePrice((businessNewProduct.getPrice() / 100.00));
			// Any failure in building or sending the item is only logged; saveBusinessProduct
			// still completes.
			humanFeedClient.getClient().addItem(item.build());
		}catch (Exception e){
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * 更新搜索商家产品
	 * @param businessNewProduct
	 */
	private void updateSellerProductClient(BusinessNewProduct businessNewProduct){
		// The reload is outside the try, so its exceptions reach updateBusinessProduct's caller
		// after the database update has already succeeded.
		businessNewProduct = loadBusinessProduct(businessNewProduct.getId(), businessNewProduct.getBusinessId());
		try {
			SearchProtos.ItemProto.Builder item = SearchProtos.ItemProto.newBuilder();
			item.setSellerId(businessNewProduct.getBusinessId());
			if (businessNewProduct.getProductCatId() != null) {
				item.setCategoryId(businessNewProduct.getProductCatId().intValue());
			}
			item.setItemId(String.valueOf(businessNewProduct.getId()));
			item.setTitle(businessNewProduct.getDescription());
			item.setRealTitle(businessNewProduct.getDescription());
			item.setDescription(businessNewProduct.getDescription());
			item.setLink(businessNewProduct.getProductURL());
			item.setImageLink(pathConfig.getCdnProductImgPath() + businessNewProduct.getImagePath());
			item.setCanUseCoupon(true);
			item.setAvailable(true);
			item.setPrice((businessNewProduct.getPrice() / 100.00));
			item.setSalePrice((businessNewProduct.getPrice() / 100.00));
			humanFeedClient.getClient().updateItem(item.build());
		}catch (Exception e){
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * 删除搜索商家产品
	 * @param businessId
	 * @param productId
	 */
	private void deleteSellerProductClient(Long businessId, Long productId){
		// The item is identified by seller and item id; title, link and price are filled with
		// empty and zero values.
		SearchProtos.ItemProto.Builder item = SearchProtos.ItemProto.newBuilder();
		item.setSellerId(businessId);
		item.setItemId(String.valueOf(productId));
		item.setTitle("");
		item.setLink("");
		item.setPrice(0.0);
		try {
			// Only the send is guarded; errors are logged so deletion from the database continues.
			humanFeedClient.getClient().deleteItem(item.build());
		}catch (Exception e){
			log.error(e.getMessage(), e);
		}
	}

}
