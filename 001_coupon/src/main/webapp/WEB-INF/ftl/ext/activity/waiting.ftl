<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>活动 - 网易优惠券</title>
</head>
<body>
<h1>活动即将开始</h1>
<p>活动尚未开始，敬请期待。</p>
<p><a href="/main.do">返回首页</a></p>
</body>
</html>
