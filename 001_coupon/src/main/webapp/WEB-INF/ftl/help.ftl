<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>帮助 - 网易优惠券</title>
</head>
<body>
<h1>帮助</h1>
<h2>如何领取优惠券？</h2>
<p>使用网易邮箱帐号登录后，在首页或商家页点击“领取”即可。领到的券可在“我的优惠券”中查看券号和密码。</p>
<h2>如何使用优惠券？</h2>
<p>在商家网站下单时填写券号（和密码），使用范围和有效期以优惠券说明为准。</p>
<p><a href="/main.do">返回首页</a></p>
</body>
</html>
