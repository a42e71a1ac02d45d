<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>网易优惠券</title>
</head>
<body>
<#assign host = "http://quan.example">
<#assign c = couponDetail>
<p>${uid}，您好：</p>
<p>您已从网易优惠券领取了 ${c.bName!} 的优惠券“${c.name!}”。</p>
<p>券号：${c.code!}<#if c.pwd?has_content><br>密码：${c.pwd}</#if><#if c.fcRedirectUrl?has_content><br><a href="${c.fcRedirectUrl}">去使用</a></#if></p>
<#if c.expirationTime gt 0><p>有效期至：${c.expirationTime?number_to_date?string("yyyy-MM-dd")}</p></#if>
<#if c.useRange?has_content><p>使用范围：${c.useRange}</p></#if>
<#if c.description?has_content><p>${c.description}</p></#if>
<p><a href="${host}/business/${c.bId?c}.do?<#if couponEnc?has_content>enc=${couponEnc?url("UTF-8")}&amp;</#if>tj=${DATE_TJ!}">查看商家优惠券</a> |
<a href="${host}/myCoupon/fetchedAll.do?uid=${uidX!}&amp;tj=${DATE_TJ!}">我的优惠券</a></p>
<#if businessProducts?has_content>
<p>${c.bName!}新品推荐：</p>
<ul>
<#list businessProducts as p>
<li><a href="${p.productURL!}">${p.description!}</a></li>
</#list>
</ul>
</#if>
<#if isSpecialCouponMail!false><p><a href="${host}/topic/index.do?tj=${DATE_TJ!}">更多优惠专题</a></p></#if>
</body>
</html>
