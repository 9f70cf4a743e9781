/*
 * Shows one order's detail screen and lets the user act on it: view logistics, cancel, pay,
 * confirm receipt, write a review, or copy the order number. Each resume reloads the order through
 * doAsyncGetData, whose callback refills the shared goods list and calls setData, which picks the
 * visible rows and bottom buttons from the order state. Payment starts in payWithAlipay, which
 * asks the server how to pay and then hands off to the Alipay SDK, the WeChat SDK or the UnifyPay
 * plugin. Results come back through mHandler, through onResult, or through a delayed pay query
 * that onResume runs while isAliPay is set. Success paths either post a ConvertViewPageEvent or
 * open ConvertPayResultActivity, and then finish this screen.
 */
package com.quaratra.lily.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.PayResult;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.OrderDetailEntity;
import com.quaratra.lily.entity.PayInfoBean;
import com.quaratra.lily.entity.payBean;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.MineOrderListGoodsDetailAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.view.MineOrderPayDialog;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.common_util.InstallApp;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ObjectUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 -----我的订单详情------
 */
public class MineConvertOrderDetailActivity extends BaseAppCompatActivity implements UnifyPayListener {
    /**
     * Generated once, when the class loads, and shared by every request this screen sends. Each
     * request puts its parameters, encrypted with this key, in "data" and puts the key itself,
     * RSA-encrypted, in "key", so the server can recover the key and then the parameters.
     */
    private static final String AES_KEY = AESUtils.newKey();

    @BindView(R.id.frag_mine_shop_iv)
    RoundedImageView fragMineShopIv;
    @BindView(R.id.frag_mine_shop_name)
    TextView fragMineShopName;

    @BindView(R.id.image_store_more)
    ImageView imageStoreMore;
    @BindView(R.id.frag_mine_shop_detail)
    RelativeLayout fragMineShopDetail;
    @BindView(R.id.order_detial_iv2_receive)
    ImageView orderDetialIv2Receive;
    @BindView(R.id.order_detial_tv_5)
    TextView orderDetialTv5;
    @BindView(R.id.mine_order_detial_tv_ftime)
    TextView mineOrderDetialTvFtime;
    @BindView(R.id.order_detial_rl_logistic)
    RelativeLayout orderDetialRlLogistic;
    @BindView(R.id.order_detial_iv_1)
    ImageView orderDetialIv1;
    ImageView orderDetialIv2;
    TextView orderDetialTv4;
    TextView orderDetialTv6;
    @BindView(R.id.order_detial_name)
    TextView orderDetialName;
    @BindView(R.id.order_detial_tel)
    TextView orderDetialTel;
    @BindView(R.id.order_detial_address)
    TextView orderDetialAddress;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.ll_address_all)
    LinearLayout llAddressAll;
    @BindView(R.id.ll_order_info1)
    LinearLayout llOrderInfo1;
    @BindView(R.id.order_detial_pay_state)
    TextView orderDetialPayState;
    @BindView(R.id.order_detial_goods_price)
    TextView orderDetialGoodsPrice;
    @BindView(R.id.order_detial_rest_)
    TextView orderDetialRest_;
    @BindView(R.id.order_detial_rl_coupon)
    RelativeLayout orderDetialRlCoupon;
    @BindView(R.id.order_detial_rest)
    TextView orderDetialRest;
    @BindView(R.id.order_detial_rl_rest_)
    RelativeLayout orderDetialRlRest_;
    @BindView(R.id.order_detial_rl_rest)
    RelativeLayout orderDetialRlRest;
    @BindView(R.id.order_detial_sendcost)
    TextView orderDetialSendcost;
    @BindView(R.id.order_detial_rl_mail_money)
    RelativeLayout orderDetialRlSendcost;
    @BindView(R.id.order_detial_total)
    TextView orderDetialTotal;
    @BindView(R.id.order_total_layout_way)
    LinearLayout orderDetialPayStyle;
    @BindView(R.id.order_detial_pay_style_)
    LinearLayout orderDetialPayStyle_;
    @BindView(R.id.order_detial_shipping)
    TextView orderDetialShipping;
    @BindView(R.id.rl_order_detial_shipping)
    RelativeLayout rlOrderDetialShipping;
    @BindView(R.id.order_detial_tariff)
    TextView orderDetialTariff;
    @BindView(R.id.rl_order_detial_tariff)
    RelativeLayout rlOrderDetialTariff;
    @BindView(R.id.ll_convert_good_detail)
    LinearLayout llConvertGoodDetail;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.order_detial_pay)
    RelativeLayout orderDetialPayll;
    @BindView(R.id.order_detial_ll_more)
    LinearLayout orderDetialLlMore;
    @BindView(R.id.order_detial_goods_rl)
    RelativeLayout orderDetialGoodsRl;
    @BindView(R.id.order_detial_deliver_goods)
    LinearLayout orderDetialDeliverGoods;

    @BindView(R.id.order_detial_create_time)
    TextView orderDetialCreateTime;
    @BindView(R.id.order_detial_pay_time)
    TextView orderDetialPayTime;
    @BindView(R.id.order_detial_num)
    TextView orderDetialNum;
    @BindView(R.id.order_detial_deliver_goods_time)
    TextView orderDetialDeliverGoodsTime;
    @BindView(R.id.order_detial_bottom)
    RelativeLayout orderDetialBottom;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.order_detial_tv_state)
    TextView orderDetialTvState;
    @BindView(R.id.order_detial_tv_state_detial)
    TextView orderDetialTvStateDetial;
    @BindView(R.id.order_detial_iv_state)
    ImageView orderDetialIvState;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_detail_rl_normal)
    RelativeLayout orderDetialRlNormal;
    @BindView(R.id.tv_order_detail_normal_state)
    TextView orderDetialTvNormalState;
    @BindView(R.id.order_detail_rl_dis_price)
    RelativeLayout orderDetialRlPrice;
    @BindView(R.id.order_detail_tv_price)
    TextView orderDetialTv2;
    @BindView(R.id.tv_order_detail_coupon)
    TextView tvOrderDetailCoupon;
    /**
     * Page index from the launching intent, or -2 when the extra is missing. It is echoed back in
     * ConvertViewPageEvent after a payment, and shifted by one after a cancel or a receipt
     * confirmation.
     */
    private int flag;
    /**
     * The same list instance is handed to goodsAdapter in initData. doAsyncGetData clears and
     * refills it in place, so swapping in a new list would leave the adapter showing stale goods.
     */
    private List<OrderDetailEntity.GoodsBean> mList;
    private String goodsType;
    /**
     * Holds the most recently loaded order and stays null until the first successful load.
     * onClick, toComment and doJudge all read it.
     */
    private OrderDetailEntity data;
    private MineOrderListGoodsDetailAdapter goodsAdapter;
    private String orderId;
    /**
     * Shared by showConfirmGetDialog and cancelOrder. Each of them rewrites the title, the text
     * and the confirm listener, so the dialog always acts for whichever one opened it last.
     */
    CustomNormalContentDialog deleteDialog;
    /**
     * Progress dialog that several requests share. dismissDialog sets it back to null, so the next
     * caller builds a new one rather than reshowing a dismissed instance.
     */
    private CustomProgressDialog mDialog;
    /**
     * Endpoint path that doConfirmGetGoods picks from goodsType just before it sends the request.
     */
    String URL;
    private TextView btnFinish;
    /**
     * payMode and payIcon are parallel arrays indexed by dialog position. In showPayDialog,
     * position 0 sends orderPayType "0" and position 1 sends "1".
     */
    private String[] payMode = {"支付宝支付", "微信支付"};
    private Integer[] payIcon = {R.mipmap.zhifubaozhifu, R.mipmap.weixinzhifu};
    /**
     * Kept across openings of the pay dialog and written back with setCheckPosition, so the dialog
     * reopens with the last selection.
     */
    private int checkedPosition;
    private static final String TAG = "MineOrderDetailActivity";
    private MineOrderPayDialog mineOrderPayDialog;
    private IWXAPI api;
    /**
     * Order number from a UnifyPay (payChannel 1) response. doAsyncPayquery later sends it as
     * originalMerOrderId.
     */
    private String orderNum;
    private Intent intent;
    /**
     * couponMoney, couponDesc and couponDescHader are copied from the last pay response and
     * forwarded to ConvertPayResultActivity on success.
     */
    private String couponMoney;
    private String couponDesc;
    private String couponDescHader;
    /**
     * The "what" value that marks Alipay SDK results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
               /*
                对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                */
                    LogUtils.i("我进入支付了==" + payResult.getResult());
                    // On the success status the toast shows at once, while the page event and
                    // finish() run 400 ms later. Any other status, null included, only shows the
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ConvertViewPageEvent(flag));
                                finish();
                            }
                        }, 400);
                        Toast.makeText(MineConvertOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MineConvertOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Set to true only when a UnifyPay Alipay request is sent. onResume then runs a delayed pay
     * query and clears it, and payAliPay clears it again if Alipay is not installed.
     */
    private boolean isAliPay = false;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // 获取意图传递过来的值，得到当前点击的条目处于哪个页面。
        orderId = getIntent().getStringExtra("orderId");
        goodsType = getIntent().getStringExtra("goodsType");
        // -2 is the default when the caller passes no flag, so the arithmetic on flag in the
        // confirm and cancel callbacks still gets a number.
        flag = getIntent().getIntExtra("flag", -2);
        Log.i(TAG, "initView: " + orderId + " ----- flag ： " + flag + " goodsType +++  " + goodsType);
        setTitleText("订单详情");
        setTitleColor(getResources().getColor(R.color.white));
        setTablayoutColor(getResources().getColor(R.color.white));
        // WeChat API instance that payWithWechat uses to send PayReq.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_convert_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so state changes made on other screens, such as
        // logistics, review or external payment, show up when the user returns.
        doAsyncGetData();
        // After returning from the UnifyPay Alipay flow, the progress dialog is shown and the
        // server is asked for the payment status 2000 ms later. isAliPay is cleared inside that
        // delayed task.
        if (isAliPay == true) {
            if (mDialog == null) {
                mDialog = new CustomProgressDialog(MineConvertOrderDetailActivity.this);
                if (!isFinishing()) {
                    mDialog.show();
                }
            } else {
                if (!isFinishing()) {
                    mDialog.show();
                }
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doAsyncPayquery();
                    isAliPay = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // Registers this activity so that UnifyPay payment results arrive in onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);

        //使用方法list优化listview做到动态获取高度显示全部
        recyclerViewGoods.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGoods.setLayoutManager(layoutManager);
        // The adapter receives the mList instance, which is why doAsyncGetData only mutates that
        // list.
        goodsAdapter = new MineOrderListGoodsDetailAdapter(MineConvertOrderDetailActivity.this, mList, orderId);
        recyclerViewGoods.setAdapter(goodsAdapter);
    }

    private void doAsyncGetData() {
        // Fetches the order by orderId and goodsType. onBefore shows progress, onSuccess parses
        // the BaseEntity wrapper and renders it, and onError shows a network toast. Each path that
        // finishes dismisses the dialog.
        HttpUtils.getConvertOrderDetail(orderId, goodsType, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String message, String json) {
                BaseEntity<OrderDetailEntity> entity = new Gson().fromJson(json, new TypeToken<BaseEntity<OrderDetailEntity>>() {
                }.getType());
                // The body is parsed before this check, but no views are touched once the activity
                // is finishing.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // Only code 200 renders. The goods list in the response must be non-null for
                // addAll, and setData later also needs at least one entry. Any other code shows
                // the server message.
                if (code == 200) {
                    data = entity.getData();
                    mList.clear();
                    mList.addAll(entity.getData().getGoods());
                    goodsAdapter.notifyDataSetChanged();
                    setData(entity.getData());
                } else {
                    ToastUtils.showToast(MineConvertOrderDetailActivity.this, entity.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissDialog();
                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试");
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (mDialog == null) {
                    mDialog = new CustomProgressDialog(MineConvertOrderDetailActivity.this);
                    if (!isFinishing()) {
                        mDialog.show();
                    }
                } else {
                    if (!isFinishing()) {
                        mDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Dismisses the dialog and drops the reference, so a later show builds a new one.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Fills every field from one order. Optional rows such as gift text, coupon, logistics and
     * postage appear only when their value is non-empty. The header text and the bottom buttons
     * are chosen by order state.
     */
    public void setData(OrderDetailEntity data) {
        fragMineShopName.setText(data.getHospital_name());

        tvOrderName.setText(data.getReceiverName());
        tvOrderPhone.setText(data.getReceiverTel());
        // 收货地址
        llAddressAll.setVisibility(View.VISIBLE);
        // The gift row is shown only for a non-null, non-empty giveStr. For example, "" hides it.
        if (data.giveStr != null && !data.giveStr.equals("")) {
            orderDetialRlNormal.setVisibility(View.VISIBLE);
            orderDetialTvNormalState.setText(data.giveStr);

        } else {
            orderDetialRlNormal.setVisibility(View.GONE);
        }

        if (data.user_coupon_money != null && !data.user_coupon_money.equals("")) {
            orderDetialRlCoupon.setVisibility(View.VISIBLE);
            tvOrderDetailCoupon.setText(data.user_coupon_money);

        } else {
            orderDetialRlCoupon.setVisibility(View.GONE);
        }
        // goodsType "3" hides both deduction rows and any other value shows them. goodsType must
        // be non-null here.
        if (goodsType.equals("3")) {
            orderDetialRlRest_.setVisibility(View.GONE);
            orderDetialRlRest.setVisibility(View.GONE);
        } else {
            orderDetialRlRest_.setVisibility(View.VISIBLE);
            orderDetialRlRest.setVisibility(View.VISIBLE);
        }
        try {
            // 判断logistics 是否为空
            if (ObjectUtils.isNotNullObject(data.getLogistics())) {
                orderDetialRlLogistic.setVisibility(View.VISIBLE);
                orderDetialTv5.setText(data.getLogistics().getContext());
                mineOrderDetialTvFtime.setText(data.getLogistics().getFtime());

            } else {
                orderDetialRlLogistic.setVisibility(View.GONE);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        orderDetialName.setText(data.getReceiverName());
        orderDetialTel.setText(data.getReceiverTel());
        orderDetialAddress.setText("收货地址：" + data.getAddressArea() + data.getAddressDetail());
        // Example: state "2" shows "awaiting receipt" with a view-logistics left button and a
        // confirm-receipt right button. States "5", "6" and any value not listed leave the header
        // and buttons as an earlier load set them.
        switch (data.getOrder_state()) {
            case "0":
                // An unpaid order that has ali_time_state shows only the sign-and-pay button.
                // onClick then sends that order to the protocol screen instead of the pay dialog.
                if (data.ali_time_state != null && !data.ali_time_state.equals("")) {
                    orderDetialBottom.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("签约支付");
                } else {
                    orderDetialTvState.setText("待付款");
                    orderDetialTvStateDetial.setText("订单还没有支付，快去结算吧");
                    orderDetialBottom.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                orderDetialTvState.setText("待发货");
                orderDetialTvStateDetial.setText("我们会尽快为您配货，请耐心等候");
                tvLeft.setVisibility(View.GONE);
                orderDetialBottom.setVisibility(View.GONE);
                break;
            case "2":
                orderDetialTvState.setText("待收货");
                tvRight.setText("确认收货");
                tvLeft.setText("查看物流");
                orderDetialTvStateDetial.setText("商品正在加紧运输中，请耐心等候");
                tvLeft.setVisibility(View.VISIBLE);
                orderDetialBottom.setVisibility(View.VISIBLE);
                break;
            case "3":
                orderDetialTvState.setText("待评价");
                tvRight.setText("待评价");
                tvLeft.setText("查看物流");
                tvLeft.setVisibility(View.VISIBLE);
                orderDetialTvStateDetial.setText("如果觉着东西不错，给个好评吧");
                orderDetialBottom.setVisibility(View.VISIBLE);
                break;
            case "4":
                orderDetialTvState.setText("已完成");
                orderDetialTvStateDetial.setText("您的订单已完成~");
                tvLeft.setVisibility(View.GONE);
                orderDetialBottom.setVisibility(View.GONE);
                break;
            case "5":
                break;
            case "6":
                break;
            case "7":
                orderDetialTvState.setText("已取消");
                orderDetialTvStateDetial.setText("您的订单已取消");
                orderDetialBottom.setVisibility(View.GONE);
                break;
        }
        // The rows take order_should_pay, the first goods entry's price and order_payment. The
        // goods list must have at least one entry.
        orderDetialGoodsPrice.setText(data.getOrder_should_pay());
        orderDetialTotal.setText(data.getGoods().get(0).getGoods_price());
        orderDetialRest_.setText(data.getCouponDeduction());
        orderDetialRest.setText(data.getBalanceDeduction());
        orderDetialSendcost.setText(data.getOrder_payment());

        // The postage row reads only the first goods entry and is hidden when its postage is null
        // or empty.
        if (!TextUtils.isEmpty(data.goods.get(0).postage) && !data.goods.get(0).postage.equals("")) {
            rlOrderDetialShipping.setVisibility(View.VISIBLE);
            orderDetialShipping.setText(data.goods.get(0).postage);
        } else {
            rlOrderDetialShipping.setVisibility(View.GONE);
        }
        // This view shows the order number, and the copy button reads its text, so the order
        // number is what reaches the clipboard.
        orderDetialCreateTime.setText(data.getOrder_num());
        orderDetialPayTime.setText(data.getInsert_time());
        // "0" displays Alipay, "1" displays WeChat, and anything else, null included, displays
        // balance payment.
        if (data.getOrder_pay_type() != null && data.getOrder_pay_type().equals("0")) {
            orderDetialNum.setText("支付宝");
        } else if (data.getOrder_pay_type() != null && data.getOrder_pay_type().equals("1")) {
            orderDetialNum.setText("微信");
        } else {
            orderDetialNum.setText("余额支付");
        }

        tvOrderNum.setText(data.getOrder_num());
        tvOrderTime.setText(data.getInsert_time());
    }

    @OnClick({R.id.order_detial_delete, R.id.order_detial_pay, R.id.order_detial_rl_logistic, R.id.tv_copy_order_num})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detial_delete:
                if (data.getOrder_state().equals("2")) {
                    toComment();
                } else if (data.getOrder_state().equals("3")) {
                    toComment();
                } else {
                    cancelOrder();
                }
                break;
            case R.id.order_detial_rl_logistic:
                toComment();
                break;
            case R.id.order_detial_pay:
                // The pay button acts by state. State "0" goes to the protocol screen when
                // ali_time_state is set and otherwise opens the pay dialog for order_payment. "1"
                // does nothing, "2" asks to confirm receipt, and "3" opens the review screen.
                if (data.getOrder_state().equals("0")) {
                    if (data.ali_time_state != null && !data.ali_time_state.equals("")) {
                        IntentUtils.IntentToProtocol(MineConvertOrderDetailActivity.this, data.order_num, "0");
                    } else {
                        showPayDialog(data.getOrder_id(), payMode, payIcon, data.getOrder_payment());
                    }
                } else if (data.getOrder_state().equals("1")) {

                } else if (data.getOrder_state().equals("2")) {
                    showConfirmGetDialog();
                } else if (data.getOrder_state().equals("3")) {
                    doJudge();
                }
                break;
            case R.id.tv_copy_order_num:
                // Copies the trimmed text of orderDetialCreateTime, which setData filled with the
                // order number.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(orderDetialCreateTime.getText().toString().trim());
                ToastUtils.show("已复制");
                break;
            default:
                break;
        }
    }

    /**
     * A non-null give_type other than "0" only shows a self-pickup notice. A null or "0" value
     * opens the logistics screen with orderId.
     */
    private void toComment() {
        if (data.give_type != null && !data.give_type.equals("0")) {
            MyApplication.instant.custom("您的商品已自提", Math.round(getResources().getDimension(R.dimen.y500)));
            return;
        } else {
            Intent intent = new Intent(MineConvertOrderDetailActivity.this, MineLogicalDetialActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    /**
     * Opens the review screen for the first goods entry. goodsType "0" maps to type "1" and every
     * other goodsType maps to "2".
     */
    private void doJudge() {
        Intent intent = new Intent(MineConvertOrderDetailActivity.this, PostJudgeGoodsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("flag", flag);
        intent.putExtra("goodsId", data.getGoods().get(0).getGoods_id());
        intent.putExtra("goodImg", data.getGoods().get(0).getGoods_img());
        if (goodsType.equals("0")) {
            intent.putExtra("type", "1");
        } else {
            intent.putExtra("type", "2");
        }
        startActivity(intent);
    }

    /**
     * The dialog is reused and its confirm listener is replaced on each call. Confirming sends the
     * request first and then dismisses the dialog.
     */
    private void showConfirmGetDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomNormalContentDialog(this);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        deleteDialog.getTvTitle().setText("确认收货吗?");
        deleteDialog.getTvContent().setText("请确保您已签收");
        deleteDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirmGetGoods();
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * Confirms receipt for orderId and the current user. goodsType "1" selects a different
     * endpoint path from every other type, and both are encrypted the same way.
     */
    private void doConfirmGetGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("userId", mUtils.getUid());
        if (!goodsType.equals("1")) {
            URL = "/app/order/updateOrder";
        } else {
            URL = "/app/user/exOrderConfirm";

        }
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example" + URL)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    ToastUtils.showToast(MineConvertOrderDetailActivity.this, "确认收货成功");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Example: flag 2 or -1 posts page 4, flag 0 posts
                                            // page 1, and flag 1 posts page 2. The post and
                                            // finish() wait 400 ms after the success toast.
                                            if (flag == 2 || flag == -1) {
                                                EventBus.getDefault().post(new ConvertViewPageEvent(4));
                                            } else {
                                                EventBus.getDefault().post(new ConvertViewPageEvent(flag + 1));
                                            }
                                            finish();
                                        }
                                    }, 400);
                                } else {
                                    ToastUtils.showToast(MineConvertOrderDetailActivity.this, response.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A cancelled call ends without a toast, and any other failure shows
                            // the network message.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试");
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shared dialog as showConfirmGetDialog, but with cancellation text, and its confirm
     * button triggers doDeleteOrder.
     */
    private void cancelOrder() {
        if (deleteDialog == null) {
            deleteDialog = new CustomNormalContentDialog(this);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        deleteDialog.getTvTitle().setText("确认取消该订单吗?");
        deleteDialog.getTvContent().setText("确定取消订单后，可在详情里重新下单");
        deleteDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDeleteOrder();
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * Cancels orderId with type "1". On code 200 it posts page flag + 1 after 400 ms (flag 0 posts
     * 1) and finishes. A null response or any other code only shows a toast.
     */
    private void doDeleteOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", "1");
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/app/order/cancelOrder")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    ToastUtils.showToast(MineConvertOrderDetailActivity.this, "订单已取消");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new ConvertViewPageEvent(flag + 1));
                                            finish();
                                        }
                                    }, 400);
                                } else {
                                    ToastUtils.showToast(MineConvertOrderDetailActivity.this, response.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试");
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示选择支付方式的弹窗
     *
     * @param orderid
     */
    private void showPayDialog(final String orderid, String[] payMode, Integer[] payIcon, String realPay) {
        if (mineOrderPayDialog == null) {
            mineOrderPayDialog = new MineOrderPayDialog(this);
        }
        // 支付方式
        mineOrderPayDialog.setCustomDialog(payMode, payIcon, realPay);
        if (!mineOrderPayDialog.isShowing()) {
            mineOrderPayDialog.show();
        }
        btnFinish = mineOrderPayDialog.getBtnFinish();
        btnFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkedPosition = mineOrderPayDialog.getCheckedPosition();

                // Positions other than 0 and 1 start no payment, but the dialog still closes.
                switch (checkedPosition) {
                    case 0:
                        payWithAlipay(orderid, "0", btnFinish);
                        break;
                    case 1:
                        payWithAlipay(orderid, "1", btnFinish);
                        break;
                }
                Log.i(TAG, "showPayDialog ---- checkedPosition  " + checkedPosition);
                mineOrderPayDialog.dismiss();

            }
        });
        // Restores the previously chosen option, which is kept in checkedPosition between
        // openings.
        mineOrderPayDialog.setCheckPosition(checkedPosition);
    }


    /**
     * 支付
     */
    private void payWithAlipay(String orderId, String orderPayType, final TextView payBtn) {
        // The button stays disabled while the request is in flight. It is re-enabled in
        // onResponse, on the early return, and in onError.
        payBtn.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderPayType", orderPayType);
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/app/order/againOrderPay")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()

                    .execute(new Utils.MyResultCallback<PayInfoBean>() {
                        @Override
                        public void inProgress(float progress) {
                            super.inProgress(progress);
                            // Shows the shared progress dialog while the request is uploading,
                            // creating it again if it was nulled.
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(MineConvertOrderDetailActivity.this);
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            } else {
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            }
                        }

                        @Override
                        public PayInfoBean parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("newCartsOrder json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, PayInfoBean.class);
                        }

                        @Override
                        public void onResponse(PayInfoBean response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    // Under channel 0, an orderString starts the Alipay SDK.
                                    // Without one, a positive orderPaymentAll needs an app pay
                                    // payload for WeChat. A total of zero or less counts as
                                    // already paid.
                                    if (response.getPayChannel() == 0) {
                                        couponDesc = response.couponDesc;
                                        couponMoney = response.couponMoney;
                                        couponDescHader = response.couponDescHader;
                                        if (response.getOrderString() != null) {
                                            alipay(response.getOrderString());
                                        } else {
                                            try {
                                                // Example: orderPaymentAll 0 posts the page event
                                                // with the unchanged flag, finishes, and shows the
                                                // success toast without opening any payment app.
                                                if (response.getOrderPaymentAll() > 0) {
                                                    if (ObjectUtils.isNotNullObject(response.getAppPayJson())) {
                                                        //微信支付
                                                        payWithWechat(response);
                                                    } else {
                                                        ToastUtils.showToast(MineConvertOrderDetailActivity.this, response.getMsg());
                                                        dismissDialog();
                                                        payBtn.setEnabled(true);
                                                        // This early return skips the common cleanup at the
                                                        // end, so the dialog and button are reset here.
                                                        return;
                                                    }
                                                } else {
                                                    EventBus.getDefault().post(new ConvertViewPageEvent(flag));
                                                    finish();
                                                    Toast.makeText(MineConvertOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (response.getPayChannel() == 1) {
                                        couponDesc = response.couponDesc;
                                        couponMoney = response.couponMoney;
                                        couponDescHader = response.couponDescHader;
                                        orderNum = response.getOrderNum();
                                        if (orderPayType.equals("1")) {
                                            payWX(response.getPayCode());
                                        } else if (orderPayType.equals("0")) {
                                            isAliPay = true;
                                            payAliPay(response.getPayCode());
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(MineConvertOrderDetailActivity.this, response.getMsg());
                                }

                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                            // Runs on every path except the early return. For SDK handoffs the
                            // button comes back as soon as the app is launched, and the result
                            // arrives later through another callback.
                            payBtn.setEnabled(true);
                            dismissDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            dismissDialog();
                            payBtn.setEnabled(true);
                            LogUtils.i("网络请求失败 获取轮播图错误" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用支付宝的支付
     *
     * @param OrderString
     */
    private void alipay(final String OrderString) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MineConvertOrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(OrderString, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调用微信的支付注册
     */
    private void payWithWechat(PayInfoBean response) {
        PayReq request = new PayReq();
        request.appId = response.getAppPayJson().getAppid();
        request.partnerId = response.getAppPayJson().getPartnerid();
        request.prepayId = response.getAppPayJson().getPrepayid();
        request.nonceStr = response.getAppPayJson().getNoncestr();
        request.timeStamp = response.getAppPayJson().getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = response.getAppPayJson().getSign();
        request.extData = "app data"; // optional
        api.sendReq(request);
    }

    /**
     * 微信支付的方法
     *
     * @param response
     */
    private void payWX(String response) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = response;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * 支付宝支付的方法
     *
     * @param response
     */
    private void payAliPay(String response) {
        boolean isAliPayInstalled = InstallApp.isAliPayInstalled(getBaseContext());
        if (isAliPayInstalled) {
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "02";
            msg.payData = response;
            UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
        } else {
            ToastUtils.showToast(this, "您还未安装支付宝哦~");
            isAliPay = false;
        }
    }

    @Override
    public void onResult(String code, String msg) {
        Log.d(TAG, "onResult resultCode=" + code + ", resultInfo=" + msg);
        if (code.equals("0000")) {
            Intent intent = new Intent(MineConvertOrderDetailActivity.this, ConvertPayResultActivity.class);
            intent.putExtra("goodsType", "1");
            intent.putExtra("couponDesc", couponDesc);
            intent.putExtra("couponMoney", couponMoney);
            intent.putExtra("couponDescHader", couponDescHader);
            startActivity(intent);
            finish();
            Toast.makeText(MineConvertOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(MineConvertOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 这里进行支付查询,确认是否是支付成功
     */

    private void doAsyncPayquery() {
        Map<String, String> params = new HashMap<>();
        params.put("originalMerOrderId", orderNum);
        params.put("queryType", "1");
        LogUtils.i("params的值" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/app/order/payQuery")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<payBean>() {
                        @Override
                        public void inProgress(float progress) {
                            super.inProgress(progress);
                        }

                        @Override
                        public payBean parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncLogin --- json的值" + json);
                            payBean mPayBean = new Gson().fromJson(json, new TypeToken<payBean>() {
                            }.getType());
                            return mPayBean;
                        }

                        @Override
                        public void onResponse(payBean payBean) {

                            // A null parse result dismisses the dialog and shows the network toast
                            // before any finishing check.
                            if (payBean == null) {
                                dismissDialog();
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试");
                                return;
                            }
                            LogUtils.i("我在response中" + payBean.toString());
                            if (isFinishing()) {
                                return;
                            }
                            // Status 0 opens the result screen with the saved coupon fields and
                            // finishes. Any other status shows the failure toast and keeps the
                            // screen open.
                            if (payBean.getStatus() == 0) {
                                intent = new Intent(MineConvertOrderDetailActivity.this, ConvertPayResultActivity.class);
                                intent.putExtra("goodsType", "1");
                                intent.putExtra("couponDesc", couponDesc);
                                intent.putExtra("couponMoney", couponMoney);
                                intent.putExtra("couponDescHader", couponDescHader);
                                startActivity(intent);
                                finish();
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "支付成功");
                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "支付失败");
                            }
                            dismissDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A cancelled call stays silent, and any other error shows a toast.
                            // The dialog is dismissed in both cases.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(MineConvertOrderDetailActivity.this, "网络故障,请稍后再试");
                            }
                            LogUtils.i("网络故障" + e);
                            dismissDialog();
                            super.onError(call, e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "doAsyncLogin: " + e.toString());
        }
    }

}
