/*
 * Builds a display copy of a brand from a BrandWrap search record, letting optional CommonImage
 * objects replace the record's small and large logo URLs. Apart from the constructor, the class is
 * a plain bean. It has no no-argument constructor, so each instance starts from a BrandWrap.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.coupon.search.proto.BrandWrap;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.sys.CommonImage;

public class BrandWrapVO implements Bean{

	private static final long serialVersionUID = -3050345463365615415L;

	private Long id;

    private String name;

    private String description;

    private String logoUrl;
    
    private String largeLogoUrl;
    
    private Integer categoryId;
    
    /**
     * Not filled by the constructor, so it stays null unless setCategoryId1 is called.
     */
    private Integer categoryId1;

    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    
    public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	
    
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

	public String getLargeLogoUrl() {
		return largeLogoUrl;
	}

	public void setLargeLogoUrl(String largeLogoUrl) {
		this.largeLogoUrl = largeLogoUrl;
	}
	
	/**
	 * Copied from the BrandWrap in the constructor, like the other fields.
	 */
	private Integer position;
	
	public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
    
    /**
     * brandWrap must be non-null because every branch reads from it. Either image may be null, in
     * which case the matching URL comes from brandWrap instead.
     */
    public BrandWrapVO(BrandWrap brandWrap, CommonImage commonImage, CommonImage commonImage2) {
		
        if (commonImage == null) {
        	this.logoUrl = brandWrap.getLogoUrl();
        }
        else
        {
        	// adjust is called on the caller's image before getImgUrl, so the URL read reflects
        	// whatever adjust changes on that object.
        	commonImage.adjust();
        	this.logoUrl = commonImage.getImgUrl();
        }
        
        if (commonImage2 == null) {
        	this.largeLogoUrl = brandWrap.getLargeLogoUrl();
        }
        else
        {
        	commonImage2.adjust();
        	this.largeLogoUrl = commonImage2.getImgUrl();
        }
      
        this.id = brandWrap.getId();
        this.name = brandWrap.getName();
        this.categoryId = brandWrap.getCategoryId();
        this.description = brandWrap.getDescription();
        this.position = brandWrap.getPosition();
	}

    public Integer getCategoryId1() {
        return categoryId1;
    }

    public void setCategoryId1(Integer categoryId1) {
        this.categoryId1 = categoryId1;
    }

}
