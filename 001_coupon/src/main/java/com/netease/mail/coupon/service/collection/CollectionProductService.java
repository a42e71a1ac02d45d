package com.netease.mail.coupon.service.collection;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.collection.CollectionProduct;

import java.util.List;

public interface CollectionProductService {

    /**
     * 通过businessId查找数据
     * @param businessId
     * @return
     */
    public List<CollectionProduct> findByBusinessId(Long businessId);
    
    
    /**
     * 分页
     * @param condition
     * @param pagination
     * @return
     */
    public Page<CollectionProduct> findByPage(CollectionProduct condition,
			PageCondition pagination);

	/**
	 * 删除
	 * @param id
	 */
	public Boolean deleteCollectionProduct(Long id,Long businessId);

    /**
     * 通过id和businessId查询
     * @param id
     * @param businessId
     * @return
     */
    public CollectionProduct loadCollectionProduct(Long id, Long businessId);

	/**
	 *  通过businessId来删除
	 * @param businessId
	 */
	public Boolean deleteCollectionProductByBusinessId(Long businessId);


    /**
     * 将图片下载到本地，并保存数据库
     * @param imageUrlArr
     * @param descArr
     * @param productURLArr
     * @param priceArr
     * @throws Exception 
     */
    public void addProducts(Long businessId,String[] imageUrlArr,String[] omageUrlArr,String[] descArr,String[] productURLArr,String[] priceArr,Long[] productCatIdArr) throws Exception;
    
    /**
     * 获得文件的绝对路径
     * @param dbPath dirImg对应的路径
     * @return
     */
    public String getAbsolutePath(String dbPath);

    void updateCollectionProduct(CollectionProduct collectionProduct);
}
