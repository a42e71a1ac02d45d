<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>优惠券即将被领完</title>
</head>
<body>
<p>您好：</p>
<p>${business.name!} 的优惠券“${coupon.name!}”（ID ${coupon.id?c}）即将被领完：</p>
<p>已领取 ${coupon.fetchCount!0} 张，发放总量 ${coupon.totalAmount!0} 张。</p>
<p>领取截止时间：${TimeUtil.getTime(coupon.expirationTime!0, "yyyy-MM-dd HH:mm")}</p>
<p>请及时补充优惠券。</p>
</body>
</html>
