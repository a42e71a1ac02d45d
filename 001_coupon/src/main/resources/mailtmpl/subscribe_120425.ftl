<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>网易优惠券</title>
</head>
<body>
<#assign host = "http://quan.example">
<p><#if uid??>${uid}，</#if>您好：</p>
<p>您订阅的商家有新的优惠券：</p>
<ul>
<#list couponDetails![] as c>
<li>${c.bName!}：${c.name!}<#if c.fetchExpirationTime gt 0>，领取截止 ${c.fetchExpirationTime?number_to_date?string("yyyy-MM-dd")}</#if> <a href="${host}/business/${c.bId?c}.do">去领取</a></li>
</#list>
</ul>
<p><a href="${host}/main.do">更多优惠券</a></p>
</body>
</html>
