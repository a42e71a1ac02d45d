<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>网易优惠券</title>
</head>
<body>
<p><a href="/nav.do">导航</a> | <a href="/myCoupon/fetchedAll.do">我的优惠券</a> | <a href="/search/tag.do">全部优惠券</a> | <a href="/help.do">帮助</a></p>
<h1>网易优惠券</h1>
<#list ads![] as ad>
<a href="${URLConst.url(ad.link!, "ad")}"><img src="${ad.imgUrl!}" alt="广告"></a>
</#list>
<#list frontCategories![] as cat>
<h2>${cat.name!}</h2>
<p>标签：<#list cat.tags![] as t><a href="/search/tag.do?tid=${t.tagId?c}">${t.tagName!}</a> </#list></p>
<p>商家：<#list cat.businesses![] as b><a href="/business/${b.businessId?c}.do">${b.businessName!}</a> </#list></p>
<#list cat.frontCatImgs![] as img><a href="${URLConst.url(img.link!, "ad")}"><img src="${img.imgPath!}" alt="${cat.name!}"></a></#list>
</#list>
<#macro coupons title list>
<h2>${title}</h2>
<ul>
<#list list![] as c>
<li><a href="/business/${c.bId?c}.do">${c.bName!}</a> ${c.name!}，已领 ${c.fetchCount} 张<#if c.fetchExpirationTime gt 0>，领取截止 ${TimeUtil.getTime(c.fetchExpirationTime, "yyyy-MM-dd")}</#if>
<#if !c.fetchExpired && c.availableCount != 0><a href="/user/fetchCoupon/${c.bId?c}/${c.id?c}/main.do">领取</a></#if></li>
</#list>
</ul>
</#macro>
<@coupons "精选优惠券" selectedCoupons!/>
<@coupons "最新优惠券" newCoupons!/>
<@coupons "即将截止" lastCoupons!/>
<@coupons "热门优惠券" topCoupons!/>
<@coupons "折扣最多" topZKCoupons!/>
</body>
</html>
