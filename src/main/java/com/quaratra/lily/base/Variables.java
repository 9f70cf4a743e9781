/*
 * Holds the fixed int codes used to tag activity requests and results, grouped by the page or
 * feature they serve.
 */
package com.quaratra.lily.base;

public class Variables {
    public final static int REFRESH_ORDER_LIST = 10376;
    public final static int REQUEST_CODE = 10376;
    public final static int RESULT_CODE = 12288;

    /*地址页面*/
    public final static int ADD_LIST_REQUEST_CODE = 0x4000;// 16384
    public final static int ADD_LIST_RESULT_CODE = 0x5000;// 20480

    /*代金卷*/
    public final static int CASH_VOUCHER = 6281;
    /*新增地址*/
    public final static int NEW_ADDRESS = 6537;
    /*选择代金卷*/
    public final static int CHOOSE_CASH_VOUCHER = 6297;
    /*选择新地址页面*/
    public final static int CHOOSE_NEW_ADDRESS = 6537;
}
