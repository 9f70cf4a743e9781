package com.quaratra.lily.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quaratra.lily.base.MyApplication;

/**
 * Stores the user and app flags in one SharedPreferences file. Get it with getInstance(), which
 * needs MyApplication.onCreate to have started. Writes use apply(), so a value is readable at once.
 */
public class UserUtils {

    private static final String SP_NAME = "lily_user_info";

    // user data, removed by logOut
    private static final String KEY_UID = "uid";
    private static final String KEY_COUPON_DESC = "couponDesc";
    private static final String KEY_COUPON_MONEY = "couponMoney";
    private static final String KEY_COUPON_DESC_HADER = "couponDescHader";
    private static final String KEY_ORDER_NUM = "orderNum";
    private static final String KEY_PAY_ORDER = "payOrder";
    private static final String KEY_PAY_TYPE = "payType";
    private static final String KEY_IS_ALI_PAY = "isAliPay";

    // app and device data, kept by logOut
    private static final String KEY_IS_FIRST_PROTOCOL = "isFirstProtocol";
    private static final String KEY_IS_FIRST_DIRECT = "isFirstDirect";
    private static final String KEY_IS_FIRST_DIRECT_SHOW_DIALOG = "isFirstDirectShowDialog";
    private static final String KEY_READ_AND_WRITE = "isReadAndWrite";
    private static final String KEY_REFRESH_STORE = "refreshStore";
    private static final String KEY_VERSION = "version";
    private static final String KEY_LINK = "link";
    private static final String KEY_IPQR = "IPQR";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";

    private static volatile UserUtils sInstance;

    private UserUtils() {
    }

    public static UserUtils getInstance() {
        if (sInstance == null) {
            synchronized (UserUtils.class) {
                if (sInstance == null) {
                    sInstance = new UserUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * The preferences of the current application (the system keeps one instance per file).
     */
    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /* ---------------- 用户信息 ---------------- */

    /**
     * True while a uid is stored.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(sp().getString(KEY_UID, null));
    }

    /**
     * Returns "" when logged out, so URLs built from it never contain "null".
     */
    public String getUid() {
        return sp().getString(KEY_UID, "");
    }

    public void saveUid(String uid) {
        sp().edit().putString(KEY_UID, uid).apply();
    }

    /**
     * 退出登录: removes the user's data. The first-run flags, the permission flag, the stored
     * version/link, the location and a pending invitation code are kept.
     */
    public void logOut() {
        sp().edit()
                .remove(KEY_UID)
                .remove(KEY_COUPON_DESC)
                .remove(KEY_COUPON_MONEY)
                .remove(KEY_COUPON_DESC_HADER)
                .remove(KEY_ORDER_NUM)
                .remove(KEY_PAY_ORDER)
                .remove(KEY_PAY_TYPE)
                .remove(KEY_IS_ALI_PAY)
                .apply();
    }

    /* ---------------- 首次启动 ---------------- */

    /**
     * True until the user agrees to the protocol dialog on the splash screen.
     */
    public boolean getIsFirstShowProtocol() {
        return sp().getBoolean(KEY_IS_FIRST_PROTOCOL, true);
    }

    public void saveIsFirstProtocol(boolean isFirst) {
        sp().edit().putBoolean(KEY_IS_FIRST_PROTOCOL, isFirst).apply();
    }

    /**
     * True while the splash screen should open the guide pages instead of MainActivity. Only the
     * guide screen clears it, through saveIsFirstDirect(false).
     */
    public boolean getIsFirstDirect() {
        return sp().getBoolean(KEY_IS_FIRST_DIRECT, true);
    }

    public void saveIsFirstDirect(boolean isFirst) {
        sp().edit().putBoolean(KEY_IS_FIRST_DIRECT, isFirst).apply();
    }

    /**
     * "Show the dialog on the first visit of this launch". MyApplication sets it to true on every
     * start. It is a separate key from getIsFirstDirect, so it does not bring the guide back.
     */
    public void saveIsFirstDirectShowDialog(boolean isShow) {
        sp().edit().putBoolean(KEY_IS_FIRST_DIRECT_SHOW_DIALOG, isShow).apply();
    }

    /* ---------------- 应用 ---------------- */

    /**
     * True once the storage permission has been denied on the update dialog.
     */
    public boolean getReadAndWrite() {
        return sp().getBoolean(KEY_READ_AND_WRITE, false);
    }

    public void saveIsReadAndWrite(boolean isDenied) {
        sp().edit().putBoolean(KEY_READ_AND_WRITE, isDenied).apply();
    }

    public void saveRefreshStore(String refresh) {
        sp().edit().putString(KEY_REFRESH_STORE, refresh).apply();
    }

    /**
     * Latest version name reported by the server.
     */
    public void saveVersion(String version) {
        sp().edit().putString(KEY_VERSION, version).apply();
    }

    /**
     * Download link of the latest apk.
     */
    public void saveLink(String link) {
        sp().edit().putString(KEY_LINK, link).apply();
    }

    /**
     * Inviter code read from a QR code before registering. Returns "" when none is stored.
     */
    public String getIPQR() {
        return sp().getString(KEY_IPQR, "");
    }

    /**
     * Null removes the stored code.
     */
    public void saveIPQR(String ipqr) {
        sp().edit().putString(KEY_IPQR, ipqr).apply();
    }

    /**
     * Stored longitude, 0 when no location has been stored.
     */
    public double getLongitude() {
        return parseDouble(sp().getString(KEY_LONGITUDE, null));
    }

    /**
     * Stored latitude, 0 when no location has been stored.
     */
    public double getLatitude() {
        return parseDouble(sp().getString(KEY_LATITUDE, null));
    }

    /**
     * Stores the place the lists are loaded near (the city chosen in AddListActivity); null keeps
     * the value stored before.
     */
    public void saveLocation(Double latitude, Double longitude) {
        SharedPreferences.Editor editor = sp().edit();
        if (latitude != null) {
            editor.putString(KEY_LATITUDE, String.valueOf(latitude));
        }
        if (longitude != null) {
            editor.putString(KEY_LONGITUDE, String.valueOf(longitude));
        }
        editor.apply();
    }

    /* ---------------- 支付 ---------------- */

    public String getCouponDesc() {
        return sp().getString(KEY_COUPON_DESC, "");
    }

    public void saveCouponDesc(String couponDesc) {
        sp().edit().putString(KEY_COUPON_DESC, couponDesc).apply();
    }

    public String getCouponMoney() {
        return sp().getString(KEY_COUPON_MONEY, "");
    }

    public void saveCouponMoney(String couponMoney) {
        sp().edit().putString(KEY_COUPON_MONEY, couponMoney).apply();
    }

    public String getCouponDescHader() {
        return sp().getString(KEY_COUPON_DESC_HADER, "");
    }

    public void saveCouponDescHader(String couponDescHader) {
        sp().edit().putString(KEY_COUPON_DESC_HADER, couponDescHader).apply();
    }

    /**
     * Order number of the last payment, queried again after Alipay returns.
     */
    public String getOrderNum() {
        return sp().getString(KEY_ORDER_NUM, "");
    }

    public void saveOrderNum(String orderNum) {
        sp().edit().putString(KEY_ORDER_NUM, orderNum).apply();
    }

    public String getPayOrder() {
        return sp().getString(KEY_PAY_ORDER, "");
    }

    /**
     * "general" or "convert".
     */
    public void savePayType(String payType) {
        sp().edit().putString(KEY_PAY_TYPE, payType).apply();
    }

    /**
     * True while an Alipay payment has been started and its result not yet queried.
     */
    public boolean getIsAliPay() {
        return sp().getBoolean(KEY_IS_ALI_PAY, false);
    }

    public void saveIsAliPay(boolean isAliPay) {
        sp().edit().putBoolean(KEY_IS_ALI_PAY, isAliPay).apply();
    }

    private static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
