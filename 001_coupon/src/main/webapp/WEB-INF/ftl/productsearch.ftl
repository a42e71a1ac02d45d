<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${q!} - 商品搜索 - 网易优惠券</title>
</head>
<body>
<p><a href="/main.do">首页</a></p>
<form action="/search/product.do"><input name="q" value="${q!}"> <input type="submit" value="搜索"> 已收录 ${businessCount!0} 家商家</form>
<#if relativeQuery?has_content><p>相关搜索：<#list relativeQuery as r><a href="/search/product.do?q=${r?url("UTF-8")}">${r}</a> </#list></p></#if>
<#if business??>
<h2>商家：<a href="/business/${business.id?c}.do">${business.name!}</a></h2>
<ul>
<#list coupons![] as c>
<li>${c.name!}，可省 ${(c.saveMoney!0) / 100} 元 <a href="/user/fetchCoupon/${business.id?c}/${c.id?c}/productsearch.do">领取</a></li>
</#list>
</ul>
</#if>
<#assign result = (productSearchData.result)!{}>
<h2>商品<#if result.count??>（共 ${result.count} 件）</#if></h2>
<ul>
<#list result.product![] as p>
<li>${p.name!}，${p.minPrice!}<#if (p.maxPrice!0) gt (p.minPrice!0)>-${p.maxPrice}</#if> 元<#if p.saveMoney?has_content>，最多可省 ${p.saveMoney} 元</#if>
<#list p.business![] as b><br><a href="${b.url!}">${b.businessName!}：${b.productName!}</a> ${b.price!} 元</#list></li>
<#else>
<li>没有找到相关商品</li>
</#list>
</ul>
</body>
</html>
