/*
 * Builds and posts the app's requests to one backend host, one static method per server action,
 * and hands each reply to the caller's HttpBeanCallback or HttpListBeanCallback. Most methods put
 * their fields into the shared static map and format it with URLBuilder.format. They encrypt that
 * text with AESUtils under a key made once at class load and send it as "data", next to "key",
 * which is the same key run through RSAUtils.encryptByPublicKey. The methods that fill the map
 * empty it after their send, so the next call finds it empty; calls that overlapped in time would
 * share its entries. A few methods post with no fields at all, and the static URL field holds a
 * path chosen from a type code between the choice and the send.
 */
package com.quaratra.lily.http;

import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe: okhttp 网络请求的封装类, 其中post使用了AES加密
 **/

public class HttpUtils {

    /**
     * Each request URL is this base followed by an endpoint path. The path is a literal in the
     * method, a URLBuilder constant, or, in putOrder, getRecordList and putReserve, a path passed
     * in by the caller.
     */
    private static final String LILY_URL = "https://www.shop-api.example";
    /**
     * Set once, when the class is first initialized, from AESUtils.newKey(), and then used by
     * every encrypted request for the rest of the process. It is the first argument to each
     * AESUtils.encryptData call, so all "data" fields in one run of the app are encrypted with the
     * same value.
     */
    private static final String AES_PASS_WORD = AESUtils.newKey();
    /**
     * Holds the very same string as AES_PASS_WORD. This is the value that
     * RSAUtils.encryptByPublicKey wraps into the "key" field, so "key" carries, in RSA form, the
     * string that "data" was encrypted with.
     */
    private static final String RSA_PASS_WORD = AES_PASS_WORD;

    /**
     * Default page size, kept as text so it can go into the map as it is; String.valueOf on it
     * gives back the same text. Methods that declare their own pageSize parameter
     * (getHospGoodList, getHospGoodList2, getHospToHospGoodList, getUserCash, getMyCashCoupon)
     * send that parameter instead, because the parameter hides this field.
     */
    private static String pageSize = "10";
    // 请求参数，每次请求后清空
    private static Map<String, String> map = new HashMap<>();
    /**
     * Endpoint path chosen from a type code by getPrepOrderView, getPrepConvertOrderView and
     * getDoctorDetail. Each of these sets it, sends, and then sets it back to null after the
     * try/catch, so a path chosen in one call cannot carry into the next. When the type code
     * matches no branch, the field is still null at the send.
     */
    private static String URL = null;

    /**
     * @describe (获取个人信息)
     **/
    public static void doAsyncGetMyInfo(HttpBeanCallback callback) {
        // The userId entry is added only when UserUtils reports a login, so a logged-out call
        // sends the request without that key. Values go into the shared static map, which holds
        // nothing else at this point as long as the previous call reached its clear.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        // Logs the same formatted text that is encrypted below, so the plain parameter values
        // appear in the log even though the request body carries them encrypted.
        LogUtils.i("获取个人信息" + " 传输的值" + URLBuilder.format(map));
        // The try covers encryption, building and queueing. If encryptData or encryptByPublicKey
        // throws, execute is never reached, nothing is sent, the callback gets nothing from this
        // call, and the printed stack trace is the only sign of it.
        try {
            // The "data" string is computed from the map right here, before the clear below, so
            // emptying the map afterwards does not change what is sent. Every request in this
            // class is tagged with MyApplication.getContext(), the value OkHttpUtils uses to find
            // requests when cancelling by tag.
            OkHttpUtils.post().url(LILY_URL + "/app/user/getUser")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits after the try/catch, so it runs whether the send succeeded or threw, and the next
        // method starts with an empty map.
        map.clear();
    }

    /**
     * @describe (修改个人信息)
     **/
    public static void doAsyncEditMyInfo(String aliUserId, HttpBeanCallback callback) {
        // Posts to the same endpoint as doAsyncEditNickname with the optional userId. The two
        // calls differ only in the extra field they add: aliUserid here, userNickname there.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        // Put even when aliUserId is null, since HashMap takes null values. How a null value is
        // then written depends on URLBuilder.format.
        map.put("aliUserid", aliUserId);
        LogUtils.i("修改个人信息" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/editUsers")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取支付宝个人信息)
     **/
    public static void doAsyncAliPayInfo(String authCode, HttpBeanCallback callback) {
        // No login check and no userId. The map holds only the authCode passed in, so the request
        // body does not depend on the login state.
        map.put("authCode", authCode);
        // The log line carries only the label and leaves the formatted map out, so the authCode
        // does not reach the log.
        LogUtils.i("获取支付宝个人信息" + " 传输的值");
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getAliUser")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取alipay字符串)
     **/
    public static void doAsyncGetAlistr(HttpBeanCallback callback) {
        // Posts to the same endpoint, with the same optional userId, as getAlistringInfo. This
        // variant also logs the formatted map, under the label that doAsyncGetMyInfo uses.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        LogUtils.i("获取个人信息" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getAliStr")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取医院详情上半部分的数据)
     **/
    public static void getHospTopDetail(String hospitalId, HttpBeanCallback callback) {
        // hospitalId is put with no null check. A null value still becomes an entry in the map,
        // and URLBuilder.format decides how it is written.
        map.put("hospitalId", hospitalId);
        LogUtils.i("获取医院详情上半部分的数据" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getHospitalDetailApp")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取智慧小店的详情)
     **/
    public static void getSmartStoreDetail(String shopId, HttpBeanCallback callback) {
        // Shares its log label with getHospTopDetail and getHospDetail. In the log this one shows
        // a shopId field, while the two hospital calls show the same hospitalId field and differ
        // only in their endpoint, which is not logged.
        map.put("shopId", shopId);
        LogUtils.i("获取医院详情上半部分的数据" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getShopDetail")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取医院详情首页数据)
     **/
    public static void getHospDetail(String hospitalId, HttpBeanCallback callback) {
        // Same single field as getHospTopDetail but a different endpoint, so the caller chooses
        // between the two responses by choosing the method.
        map.put("hospitalId", hospitalId);
        LogUtils.i("获取医院详情上半部分的数据" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getHospitalDetailIndex")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取医院下项目列表)
     **/
    public static void getHospGoodList(String hospitalId, String classifyId,
                                       int pageNum, int pageSize, HttpListBeanCallback callback) {
        // hospitalId is sent as given; classifyId is left out when null, so a call without a
        // category sends no classifyId key. pageSize here is the int parameter, not the static
        // field. For example, pageNum 2 and pageSize 20 send pageNum "2" and pageSize "20".
        map.put("hospitalId", hospitalId);
        if (classifyId != null)
            map.put("classifyId", classifyId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("获取医院下项目列表" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getHospitalGoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (新增自营商品列表接口)
     **/
    public static void getHospGoodList2(String goodsName, int pageNum, int pageSize, HttpListBeanCallback callback) {
        // Only a null goodsName is skipped; an empty string is still sent as goodsName "". Paging
        // comes from the two int parameters, which hide the static pageSize.
        if (goodsName != null)
            map.put("goodsName", goodsName);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("获取医院 自营商品列表接口" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getSfgoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取首页周边商品列表)
     **/
    public static void getPeripheryGoodList(int pageNum, String hospitalLongitude, String hospitalLatitude,
                                            HttpListBeanCallback callback) {
        // pageSize here is the static "10". The coordinate parameters are already Strings, so
        // String.valueOf leaves them unchanged, except that a null coordinate becomes the text
        // "null" instead of being left out.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", pageSize);
        map.put("hospitalLongitude", String.valueOf(hospitalLongitude));
        map.put("hospitalLatitude", String.valueOf(hospitalLatitude));
        LogUtils.i("获取首页周边商品列表" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getAsGoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取积分商品列表)
     **/
    public static void getExGoods(String classifyParentId, String sortPrice, String endPrice, String startPrice,
                                  String classifyId, String sortSalesVolume, int pageNum, HttpListBeanCallback callback) {
        // classifyId, classifyParentid and sortPrice are each skipped when null. sortSalesVolume
        // is skipped when null or empty. endPrice and startPrice are put unconditionally, so a
        // null price becomes a null value in the map.
        if (classifyId != null)
            map.put("classifyId", classifyId); // 商品子id
        if (classifyParentId != null)
            map.put("classifyParentid", classifyParentId);// 商品一级父ID
        if (sortPrice != null)
            map.put("sortPrice", sortPrice);// 价格排序
        map.put("endPrice", endPrice);
        map.put("startPrice", startPrice);
        // The null test comes first, so a null sortSalesVolume short-circuits before equals could
        // throw; "" is treated the same as null.
        if (sortSalesVolume != null && !sortSalesVolume.equals(""))
            map.put("sortSalesVolume", sortSalesVolume);// 销量排序
        // Page numbers come from the caller and the size from the static field; pageNum 1 sends
        // pageNum "1" and pageSize "10".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i(" 获取积分商品列表" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getExGoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取积分商品分类, 一级)
     **/
    public static void getExGoodsClassify(HttpListBeanCallback callback) {
        // Nothing is put before the send, so "data" is the encrypted form of whatever
        // URLBuilder.format returns for an empty map. The clear below has nothing to remove in the
        // normal order of calls.
        LogUtils.i("获取积分商品分类" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goodsClassify/getExGoodsClassify")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取积分商品子分类)
     **/
    public static void getExSubordinateGoodsClassify(String classifyParentid, HttpListBeanCallback callback) {
        // classifyParentid is put without a null check, so a null parent id is still sent as a key
        // with a null value.
        map.put("classifyParentid", classifyParentid);
        LogUtils.i("获取积分商品子分类" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goodsClassify/getExSubordinateGoodsClassify")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取积分商品详情)
     **/
    public static void getExGoodsDetail(String goodsId, String goodsType, HttpBeanCallback callback) {
        // goodsId is put in every case; goodsType is added only when non-null, so callers can omit
        // the type by passing null.
        map.put("goodsId", goodsId);
        if (goodsType != null)
            map.put("goodsType", goodsType);
        LogUtils.i("获取积分商品详情" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getExGoodsDetail")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取小店下的商品列表接口)
     **/
    public static void getHospToHospGoodList(String shopId, String classifyId,
                                             int pageNum, int pageSize, HttpListBeanCallback callback) {
        // shopId is skipped when null; classifyId is skipped when null or empty. The page size is
        // the int parameter, which hides the static field.
        if (shopId != null)
            map.put("shopId", shopId); // 小店ID
        if (classifyId != null && !classifyId.equals(""))
            map.put("classifyId", classifyId); // 分类ID
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("获取小店下的 商品列表接口" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getShopGoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取智慧小店列表)
     **/
    public static void getHospToHospList(String hospitalId, String shopName, int pageNum,
                                         HttpListBeanCallback callback) {
        // Both filters are optional and skipped when null. The coordinates are not parameters:
        // they are read from UserUtils at call time, so they reflect whatever location UserUtils
        // holds then.
        if (hospitalId != null)
            map.put("hospitalId", hospitalId); // 医院ID
        if (shopName != null)
            map.put("shopName", shopName); // 小店名称搜索
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // String.valueOf turns whatever getLongitude and getLatitude return into text, so both
        // keys are present even when no location was stored.
        map.put("hospitalLongitude", String.valueOf(UserUtils.getInstance().getLongitude()));
        map.put("hospitalLatitude", String.valueOf(UserUtils.getInstance().getLatitude()));
        LogUtils.i("医院下小店接口" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getHospitalShop")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (项目详情)
     **/
    public static void getProjectDetail(String goodsId, String goodsType, String hospitalId, String hospitalLatitude,
                                        String hospitalLongitude, HttpBeanCallback callback) {
        // Up to six keys: userId when logged in, and each of the five String parameters only when
        // non-null. Passing null for all five with no login sends an empty map.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        if (hospitalLatitude != null)
            map.put("hospitalLatitude", hospitalLatitude);
        if (hospitalLongitude != null)
            map.put("hospitalLongitude", hospitalLongitude);
        if (goodsId != null)
            map.put("goodsId", goodsId);
        if (goodsType != null)
            map.put("goodsType", goodsType);
        if (hospitalId != null)
            map.put("hospitalId", hospitalId);
        // Shows every value put above, including the user id and both coordinates.
        LogUtils.i("获取项目详情 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getGoodsDetailMerge")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (赠送商品详情)
     **/
    public static void getGoodsDetail(String type, HttpBeanCallback callback) {
        // type is optional and skipped when null; the endpoint is fixed, so the caller varies only
        // that field.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        if (type != null)
            map.put("type", type);
        LogUtils.i("获取免费领面膜 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getBsGoodsDetail")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取推荐项目)
     **/
    public static void getProjectRecommedList(int pageNum, HttpListBeanCallback callback) {
        // Pages use the static size: pageNum 3 sends pageNum "3" and pageSize "10".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("获取推荐项目 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getRecommendGoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取周边推荐项目)
     **/
    public static void getPeripheryProjectRecommedList(int pageNum, HttpListBeanCallback callback) {
        // Same two fields as getProjectRecommedList, sent to the nearby recommendation endpoint.
        // It also reuses that method's log label, so the two show up alike in the log.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("获取推荐项目 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getRecommendAsGoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取项目分享)
     **/
    public static void getProjectShare(String goodsId, String goodsType, HttpBeanCallback callback) {
        // goodsId and goodsType are put without null checks, next to the optional userId.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("goodsId", goodsId);
        map.put("goodsType", goodsType);
        LogUtils.i("获取推荐项目 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/goodsShare")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取推荐兑换)
     **/
    public static void getConvertRecommedList(int pageNum, HttpListBeanCallback callback) {
        // Same paging fields as the other recommendation lists, with the static size of "10".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("获取推荐兑换传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getRecommendExGoods")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取兑换商品订单列表)
     **/
    public static void getConvertOrderList(int pageNum, int orderState, String type, HttpListBeanCallback callback) {
        // path stays null unless type matches one of the three codes below.
        String path = null;
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // A negative orderState leaves the filter out. For example, -1 sends no orderState key,
        // while 0 sends orderState "0".
        if (orderState >= 0)
            map.put("orderState", String.valueOf(orderState));
        // type is dereferenced with equals, so it must be non-null; a null type throws
        // NullPointerException here, outside the try. Only "1", "3" and "0" choose a path: "1" and
        // "3" pick literal paths, and "0" picks URLBuilder.GETMYORDERLIST.
        if (type.equals("1")) {
            path = "/app/user/getMyExOrderList";
        } else if (type.equals("3")) {
            path = "/app/user/getMySfOrderList";
        } else if (type.equals("0")) {
            path = URLBuilder.GETMYORDERLIST;
        }
        // The log line adds the chosen path after the parameters, so a failed lookup shows up as a
        // null path.
        LogUtils.i("获取兑换商品订单 " + " 传输的值" + URLBuilder.format(map) + "======== " + path);
        try {
            OkHttpUtils.post().url(LILY_URL + path)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }


    /**
     * @describe (获取周边小店订单列表)
     **/
    public static void getPreOrderList(int pageNum, int orderState, HttpListBeanCallback callback) {
        // The same orderState rule as getConvertOrderList, where a negative value means no filter,
        // but with one fixed endpoint instead of a type switch.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        if (orderState >= 0)
            map.put("orderState", String.valueOf(orderState));
        LogUtils.i("获取 --- 周边小店订单列表 --- " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getMyAsOrderList")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取周边小店订单详情)
     **/
    public static void getPeriOrderDetail(String orderId, HttpBeanCallback callback) {
        // Sends only orderId, with no userId, so the request identifies the order by its id alone.
        map.put("orderId", orderId);
        LogUtils.i("获取 -- 周边小店订单详情 --" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getMyAsOrderDetail")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取兑换和自营商品订单详情)
     **/
    public static void getConvertOrderDetail(String orderId, String type, HttpBeanCallback callback) {
        // Uses the same type codes as getConvertOrderList: "1" and "3" pick literal detail paths,
        // and "0" picks URLBuilder.MYORDERDETAIL. type must be non-null because equals is called
        // on it.
        String path = null;
        map.put("orderId", orderId);
        if (type.equals("1")) {
            path = "/app/user/getMyExOrderDetail";
        } else if (type.equals("3")) {
            path = "/app/user/getMySfOrderDetail";
        } else if (type.equals("0")) {
            path = URLBuilder.MYORDERDETAIL;
        }
        LogUtils.i("获取兑换商品订单详情 " + " 传输的值" + URLBuilder.format(map) + "======== " + path);
        try {
            OkHttpUtils.post().url(LILY_URL + path)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (项目订单操作: 取消, 删除, 再次支付; key, value 是操作另加的参数)
     **/
    public static void putOrder(String path, String orderId, String key, String value, HttpBeanCallback callback) {
        // Both the endpoint path and one extra field come from the caller. The extra pair is put
        // after orderId, so a key of "orderId" would replace the orderId value. With orderId "88",
        // key "reason" and value "x", the map holds two entries.
        map.put("orderId", orderId);
        map.put(key, value);
        // Logs the caller's path after the parameters, because the path varies from call to call.
        LogUtils.i("项目订单操作" + " 传输的值" + URLBuilder.format(map) + "======== " + path);
        try {
            OkHttpUtils.post().url(LILY_URL + path)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (浏览记录)
     **/
    public static void putBrowseRecord(String toType, String toId, HttpBeanCallback callback) {
        // toType and toId are put without null checks, next to the optional userId.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("toType", toType);
        map.put("toId", toId);
        LogUtils.i("浏览记录 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/addBrowseRecord")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (选中项目加入购物车)
     **/
    public static void putShopCart(String goodsId, HttpBeanCallback callback) {
        // goodsNum is fixed at "1", so each call sends a quantity of one for the given goodsId.
        // Changing a cart quantity later goes through updateShopCart.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("goodsId", goodsId);
        map.put("goodsNum", "1");
        LogUtils.i("项目加入购物车 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/saveCart")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取合伙人的等级)
     **/
    public static void getUserGrade(HttpBeanCallback callback) {
        // Sends only the optional userId, so a logged-out call posts the encrypted form of an
        // empty map.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        LogUtils.i("新增合伙人等级 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getUserLevelNew")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (授权验证验证码)
     **/
    public static void putPhoneVerification(String code, String userPhone,
                                            HttpBeanCallback callback) {
        // The log line below holds only the label, so the code and phone number do not reach the
        // log.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("code", code);
        map.put("userPhone", userPhone);
        LogUtils.i("授权校验验证码 " + " 传输的值");
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/checkCode")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (发送验证码)
     **/
    public static void doAsyncSendCode(String userPhone, HttpBeanCallback callback) {
        // No login check; the map holds userPhone alone, so the request body does not depend on
        // the login state.
        map.put("userPhone", userPhone);
        LogUtils.i("发送验证码 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/genericClass/toTel")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (登录, 验证码或密码)
     **/
    public static void doAsyncLogin(String userPhone, String code, String userPass, HttpBeanCallback callback) {
        // userPhone is put in every case; code and userPass are each added only when non-null. For
        // example, code "1234" with userPass null sends userPhone and code only, and passing both
        // sends all three. The log line omits the values.
        map.put("userPhone", userPhone);
        if (code != null)
            map.put("code", code);
        if (userPass != null)
            map.put("userPass", userPass);
        LogUtils.i("登录 " + " 传输的值");
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/login")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (修改昵称)
     **/
    public static void doAsyncEditNickname(String userNickname, HttpBeanCallback callback) {
        // Same endpoint as doAsyncEditMyInfo; here the extra field is userNickname, put even when
        // null.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("userNickname", userNickname);
        LogUtils.i("修改昵称 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/editUsers")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (修改密码)
     **/
    public static void doAsyncEditPass(String oldPass, String newPass, HttpBeanCallback callback) {
        // Both passwords go into the encrypted body only; the log line below carries just the
        // label.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("oldPass", oldPass);
        map.put("newPass", newPass);
        LogUtils.i("修改密码 " + " 传输的值");
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/editUsersPass")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (实名认证)
     **/
    public static void putRealName(String realName, String idCard, HttpBeanCallback callback) {
        // realName and idCard are put without null checks. As with the other identity calls, the
        // log line leaves the values out.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("realName", realName);
        map.put("idCard", idCard);
        LogUtils.i("实名认证 " + " 传输的值");
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/submitRealname")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (修改用户地址)
     **/
    public static void editUserAddress(String userId, String userAddressId, String userName, String userPhone,
                                       String addressIds, String addressArea, String addressDetail,
                                       String defaultType, HttpBeanCallback callback) {
        // userId comes from the parameter here rather than from UserUtils, and it is sent even
        // when no one is logged in. All eight fields are put without null checks, so a null
        // argument becomes a null map value.
        map.put("userId", userId);
        map.put("userAddressId", userAddressId);
        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("addressIds", addressIds);
        map.put("addressArea", addressArea);
        map.put("addressDetail", addressDetail);
        map.put("defaultType", defaultType);
        LogUtils.i("修改用户地址 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/editUserAddress")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (删除用户地址)
     **/
    public static void delUserAddress(String userId, String userAddressId, HttpBeanCallback callback) {
        // Like editUserAddress, this takes userId from the caller, and both ids are put even when
        // null.
        map.put("userId", userId);
        map.put("userAddressId", userAddressId);
        LogUtils.i("删除用户地址 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/delUserAddress")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取首页上半部分)
     **/
    public static void getMainHomeTopDatail(String hospitalLatitude, String hospitalLongitude,
                                            HttpBeanCallback callback) {
        // Each coordinate is added only when non-null; with both null the request carries an empty
        // map.
        if (hospitalLatitude != null)
            map.put("hospitalLatitude", hospitalLatitude);
        if (hospitalLongitude != null)
            map.put("hospitalLongitude", hospitalLongitude);
        LogUtils.i("获取首页上半部分 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/home/getHomeData")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }


    /**
     * @describe (获取首页弹框的数据)
     **/
    public static void getMainHomeDialogDatail(String type, String hospitalLatitude, String hospitalLongitude,
                                               HttpBeanCallback callback) {
        // type is put in every case, even when null; the coordinates are optional, as in
        // getMainHomeTopDatail.
        map.put("type", type);
        if (hospitalLatitude != null)
            map.put("hospitalLatitude", hospitalLatitude);
        if (hospitalLongitude != null)
            map.put("hospitalLongitude", hospitalLongitude);
        LogUtils.i("获取首页弹框数据 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getHomePush")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (项目商品预下单)
     **/
    public static void getPrepOrderView(String goodsIds, String goodsType, String goodsNum,
                                        HttpBeanCallback callback) {
        // goodsIds is sent as a single string as given. The literal-first form
        // "0".equals(goodsType) does not throw on null: "0" selects one order view, "2" the shop
        // order view, and any other value, null included, leaves URL null at the send.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        map.put("goodsIds", goodsIds);// 商品id
        if (goodsType != null)
            map.put("goodsType", goodsType);// 商品类型
        if ("0".equals(goodsType)) {
            URL = "/app/goods/getOrderView";
        } else if ("2".equals(goodsType)) {
            URL = "/app/goods/getShopOrderView";
        }
        // goodsNum is skipped when null or empty, so "" and null both send no quantity.
        if (goodsNum != null && !goodsNum.equals(""))
            map.put("goodsNum", goodsNum);// 数量
        LogUtils.i("项目商品预下单 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URL)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the shared path after the send so getPrepConvertOrderView or getDoctorDetail
        // cannot pick it up. The map clear follows.
        URL = null;
        map.clear();
    }

    /**
     * @describe (商品预下单)
     **/
    public static void getPrepConvertOrderView(String goodsId, String goodsType, String goodsNum,
                                               String extra1, String extra2, HttpBeanCallback callback) {
        // Sends goodsId, singular, where getPrepOrderView sends goodsIds. Type "1" and type "3"
        // choose the two endpoints; other codes leave URL null.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        map.put("goodsId", goodsId); // 商品Id
        if (goodsType != null)
            map.put("goodsType", goodsType);// 商品类型
        if ("1".equals(goodsType)) {
            URL = "/app/goods/getExOrderView";
        } else if ("3".equals(goodsType)) {
            URL = "/app/goods/getSfOrderView";
        }
        if (goodsNum != null && !goodsNum.equals(""))
            map.put("goodsNum", goodsNum);// 数量
        LogUtils.i("项目商品预下单 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URL)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
        // Resets the shared path after the send; here it comes after the map clear, and the order
        // of the two resets does not matter.
        URL = null;
    }

    /**
     * @describe (周边小店预下单)
     **/
    public static void getPerGoodOrder(String goodsId, String goodsNum, HttpBeanCallback callback) {
        // goodsId and goodsNum are put without null or empty checks, unlike the goodsNum handling
        // in the other pre-order methods. The log label is the one used by getFreeGoodOrder.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        map.put("goodsId", goodsId); // 商品Id
        map.put("goodsNum", goodsNum);// 数量
        LogUtils.i("赠送商品预下单 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getAsOrderView")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (赠送商品预下单)
     **/
    public static void getFreeGoodOrder(String goodsId, HttpBeanCallback callback) {
        // Only the optional userId and goodsId; no quantity is sent.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        map.put("goodsId", goodsId); // 商品Id
        LogUtils.i("赠送商品预下单 " + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/getBsOrderView")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取当前位置)
     **/
    public static void getMyLocation(HttpBeanCallback callback) {
        // No fields and no data/key pair: the map is neither read, filled nor cleared here, so its
        // contents are left as they were.
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/genericClass/location")
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe (医生详情)
     **/
    public static void getDoctorDetail(String doctorId, String type, String hospitalLongitude,
                                       String hospitalLatitude, HttpBeanCallback callback) {
        // doctorId and both coordinates are each skipped when null.
        if (doctorId != null)
            map.put("doctorId", doctorId);
        if (hospitalLongitude != null)
            map.put("hospitalLongitude", hospitalLongitude);
        if (hospitalLatitude != null)
            map.put("hospitalLatitude", hospitalLatitude);
        // type must be non-null because equals is called on it. "0" picks the doctor detail path,
        // "1" picks the shop doctor detail path, and other values leave URL null.
        if (type.equals("0")) {
            URL = "/app/goods/getDoctorsDetail";
        } else if (type.equals("1")) {
            URL = "/app/goods/getShopDoctorsDetail";
        }
        LogUtils.i("  医生详情  " + "+ 传输的网络数据" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URL)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
        // Resets the shared path after the send so the next type-switched call starts from null.
        URL = null;
    }

    /**
     * @describe (供应商商品下单)
     **/
    public static void FreeOrderToPay(String goodsNum, String orderPayType, String goodsId,
                                      String userAddressId, HttpBeanCallback callback) {
        // Each field is skipped when null or empty, so "" and null have the same effect. For
        // example, userAddressId "" sends no userAddressId key.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        if (goodsNum != null && !goodsNum.equals(""))
            map.put("goodsNum", goodsNum);// 数量
        if (orderPayType != null && !orderPayType.equals(""))
            map.put("orderPayType", orderPayType); // 支付类型
        if (goodsId != null && !goodsId.equals(""))
            map.put("goodsId", goodsId); // 商品ID
        if (userAddressId != null && !userAddressId.equals(""))
            map.put("userAddressId", userAddressId); // 地址id
        LogUtils.i("  供应商商品下单  " + "+ 传输的网络数据" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/order/lilySupplierOrder")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (项目下单支付)
     **/
    public static void PeriheryOrderToPay(String goodsNum, String orderType, String orderPayType,
                                          String goodsId, String userAddressId, HttpBeanCallback callback) {
        // The same null-or-empty filtering as FreeOrderToPay, with one more optional field,
        // orderType, and a different endpoint.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        if (goodsNum != null && !goodsNum.equals(""))
            map.put("goodsNum", goodsNum);// 数量
        if (orderType != null && !orderType.equals(""))
            map.put("orderType", orderType); // 订单类型
        if (orderPayType != null && !orderPayType.equals(""))
            map.put("orderPayType", orderPayType); // 支付类型
        if (goodsId != null && !goodsId.equals(""))
            map.put("goodsId", goodsId); // 商品ID
        if (userAddressId != null && !userAddressId.equals(""))
            map.put("userAddressId", userAddressId); // 地址id
        LogUtils.i(" 商品下单  " + "+ 传输的网络数据" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/order/orderPay")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (查询银联支付结果)
     **/
    public static void getUnionPayResult(String originalMerOrderId, HttpBeanCallback callback) {
        // queryType is fixed at "1" for every call, and originalMerOrderId is put as given. The
        // log label is copied from FreeOrderToPay.
        map.put("originalMerOrderId", originalMerOrderId);
        map.put("queryType", "1");
        LogUtils.i("  供应商商品下单  " + "+ 传输的网络数据" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/order/payQuery")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (赠送商品订单列表)
     **/
    public static void doFreeOrderListData(String pageNum, HttpListBeanCallback callback) {
        // pageNum is already a String and goes in as given; the size is the static "10", put
        // directly without String.valueOf.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        LogUtils.i("赠送商品领取记录" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getMyBsOrderList")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (赠送商品订单详情)
     **/
    public static void doFreeOrderDetail(String orderId, HttpListBeanCallback callback) {
        // The reply goes to an HttpListBeanCallback, even though the request carries a single
        // orderId.
        map.put("orderId", orderId);
        LogUtils.i("赠送商品领取记录" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getMyBsOrderDetail")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (系统配置)
     **/
    public static void getSystemInfo(String systemKey, HttpListBeanCallback callback) {
        // systemKey is put as given. The endpoint path is spelled getSustemInfo, and a caller must
        // keep it that way for the request to reach the same endpoint.
        map.put("systemKey", systemKey);
        LogUtils.i("系统配置" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/genericClass/getSustemInfo")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取搜索热度)
     **/
    public static void getSearchDiscount(HttpBeanCallback callback) {
        // No fields are added and no data/key pair is sent. The clear afterwards only empties
        // something left in the map by an earlier call that never reached its own clear.
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/goods/searchDiscount")
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (关键字搜索)
     **/
    public static void getSearchKeyWord(String keyWord, String type, int pageNum, HttpListBeanCallback callback) {
        // keyWord and type are put without null checks; the endpoint comes from
        // URLBuilder.SEARCHKEYWORD, and paging uses the static size.
        map.put("keyWord", keyWord);
        map.put("type", type);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("关键字搜索" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.SEARCHKEYWORD)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取用户优惠券列表)
     **/
    public static void getUserCouponList(String hide, int pageNum, HttpListBeanCallback callback) {
        // hide is put as given, next to the optional userId and the paging fields. No log line is
        // written for this call.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid()); // 用户id
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("hide", hide);
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/userCouponList")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (新增专属券选择接口)
     **/
    public static void getOrderCoupon(String goodsId, HttpListBeanCallback callback) {
        // String.valueOf leaves a non-null goodsId unchanged and turns a null one into the text
        // "null".
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("goodsId", String.valueOf(goodsId));
        LogUtils.i("新增专属券选择接口" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/orderCoupon")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取省市县)
     **/
    public static void getSearchArea(String addressId, HttpListBeanCallback callback) {
        // addressId is skipped when null or empty, so such a call sends the encrypted form of an
        // empty map.
        if (addressId != null && !addressId.equals(""))
            map.put("addressId", String.valueOf(addressId));
        LogUtils.i("获取省市县" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/genericClass/searchArea")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取执行官订单信息)
     **/
    public static void getBailiff(HttpBeanCallback callback) {
        // Posts with no fields, no data/key pair and no map clear, so the map's contents are left
        // as they were.
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/order/toExecutiveOfficerOrder")
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe (升级执行官支付)
     **/
    public static void AsyncToBailiffPay(int payType, String parUserId, HttpBeanCallback callback) {
        // payType is an int turned to text, so 2 becomes "2"; parUserId is put as given, even when
        // null.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("payType", String.valueOf(payType));// 支付方式
        map.put("parUserId", parUserId);// 推荐的人id
        LogUtils.i("升级执行官去支付" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/order/executiveOfficerOrderPay")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (判断我是否是执行官)
     **/
    public static void getMyExecut(HttpBeanCallback callback) {
        // Sends only the optional userId, with no log line.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/execut")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取APP最新版本信息)
     **/
    public static void getVersionInfo(HttpBeanCallback callback) {
        // Posts with no fields and leaves the map untouched, as getMyLocation and getBailiff do.
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/appVersion")
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe (获取alipay字符串)
     **/
    public static void getAlistringInfo(HttpBeanCallback callback) {
        // Same endpoint and fields as doAsyncGetAlistr, but without the log line.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/user/getAliStr")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (获取签约信息)
     **/
    public static void getAliUserAgreementInfo(String orderNum, HttpBeanCallback callback) {
        // orderNum is skipped when null or empty, and no userId is added, so the order number is
        // the only possible field.
        if (orderNum != null && !orderNum.equals("")) {
            map.put("orderNum", orderNum);
        }
        LogUtils.i("签约" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + "/app/order/userAgreement")
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (提现账户)
     **/
    public static void getUserAccount(HttpBeanCallback callback) {
        // Sends only the optional userId to URLBuilder.USERACCOUNT.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        LogUtils.i("提现账户" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.USERACCOUNT)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (提现规则)
     **/
    public static void getUserAccountSystemInfo(HttpBeanCallback callback) {
        // Same body as getUserAccount, sent to URLBuilder.USERACCOUNTSYSTEMINFO.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        LogUtils.i("提现规则" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.USERACCOUNTSYSTEMINFO)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (提现记录)
     **/
    public static void getUserCash(String type, String pageNum, String pageSize, HttpBeanCallback callback) {
        // pageNum and the String pageSize parameter, which hides the static field, go in as given.
        // So pageSize "20" sends "20", not "10".
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("type", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        LogUtils.i("提现记录" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.GETUSERCASH)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (提现)
     **/
    public static void saveUserCash(String type, String cashMoney, String userAccountId, HttpBeanCallback callback) {
        // type, cashMoney and userAccountId are put without checks; the amount is sent as the text
        // the caller passes.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("type", type);
        map.put("cashMoney", cashMoney);
        map.put("userAccountId", userAccountId);
        LogUtils.i("提现" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.SAVEUSERCASH)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (分页记录列表: 足迹, 账单, 补贴, 收益, 提现记录; params 是列表另加的参数)
     **/
    public static void getRecordList(String path, Map<String, String> params, int pageNum, HttpBeanCallback callback) {
        // Sends to a caller-given path. putAll runs after userId and before the paging keys, so
        // params can replace userId but not pageNum or pageSize. For example, params
        // {"pageNum":"5","type":"2"} with pageNum 1 sends pageNum "1" and type "2". A null params
        // map makes HashMap.putAll throw NullPointerException, outside the try.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.putAll(params);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", pageSize);
        LogUtils.i("分页记录列表" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + path)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (现金券列表)
     **/
    public static void getMyCashCoupon(String page, String pageNum, String pageSize, HttpBeanCallback callback) {
        // Sends both page and pageNum as given. The pageSize parameter hides the static field, so
        // the caller sets the size.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("page", page);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        LogUtils.i("现金券列表" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.MYCASHCOUPON)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (订单的预约日程)
     **/
    public static void getDoctorScheduleNew(String orderId, HttpBeanCallback callback) {
        // orderId is put without a null check; the endpoint is
        // URLBuilder.SELECTDOCTORSCHEDULEPAGENEW.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("orderId", orderId);
        LogUtils.i("订单的预约日程" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.SELECTDOCTORSCHEDULEPAGENEW)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (门馆某天的预约日程)
     **/
    public static void getDoctorSchedule(String hospitalId, String reserveDate, HttpBeanCallback callback) {
        // hospitalId and reserveDate are put as given; the date is sent in whatever text form the
        // caller passes.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("hospitalId", hospitalId);
        map.put("reserveDate", reserveDate);
        LogUtils.i("门馆某天的预约日程" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.SELECTDOCTORSCHEDULEPAGE)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (预约)
     **/
    public static void putReserve(String path, String reserveDate, String reserveTime, String doctorId, String goodsId,
                                  String orderId, HttpBeanCallback callback) {
        // The endpoint is the caller's path. All five booking fields are put without null checks,
        // so one method serves any endpoint that takes this field set.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("reserveDate", reserveDate);
        map.put("reserveTime", reserveTime);
        map.put("doctorId", doctorId);
        map.put("goodsId", goodsId);
        map.put("orderId", orderId);
        LogUtils.i("预约" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + path)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (购物车列表)
     **/
    public static void getShopCart(HttpBeanCallback callback) {
        // Sends only the optional userId to URLBuilder.NEWSHOPCARLIST.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        LogUtils.i("购物车列表" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.NEWSHOPCARLIST)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (修改购物车数量或选择状态)
     **/
    public static void updateShopCart(String cartId, String key, String value, HttpBeanCallback callback) {
        // The caller's key/value pair is put after userId and cartId, so a key of "cartId" or
        // "userId" replaces that entry. For example, key "cartId" with value "9" sends cartId "9"
        // whatever cartId was passed.
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        map.put("cartId", cartId);
        map.put(key, value);
        LogUtils.i("修改购物车数量或选择状态" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.UPDATECARTNUM)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }

    /**
     * @describe (删除购物车数据)
     **/
    public static void deleteShopCart(String cartIds, HttpBeanCallback callback) {
        if (UserUtils.getInstance().isLogin())
            map.put("userId", UserUtils.getInstance().getUid());
        // cartIds is one string sent as given; how several ids are joined inside it is up to the
        // caller.
        map.put("cartIds", cartIds);
        LogUtils.i("删除购物车数据" + " 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url(LILY_URL + URLBuilder.DELETECARTBYIDS)
                    .addParams("data", AESUtils.encryptData(AES_PASS_WORD, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(RSA_PASS_WORD))
                    .tag(MyApplication.getContext())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.clear();
    }
}
