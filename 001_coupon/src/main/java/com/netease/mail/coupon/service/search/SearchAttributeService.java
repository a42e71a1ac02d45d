package com.netease.mail.coupon.service.search;

import com.netease.coupon.search.proto.AttributeWrap;
import com.netease.coupon.search.proto.TagSearchProto;
import com.netease.mail.coupon.meta.vo.search.AttributeWrapVO;

import java.util.List;

/**
 * 标签搜索属性设置相关的接口
 *
 */
public interface SearchAttributeService {
	
	/**
	 * 获取所有的属性类型
	 * @return
	 */
	public List<AttributeWrap> getAllAttributeTypeList();
	
	/**
	 * 根据属性类型id获取属性列表
	 * @param attributeTypeId
	 * @return
	 */
	public List<AttributeWrap> getAttributeList(long attributeTypeId);
	
	/**
	 * 删除属性
	 * @param attributeId
	 * @param isDeleteRelation
	 */
	public void removeAttribute(long attributeId, boolean isDeleteRelation);
	
	/**
	 * 更新属性
	 * @param attribute
	 */
	public void updateAttribute(TagSearchProto.Attribute attribute);
	
	/**
	 * 根据id获取属性
	 * @param attributeId
	 * @return
	 */
	public AttributeWrap getAttribute(long attributeId);
	
	/**
	 * 检查属性是否已存在
	 * @param attributeName
	 * @param attributeTypeId
	 * @return
	 */
	public long checkAttributeExist(String attributeName, long attributeTypeId);
	
	/**
	 * 为指定的属性类型添加属性
	 * @param attribute
	 * @return
	 */
	public long addAttribute(TagSearchProto.Attribute attribute);
	
	/**
	 * 为标签添加属性
	 * @param tagId
	 * @param attributeIdList
	 */
	public void addTagAttribute(long tagId, List<Long> attributeIdList);
	
	/**
	 * 为标签删除属性
	 * @param tagId
	 * @param attributeIdList
	 */
	public void removeTagAttribute(long tagId, List<Long> attributeIdList);

	/**
	 * 为标签添加的属性列表
	 * @param tagId
	 * @return
	 */
	public List<AttributeWrap> getTagAttributeList(long tagId);

	/**
	 * 为品牌添加属性
	 * @param brandId
	 * @param attributeIdList
	 */
	public void addBrandAttribute(long brandId, List<Long> attributeIdList);
	
	/**
	 * 为品牌删除属性
	 * @param brandId
	 * @param attributeIdList
	 */
	public void removeBrandAttribute(long brandId, List<Long> attributeIdList);
	
	/**
	 * 获取品牌的属性列表
	 * @param brandId
	 * @return
	 */
	public List<AttributeWrap> getBrandAttributeList(long brandId);
	
	/**
	 * 获取可售的标签属性列表
	 * @param tagId
	 * @return
	 */
	public List<AttributeWrapVO> getTagAttributeVOList(long tagId);
	
	/**
	 * 获取可售的品牌属性列表
	 * @param brandId
	 * @return
	 */
	public List<AttributeWrapVO> getBrandAttributeVOList(long brandId);
}
