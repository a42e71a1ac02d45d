<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>出错了 - 网易优惠券</title>
</head>
<body>
<h1>出错了</h1>
<p>您访问的页面不存在或暂时无法访问，请稍后再试。</p>
<p><a href="/main.do">返回首页</a></p>
</body>
</html>
