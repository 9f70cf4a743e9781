<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>VIP开通协议</title></head>
<body>
<h1>VIP开通协议</h1>
<p>本协议是您与本平台之间关于开通VIP会员权益所订立的协议。VIP会员在有效期内享有会员价、积分兑换与专属礼遇等权益。</p>
<p>会员权益以平台公布为准，开通费用支付成功后权益生效。</p>
</body>
</html>
