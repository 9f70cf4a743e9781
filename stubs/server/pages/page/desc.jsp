<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>关于我们</title></head>
<body>
<h1>关于绿萝</h1>
<p>绿萝是一个医美与美容服务平台：精选医院与医生的项目、短视频、兑换商品、订单与钱包、VIP 会员。</p>
<p>客服热线 400-800-1234，每天 9:00-21:00。</p>
</body>
</html>
