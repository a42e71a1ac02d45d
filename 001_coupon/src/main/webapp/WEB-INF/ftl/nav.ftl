<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>导航 - 网易优惠券</title>
</head>
<body>
<#if uid?has_content><p>${uid}</p></#if>
<ul>
<li><a href="/main.do">首页</a></li>
<li><a href="/search/tag.do">全部优惠券</a></li>
<li><a href="/myCoupon/fetchedAll.do">我的优惠券</a></li>
<li><a href="/myCoupon/favourite.do">我的收藏</a></li>
<li><a href="/help.do">帮助</a></li>
</ul>
</body>
</html>
