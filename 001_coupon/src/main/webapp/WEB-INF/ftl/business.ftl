<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${business.name!} - 网易优惠券</title>
</head>
<body>
<p><a href="/main.do">首页</a></p>
<h1><#if business.logoPath?has_content><img src="${business.logoPath}" alt="${business.name!}"> </#if>${business.name!}</h1>
<p>${business.description!}</p>
<p>网址：<a href="${URLConst.url(business.businessURL!, "business", business.id)}">${business.site!}</a><#if business.serviceTel?has_content> 客服电话：${business.serviceTel}</#if></p>
<#assign statusNames = {"available": "可领取", "fetched": "已领取", "fetchExpired": "已截止领取", "unavailable": "已领完", "expired": "已过期"}>
<h2>优惠券</h2>
<ul>
<#list page.list![] as c>
<li>${c.name!}（${statusNames[c.status]!c.status}，剩余 <#if c.availableCount < 0>不限<#else>${c.availableCount}</#if><#if c.fetchExpirationTime gt 0>，领取截止 ${TimeUtil.getTime(c.fetchExpirationTime, "yyyy-MM-dd")}</#if><#if c.expirationTime gt 0>，有效期至 ${TimeUtil.getTime(c.expirationTime, "yyyy-MM-dd")}</#if>）
<#if c.status == "available"><a href="/user/fetchCoupon/${c.bId?c}/${c.id?c}/business.do">领取</a></#if>
<#if c.favable && !c.favorite><a href="/user/collectCoupon/${c.bId?c}/${c.id?c}.do">收藏</a></#if>
<#if c.useRange?has_content><br>使用范围：${c.useRange}</#if><#if c.description?has_content><br>${c.description}</#if></li>
</#list>
</ul>
<#if (page.totalPage!0) gt 1><p>第 ${page.pageIndex} / ${page.totalPage} 页
<#if page.pageIndex gt 1><a href="/business/${business.id?c}.do?page=${page.pageIndex - 1}">上一页</a></#if>
<#if page.pageIndex lt page.totalPage><a href="/business/${business.id?c}.do?page=${page.pageIndex + 1}">下一页</a></#if></p></#if>
<h2>热卖商品</h2>
<ul>
<#list hotProducts![] as p>
<li><a href="${URLConst.url(p.productURL!, "product", business.id)}">${p.description!}</a></li>
</#list>
</ul>
</body>
</html>
