<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>网易优惠券</title>
</head>
<body>
<#macro entries list><#list list![] as m><li><#list m?keys as k>${k}：${m[k]!} </#list></li></#list></#macro>
<ul><@entries (promotion.bulletin)!/></ul>
<#macro coupons title list>
<h2>${title}</h2>
<ul>
<#list list![] as c>
<li><a href="/business/${c.bId?c}.do" target="_blank">${c.bName!}</a> ${c.name!}
<#if !c.fetchExpired && c.availableCount != 0><a href="/user/fetchCoupon/${c.bId?c}/${c.id?c}/mail.do" target="_blank">领取</a></#if></li>
</#list>
</ul>
</#macro>
<@coupons "精选优惠券" selectedCoupons!/>
<@coupons "最新优惠券" newCoupons!/>
<@coupons "热门优惠券" topCoupons!/>
<h2>标签</h2>
<ul><@entries (promotion.tags)!/></ul>
<h2>链接</h2>
<ul><@entries (promotion.links)!/></ul>
<p><a href="/main.do" target="_blank">更多优惠券</a></p>
</body>
</html>
