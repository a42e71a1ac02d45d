<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>优惠券分类 - 网易优惠券</title>
</head>
<body>
<p><a href="/main.do">首页</a></p>
<p>分类：<a href="/search/tag.do?order=${order}">全部</a>
<#list (platform.businessCategories)![] as bc><#if cid?? && cid == bc.id?c>${bc.name!}<#else><a href="/search/tag.do?cid=${bc.id?c}&amp;order=${order}">${bc.name!}</a></#if> </#list></p>
<#if cid??>
<p>标签：<#list tags![] as t><a href="/search/tag.do?cid=${cid}&amp;tid=${t.id?c}&amp;order=${order}">${t.name!}</a><#if t.selected>(已选)</#if> </#list></p>
<p>商家：<#list businessTags![] as b><a href="/search/tag.do?cid=${cid}&amp;bid=${b.id?c}&amp;order=${order}">${b.name!}</a><#if b.selected>(已选)</#if> </#list></p>
</#if>
<#assign query = "cid=" + (cid!"") + "&amp;bid=" + (bid!"")>
<p>排序：<#list {"n": "最新", "h": "最热", "ht": "近期热门", "d": "优惠最大", "e": "即将截止"} as k, v><#if k == order>${v}<#else><a href="/search/tag.do?${query}&amp;order=${k}">${v}</a></#if> </#list></p>
<ul>
<#list page.list![] as c>
<li><a href="/business/${c.bId?c}.do">${c.bName!}</a> ${c.name!}<#if c.fetchExpirationTime gt 0>，领取截止 ${TimeUtil.getTime(c.fetchExpirationTime, "yyyy-MM-dd")}</#if>
<#if c.status == "available"><a href="/user/fetchCoupon/${c.bId?c}/${c.id?c}/tagsearch.do">领取</a></#if></li>
<#else>
<li>暂无优惠券</li>
</#list>
</ul>
<#if (page.totalPage!0) gt 1><p>第 ${page.pageIndex} / ${page.totalPage} 页
<#if page.pageIndex gt 1><a href="/search/tag.do?${query}&amp;order=${order}&amp;page=${page.pageIndex - 1}">上一页</a></#if>
<#if page.pageIndex lt page.totalPage><a href="/search/tag.do?${query}&amp;order=${order}&amp;page=${page.pageIndex + 1}">下一页</a></#if></p></#if>
</body>
</html>
