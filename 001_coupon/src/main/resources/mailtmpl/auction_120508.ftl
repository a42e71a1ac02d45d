<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>网易优惠券</title>
</head>
<body>
<#assign item = auctionItem>
<p>${uid}，您好：</p>
<p>恭喜您以 ${item.jifen!0} 积分竞拍成功：${item.name!}<#if item.bName?has_content>（${item.bName}）</#if>。</p>
<#if auctionType == "COUPON" && coupon??>
<p>券号：${coupon.couponCode!}<#if coupon.couponPwd?has_content><br>密码：${coupon.couponPwd}</#if><#if coupon.validUtilTime?has_content><br>有效期至：${coupon.validUtilTime}</#if></p>
<#else>
<p>我们会尽快与您联系，安排奖品的发放。</p>
</#if>
<#if item.link?has_content><p><a href="${item.link}">查看详情</a></p></#if>
<#if item.helpUrl?has_content><p><a href="${item.helpUrl}">使用帮助</a></p></#if>
</body>
</html>
