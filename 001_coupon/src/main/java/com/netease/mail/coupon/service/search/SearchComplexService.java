package com.netease.mail.coupon.service.search;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.meta.vo.search.BrandWrapVO;
import com.netease.mail.coupon.meta.vo.search.CateProductMapVO;
import com.netease.mail.coupon.meta.vo.search.CategoryWrapVO;
import com.netease.mail.coupon.meta.vo.search.CatelogVO;
import com.netease.mail.coupon.meta.vo.search.TagWrapVO;

import java.util.List;
import java.util.Map;

public interface SearchComplexService {

	public void init();
	
	/**
     * 搜索指定分类ID的商品
     * @param firstLevelCategoryId 一级类别id
     * @param secondLevelCategoryId 二级类别id
     * @param pageIndex 页数
     * @return
     */
	@Deprecated
    public CateProductMapVO searchItemsByFirstLevelCategoryId(Integer firstLevelCategoryId, Integer secondLevelCategoryId, Integer pageIndex);
    
     /**
     * 根据品牌Id搜索商品
     * @param brandId
     * @param tagIdList
     * @param sort 排序方式
     * @param attributeIdList
     * @param pageIndex
     * @param pageSize
     * @param minPrice
     * @param maxPrice
     * @return
     */
	public CateProductMapVO searchByBrandId(Long brandId, List<Long> tagIdList, Integer sort, List<Long> attributeIdList, Integer pageIndex, Integer pageSize, Double minPrice, Double maxPrice);
	
	/**
	 * 搜索指定分类下的商品
	 * @param categoryId
	 * @param sort
	 * @param attributeIdList
	 * @param pageIndex
	 * @param pageSize
	 * @param minPrice
	 * @param maxPrice
	 * @return
	 */
    public CateProductMapVO searchItemsByCategoryId(Integer categoryId, Integer sort, List<Long> attributeIdList, Integer pageIndex, Integer pageSize, Double minPrice, Double maxPrice);

    /**
     * 通过关键词搜索商品
     *
     * @param keyword 用户输入的关键词
     * @param sort 排序方式
     * @param categoryId
     * @param pageIndex 检索开始页码
     * @param attributeIdList
     * @param minPrice
     * @param maxPrice
     * @param categoryType
     * @param pageSize 每个页面需要放多少个商品
     * @return
     */
    public CateProductMapVO searchByKeyWords(String keyword, Integer sort, Long categoryId, Integer pageIndex, List<Long> attributeIdList, Double minPrice, Double maxPrice, Integer categoryType, Integer pageSize);

    /**
     * 搜索指定标签ID的商品
     * @param tagId
     * @param attributeIdList
     * @param sort
     * @param brandIdList
     * @param pageIndex
     * @param pageSize
     * @param minPrice
     * @param maxPrice
     * @return
     */
    public CateProductMapVO searchItemsByTagId(Long tagId, List<Long> attributeIdList, Integer sort, List<Long> brandIdList, Integer pageIndex, Integer pageSize, Double minPrice, Double maxPrice);
    
    /**
     * 搜索指定三级或者二级别类目的Tag列表。
     * 三级类目：返回该类目下的Tag列表。
     * 二级类目：返回由该类目下所有三级类目的Tag组成的列表，但不返回二级类目的Tag。
     * @param categoryId
     * @return
     */
    public List<TagWrapVO> getTagByThirdOrSecondCategoryId(Integer categoryId);

    /**
     * 获取对应类目推荐标签列表
     * @param secondLevelCategoryId
     * @param type
     * @return
     */
    public List<TagWrapVO> getRecommendedTagListBySecondCatId(Integer secondLevelCategoryId, Integer type);

    /**
     * 获取某一级品类的热门标签
     * @param firstLevelCategoryId
     * @return [热门品牌的品牌名或者类目名:[标签列表]]
     */
    public Map<String, List<TagWrapVO>> getFirstCatHotTagList(Integer firstLevelCategoryId);

    /**
     * 获取对应类目推荐标签列表
     * @param categoryId 二级类目id或者品牌id。
     * @param type
     * @return
     */
    @Deprecated
    public List<TagWrapVO> getRecommendedTagListServer(Integer categoryId, Integer type);

    public List<CategoryWrapVO> getCategoryByPid(Integer parentId);

    /**
     * 获取一级品牌列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public List<BrandWrapVO> getFirstBrandList(Integer pageIndex, Integer pageSize);

    /**
     * 获取一级品牌列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Deprecated
    public List<BrandWrapVO> getFirstBrandListServer(Integer pageIndex, Integer pageSize);

    /**
     * 获取二级品牌列表
     *
     * @param category
     * @return
     */
    public List<BrandWrapVO> getSecondBrandList(Integer category);

    /**
     * @param businessId
     * @param limit 取几个数据
     * @return
     */
    public List<CouponVO> getTopCouponList(Long businessId, Integer limit);
    
    
    
    /**
     *
     * @param businessId
     * @param limit 取几个数据
     * @return
     */
    public List<BusinessVO> getRecommendBusinessList(Long businessId, Integer limit);

	/**
	 * 搜索校验接口
	 * @param firstLevelCategoryId
	 * @param secondLevelCategoryId
	 * @param thirdLevelCategoryId
	 * @param brandId
	 * @param tagId
	 * @param pageIndex
	 * @param pageSize
	 * @throws ServerException
	 */
	public void checkIds(Integer firstLevelCategoryId, Integer secondLevelCategoryId, Integer thirdLevelCategoryId, Long brandId, Long tagId, Integer pageIndex, Integer pageSize) throws ServerException;

    /**
     * 清除本地缓存
     */
    public void clearSearchCache();

    /**
     * 获得所有的品牌列表
     * @return
     */
    List<BrandWrapVO> getAllBrandList();

    /**
     * 获得所有主推的品牌
     * @return
     */
    List<BrandWrapVO> getMainBrandList();

    Map<String ,List<CatelogVO>> getCatelogMap();
    List<CategoryWrapVO>getAllCategoryList();

    /**
     * 获得此商品关联的券
     * @param itemId
     * @return
     */
    List<CouponVO> getRelatedCoupon(Long itemId);
}
