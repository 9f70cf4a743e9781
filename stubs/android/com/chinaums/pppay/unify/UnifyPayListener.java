package com.chinaums.pppay.unify;

/** Stand-in for China UMS UnifyPay's result listener (com.chinaums.pppay.unify). */
public interface UnifyPayListener {

    /** resultCode "0000" would mean paid; the stand-in plugin never reports it. */
    void onResult(String resultCode, String resultInfo);
}
