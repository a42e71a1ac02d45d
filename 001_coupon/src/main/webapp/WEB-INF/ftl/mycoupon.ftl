<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>我的优惠券 - 网易优惠券</title>
</head>
<body>
<p><a href="/main.do">首页</a></p>
<h1>我的优惠券</h1>
<p>${user.uid!}：已领取 ${(user.stats.couponCount)!0} 张优惠券，共节省 ${((user.stats.savedMoney)!0) / 100} 元</p>
<p><#if typeName == "favourite"><a href="/myCoupon/fetchedAll.do">已领取</a> | 已收藏<#else>已领取 | <a href="/myCoupon/favourite.do">已收藏</a></#if></p>
<ul>
<#list page.list![] as c>
<li><a href="/business/${c.bId?c}.do">${c.bName!}</a> ${c.name!}<#if c.expirationTime gt 0>，有效期至 ${TimeUtil.getTime(c.expirationTime, "yyyy-MM-dd")}</#if>
<#if c.fetched>
<br>券号：${c.code!}<#if c.pwd?has_content> 密码：${c.pwd}</#if><#if c.fcRedirectUrl?has_content> <a href="${c.fcRedirectUrl}">去使用</a></#if>
<#elseif c.status == "available"><a href="/user/fetchCoupon/${c.bId?c}/${c.id?c}/mycoupon.do">领取</a>
</#if></li>
<#else>
<li>暂无优惠券</li>
</#list>
</ul>
<#if (page.totalPage!0) gt 1><p>第 ${page.pageIndex} / ${page.totalPage} 页
<#if page.pageIndex gt 1><a href="/myCoupon/${typeName}.do?page=${page.pageIndex - 1}">上一页</a></#if>
<#if page.pageIndex lt page.totalPage><a href="/myCoupon/${typeName}.do?page=${page.pageIndex + 1}">下一页</a></#if></p></#if>
</body>
</html>
