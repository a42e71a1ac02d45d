<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>网易优惠券</title>
</head>
<body>
<ul>
<#list mailTagPromtionList![] as item>
<#if item.mailTagPromotion??>
<li><a href="${URLConst.url(item.mailTagPromotion.url!, "ad")}" target="_blank"><img src="${item.mailTagPromotion.imgUrl!}" alt="推广"></a></li>
<#elseif item.coupon??>
<#assign c = item.coupon>
<li><a href="/business/${c.bId?c}.do" target="_blank">${c.bName!}</a> ${c.name!}
<#if !c.fetchExpired && c.availableCount != 0><a href="/user/fetchCoupon/${c.bId?c}/${c.id?c}/mail.do" target="_blank">领取</a></#if></li>
</#if>
</#list>
</ul>
<p><a href="/main.do" target="_blank">更多优惠券</a></p>
</body>
</html>
