<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>年味专题 - 网易优惠券</title>
</head>
<body>
<h1>年味专题</h1>
<p>年货优惠券，领券购年货更省钱。</p>
<p><a href="/search/tag.do">查看全部优惠券</a> | <a href="/main.do">返回首页</a></p>
</body>
</html>
