<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>专题 - 网易优惠券</title>
</head>
<body>
<h1>优惠券专题</h1>
<p>精选商家优惠，领券后到商家网站下单即可使用。</p>
<p><a href="/search/tag.do">查看全部优惠券</a> | <a href="/main.do">返回首页</a></p>
</body>
</html>
