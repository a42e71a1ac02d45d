<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>优惠券即将过期</title>
</head>
<body>
<p>您好：</p>
<p>${business.name!} 的优惠券“${coupon.name!}”（ID ${coupon.id?c}）即将过期：</p>
<p>有效期至：${TimeUtil.getTime(coupon.validUtilTime!0, "yyyy-MM-dd HH:mm")}，已领取 ${coupon.fetchCount!0} 张。</p>
<p>如需延长有效期，请及时处理。</p>
</body>
</html>
