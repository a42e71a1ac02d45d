/*
 * Describes a coupon image by its original URL, the list of size suffixes it offers and the suffix
 * to show by default. getImgUrl builds the displayed URL by inserting the default size suffix
 * before the extension. The single-argument constructor leaves sizes and defaultSize null, so such
 * objects always yield the original URL unchanged.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CouponImgParamVO implements Bean{
    private static final long serialVersionUID = 6765720003314274620L;
    
    private String ourl;
    private List<String> sizes;
    private String defaultSize;
    

    public CouponImgParamVO(String ourl, List<String> sizes, String defaultSize) {
        super();
        this.ourl = ourl;
        this.sizes = sizes;
        this.defaultSize = defaultSize;
    }

    public CouponImgParamVO(String ourl) {
        super();
        this.ourl = ourl;
    }

    public String getOurl() {
        return ourl;
    }
    public void setOurl(String ourl) {
        this.ourl = ourl;
    }
    public List<String> getSizes() {
        return sizes;
    }
    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }
    public String getDefaultSize() {
        return defaultSize;
    }
    public void setDefaultSize(String defaultSize) {
        this.defaultSize = defaultSize;
    }
    
    /**
     * With a non-blank defaultSize, the URL is split on dots and the suffix goes between the first
     * and second pieces; for example, "pic.jpg" with "_m" gives "pic_m.jpg". A blank ourl then
     * yields null.
     */
    public String getImgUrl(){
        if(StringUtils.isBlank(this.defaultSize))
            return this.ourl;
        else{
            if(StringUtils.isNotBlank(this.ourl)){
                String[] ourlArr = this.ourl.split("\\.");
                return ourlArr[0] + this.defaultSize + "." + ourlArr[1];
            }
            else{
                return null;
            }
        }
    }
    
    
}
