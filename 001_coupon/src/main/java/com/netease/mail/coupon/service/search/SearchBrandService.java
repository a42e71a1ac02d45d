package com.netease.mail.coupon.service.search;

import com.netease.coupon.search.proto.BrandWrap;
import com.netease.coupon.search.proto.TagSearchProto;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.vo.search.SearchItemWrap;

import java.util.List;

/**
 * 品牌搜索服务接口
 *
 */
public interface SearchBrandService {
	
	/**
	 * 添加品牌
	 * @param brand
	 */
	public Long addBrand(TagSearchProto.Brand brand);
	
    /**
     * 根据id删除品牌
     * @param brandId
     */
    public void removeBrand(Long brandId);
	
	/**
	 * 更新品牌
	 * @param brandList
	 */
	public void updateBrand(List<TagSearchProto.Brand> brandList);
	
	/**
	 * 根据分类id获取品牌列表
	 * @param catId
	 */
	public List<BrandWrap> getBrandList(Integer catId);
	
	/**
	 * 根据分类id获取品牌列表
	 * @param catId
	 * @param limit
	 * @return
	 */
	public List<BrandWrap> getBrandList(Integer catId, Integer limit);
	
	/**
	 * 根据品牌id获取品牌
	 * @param brandId
	 * @return
	 */
	public BrandWrap getBrand(Long brandId);
	
	/**
	 * 搜索指定品牌ID的商品
	 * @param brandId 品牌id
	 * @param pageCondition 分页条件
	 * @return
	 */
	public Page<SearchItemWrap> searchByBrandId(Long brandId, PageCondition pageCondition);
	
	/**
	 * 将一个BrandWrap对象封装为proto可以识别的Brand对象
	 * @param brandWrap
	 * @return
	 */
	public TagSearchProto.Brand.Builder wrapToBrand(BrandWrap brandWrap);
}
