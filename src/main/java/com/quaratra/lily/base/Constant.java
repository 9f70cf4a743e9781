/*
 * Holds app-wide constants: string keys and type codes, pay-type values, app keys, package names
 * of other apps, request codes, a crash log file name and guide-page image arrays.
 */
package com.quaratra.lily.base;

import com.quaratra.lily.R;

public class Constant {

    public static final String SUBSIDY = "SUBSIDY";
    /**
     * The type codes are digit strings from "0" to "5", so compare them as strings, not ints.
     */
    public static final String TYPE_ZERO = "0";
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_FOUR = "4";
    public static final String TYPE_FIVE = "5";
    public static final String SETTLED = "SETTLED";
    public static final String FREEZE_ASSETS = "FREEZE_ASSETS";
    public static final String CASH_AMOUNT = "CASH_AMOUNT";
    public static final String CASH_EXPLANIN = "CASH_EXPLANIN";
    /**
     * The pay-type values are lowercase words, unlike the uppercase keys around them.
     */
    public static final String PAY_TYPE_GENERAL = "general";
    public static final String PAY_TYPE_CONVERT = "convert";
    public static final String COUPON_EXPLANIN = "COUPON_EXPLANIN";
    public static final String EXGOODES_TEXT = "EXGOODES_TEXT";
    public static final String GOODES_TEXT = "GOODES_TEXT";
    public static final String GOODS_COUPONTEXT = "GOODS_COUPONTEXT";
    public static final String INVITE_RULE = "INVITE_RULE";
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String KEY = "YOUR_KEY";
    public static final String ZC_appkey = "YOUR_ZC_APPKEY";
    public static final String PACKAGE_NAME_WX = "com.tencent.mm";//微信的包名
    public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";//qq的包名
    public static final String PACKAGE_NAME_ALI = "com.eg.android.AlipayGphone";//支付宝的包名

    /**
     * An int code, separate from the string type codes above.
     */
    public static final int USER_LOGIN_OUT = 2;//退出登录
    public static final String LOG_FILE = "crash";//声明保存crash信息的日志文件名
    /**
     * These request codes (11002, 11003, 11004) are distinct; reusing one for another request in
     * the same activity would mix up the results.
     */
    public static final int REQ_QR_CODE = 11002;//二维码扫描请求码
    public static final int REQ_PERM_CAMERA = 11003;//权限申请自定义码
    public static final String ACTIVITYZONEIMG = "activityZoneImg";
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;//读写存储卡权限

    /**
     * Each guide array holds three mipmap resource ids as boxed Integers.
     */
    public static final Integer[] appGuideRes = {R.mipmap.leader_guide_page2, R.mipmap.leader_guide_page1, R.mipmap.leader_guide_page3};

    public static final Integer[] appGuideRes1 = {R.mipmap.guide_center_1, R.mipmap.guide_center_2, R.mipmap.guide_center_3};

    public static final Integer[] appGuideRes2 = {R.mipmap.guide_buttom_1, R.mipmap.guide_buttom_2, R.mipmap.guide_buttom_3};
    /**
     * The values 1 and 2 tell whether the dictionary is used from an activity or a fragment.
     */
    public static final int FLAG_GUIDE_DICTIONARY_USE_IN_ACTIVITY = 1;//用于标识在Activity中使用字典
    public static final int FLAG_GUIDE_DICTIONARY_USE_IN_FRAGMENT = 2;//用于标识在Fragment中去使用字典
}
