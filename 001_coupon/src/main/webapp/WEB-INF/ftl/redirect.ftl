<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>正在前往${business.name!} - 网易优惠券</title>
</head>
<body>
<h1>即将前往 ${business.name!}</h1>
<#if status?? && status == "fetched">
<p>您已领取过该商家的优惠券，<a href="/myCoupon/fetchedAll.do">查看我的优惠券</a></p>
<#elseif status??>
<p>该商家有优惠券可以领取，<a href="/business/${business.id?c}.do">先去领券</a></p>
</#if>
<p><a href="${url}">继续前往 ${business.site!}</a></p>
</body>
</html>
