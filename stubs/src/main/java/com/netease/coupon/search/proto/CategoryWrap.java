/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A node of the category tree (parentId 0 = top level; id -1 = the root holding the whole tree).
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;
    private final int parentId;
    private final String name;
    private final boolean navigation;
    private final String picUrl;
    private final ArrayList<CategoryWrap> subCategoryList;

    public CategoryWrap(int id, int parentId, String name, boolean navigation, String picUrl,
            List<CategoryWrap> subCategoryList) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.navigation = navigation;
        this.picUrl = picUrl;
        this.subCategoryList = new ArrayList<CategoryWrap>(subCategoryList);
    }

    public int getId() { return id; }
    public int getParentId() { return parentId; }
    public String getName() { return name; }
    public boolean getNavigation() { return navigation; }
    public String getPicUrl() { return picUrl; }
    public List<CategoryWrap> getSubCategoryList() { return subCategoryList; }
}
