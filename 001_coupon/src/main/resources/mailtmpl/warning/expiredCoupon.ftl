<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>优惠券领取即将截止</title>
</head>
<body>
<p>您好：</p>
<p>${business.name!} 的优惠券“${coupon.name!}”（ID ${coupon.id?c}）领取即将截止：</p>
<p>领取截止时间：${TimeUtil.getTime(coupon.expirationTime!0, "yyyy-MM-dd HH:mm")}，已领取 ${coupon.fetchCount!0} 张。</p>
<p>如需延长领取时间，请及时处理。</p>
</body>
</html>
