/*
 * Turns dash-separated URL path segments into catalog and search parameter beans, and turns those
 * beans back into catalog and product-listing paths. Catalog parsing depends on which CatelogParam
 * fields the caller has already set to non-null, each one claiming the next segment. Search
 * parsing is purely positional, with the query carried as hex of its UTF-8 bytes through encodeURL
 * and decodeURL. Tag and brand segments pack an id plus attribute ids joined by underscores, and
 * CatelogParam keeps that packed text in step with the separate id and attribute list. Each
 * clear-URL method clones the bean, resets paging and filter fields to defaults, and builds the
 * short URL from the clone.
 */
package com.netease.mail.coupon.utils.common;

import com.mchange.lang.ByteUtils;
import com.netease.mail.coupon.exception.ServerException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.Pattern;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.validator.constraints.NotBlank;

public class SearchUtils {

  private static final String DEFAULT_CHARSET = "UTF-8";
  
  /**
   * Separates an id from its attribute ids inside tag and brand segments, as in "7_101_102".
   */
  private static final String SPLIT_CHAR = "_";
  /**
   * Used with String.matches, so the whole value must fit one alternative: empty, a lower bound
   * with an optional upper, or an optional lower with an upper. "10_20", "10_", "_20" and "9.5_12"
   * match, while "_" and "abc" do not.
   */
  private static final String PRICE_FROM_TO_PATTERN = "^|\\d+(\\.\\d+)?_(\\d+(\\.\\d+)?)*|(\\d+(\\.\\d+)?)*_\\d+(\\.\\d+)?$";

  /**
   * Precondition: the caller marks which segments the path holds by giving the matching fields any
   * non-null value, and each marked field takes the next segment in the fixed order below. With
   * categoryId1, categoryId2 and start through hasquan marked, "3-15-24-12-1-0-0" gives category
   * ids 3 and 15, start 24, limit 12, psort 1, bsrcid 0 and hasquan 0. A blank param is rejected
   * with "404", and a non-numeric segment for a numeric field throws NumberFormatException.
   */
  public static void parseCateRequestParamMap(CatelogParam catelogParam,
      String param) throws ServerException {
    if(StringUtils.isBlank(param)) {
      throw new ServerException("404");
    }
    
    // String.split drops trailing empty segments, so "3-15-" yields only two tokens.
    String[] paramArr = param.split("\\-");
    
    int index = 0;
    if(catelogParam.getCategoryId1() != null) {
      catelogParam.setCategoryId1(Integer.valueOf(paramArr[index]));
      index++;
    }
    if(catelogParam.getCategoryId2() != null) {
      catelogParam.setCategoryId2(Integer.valueOf(paramArr[index]));
      index++;
    }
    if(catelogParam.getCategoryId3() != null) {
      catelogParam.setCategoryId3(Integer.valueOf(paramArr[index]));
      index++;
    }
    // setTagParam also parses the segment into tagId and tagAttrs, and setBrandParam below does
    // the same for the brand fields.
    if(catelogParam.getTagParam() != null) {
      catelogParam.setTagParam(paramArr[index]);
      index++;
    }
    if(catelogParam.getBrandParam() != null) {
      catelogParam.setBrandParam(paramArr[index]);
      index++;
    }
    // From here on a segment is optional: when the tokens run out the method returns, and the
    // remaining marked fields keep their marker values.
    if(catelogParam.getStart() != null) { //start
      if(paramArr.length <= index) {
        return;
      }
      catelogParam.setStart(Integer.valueOf(paramArr[index]));
      index++;
    }
    if(catelogParam.getLimit() != null) { //limit
      if(paramArr.length <= index) {
        return;
      }
      catelogParam.setLimit(Integer.valueOf(paramArr[index]));
      index++;
    }
    if(catelogParam.getPsort() != null) { //psort
      if(paramArr.length <= index) {
        return;
      }
      catelogParam.setPsort(Integer.valueOf(paramArr[index]));
      index++;
    }
    if(catelogParam.getBsrcid() != null) { //bsrcid
      if(paramArr.length <= index) {
        return;
      }
      catelogParam.setBsrcid(Long.valueOf(paramArr[index]));
      index++;
    }
    if(catelogParam.getHasquan() != null) { //hasquan
      if(paramArr.length <= index) {
        return;
      }
      catelogParam.setHasquan(Integer.valueOf(paramArr[index]));
      index++;
    }
    if(catelogParam.getPriceFromTo() != null) { //price from to
      if(paramArr.length <= index) {
        return;
      }
      catelogParam.setPriceFromTo(paramArr[index]);
      index++;
    }
  }
  
  /**
   * Segment one is the hex-encoded query, followed by categoryId, brandId, start, limit, psort,
   * bsrcid, hasquan and priceFromTo, the same order getParamUrl writes. Unparseable numeric
   * segments fall back instead of failing: categoryId and brandId to null, limit to 12 and the
   * others to 0. Only a blank query or a price range that fails PRICE_FROM_TO_PATTERN raises
   * "404".
   */
  public static void parseSearchRequestParamMap(SearchParam searchParam,
      String param) throws ServerException {
    if(StringUtils.isBlank(param)) {
      throw new ServerException("404");
    }
    
    String[] paramArr = param.split("\\-");
    
    int index = 0;
    if(paramArr.length > 0) { //q
      // A leading dash leaves the first token empty, so a path with no query is rejected here.
      if(StringUtils.isBlank(paramArr[index])) {
        throw new ServerException("404");
      }
      // decodeURL returns null for odd-length or non-hex text, so q can end up null without any
      // error being raised.
      searchParam.setQ(decodeURL(paramArr[index]));
      index++;
    }
    if(paramArr.length > 1) { //categoryId
      try {
        // An empty middle segment, as in "6162--5", makes Integer.valueOf throw. This is how the
        // empty segments that getParamUrl writes for null fields come back as null.
        searchParam.setCategoryId(Integer.valueOf(paramArr[index]));
      } catch (Exception e) {
        searchParam.setCategoryId(null);
      }
      index++;
    }
    if(paramArr.length > 2) { //brandId
      try {
        searchParam.setBrandId(Long.valueOf(paramArr[index]));
      } catch (Exception e) {
        searchParam.setBrandId(null);
      }
      index++;
    }
    if(paramArr.length > 3) { //start
      try {
        searchParam.setStart(Integer.valueOf(paramArr[index]));
      } catch (Exception e) {
        searchParam.setStart(0);
      }
      index++;
    }
    if(paramArr.length > 4) { //limit
      try {
        searchParam.setLimit(Integer.valueOf(paramArr[index]));
      } catch (Exception e) {
        searchParam.setLimit(12);
      }
      index++;
    }
    if(paramArr.length > 5) { //psort
      try {
        searchParam.setPsort(Integer.valueOf(paramArr[index]));
      } catch (Exception e) {
        searchParam.setPsort(0);
      }
      index++;
    }
    if(paramArr.length > 6) { //bsrcid
      try {
        searchParam.setBsrcid(Long.valueOf(paramArr[index]));
      } catch (Exception e) {
        searchParam.setBsrcid(0L);
      }
      index++;
    }
    if(paramArr.length > 7) { //hasquan
      try {
        searchParam.setHasquan(Integer.valueOf(paramArr[index]));
      } catch (Exception e) {
        searchParam.setHasquan(0);
      }
      index++;
    }
    if(paramArr.length > 8) { //priceFromTo
      // The numeric fields have fallbacks, but this one does not: "_" or any other text outside
      // the pattern rejects the whole request.
      if(!paramArr[index].matches(PRICE_FROM_TO_PATTERN)) {
        throw new ServerException("404");
      }
      searchParam.setPriceFromTo(paramArr[index]);
      index++;
    }
  }

  // encodes the UTF-8 bytes of the string as lowercase hex
  public static String encodeURL(String utfStr) {
    // Blank input returns null, and StringUtils.join in getParamUrl renders that as an empty first
    // segment.
    if(StringUtils.isBlank(utfStr)) {
      return null;
    }
    
    byte[] byteArray = null;
    try {
      byteArray = utfStr.getBytes(DEFAULT_CHARSET);
    } catch (UnsupportedEncodingException e) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    // Each byte becomes two hex digits, so "ab" (bytes 0x61 and 0x62) gives "6162", and a
    // non-ASCII character gives two digits for each of its UTF-8 bytes.
    for(byte b : byteArray) {
      sb.append(ByteUtils.toHexAscii(b));
    }
    
    return sb.toString().toLowerCase();
  }
  
  // reverses encodeURL; returns null if the input is not valid hex
  public static String decodeURL(String hexStrWithUtf) {
    // An odd length cannot form whole bytes, so it is rejected before parsing, as blank input is.
    if(StringUtils.isBlank(hexStrWithUtf) || hexStrWithUtf.length()%2 != 0) {
      return null;
    }
    
    try {
      // Uppercasing first makes "6a" and "6A" give the same byte, so the lowercase output of
      // encodeURL round-trips.
      byte[] byteArray = ByteUtils.fromHexAscii(hexStrWithUtf.toUpperCase());
      
      String decodeStr = new String(byteArray, DEFAULT_CHARSET);
      
      return decodeStr;
    } catch (Exception e) {
      return null;
    }
  }
  
  /**
   * BeanUtils.cloneBean creates a new instance and copies readable properties through their
   * setters, so setters with side effects, such as setTagParam, run on the clone. Any failure
   * prints the stack trace and returns null.
   */
  public static SearchParam cloneSearchParam(SearchParam searchParam) {
    try {
      SearchParam cloneSearchParam = (SearchParam) BeanUtils
          .cloneBean(searchParam);
      return cloneSearchParam;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static Map<String, Object> cloneSearchParam(
      Map<String, Object> searchParam) {
    // The new map is a shallow copy: it holds the same value objects, so a change to a mutable
    // value shows in both maps.
    return new HashMap<String, Object>(searchParam);
  }

  public static Map<String, Object> cloneCatelogParam(
      Map<String, Object> catelogParam) {
    // The same shallow copy as the map overload of cloneSearchParam.
    return new HashMap<String, Object>(catelogParam);
  }
  
  /**
   * This is the same reflective copy as the SearchParam overload. The clear-URL methods call
   * clear() on this copy, so the original's paging and price fields stay as they were.
   */
  public static CatelogParam cloneCatelogParam(CatelogParam catelogParam) {
    try {
      CatelogParam cloneCatelogParam = (CatelogParam) BeanUtils
          .cloneBean(catelogParam);
      return cloneCatelogParam;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String makeSearchUrl(String q, Long categoryId, Long brandId, Integer start,
      Integer limit, Integer psort, Long bsrcid, Integer hasquan, Integer isHot, String priceFromTo) {
    return null;
  }
  
  /**
   * Holds the segments of a catalog path. tagParam and brandParam are the packed "id_attr_attr"
   * forms of tagId/tagAttrs and brandId/brandAttrs, and the setters and URL builders rewrite one
   * side from the other so both describe the same selection.
   */
  public static class CatelogParam {
    private Integer categoryId1;
    private Integer categoryId2;
    private Integer categoryId3;
    private String tagParam;
    private Long tagId;
    private List<Long> tagAttrs;
    private String brandParam;
    private Long brandId;
    private List<Long> brandAttrs;
    
    private Integer start;
    private Integer limit;
    private Integer psort;
    private Long bsrcid;
    private Integer hasquan;
    
    /**
     * This Bean Validation constraint is checked only when a validator runs on the object; the
     * setter accepts any text.
     */
    @Pattern(regexp = PRICE_FROM_TO_PATTERN)
    private String priceFromTo;
    
    public Integer getCategoryId1() {
      return categoryId1;
    }

    public void setCategoryId1(Integer categoryId1) {
      this.categoryId1 = categoryId1;
    }

    public Integer getCategoryId2() {
      return categoryId2;
    }

    public void setCategoryId2(Integer categoryId2) {
      this.categoryId2 = categoryId2;
    }

    public Integer getCategoryId3() {
      return categoryId3;
    }

    public void setCategoryId3(Integer categoryId3) {
      this.categoryId3 = categoryId3;
    }

    public String getTagParam() {
      return tagParam;
    }
    public void setTagParam(String tagParam) {
      // A blank value is stored as it is, and tagId and tagAttrs stay unchanged. Otherwise
      // "7_101_102" gives tagId 7 and tagAttrs [101, 102], while "7" gives an empty list. A
      // non-numeric first part throws before any field changes.
      if(StringUtils.isNotBlank(tagParam)) {
        String[] tagParamArr = tagParam.split(SPLIT_CHAR);
        tagId = Long.valueOf(tagParamArr[0]);
        List<Long> attrs = new ArrayList<Long>();
        if(tagParamArr.length > 1) {
          for(int i=1; i<tagParamArr.length; i++) {
            attrs.add(Long.valueOf(tagParamArr[i]));
          }
        }
        tagAttrs = attrs;
      }
      this.tagParam = tagParam;
    }
    
    public Integer getStart() {
      return start;
    }
    public void setStart(Integer start) {
      this.start = start;
    }
    public Integer getLimit() {
      return limit;
    }
    public void setLimit(Integer limit) {
      this.limit = limit;
    }
    public Integer getPsort() {
      return psort;
    }
    public void setPsort(Integer psort) {
      this.psort = psort;
    }
    public Long getBsrcid() {
      return bsrcid;
    }
    public void setBsrcid(Long bsrcid) {
      this.bsrcid = bsrcid;
    }
    public Integer getHasquan() {
      return hasquan;
    }
    public void setHasquan(Integer hasquan) {
      this.hasquan = hasquan;
    }
    public String getBrandParam() {
      return brandParam;
    }
    public void setBrandParam(String brandParam) {
      // Parses like setTagParam, but into brandId and brandAttrs.
      if(StringUtils.isNotBlank(brandParam)) {
        String[] brandParamArr = brandParam.split(SPLIT_CHAR);
        brandId = Long.valueOf(brandParamArr[0]);
        List<Long> attrs = new ArrayList<Long>();
        if(brandParamArr.length > 1) {
          for(int i=1; i<brandParamArr.length; i++) {
            attrs.add(Long.valueOf(brandParamArr[i]));
          }
        }
        brandAttrs = attrs;
      }
      this.brandParam = brandParam;
    }

    public Long getBrandId() {
      if(brandId != null) {
        return brandId;
      }
      return null;
    }

    /**
     * Rebuilds brandParam from the new id and the current attributes, so id 12 with [3, 8] gives
     * "12_3_8".
     */
    public void setBrandId(Long brandId) {
      this.brandId = brandId;
      if(CollectionUtils.isNotEmpty(brandAttrs)) {
        brandParam = brandId + "_" + StringUtils.join(brandAttrs,"_");
      } else {
        brandParam = String.valueOf(brandId);
      }
    }

    public List<Long> getBrandAttrs() {
      if(brandAttrs != null) {
        return brandAttrs;
      }
      return null;
    }

    public void setBrandAttrs(List<Long> brandAttrs) {
      this.brandAttrs = brandAttrs;
      
      // brandParam is rebuilt only once an id is known; until then it keeps its earlier text.
      if(brandId != null ) {
        if(CollectionUtils.isNotEmpty(this.brandAttrs)) {
          brandParam = brandId + "_" + StringUtils.join(this.brandAttrs,"_");
        } else {
          brandParam = String.valueOf(brandId);
        }
      }
    }
    
    /**
     * Removes in place every current attribute equal to any given id, so the stored list must
     * support Iterator.remove, and then rebuilds brandParam. With brandId 12, removing [5] from
     * [3, 5, 8] gives "12_3_8", and removing every attribute gives "12". Nothing happens when no
     * attributes are set.
     */
    public void removeBrandAttr(List<Long> brandAttrs) {
      if(CollectionUtils.isNotEmpty(this.brandAttrs)) {
        for(Iterator<Long> iterator = this.brandAttrs.iterator(); iterator.hasNext();) {
          Long brandAttrId = iterator.next();
          for(Long bAttrId : brandAttrs) {
            if(bAttrId.equals(brandAttrId)) {
              iterator.remove();
            }
          }
        }
        if(CollectionUtils.isNotEmpty(this.brandAttrs)) {
          brandParam = brandId + "_" + StringUtils.join(this.brandAttrs,"_");
        } else {
          brandParam = String.valueOf(brandId);
        }
      }
    }

    /**
     * The tag counterpart of setBrandId: tagId 7 with [101] gives tagParam "7_101".
     */
    public void setTagId(Long tagId) {
      this.tagId = tagId;
      if(CollectionUtils.isNotEmpty(tagAttrs)) {
        tagParam = tagId + "_" + StringUtils.join(tagAttrs,"_");
      } else {
        tagParam = String.valueOf(tagId);
      }
    }
    
    public void setTagAttrs(List<Long> attrs) {
      this.tagAttrs = attrs;
      
      // As in setBrandAttrs, tagParam is rebuilt only when tagId is already set.
      if(tagId != null ) {
        if(CollectionUtils.isNotEmpty(tagAttrs)) {
          tagParam = tagId + "_" + StringUtils.join(tagAttrs,"_");
        } else {
          tagParam = String.valueOf(tagId);
        }
      }
    }

    public Long getTagId() {
      if(tagId != null) {
        return tagId;
      }
      return null;
    }

    public List<Long> getTagAttrs() {
      if(tagAttrs != null) {
        return tagAttrs;
      }
      return null;
    }
    
    /**
     * The tag counterpart of removeBrandAttr, rebuilding tagParam from tagId and the remaining
     * attributes.
     */
    public void removeTagAttr(List<Long> tagAttrs) {
      if(CollectionUtils.isNotEmpty(this.tagAttrs)) {
        for(Iterator<Long> iterator = this.tagAttrs.iterator(); iterator.hasNext();) {
          Long tagAttrId = iterator.next();
          for(Long tAttrId : tagAttrs) {
            if(tAttrId.equals(tagAttrId)) {
              iterator.remove();
            }
          }
        }
        if(CollectionUtils.isNotEmpty(this.tagAttrs)) {
          tagParam = tagId + "_" + StringUtils.join(this.tagAttrs,"_");
        } else {
          tagParam = String.valueOf(tagId);
        }
      }
    }
    
    public String getPriceFromTo() {
      return priceFromTo;
    }

    public void setPriceFromTo(String priceFromTo) {
      this.priceFromTo = priceFromTo;
    }
    
    /**
     * "10_20" and "10_" both return 10.0. "_20" has an empty first part and returns null, as does
     * a blank value or one with no underscore.
     */
    public Double getLowerPrice() {
      if(StringUtils.isNotBlank(getPriceFromTo()) && getPriceFromTo().contains("_")) {
        String[] priceFromToArr = getPriceFromTo().split("_");
        if(StringUtils.isBlank(priceFromToArr[0])) {
          return null;
        }
        return Double.valueOf(priceFromToArr[0]);
      }
      return null;
    }
    
    /**
     * split drops trailing empty parts, so "10_" leaves a single part and yields null, while
     * "10_20" and "_20" both give 20.0.
     */
    public Double getUpperPrice() {
      if(StringUtils.isNotBlank(getPriceFromTo()) && getPriceFromTo().contains("_")) {
        String[] priceFromToArr = getPriceFromTo().split("_");
        if(priceFromToArr.length == 2) {
          return Double.valueOf(priceFromToArr[1]);
        }
      }
      return null;
    }

    /**
     * These are exactly the values the URL builders treat as defaults, so a cleared bean yields
     * the short URL with no paging tail.
     */
    private void clear() {
      start = 0;
      limit = 12;
      psort = 0;
      bsrcid = 0L;
      hasquan = 0;
      priceFromTo = "";
    }

    /**
     * Returns null unless categoryId1 and categoryId2 are set. The tail, in the order
     * parseCateRequestParamMap reads it, is appended when all five paging fields are non-null and
     * either differ from 0, 12, 0, 0, 0 or a price range is set. Ids 3 and 15 with start 24, limit
     * 12 and the rest 0 give "/catalog/scate-3-15-24-12-0-0-0.do", and start 0 gives
     * "/catalog/scate-3-15.do".
     */
    public String getScateUrl() {
      String tailParam = null;
      
      if(StringUtils.isBlank(priceFromTo)) {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan;
      } else {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan + "-" + priceFromTo;
      }
      
      if(categoryId1 != null && categoryId2 != null) {
        if(start != null && limit != null && psort != null && bsrcid != null && hasquan != null
            && !(start == 0 && limit == 12 && psort == 0 && bsrcid == 0 && hasquan == 0 && StringUtils.isBlank(priceFromTo))) {
          return "/catalog/scate-" + categoryId1 + "-"
              + categoryId2 + tailParam + ".do";
        } else {
          return "/catalog/scate-" + categoryId1 + "-"
              + categoryId2 + ".do";
        }
      }
      
      return null;
    }
    
    public String getScateClearUrl() {
      // Works on a copy, so this object keeps its state; the copy gets the defaults and therefore
      // the short form.
      CatelogParam catelogParam = SearchUtils.cloneCatelogParam(this);
      catelogParam.clear();
      return catelogParam.getScateUrl();
    }
    
    /**
     * Follows the same rules as getScateUrl, but also requires categoryId3 and places it after
     * categoryId2.
     */
    public String getTcateUrl() {
      String tailParam = null;
      if(StringUtils.isBlank(priceFromTo)) {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan;
      } else {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan + "-" + priceFromTo;
      }
      
      if(categoryId1 != null && categoryId2 != null && categoryId3 != null) {
        if(start != null && limit != null && psort != null && bsrcid != null && hasquan != null
            && !(start == 0 && limit == 12 && psort == 0 && bsrcid == 0 && hasquan == 0 && StringUtils.isBlank(priceFromTo))) {
          return "/catalog/tcate-" + categoryId1 + "-"
              + categoryId2 + "-" + categoryId3 + tailParam + ".do";
        } else {
          return "/catalog/tcate-" + categoryId1 + "-"
              + categoryId2 + "-" + categoryId3 + ".do";
        }
      }
      return null;
    }
    
    public String getTcateClearUrl() {
      CatelogParam catelogParam = SearchUtils.cloneCatelogParam(this);
      catelogParam.clear();
      return catelogParam.getTcateUrl();
    }
    
    /**
     * Requires tagId instead of categoryId3. It first rewrites this object's tagParam from tagId
     * and tagAttrs, so the path reflects the current attributes; for example, tagId 7 with [101]
     * puts "7_101" after the category ids.
     */
    public String getTagUrl() {
      String tailParam = null;
      if(StringUtils.isBlank(priceFromTo)) {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan;
      } else {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan + "-" + priceFromTo;
      }
      
      if(categoryId1 != null && categoryId2 != null && tagId != null) {
        if(CollectionUtils.isNotEmpty(tagAttrs)) {
          tagParam = tagId + "_" + StringUtils.join(tagAttrs,"_");
        } else {
          tagParam = String.valueOf(tagId);
        }
        if(start != null && limit != null && psort != null && bsrcid != null && hasquan != null
            && !(start == 0 && limit == 12 && psort == 0 && bsrcid == 0 && hasquan == 0 && StringUtils.isBlank(priceFromTo))) {
          return "/catalog/tag-" + categoryId1 + "-"
              + categoryId2 + "-" + tagParam + tailParam + ".do";
        } else {
          return "/catalog/tag-" + categoryId1 + "-"
              + categoryId2 + "-" + tagParam + ".do";
        }
      }
      return null;
    }
    
    /**
     * Because the reset happens on a clone, this object's tagParam is still rewritten by
     * getTagUrl, but only on the copy.
     */
    public String getTagClearUrl() {
      CatelogParam catelogParam = SearchUtils.cloneCatelogParam(this);
      catelogParam.clear();
      return catelogParam.getTagUrl();
    }
    
    /**
     * The brand counterpart of getTagUrl, under the "sbrand" prefix, which also rewrites
     * brandParam from brandId and brandAttrs.
     */
    public String getBrandUrl() {
      String tailParam = null;
      if(StringUtils.isBlank(priceFromTo)) {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan;
      } else {
        tailParam = "-" + start + "-" + limit + "-" + psort + "-" + bsrcid + "-" + hasquan + "-" + priceFromTo;
      }
      
      if(categoryId1 != null && categoryId2 != null && brandId != null) {
        if(CollectionUtils.isNotEmpty(brandAttrs)) {
          brandParam = brandId + "_" + StringUtils.join(brandAttrs,"_");
        } else {
          brandParam = String.valueOf(brandId);
        }
        if(start != null && limit != null && psort != null && bsrcid != null && hasquan != null
            && !(start == 0 && limit == 12 && psort == 0 && bsrcid == 0 && hasquan == 0 && StringUtils.isBlank(priceFromTo))) {
          return "/catalog/sbrand-" + categoryId1 + "-"
              + categoryId2 + "-" + brandParam + tailParam + ".do";
        } else {
          return "/catalog/sbrand-" + categoryId1 + "-"
              + categoryId2 + "-" + brandParam + ".do";
        }
      }
      return null;
    }
    
    public String getBrandClearUrl() {
      CatelogParam catelogParam = SearchUtils.cloneCatelogParam(this);
      catelogParam.clear();
      return catelogParam.getBrandUrl();
    }
  }
  
  /**
   * The paging fields start at the same defaults that CatelogParam.clear uses, and after
   * parseSearchRequestParamMap q holds the decoded query.
   */
  public static class SearchParam {
    @NotBlank
    private String q;
    private Integer categoryId;
    private Long brandId;

    private Integer start = 0;
    private Integer limit = 12;
    private Integer psort = 0;
    private Long bsrcid = 0L;
    private Integer hasquan = 0;
    private Integer isHot = 0;
    
    @Pattern(regexp = PRICE_FROM_TO_PATTERN)
    private String priceFromTo;
    
    public Integer getCategoryId() {
      return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
      this.categoryId = categoryId;
    }

    public Long getBrandId() {
      return brandId;
    }

    public void setBrandId(Long brandId) {
      this.brandId = brandId;
    }

    public Integer getStart() {
      // A null start reads as 0 here, but getParamUrl reads the field directly and writes an empty
      // segment for null.
      if(start == null) {
        return 0;
      }
      return start;
    }

    public void setStart(Integer start) {
      this.start = start;
    }

    public Integer getLimit() {
      // A null limit reads as 12, the same default used by clear() and by the search parser's
      // fallback.
      if(limit == null) {
        return 12;
      }
      return limit;
    }

    public void setLimit(Integer limit) {
      this.limit = limit;
    }

    public Integer getPsort() {
      return psort;
    }

    public void setPsort(Integer psort) {
      this.psort = psort;
    }

    public Long getBsrcid() {
      return bsrcid;
    }

    public void setBsrcid(Long bsrcid) {
      this.bsrcid = bsrcid;
    }

    public Integer getHasquan() {
      return hasquan;
    }

    public void setHasquan(Integer hasquan) {
      this.hasquan = hasquan;
    }

    public String getQ() {
      return q;
    }

    public void setQ(String q) {
      this.q = q;
    }

    public Integer getIsHot() {
      return isHot;
    }

    public void setIsHot(Integer isHot) {
      this.isHot = isHot;
    }
    
    public String getPriceFromTo() {
      return priceFromTo;
    }
    
    public void setPriceFromTo(String priceFromTo) {
      this.priceFromTo = priceFromTo;
    }

    /**
     * Returns the decoded text when the trimmed q is valid even-length hex, and otherwise returns
     * q unchanged.
     */
    public String getDecodeQ() {
      String qstr = SearchUtils.decodeURL(StringUtils.trimToEmpty(q));
      if(qstr == null) {
        return q;
      }
      return qstr;
    }
    
    /**
     * Follows the same rules as CatelogParam.getLowerPrice: "10_20" gives 10.0 and "_20" gives
     * null.
     */
    public Double getLowerPrice() {
      if(getPriceFromTo() != null && getPriceFromTo().contains("_")) {
        String[] priceFromToArr = getPriceFromTo().split("_");
        if(StringUtils.isBlank(priceFromToArr[0])) {
          return null;
        }
        return Double.valueOf(priceFromToArr[0]);
      }
      return null;
    }
    
    public Double getUpperPrice() {
      if(getPriceFromTo() != null && getPriceFromTo().contains("_")) {
        String[] priceFromToArr = getPriceFromTo().split("_");
        if(priceFromToArr.length == 2) {
          return Double.valueOf(priceFromToArr[1]);
        }
      }
      return null;
    }

    /**
     * Writes the segments in the order parseSearchRequestParamMap reads them, using empty text for
     * null fields and adding the price range only when it is set; isHot is not included. q "ab"
     * with no category or brand and default paging gives "/products-6162---0-12-0-0-0.do", and its
     * empty segments parse back to null.
     */
    public String getParamUrl() {
      List<String> urlList = new ArrayList<String>();
      // A blank q makes encodeURL return null, which join renders as an empty first segment that
      // the parser rejects with "404".
      urlList.add(SearchUtils.encodeURL(q));
      if(categoryId != null) {
        urlList.add(categoryId.toString());
      } else {
        urlList.add("");
      }
      if(brandId != null) {
        urlList.add(brandId.toString());
      } else {
        urlList.add("");
      }
      if(start != null) {
        urlList.add(start.toString());
      } else {
        urlList.add("");
      }
      if(limit != null) {
        urlList.add(limit.toString());
      } else {
        urlList.add("");
      }
      if(psort != null) {
        urlList.add(psort.toString());
      } else {
        urlList.add("");
      }
      if(bsrcid != null) {
        urlList.add(bsrcid.toString());
      } else {
        urlList.add("");
      }
      if(hasquan != null) {
        urlList.add(hasquan.toString());
      } else {
        urlList.add("");
      }
      if(StringUtils.isNotBlank(priceFromTo)) {
        urlList.add(priceFromTo);
      }
      
      return "/products-" + StringUtils.join(urlList,"-") + ".do";
    }
  }
  
  /**
   * String.split drops trailing empty strings, so "_".split("_") is an empty array, and print
   * shows the array object's identity text rather than its elements.
   */
  public static void main(String[] args) {
    String aa = "_";
    System.out.print(aa.split("_"));
  }
}
