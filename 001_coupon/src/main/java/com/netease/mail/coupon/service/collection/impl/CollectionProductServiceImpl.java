/*
 * Stores products that were collected for a business. Reads page and list the rows through the
 * DAO. addProducts checks a set of parallel arrays, validates each image URL, downloads the image
 * into a dated folder under the configured root and inserts one row per index. Rows keep the image
 * path relative to that root, and getAbsolutePath adds the root back. addProducts and
 * updateCollectionProduct carry @TransactionMethod.
 */
package com.netease.mail.coupon.service.collection.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.collection.CollectionProductDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.exception.service.CollectionProductException;
import com.netease.mail.coupon.meta.enums.common.PermitImgType;
import com.netease.mail.coupon.meta.po.collection.CollectionProduct;
import com.netease.mail.coupon.service.collection.CollectionProductService;
import com.netease.mail.coupon.utils.common.TimeUtil;
import com.netease.mail.coupon.utils.common.WebServiceClient;
import com.netease.mail.coupon.utils.request.Utils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("collectionProductService")
public class CollectionProductServiceImpl implements CollectionProductService {
	@Autowired
	private CollectionProductDao collectionProductDao;
	
	@Autowired
	private PathConfig pathConfig;
	
	/**
	 * Created once per service instance and used for every image download in addProducts.
	 */
	private final WebServiceClient client = WebServiceClient.Factory.getClient();
	private static final Logger log = Logger.getLogger(CollectionProductServiceImpl.class);
	
	
	@Override
	public Page<CollectionProduct> findByPage(CollectionProduct condition,
			PageCondition pagination) {
		// Null input returns null rather than an empty page. A count of 0 skips the page query, so
		// the page carries an empty list.
		if(condition == null || pagination == null){
			log.error("condition or paginationis null");
			return null;
		}
		Long count = collectionProductDao.count(condition);
		List<CollectionProduct> resultList = new ArrayList<CollectionProduct>();
		if(count > 0){
			PageConditionMap<CollectionProduct> conditionMap = new PageConditionMap<CollectionProduct>(condition, pagination, count);
			resultList = collectionProductDao.page(conditionMap, "ORDER BY CreateTime DESC");
		}
		return new Page<CollectionProduct>(pagination.getPageIndex(),pagination.getSizePerpage(),count,resultList);
	}
	/**
	 * Any DAO failure is logged and rethrown as BusinessException; results come back ordered by Id
	 * ascending.
	 */
	@Override
	public List<CollectionProduct> findByBusinessId(Long businessId) {
		try {
			CollectionProduct collectionProduct = new CollectionProduct();
			collectionProduct.setBusinessId(businessId);
			return collectionProductDao.find(collectionProduct, "ORDER BY Id ASC");
		} catch (Exception e) {
			log.error("DAO异常",e);
			throw new BusinessException("数据库异常");
		}
	}
	
	public CollectionProduct loadCollectionProduct(Long id,Long businessId){
		return collectionProductDao.getById(id,businessId);
	}
	
	/**
	 * Both id and businessId go to the DAO; exceptions are not wrapped here.
	 */
	public Boolean deleteCollectionProduct(Long id,Long businessId){
		return collectionProductDao.deleteById(id,businessId);
	}
	
	
	/**
	 * Index i of every array describes one product, so all six arrays must have the same length. A
	 * null array fails with a NullPointerException in the log line before any check runs.
	 */
	@TransactionMethod
	public void addProducts(Long businessId,String[] imageUrlArr, String[] omageUrlArr,String[] descArr,
			String[] productURLArr, String[] priceArr,Long[] productCatIdArr) throws HttpException,
			IOException {
		log.info("imageUrlArr.length:"+imageUrlArr.length+",descArr.length:"+descArr.length+",productURLArr.length:"+productURLArr.length+",priceArr.length:"+priceArr.length+",productCatIdArr.length"+productCatIdArr.length+",omageUrlArr.length:"+omageUrlArr.length);
		//校验参数的总数一致
		if(imageUrlArr.length != descArr.length || imageUrlArr.length != productURLArr.length || imageUrlArr.length != priceArr.length || imageUrlArr.length != productCatIdArr.length || imageUrlArr.length != omageUrlArr.length){
			throw new CollectionProductException("传递的参数不正确");
		}
		//校验图片的后缀名是否为允许的图片类型
		int len = imageUrlArr.length;
		for(int i=0;i<len;i++)
		{
			String imageUrl = imageUrlArr[i];
			String imgType = Utils.getSuffix(imageUrl);
			try {
				// The upper-cased suffix must name a PermitImgType constant. valueOf throws on any
				// other name, and a null suffix fails on toUpperCase; both become the image-type
				// error.
				PermitImgType.valueOf(imgType.toUpperCase());
			} catch (Exception e) {
				throw new CollectionProductException("图片类型不正确");
			}
			// Runs before any folder is created or byte is downloaded.
			checkImageUrl(imageUrl);
			// The folder is yyyyMM/dd plus the uuid's first character, and the file name is the
			// uuid's first 15 characters plus the suffix. For example, uuid
			// "a1b2c3d4-e5f6-4789-..." gives subfolder "a" and file "a1b2c3d4-e5f6-4.jpg".
			String uuidName = UUID.randomUUID().toString();
			// 不覆盖保存——Create file
			String dateString = TimeUtil.getTime(System.currentTimeMillis(),
					"yyyyMM/dd") + "/" + uuidName.substring(0, 1);
			String productImgPathFile = pathConfig.getProductImgPath()
					+ dateString + "/";
			File productImgPathFileDir = new File(productImgPathFile);
			if (!productImgPathFileDir.exists()) {
				productImgPathFileDir.mkdirs();
			}
			String imgPath = uuidName.substring(0, 15) + "." + imgType;
			File productImgPathFileSrc = new File(productImgPathFile + imgPath);
			// 下载图片并写入本地文件
			FileUtils.writeByteArrayToFile(productImgPathFileSrc,
					client.executeForBytes(imageUrl));

			// Description is URL-decoded, and price goes through Integer.valueOf, so a non-numeric
			// price throws NumberFormatException. The stored image path is relative, and
			// hasPublished starts at 0.
			CollectionProduct collectionProduct = new CollectionProduct();
			collectionProduct.setBusinessId(businessId);
			collectionProduct.setDescription(Utils.decodeUrl(descArr[i]));
			collectionProduct.setImagePath(dateString + "/" + imgPath);
			collectionProduct.setProductURL(productURLArr[i]);
			collectionProduct.setPrice(Integer.valueOf(priceArr[i]));
			collectionProduct.setHasPublished(0);
			collectionProduct.setProductCatId(productCatIdArr[i]);
			collectionProduct.setOimgPath(omageUrlArr[i]);
			saveCollectionProduct(collectionProduct);
			
		}
	}
	
	/**
	 * 校验图片地址为http(s)且指向公网主机
	 * @param imageUrl
	 * @throws IOException
	 */
	private void checkImageUrl(String imageUrl) throws IOException {
		// A malformed URL throws MalformedURLException, which is an IOException. Because && binds
		// tighter than ||, the test rejects a scheme other than http or https, or a blank host.
		URL url = new URL(imageUrl);
		String protocol = url.getProtocol();
		if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)
				|| StringUtils.isBlank(url.getHost())) {
			throw new CollectionProductException("图片地址不正确");
		}
		// Every resolved address is checked, and a single local, loopback, link-local,
		// private-range or multicast address rejects the URL. A host that does not resolve throws
		// UnknownHostException.
		for (InetAddress address : InetAddress.getAllByName(url.getHost())) {
			if (address.isAnyLocalAddress() || address.isLoopbackAddress()
					|| address.isLinkLocalAddress() || address.isSiteLocalAddress()
					|| address.isMulticastAddress()) {
				throw new CollectionProductException("图片地址不正确");
			}
		}
	}

	@Override
	public String getAbsolutePath(String dbPath) {
		// Plain concatenation, the same way addProducts joins the root and the date folder, so
		// dbPath is the relative value stored in imagePath.
		return pathConfig.getProductImgPath()+dbPath;
	}
	
	/**
	 * 新增对象，收集商家产品
	 * @param collectionProduct
	 */
	private void saveCollectionProduct(CollectionProduct collectionProduct) {
		//校验状态是否完整
		if (collectionProduct == null || collectionProduct.getBusinessId() == null
				|| StringUtils.isBlank(collectionProduct.getImagePath()) || StringUtils.isBlank(collectionProduct.getProductURL())
				|| collectionProduct.getPrice() == null) {
			throw new CollectionProductException("商家采集产品数据不完整！");
		}
		// The two fields come from separate clock reads, so they can differ by a millisecond.
		collectionProduct.setCreateTime(System.currentTimeMillis());
		collectionProduct.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = collectionProductDao.add(collectionProduct);
		} catch (Exception e) {
			log.error("DAO异常：collectionProduct: "+collectionProduct, e);
			throw new CollectionProductException("数据库异常");
		}
		// Anything other than exactly one added row, including a null result, counts as a failed
		// insert.
		if (resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt+ ",collectionProduct: " + collectionProduct);
			throw new CollectionProductException("新增商家采集产品数据失败");
		}
	}

	@TransactionMethod
	@Override
	public void updateCollectionProduct(CollectionProduct collectionProduct) {
		// 校验状态是否完整
		if (collectionProduct == null || collectionProduct.getId() == null
				|| collectionProduct.getBusinessId() == null) {
			throw new CollectionProductException("缺少必要元素");
		}
		// A DAO exception is rewrapped as CollectionProductException; a false return is logged and
		// raised as an update failure.
		Boolean resultInt = false;
		try {
			resultInt = this.collectionProductDao
					.update(collectionProduct);
		} catch (Exception e) {
			log.error("DAO异常：collectionProduct: " + collectionProduct, e);
			throw new CollectionProductException("数据库异常");
		}
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",collectionProduct: " + collectionProduct);
			throw new CollectionProductException("更新商家采集产品数据失败");
		}
	}

	@Override
	public Boolean deleteCollectionProductByBusinessId(Long businessId) {
		// Deletes by businessId through deleteByPolicyId and returns true only when more than zero
		// rows were removed.
		return this.collectionProductDao.deleteByPolicyId(businessId) > 0;
	}
}
