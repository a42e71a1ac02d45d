package com.netease.mail.coupon.service.search;

import com.netease.coupon.search.proto.CategoryWrap;
import com.netease.coupon.search.proto.TagSearchProto;
import com.netease.coupon.search.proto.TagWrap;
import com.netease.mail.coupon.dao.base.page.PageCondition;

import java.util.List;
import java.util.Map;

/**
 * 类目搜索服务接口
 *
 */
public interface SearchCategoryService {
	
	/**
     * 获取指定的分类
     * @param categoryId
     * @param depth 获取的深度。若为true则获取全部分类，否则只返回分类列表，不填充子分类列表
     * @return
     */
    public CategoryWrap getCategory(int categoryId, boolean depth);
	
	/**
	 * 添加一个标签
	 * @param tag
	 */
	public void addTag(TagSearchProto.Tag tag);
	
	/**
	 * 删除一个标签
	 * @param tagId
	 */
	public void removeTag(long tagId);
	
	/**
	 * 更新一组标签
	 * @param tagList
	 */
	public void updateTag(List<TagSearchProto.Tag> tagList);
	
	/**
	 * 根据分类id获取标签列表
	 * @param categoryId
	 * @return
	 */
	public List<TagWrap> getTagByCategoryId(int categoryId);
	
	/**
	 * 根据标签Id获取标签
	 * @param tagId
	 * @return
	 */
	public TagWrap getTagByTagId(long tagId);
	
	/**
     * 搜索指定分类ID的商品
     * @param categoryId 类别id
     * @param pageCondition
     * @return
     */
    public Map<String, Object> searchItemsByTagCategoryId(Integer categoryId, PageCondition pageCondition);
    
    /**
     * 搜索指定分类ID的商品
     * @param firstLevelCategoryId 一级类别id
     * @param secondLevelCategoryId 二级类别id
     * @param pageCondition
     * @return
     */
    public Map<String, Object> searchItemsByFirstLevelCategoryId(Integer firstLevelCategoryId, Integer secondLevelCategoryId, PageCondition pageCondition);

    /**
     * 搜索指定标签ID的商品
     * @param tagId 标签id
     * @param pageCondition
     * @return
     */
    public Map<String, Object> searchItemsByTagId(Long tagId, PageCondition pageCondition);
    
    
    /**
     * 首页标签-搜索-商品排序
     * 
     * 这个方法用来暴露给web模块进行商品提权，更改商品的显示优先级。
     * 该方法只提供对商品进行加权，故如果位置比你想要的更靠后，请把位置更靠前的商品先提权。
     * 
     * @param IemIds
     *         *IemIds 是一组商品ID
     * @param weight
     *         *weight 为提权的权重。权重越高，位置越靠前。
     *         
     */
    public void promoteItemOrder(List<Long> IemIds, Integer weight);
    
    /**
     * 根据标签id，获取该标签下的商品数
     * @param tagId
     * @return
     */
    public Long searchItemsByTagIdCount(Long tagId);
    
    /**
     * 根据品牌id，获取该品牌下的商品数目
     * @param brandId
     * @return
     */
    public Long searchItemsByBrandIdCount(Long brandId);

	/**
         * 将batchNum批次的、分类不正确的商品修改分类
         * @param batchNum 查询死库的批次号
         * @param firstCategoryId 要修改的一级分类
         * @param secondCategoryId 要修改的二级分类
         */
	public void updateProductCate(Long batchNum, Integer firstCategoryId, Integer secondCategoryId);
	
	/**
	 * 运营通过服务后台可以修改一级、二级类目的图片
	 * @param categoryId 类目id
	 * @param picUrl 修改后的图片url
	 * @return void
	 */
	public void updateCategoryPicUrl(int categoryId, String picUrl);
	
	/**
	 * 将一个TagWrap对象封装为proto可以识别的Tag对象
	 * @param tagWrap
	 * @return
	 */
	public TagSearchProto.Tag.Builder wrapToTag(TagWrap tagWrap);
	
	/**
	 * 更新商品缩略图
	 * @param itemId support itemId in key-value searchEngine
	 * @param imageLink the string of imageLink
	 */
	public String updateItemCompressImageLink(Long itemId, String imageLink);

	/**
	 * 隐藏指定id的一、二级分类。
	 * @param categoryId 类目id
	 * @param navigation
	 * @return void
	 */
	public void updateCategoryNavigation(Integer categoryId, boolean navigation);
}
