/*
 * Holds the server base address and the relative endpoint paths the app requests, plus three
 * helpers. getUrl turns a path into a full address, getURLs ensures a leading slash, and format
 * serializes request parameters to a JSON string. Some constants end in "=" or "?userId=", and
 * callers append the value to these.
 */
package com.quaratra.lily.base;

import java.util.Map;

import org.json.JSONObject;

public class URLBuilder {

    /*服务器域名*/
    public static final String URLBaseHeader="https://api.example";//正式


    /*接口路径*/
    public static final String SendMsg = "/app/genericClass/toTel";//发送验证码
    public static final String Login = "/app/user/login";//登录
    public static final String Regist = "/app/user/saveUsers";//注册
    public static final String ModifyPass = "/app/user/editUsersPass";//修改密码
    public static final String UpdateHeader = "/app/user/updateUserHeadimg";//头像上传
    public static final String SAVEUSERADDRESS = "/app/goods/saveUserAddress";//新增用户地址
    public static final String EDITUSERADDRESS = "/app/goods/editUserAddress";//修改用户地址
    public static final String GETUSERADDRESS = "/app/goods/getUserAddress";//获取用户地址
    public static final String DELUSERADDRESS = "/app/goods/delUserAddress";//删除用户地址
    public static final String CHECKCODE = "/app/user/checkCode";//验证码校验
    public static final String EDITUSERS = "/app/user/editUsers";//确认修改
    public static final String GETCASHCOUPON = "/app/goods/getCashCoupon";//获取vip/代金卷
    public static final String GETNEWCASHCOUPON = "/app/goods/getNewCashCoupon";//获取vip/代金卷 新
    public static final String LOGISTICS = "/app/user/getLogistics";//拿物流信息
    public static final String UPDATEORDER = "/app/order/updateOrder";//app绑定用户
    public static final String USERACCOUNT = "/app/user/getUserAccount";//获取荷兰账户
    public static final String USERACCOUNTSYSTEMINFO = "/app/user/getUserAccountSystemInfo";//获取荷兰账户信息
    public static final String SAVEUSERACCOUNT = "/app/user/saveUserAccount";//创建荷兰账户
    public static final String GETBANNER = "/app/banner/getBanner";//获取广告列表
    public static final String SAVECOMMENT = "/app/user/saveComment";//我的提问
    public static final String COMMENTLIST = "/app/banner/commentList";//评论列表
    public static final String ADDCOMMENT = "/app/banner/addComment";//评论
    public static final String GETCOMMENT = "/app/goods/getComment";//获取商品评论
    public static final String getUserLevel = "/app/user/getUserLevel";//获取等级表
    public static final String GETUSERLEVELNEW = "/app/user/getUserLevelNew";//获取等级表new
    public static final String GETUSERWALLET = "/app/user/getUserWallet";//获取用户账户余额和提现
    public static final String GETUSERCASH = "/app/user/getUsercash";//获取提现
    public static final String SAVEUSERCASH = "/app/user/saveUsercash";//提现
    public static final String GETUSERCASHCOUPON = "/app/user/getUserCashCoupon";//现金券
    public static final String GETASGOODS = "/app/goods/getAsGoods";//获取项目商品
    public static final String GETASORDERVIEW = "/app/goods/getAsOrderView";//项目订单预览
    public static final String GETSFGOODS = "/app/goods/getSfgoods";//获取水肺商品
    public static final String GETSFORDERVIEW = "/app/goods/getSfOrderView";//水肺订单预览
    public static final String DOCTORGOODS = "/app/goods/getDoctorGoods";//获取医生商品
    public static final String getDoctors = "/app/goods/getDoctors";//获取所有医生
    public static final String getGoods = "/app/goods/getGoods";//获取限时抢购商品
    public static final String getHospital = "/app/goods/getHospital";//获取医院
    public static final String GETMYORDERLIST = "/app/user/getMyOrderList";//获取订单列表
    public static final String SUBMITREALNAME = "/app/user/submitRealname";//提交ocr人脸识别
    public static final String DOCTORFREE = "/app/user/getDoctorFree";//获取免费咨询医生

    public static final String GETMYASORDERLIST = "/app/user/getMyAsOrderList";//项目订单列表
    public static final String GETMYSFORDERLIST = "/app/user/getMySfOrderList";//水肺订单列表
    public static final String GETMYASORDERDETAIL = "/app/user/getMyAsOrderDetail";//项目订单详情
    public static final String GETMYSFORDERDETAIL = "/app/user/getMySfOrderDetail";//水肺订单详情
    public static final String GETMYBSORDERLIST = "/app/user/getMyBsOrderList";//美容订单列表
    public static final String GETMYBSORDERDETAIL = "/app/user/getMyBsOrderDetail";//美容订单详情
    public static final String MYEXORDERLIST = "/app/user/getMyExOrderList";//器械订单列表
    public static final String HOSPITALTYPE = "/app/goods/getHospitalType";//获取分院类型
    public static final String GETHOSPITALSHOP = "/app/goods/getHospitalShop";//获取医院下所有商品
    public static final String GOODSSHARE = "/app/goods/goodsShare";//获取分享url
    public static final String GETSHOPDOCTORS = "/app/goods/getShopDoctors";//获取门面医生
    public static final String GETSHOPDOCTORSDETAIL = "/app/goods/getShopDoctorsDetail";//门面医生详情
    public static final String GETSHOPDOCTORGOODS = "/app/goods/getShopDoctorGoods";//门面医生商品
    public static final String GETSHOPGOODS = "/app/goods/getShopGoods";//门店商品
    public static final String GETSHOPORDERVIEW = "/app/goods/getShopOrderView";//门店订单预览
    public static final String GETGOODSCLASSIFY = "/app/goodsClassify/getGoodsClassify";//获取商品分类
    public static final String GETSUBORDINATEGOODSCLASSIFY = "/app/goodsClassify/getSubordinateGoodsClassify";//获取商品分类下级
    public static final String EXGOODSCLASSIFY = "/app/goodsClassify/getExGoodsClassify";//获取器械分类
    public static final String EXSUBORDINATEGOODSCLASSIFY = "/app/goodsClassify/getExSubordinateGoodsClassify";//获取器械子分类


    public static final String VIDEOBYCID = "/app/banner/getVideoByCid";//广告视频页列表


    /*微信登录*/
    public static final String WECHATLOGIN = "/app/user/checkLogin";

    public static final String RECOMMENDEXGOODS = "/app/goods/getRecommendExGoods";//推荐器械
    public static final String USERMESSAGE = "/app/user/getUser";

    /**
     * These page paths sit outside /app but are still relative, so they get the same base prefix
     * through getUrl.
     */
    public static final String Agreement = "/page/serviceDesc.jsp";//用户协议新
    public static final String CompanyDes = "/page/desc.jsp";//隐私声明新
    public static final String yszc ="/yszc-new.html"; //隐私政策
    public static final String agreement = "/agreement-new.html"; //软件许可及服务协议

    public static final String SEARCHAREA = "/app/genericClass/searchArea";//查询全国区域
    public static final String location = "/app/genericClass/location";//定位
    public static final String uploadImg = "/app/genericClass/uploadImg";//上传图片
    public static final String HOSPITALGOODS = "/app/goods/getHospitalGoods";//获取门馆商品
    public static final String SEARCHKEYWORD = "/app/goods/searchKeyWord";//关键字搜索
    public static final String SEARCHDISCOUNT = "/app/goods/searchDiscount";//搜索优惠


    public static final String GETBROWSERECORD = "/app/user/getBrowseRecord";//获取浏览记录
    public static final String ADDBROWSERECORD = "/app/user/addBrowseRecord";//添加浏览记录
    public static final String GETSHAREHOLDERPROFITLIST = "/app/user/getNewShareholderProfitList";//股东动分红
    public static final String GETEXECUTIVEPROFITLIST = "/app/user/getExecutiveProfitList";//门馆推广收益列表
    public static final String GETEQUITYPROFITLIST = "/app/user/getNewEquityProfitList";//权益卡天数收益列表
    public static final String GETUSERDIVIDENDLIST = "/app/user/getUserDividendList";//股东分红列表
    public static final String GETBSORDERVIEW = "/app/goods/getBsOrderView";//美容预约详情
    public static final String MYORDERDETAIL = "/app/user/getMyOrderDetail";//订单详情
    public static final String GETGOODSDETAILMERGE = "/app/goods/getGoodsDetailMerge";//商品详情、门馆、医生推荐合并请求
    public static final String SEARCHUSERBANNER = "/app/genericClass/searchUserBanner";//查询用户举手项目
    public static final String AGREEMENT = "/app/user/agreement";//查询协议
    public static final String USERCOUPONLIST = "/app/user/userCouponList";//推荐返现列表
    public static final String VIDEODETAIL = "/app/banner/videoDetail";//乐活广场视频复制量
    public static final String NEWSHOPCARLIST = "/app/goods/getCart";//新购物车列表
    public static final String UPDATECARTNUM = "/app/goods/editCart";//修改购物车数量/选择状态/选择地址
    public static final String DELETECARTBYIDS = "/app/goods/delCart";//删除购物车数据
    public static final String GETSHOPDETAIL = "/app/goods/getShopDetail";//门店详情
    public static final String ORDERPAY = "/app/order/orderPay";//订单支付
    public static final String AGAINORDERPAY = "/app/order/againOrderPay";//再次支付
    public static final String EXCHANGEORDERPAYNEW = "/app/order/exchangeOrderPayNew";//权益卡转现金券支付
    public static final String ALIPAYUSER = "/app/user/getAliUser";//获取支付宝用户信息
    public static final String PAYQUERY = "/app/order/payQuery";//支付宝订单快速查询
    public static final String GETALIPAYUSERAGREEMENT = "/app/order/userAgreement";//支付宝用户签约查询
    public static final String GETORDERVIEW = "/app/goods/getOrderView";//新版医院订单
    public static final String GETALISTR = "/app/user/getAliStr";//获取支付宝加密串
    public static final String RECOMMENDGOODS = "/app/goods/getRecommendGoods";//推荐商品

    public static final String SELECTDOCTORSCHEDULEPAGE = "/app/user/selectDoctorSchedulePage";//获取门馆相关日程
    public static final String SELECTDOCTORSCHEDULEPAGENEW = "/app/user/selectDoctorSchedulePageNew";//获取门馆相关日程nw
    public static final String RESERVE = "/app/user/reserve";//预约接口
    public static final String INCOMEITEM = "/app/user/incomeItem";//荷兰推荐明细
    public static final String NEWEXHOMEDATA = "/app/home/getNewExHomeDataIos";//器械首页
    public static final String GETEXGOODS = "/app/goods/getExGoods";//获取器械列表
    public static final String GETEXORDERVIEW = "/app/goods/getExOrderView";//获取器械订单详情
    public static final String GETEXGOODSDETAIL = "/app/goods/getExGoodsDetail";//获取器械商品详情
    public static final String MYEXORDERDETAIL = "/app/user/getMyExOrderDetail";//获取器械订单详情
    public static final String EXORDERCONFIRM = "/app/user/exOrderConfirm";//器械订单确认
    public static final String CANCELORDER = "/app/order/cancelOrder";//取消订单
    public static final String DELORDER = "/app/user/delOrder";//删除订单
    public static final String DELNEWUSERCOLLECTION = "/app/user/delNewUsercollection";//绿萝取消收藏
    public static final String DELBROWSERECORD = "/app/user/delBrowseRecord";//删除历史记录
    public static final String GETRECOMMENDASGOODS = "/app/goods/getRecommendAsGoods";//获取相关推荐项目
    public static final String ADDCART = "/app/goods/saveCart";//新版加入购物车
    public static final String SAVENEWUSERCOLLECTION = "/app/user/saveNewUsercollection";//绿萝加入收藏
    public static final String USERCOLLECTION = "/app/user/getUsercollections";//获取收藏列表
    public static final String NEWUSERCOLLECTIONS = "/app/user/getNewUsercollections";//获取收藏列表new新接口
    public static final String DELUSERCOLLECTION = "/app/user/delUsercollection";//取消收藏
    public static final String SAVEUSERCOLLECTION = "/app/user/saveUsercollection";//加入收藏
    public static final String DOCTORSDETAIL = "/app/goods/getDoctorsDetail";//门馆医生详情
    public static final String TOEXECUTIVEOFFICERORDER = "/app/order/toExecutiveOfficerOrder";//绿萝推荐门馆（准备支付）
    public static final String TOEQUITYCARDORDER = "/app/order/toEquityCardOrder";//绿萝推荐权益卡（准备支付）
    public static final String EQUITYEXCHANGECOUPON = "/app/order/equityExchangeCoupon";//绿萝权益卡选择代金卷
    public static final String MYCASHCOUPON = "/app/user/getNewMyCashCoupon";//绿萝代金卷列表
    public static final String EQUITYCARDORDERPAY = "/app/order/equityCardOrderPay";//绿萝权益卡支付
    public static final String EXECUTIVEOFFICERORDERPAY = "/app/order/executiveOfficerOrderPay";//绿萝门馆支付

    public static final String APPOINTMENT = "/app/user/toAppointment";//门馆创建订单（Ios付款参数）
    public static final String APPOINTMENTMONTH = "/app/user/appointmentMonth";//门馆日程

    /**
     * These four paths end in "?userId=", so the caller appends the id directly. Any further
     * parameter, such as PARUSERID, needs an "&" added by the caller.
     */
    public static final String GETMYSHARE = "/app/user/getMyShare?userId=";//荷兰（推荐会员字母）
    public static final String GETMYOFFICER = "/app/user/getMyOfficer?userId=";//荷兰（推荐门馆字母）
    public static final String GETMYSUBSIDY = "/app/user/getMySubsidy?userId=";//荷兰（奖励字母）
    public static final String GETMYEARNINGS = "/app/goods/getMyEarnings?userId=";//分佣详情
    /**
     * Holds no "?" or "&", so the caller adds the separator before it.
     */
    public static final String PARUSERID = "parUserId=";
    public static final String ISEXFWXY = "/page/isExFwxy.jsp";//器械服务协议


    public static final String USERINVITATION = "/app/user/userInvitation";//领证

    public static final String GETBSGOODSDETAIL = "/app/goods/getBsGoodsDetail";//获取美容商品详情

    public static final String INVITATIONUSERSPAGE = "/app/user/invitationUsersPage";//领证列表

    public static final String ORDERCOUPON = "/app/user/orderCoupon";//领证奖励列表

    public static final String APPOINTMENTNEW = "/app/user/toAppointmentNew";

    public static final String APPOINTMENTMONTHNEW = "/app/user/appointmentMonthNew";

    public static final String SUBSIDY = "/app/user/getSubsidy";

    public static final String USERIDCART = "/app/user/getUserIdCart";//获取用户购物车新接口

    public static final String LILYSUPPLIERORDER = "/app/order/lilySupplierOrder";

    public static final String AIFACE = "/app/user/aiFace";//ai人脸审核

    public static final String APPVERSION = "/app/user/appVersion";//app版本号

    public static final String GETREFUNDREASON = "/app/user/getRefundReason";

    public static final String HOSPITALADDRESS = "/app/home/getHospitalAddress";//门店地址

    public static final String ORDERREFUND = "/app/user/orderRefund";//订单退款

    public static final String SAVESETTLED = "/app/user/saveSettled";//入驻申请

    public static final String EXECUT = "/app/user/execut";//查看是否是主管
    public static final String HOMEDATA = "/app/home/getHomeData";//首页
    public static final String HOSPITALDETAILINDEX = "/app/goods/getHospitalDetailIndex";//医院首页详情
    public static final String HOSPITALDETAILAPP = "/app/goods/getHospitalDetailApp";//尊享生美标签详情
    public static final String HOSPITALDOCTORS = "/app/goods/getHospitalDoctors";//尊享生美医院医生
    public static final String HOMEPUSH = "/app/goods/getHomePush";//新人专享
    public static final String NEWRESERVE = "/app/user/newReserve";//新版预约
    public static final String TEMPRESERVE ="/app/user/tempReserve" ;//临时预约
    public static final String SUSTEMINFO = "/app/genericClass/getSustemInfo" ;// 客服电话

    /**
     * Lives under /weChat instead of /app but is joined to the base address the same way.
     */
    public static final String SjRz = "/weChat/homePageTwo/toApply";
    public static final String EQUITYFWXY = "/page/isEquityFwxy.jsp";//门馆需求二开
    public static final String EQUITYFWXYBIG = "/page/isEquityFwxyBig.jsp";//门馆需求二开协议
    public static final String detectFace = "/app/user/detectFace";//人脸识别


    /**
     * A bare query fragment like PARUSERID; the caller supplies the separator and the id value.
     */
    public static final String GOODSID = "goodsId=";//商品id


    /**
     * The check is a substring match, not a prefix test, so any string containing "http" is
     * returned unchanged. Everything else gets URLBaseHeader prepended. A null argument throws
     * NullPointerException.
     */
    public static String getUrl(String url) {
        if (url.contains("http")) {
            return url;
        } else {
            return URLBaseHeader + url;
        }
    }

    /**
     * Adds a leading "/" only when it is missing, so "app/user/login" becomes "/app/user/login"
     * and "/app/x" is unchanged. An empty string gives "/". No base address is added.
     */
    public static String getURLs(java.lang.String url) {
        StringBuffer WEBAPI = new StringBuffer(url);
        WEBAPI = !url.startsWith("/") ? WEBAPI.insert(0, "/") : WEBAPI;
        // Concatenating with "" converts the StringBuffer to a String.
        return WEBAPI + "";
    }

    /**
     * Every map value is a String, so each becomes a JSON string member; for example {phone=123}
     * gives {"phone":"123"}.
     */
    public static String format(Map<String, String> param) {
        JSONObject json = new JSONObject(param);
        String jsonString = json.toString();
        String str = jsonString.trim();
        return str;
    }
}
