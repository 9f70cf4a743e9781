package com.chinaums.pppay.unify;

/** Stand-in for China UMS UnifyPay's payment request: the channel ("01" WeChat, "02" Alipay) and the server's pay data. */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
