/*
 * Shows one order's details and runs the actions that order allows: paying, confirming receipt,
 * cancelling, reviewing, viewing logistics and requesting a refund. The order is fetched by the id
 * from the launching Intent each time the screen resumes. setData fills the views, and a grid of
 * recommended goods is loaded after each successful fetch. Order-changing requests are posted with
 * their parameters AES-encrypted under AES_KEY, and the RSA-encrypted key is sent beside them. A
 * payment result can arrive through the Alipay SDK handler, the UnifyPay onResult callback, or a
 * payQuery issued from onResume. On success, each of these paths posts a ConvertViewPageEvent and
 * finishes the activity.
 */
package com.quaratra.lily.ui.activity;

import android.content.ClipboardManager;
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
import com.beloo.widget.chipslayoutmanager.CustomLinearLayoutManager;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.PayResult;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.OrderDetailEntity;
import com.quaratra.lily.entity.PayInfoBean;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.entity.payBean;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.CommendListAdapter;
import com.quaratra.lily.ui.adapter.MinePeriOrderListGoodsDetailAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.view.MineOrderPayDialog;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.InstallApp;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ObjectUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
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
 * Acts as the UnifyPay listener, so payments started through UnifyPayPlugin report back to
 * onResult. It also acts as the click listener for recommended-product cards, which land in
 * onItemClicks. The mutable fields below are shared between the network callbacks, the dialogs and
 * the lifecycle methods, so their values depend on which of those ran last.
 */
public class MinePeriOrderDetailActivity extends BaseAppCompatActivity implements UnifyPayListener, CommendListAdapter.ProductDetailClickListener {

    /**
     * The value from AESUtils.newKey() is taken once when the class is initialized. Every request
     * in this activity encrypts its "data" parameter with this same key and sends the key
     * RSA-encrypted as the "key" parameter.
     */
    private static final String AES_KEY = AESUtils.newKey();

    /**
     * Message code the Alipay worker thread in alipay puts on its result message. mHandler only
     * handles messages carrying this code; any other code hits the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1001;

    @BindView(R.id.order_detial_name)
    TextView orderDetialName;
    @BindView(R.id.order_detial_tel)
    TextView orderDetialTel;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.order_detial_address)
    TextView orderDetialAddress;
    //物流信息
    @BindView(R.id.order_detial_iv_1)
    ImageView orderDetialIv1;
    @BindView(R.id.order_detial_iv_2_receive)
    ImageView orderDetialIv2Receive;
    @BindView(R.id.order_detial_iv_2)
    ImageView orderDetialIv2;
    @BindView(R.id.mine_order_detial_tv_ftime)
    TextView mineOrderDetialTvFtime;

    @BindView(R.id.order_detial_tv_2)
    TextView orderDetialTv2;
    @BindView(R.id.order_detial_tv_4)
    TextView orderDetialTv4;
    @BindView(R.id.order_detial_tv_5)
    TextView orderDetialTv5;
    @BindView(R.id.order_detial_tv_6)
    TextView orderDetialTv6;
    @BindView(R.id.order_detial_rl_logistic)
    RelativeLayout orderDetialRlLogistic;
    @BindView(R.id.order_detial_ll_address_all)
    LinearLayout llAddressAll;
    //店铺信息
    @BindView(R.id.frag_mine_shop_iv)
    RoundedImageView fragMineShopIv;
    @BindView(R.id.frag_mine_shop_name)
    TextView fragMineShopName;
    @BindView(R.id.frag_mine_shop_detail)
    RelativeLayout fragMineShopDetail;
    @BindView(R.id.image_store_more)
    ImageView imageStoreMore;

    //商品列表
    @BindView(R.id.recycler_view_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.order_detial_rl_normal)
    RelativeLayout orderDetialRlNormal;

    //订单状态
    @BindView(R.id.order_detial_iv_state)
    ImageView orderDetialIvState;
    @BindView(R.id.order_detial_tv_state)
    TextView orderDetialTvState;
    @BindView(R.id.order_detial_tv_state_detial)
    TextView orderDetialTvStateDetial;

    //不同状态不同显示
    @BindView(R.id.order_detial_ll_more)
    LinearLayout orderDetialLlMore;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.ll_order_info_1)
    LinearLayout llOrderInfo1;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.order_detial_pay_state)
    TextView orderDetialPayState;
    @BindView(R.id.mine_order_detial_create_time)
    TextView orderDetialCreateTime;

    @BindView(R.id.mine_order_detial_pay_time)
    TextView orderDetialPayTime;
    @BindView(R.id.mine_order_detial_pay_style)
    LinearLayout orderDetialPayStyle;
    @BindView(R.id.order_detial_num)
    TextView orderDetialNum;

    //底部付款
    @BindView(R.id.order_detial_ivabc)
    TextView orderDetialTvNormalState;
    @BindView(R.id.order_detial_bottom)
    RelativeLayout orderDetialBottom;
    RelativeLayout orderDetialPayll;
    @BindView(R.id.order_detial_goods_price)
    TextView orderDetialGoodsPrice;

    @BindView(R.id.item_rm_recycler_view) // 推荐产品
            RecyclerView rmRecyclerView;
    @BindView(R.id.ll_recommend_view) // 是否显示推荐产品视图
            LinearLayout llRecommendView;
    /**
     * Holds the dialog's finish button captured in showPayDialog. It is passed to payWithAlipay as
     * "from", which disables it while the payment request is in flight and re-enables it when the
     * request ends.
     */
    private TextView btnFinish;
    @BindView(R.id.order_detial_total)
    TextView orderDetialTotal;
    @BindView(R.id.order_detial_rl_rest)
    RelativeLayout orderDetialRlRest;
    @BindView(R.id.order_detial_rl_rest_)
    RelativeLayout orderDetialRlRest_;
    @BindView(R.id.order_detial_rest)
    TextView orderDetialRest;
    @BindView(R.id.order_detial_sendcost)
    TextView orderDetialSendcost;
    @BindView(R.id.order_detial_rl_sendcost)
    RelativeLayout orderDetialRlSendcost;
    @BindView(R.id.order_detial_goods_rl)
    RelativeLayout orderDetialGoodsRl;
    @BindView(R.id.order_detial_rest_)
    TextView orderDetialRest_;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_detial_delivery_goods)
    LinearLayout orderDetialDeliverGoods;
    @BindView(R.id.order_detial_delivery_goods_time)
    TextView orderDetialDeliverGoodsTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.ll_convert_good_detail)
    LinearLayout llConvertGoodDetail;
    @BindView(R.id.mine_order_detial_pay_style_)
    LinearLayout orderDetialPayStyle_;
    @BindView(R.id.order_detial_rl_priceddd)
    RelativeLayout orderDetialRlPrice;
    /**
     * Path chosen per call in doConfirmGetGoods and appended to the server address there. No other
     * method reads it.
     */
    String URL;
    @BindView(R.id.order_detial_shipping)
    TextView orderDetialShipping;
    @BindView(R.id.order_detial_rl_shipping)
    RelativeLayout rlOrderDetialShipping;
    @BindView(R.id.order_detial_tariff)
    TextView orderDetialTariff;
    @BindView(R.id.order_detial_rl_tariff)
    RelativeLayout rlOrderDetialTariff;

    /**
     * Order last loaded by doAsyncGetData; it stays null until the first successful fetch.
     * onClick, doJudge and the goods-list click all read state, goods and type from it.
     */
    private OrderDetailEntity data;
    /**
     * Backing list handed to goodsAdapter in initData. doAsyncGetData clears and refills this same
     * instance rather than replacing it, so the adapter keeps seeing the current goods after
     * notifyDataSetChanged.
     */
    private List<OrderDetailEntity.GoodsBean> mList;
    private MinePeriOrderListGoodsDetailAdapter goodsAdapter;
    /**
     * Last payment option chosen in the pay dialog. showPayDialog feeds it back through
     * setCheckPosition, so reopening the dialog preselects the previous choice; it starts at 0.
     */
    private int checkedPosition;
    private String orderId;
    /**
     * Set only when a payment response comes back with payChannel 1. doAsyncPayquery sends it as
     * originalMerOrderId, so a query made before any such response sends null.
     */
    private String orderNum;
    /**
     * Index 0 and 1 here and in payIcon line up with the cases in showPayDialog's click handler.
     * Index 0 maps to payType "0" and index 1 to payType "1".
     */
    private String[] payMode = {"支付宝支付", "微信支付"};
    private Integer[] payIcon = {R.mipmap.zhifubaozhifu, R.mipmap.weixinzhifu};
    CustomNormalContentDialog deleteDialog;
    private String goodsType;
    /**
     * Read from the Intent with a default of -2 and used to choose which page index goes into each
     * ConvertViewPageEvent. The refund screen and the review screen also receive it.
     */
    private int flag;
    private String TAG = "MinePeriOrderDetailActivity";
    private MineOrderPayDialog mineOrderPayDialog;
    private CustomProgressDialog mDialog;
    private IWXAPI api;
    /**
     * Recommended goods shown in rmRecyclerView. Each new CommendListAdapter receives this list,
     * and onItemClicks indexes into it by the clicked position.
     */
    List<RecomGoodBean> datas = new ArrayList<>();
    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_peri_order_detail;
    }

    @Override
    protected void initView() {
        // The three extras are read once. orderId drives every request, goodsType picks the
        // confirm-receipt path and the review type, and flag picks the event index.
        orderId = getIntent().getStringExtra("orderId");
        goodsType = getIntent().getStringExtra("goodsType");
        flag = getIntent().getIntExtra("flag", -2);
        Log.i(TAG, "initView: " + orderId + " ----- flag ： " + flag);

        setTitleText("订单详情");
        setTitleColor(getResources().getColor(R.color.white));
        setTablayoutColor(getResources().getColor(R.color.white));
        // Created here because payWithWechat sends its PayReq through this instance; without it
        // the WeChat branch of payWithAlipay would have nothing to send with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 是否支付宝进行支付
     */
    private boolean isAliPay = false;

    /**
     * 进入重新获取数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and returns from the payment, logistics,
        // refund and review screens, so the status and buttons reflect the server's latest state.
        doAsyncGetData();

        // 如果是支付宝支付
        if (isAliPay) {
            // isAliPay is only set when a UnifyPay Alipay payment is launched, so this branch runs
            // when the user returns from that payment. The progress dialog is reused if it exists
            // and created otherwise; it is never shown while the activity is finishing.
            if (mDialog == null) {
                mDialog = new CustomProgressDialog(this);
                if (!isFinishing())
                    mDialog.show();
            } else {
                if (!isFinishing())
                    mDialog.show();
            }

            // 查询支付后的状态
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The query waits 2000 ms after the resume. The flag is cleared as soon as the
                    // query is sent, so later resumes do not repeat it unless a new Alipay payment
                    // sets it again.
                    doAsyncPayquery();
                    isAliPay = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();

        // Registers this activity with the UnifyPay plugin so that payWX and payAliPay deliver
        // their outcome to onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);

        // Nested scrolling is turned off so the goods list moves with the enclosing page instead
        // of scrolling on its own.
        recyclerViewGoods.setNestedScrollingEnabled(false);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGoods.setLayoutManager(manager1);
        // The adapter is built over the still-empty mList. It only shows goods once doAsyncGetData
        // refills the list and calls notifyDataSetChanged.
        goodsAdapter = new MinePeriOrderListGoodsDetailAdapter(this, mList, orderId);
        recyclerViewGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new MinePeriOrderListGoodsDetailAdapter.MineOrderAllInnerClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the tapped goods item using the order-level goodsType from data. The
                    // list is only filled after data is assigned, so both come from the same
                    // response.
                    IntentUtils.IntentToPeriGoodsDetail(MinePeriOrderDetailActivity.this, mList.get(position).goods_id, data.goodsType,  null, null );
                }
            });
    }

    /**
     * 网络获取订单详情
     */
    private void doAsyncGetData() {
        // Loads the order by orderId. onBefore shows the shared progress dialog, and both
        // onSuccess and onError dismiss it. On success with code 200 the goods list, the
        // recommendations and every detail view are refreshed, in that order.
        HttpUtils.getPeriOrderDetail(orderId, new HttpBeanCallback() {
            @Override
            public void onSuccess(int errorCode, String msg, String response) {

                // json转换
                BaseEntity<OrderDetailEntity> orderDetailEntity = new Gson().fromJson(response,
                        new TypeToken<BaseEntity<OrderDetailEntity>>() {
                        }.getType());
                // 异常退出判断
                if (MinePeriOrderDetailActivity.this.isFinishing()) {
                    return;
                }
                dismissDialog();
                // 返回成功
                if (errorCode == 200) {

                    // data is assigned before the list and views are updated, so any click that
                    // follows sees the same order that setData draws. The recommendations are
                    // reloaded from page 1 each time the order loads.
                    data = orderDetailEntity.getData();

                    mList.clear();
                    mList.addAll(orderDetailEntity.getData().getGoods());
                    goodsAdapter.notifyDataSetChanged();
                    doAsyncGetList(1);
                    setData(orderDetailEntity.getData());
                } else {
                    // A non-200 code shows the server's message, and the views keep whatever they
                    // showed before.
                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, orderDetailEntity.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                dismissDialog();
                ToastUtils.showToast(MinePeriOrderDetailActivity.this, "网络故障,请稍后再试");
            }

            @Override
            public void onBefore(Request request) {
                // Reuses the existing progress dialog or creates a new one. Because dismissDialog
                // nulls mDialog, a later request always builds a fresh dialog.
                super.onBefore(request);

                // 加入弹框
                if (mDialog == null) {
                    mDialog = new CustomProgressDialog(MinePeriOrderDetailActivity.this);
                    if (!isFinishing())
                        mDialog.show();
                } else {
                    if (!isFinishing())
                        mDialog.show();
                }
            }
        });
    }

    /**
     * Requests one page of recommended goods. With code 200 and a non-empty list, the section is
     * shown and, for page 1, datas is replaced and the grid rebuilt. An empty or null list hides
     * the whole recommendation section.
     */
    private void doAsyncGetList(int currentPage) {

        // 接口请求
        HttpUtils.getPeripheryProjectRecommedList(currentPage, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int errorCode, String msg, String response) {
                BaseListEntity<RecomGoodBean> goodsBeanBaseListEntity = new Gson().fromJson(response, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                }.getType());
                // 返回正确
                if (errorCode == 200) {
                    if (goodsBeanBaseListEntity.getData() != null && goodsBeanBaseListEntity.getData().size() > 0) {
                        llRecommendView.setVisibility(View.VISIBLE);
                        if (currentPage == 1) {
                            datas.clear();
                            datas.addAll(goodsBeanBaseListEntity.getData());
                            setRecommedData();
                        } else {
                            if (goodsBeanBaseListEntity.getData().size() == 0) {
                                goodsBeanBaseListEntity.getData().size();
                            }
                        }
                    } else {
                        llRecommendView.setVisibility(View.GONE);
                        LogUtils.i("返回错误了" + goodsBeanBaseListEntity.getMsg() + goodsBeanBaseListEntity.getCode());
                    }
                } else {
                    // A non-200 code only shows a toast, and the recommendation section's
                    // visibility stays as it was.
                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, msg);
                }
            }
        });
    }

    /**
     * Rebuilds the layout manager and adapter on each call, which happens after every order load.
     * The decoration is added only when none exists, so repeated refreshes on resume do not stack
     * extra spacing.
     */
    public void setRecommedData() {

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mContext, 2);
        // 是否滑动
        manager.setScrollEnabled(false);
        rmRecyclerView.setLayoutManager(manager);

        if (rmRecyclerView.getItemDecorationCount() == 0) {
            // 分割线
            SpacesItemDecoration decoration2 = new SpacesItemDecoration(AuthorUtils.dip2px(mContext, 10), AuthorUtils.dip2px(mContext, 7), 0);
            decoration2.setCurrentChildPosition(0);
            rmRecyclerView.addItemDecoration(decoration2);
        }

        CommendListAdapter recommendListAdapter = new CommendListAdapter(mContext, datas);
        recommendListAdapter.setOnItemClickListener(this);
        rmRecyclerView.setAdapter(recommendListAdapter);
    }

    @Override
    public void onItemClicks(View view, int position) {
        // Opens the tapped recommendation using that item's own goods_id and goodsType, not the
        // current order's.
        IntentUtils.IntentToPeriGoodsDetail(this, datas.get(position).goods_id, datas.get(position).goodsType, null, null);
    }
    /**
     * 关闭Loading
     */
    private void dismissDialog() {
        // Nulling the field after dismissing is what lets every "mDialog == null" check elsewhere
        // create a fresh dialog. Calling this when no dialog exists does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Fills every detail view from one order. The address block is always made visible. The
     * logistics row appears only when logistics data is present, showing its context text and
     * ftime.
     */
    public void setData(OrderDetailEntity data) {
        fragMineShopName.setText(data.getHospital_name());
        tvOrderName.setText(data.getReceiverName());
        tvOrderPhone.setText(data.getReceiverTel());
        //1.地址

            llAddressAll.setVisibility(View.VISIBLE);
            try {
                // The catch is needed because ObjectUtils.isNotNullObject declares
                // IllegalAccessException. If it is thrown, only a stack trace is printed and the
                // logistics row keeps its previous visibility.
                if (ObjectUtils.isNotNullObject(data.getLogistics())){
                    orderDetialRlLogistic.setVisibility(View.VISIBLE);
                    orderDetialTv5.setText(data.getLogistics().getContext());
                    mineOrderDetialTvFtime.setText(data.getLogistics().getFtime());
                }else {
                    orderDetialRlLogistic.setVisibility(View.GONE);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }


        orderDetialName.setText(data.getReceiverName());
        orderDetialTel.setText(data.getReceiverTel());
        // The area and the detail are joined with no separator after the fixed "收货地址：" prefix.
        orderDetialAddress.setText("收货地址："+data.getAddressArea() + data.getAddressDetail());

        //2.订单状态
        switch (data.getOrder_state()) {
            case "0"://待付款
                orderDetialTvState.setText("待付款");
                orderDetialTvStateDetial.setText("订单还没有支付，快去结算吧");
                orderDetialBottom.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.GONE);
                break;
            case "1"://待发货
                orderDetialTvState.setText("待发货");
                orderDetialTvStateDetial.setText("我们会尽快为您配货，请耐心等候");
                tvLeft.setVisibility(View.GONE);
                orderDetialBottom.setVisibility(View.GONE);
                tvRefund.setVisibility(View.VISIBLE);
                break;
            case "2"://待收货
                orderDetialTvState.setText("待收货");
                tvRight.setText("确认收货");
                tvLeft.setText("查看物流");
                orderDetialTvStateDetial.setText("商品正在加紧运输中，请耐心等候");
                tvLeft.setVisibility(View.VISIBLE);
                orderDetialBottom.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.GONE);
                break;
            case "3":
                orderDetialTvState.setText("待评价");
                tvRight.setText("待评价");
                tvLeft.setText("查看物流");
                tvLeft.setVisibility(View.VISIBLE);
                orderDetialTvStateDetial.setText("如果觉着东西不错，给个好评吧");
                orderDetialBottom.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.GONE);
                break;
            case "4":
                orderDetialTvState.setText("已完成");
                orderDetialTvStateDetial.setText("您的订单已完成~");

                orderDetialBottom.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);

                break;
            // Cases "5" and "6" change only the two state texts. The bottom bar, tvLeft and the
            // refund button keep whatever visibility they had before this call.
            case "5":
                orderDetialTvState.setText("退款中");
                orderDetialTvStateDetial.setText("该订单退款正在审核中");
                break;
            case "6":
                orderDetialTvState.setText("退款成功");
                orderDetialTvStateDetial.setText("该订单已完成退款");
                break;
            case "7":
                orderDetialTvState.setText("已取消");
                orderDetialTvStateDetial.setText("您的订单已取消");
                orderDetialBottom.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
                break;

        }

        //3.支付信息
        orderDetialGoodsPrice.setText(data.getOrder_should_pay());//实付金额
        // The "total" row takes the price of the first goods item only, so the goods list is
        // expected to hold at least one entry.
        orderDetialTotal.setText(data.getGoods().get(0).getGoods_price());
        // The coupon, balance and payment rows all follow the same rule: a row is shown only when
        // its value is non-null and non-empty, and hidden otherwise.
        if (data.getCouponDeduction()!=null&&!data.getCouponDeduction().equals("")){
            orderDetialRest_.setText(data.getCouponDeduction());//优惠券
            orderDetialRlRest_.setVisibility(View.VISIBLE);
        }else {
            orderDetialRlRest_.setVisibility(View.GONE);
        }



        if (data.getBalanceDeduction()!=null&&!data.getBalanceDeduction().equals("")){

            orderDetialRest.setText(data.getBalanceDeduction());//余额
            orderDetialRlRest.setVisibility(View.VISIBLE);
        }else {
            orderDetialRlRest.setVisibility(View.GONE);
        }
        if (data.getOrder_payment()!=null&&!data.getOrder_payment().equals("")){

            orderDetialSendcost.setText(data.getOrder_payment());
            orderDetialRlSendcost.setVisibility(View.VISIBLE);
        }else {
            orderDetialRlSendcost.setVisibility(View.GONE);
        }
        // Postage also comes from the first goods item. TextUtils.isEmpty already covers both null
        // and "".
        if (!TextUtils.isEmpty( data.goods.get(0).postage)&&!data.goods.get(0).postage.equals("")){
            rlOrderDetialShipping.setVisibility(View.VISIBLE);
            orderDetialShipping.setText(data.goods.get(0).postage);
        }else {
            rlOrderDetialShipping.setVisibility(View.GONE);
        }
        // This view holds the order number despite its field name; the copy action in onClick
        // reads its text.
        orderDetialCreateTime.setText(data.getOrder_num());//订单编号
        orderDetialPayTime.setText(data.getInsert_time());
        // Pay type "0" shows Alipay and "1" shows WeChat. Anything else, including null, is shown
        // as balance payment.
        if (data.getOrder_pay_type() != null && data.getOrder_pay_type().equals("0")) {
            orderDetialNum.setText("支付宝");
        } else if (data.getOrder_pay_type() != null && data.getOrder_pay_type().equals("1")) {
            orderDetialNum.setText("微信");
        } else {
            orderDetialNum.setText("余额支付");
        }

        tvOrderNum.setText(data.getOrder_num());//订单编号
        tvOrderTime.setText(data.getInsert_time());//订单时间


    }

    /**
     * Handles the bound buttons, and each branch reads data, which is loaded asynchronously. For
     * order_detial_delete, state "2" or "3" opens logistics and every other state opens the cancel
     * dialog. For order_detial_pay, "0" opens the pay dialog, "1" does nothing, "2" asks to
     * confirm receipt and "3" opens the review screen.
     */
    @OnClick({   R.id.order_detial_delete, R.id.order_detial_pay, R.id.order_detial_rl_logistic, R.id.tv_copy_order_num, R.id.tv_refund})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.order_detial_delete://不同情况
                if (data.getOrder_state().equals("2")) {//待收货//查看物流

                    toComment();
                } else if (data.getOrder_state().equals("3")) {//待评价//查看物流
                    toComment();
                } else {//取消订单
                    cancelOrder();
                }
                break;
            case R.id.order_detial_pay://不同情况
                if (data.getOrder_state().equals("0")) {//待付款  //去付款
                    showPayDialog(data.getOrder_id(), payMode,
                            payIcon, data.getOrder_payment());
                } else if (data.getOrder_state().equals("1")) {//待发货


                } else if (data.getOrder_state().equals("2")) {//待收货//确定收货
                    showConfirmGetDialog();
                } else if (data.getOrder_state().equals("3")) {//待评价，点击评价
                    doJudge();
                }
                break;
            case R.id.order_detial_rl_logistic://查看物流
                toComment();
                break;
            case R.id.tv_copy_order_num://复制
                // The order-number text is trimmed and placed on the clipboard, then a short toast
                // confirms the copy.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(orderDetialCreateTime.getText().toString().trim());
                ToastUtils.show("已复制");
                break;
            case R.id.tv_refund://申请退款
                // The refund screen only opens once the order has loaded; it receives the same
                // orderId and flag as this screen.
                if (data != null) {
                    Intent intent=new Intent(this, MineRefundDetailActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("flag",flag);
                    startActivity(intent);
                }
        }

    }


    /**
     * 查看物流
     */
    private void toComment() {

        // Opens MineLogicalDetialActivity with only the order id, for both the logistics row and
        // the bottom buttons in states "2" and "3".
        Intent intent=new Intent(this, MineLogicalDetialActivity.class);
        intent.putExtra("orderId", orderId);

        startActivity(intent);
    }

    /**
     * 评价商品
     */
    private void doJudge() {
        // The review screen gets the first goods item's id and image. goodsType "0" maps to type
        // "1", and any other goodsType maps to type "2".
        Intent intent = new Intent(MinePeriOrderDetailActivity.this, PostJudgeGoodsActivity.class);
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
     * 确认收货
     */
    private void showConfirmGetDialog() {

        // deleteDialog is shared with cancelOrder. The title, content and confirm listener are set
        // again each time, so the action run on confirm is whichever of the two methods opened the
        // dialog last.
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
            public void onClick(View view) {
                doConfirmGetGoods();
                deleteDialog.dismiss();
            }
        });
    }


    /**
     * 确认收货的模块
     */
    private void doConfirmGetGoods() {
            // goodsType "1" posts to the exOrderConfirm path and every other value posts to
            // updateOrder. Only this request adds userId; the same map is URL-formatted,
            // encrypted, then sent as "data".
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
                        .url("https://www.shop.example" + URL)
                        .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                        .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                        .tag(this)
                        .build()
                        .execute(new Utils.MyResultCallback<NormalEntity>() {
                            @Override
                            public NormalEntity parseNetworkResponse(Response response) throws Exception {
                                String json = response.body().string().trim();
                                LogUtils.i("json的值" + json);
                                return new Gson().fromJson(json, NormalEntity.class);
                            }

                            @Override
                            public void onResponse(NormalEntity response) {
                                // The server code is compared as the string "200". A null parse
                                // result shows a generic network toast, and any other code shows
                                // the server's message.
                                if (response == null || !response.getCode().equals("200")) {

                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, response == null ? "网络故障,请稍后再试" : response.getMsg());
                                    return;
                                }

                                ToastUtils.showToast(MinePeriOrderDetailActivity.this, "确认收货成功");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // 确认收货成功发送更新请求
                                        if( flag == 2||flag ==-1){
                                            EventBus.getDefault().post(new ConvertViewPageEvent(4));

                                        }else
                                        EventBus.getDefault().post(new ConvertViewPageEvent(flag+1));
                                        finish();
                                    }
                                }, 400);


                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                                // A cancelled call is silent; any other error shows the
                                // network-failure toast. The screen stays open in both cases.
                                if (call.isCanceled()) {
                                    call.cancel();
                                } else {
                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, "网络故障,请稍后再试");
                                }
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * 取消订单
     */
    private void cancelOrder()  {

        // Uses the same deleteDialog instance as showConfirmGetDialog. It rewrites the texts and
        // rebinds the confirm button so that confirming runs doDeleteOrder.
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
            public void onClick(View view) {
                doDeleteOrder();
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * 取消订单的模块
     */
    private void doDeleteOrder() {
            // Sends only orderId and type, with no userId, to the cancelOrder path, using the same
            // AES and RSA envelope as the other requests.
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            // 取消订单type为1
            params.put("type", "1");


            LogUtils.i("传输的值" + URLBuilder.format(params));

            try {

                OkHttpUtils
                        .post()
                        .url("https://www.shop.example/app/order/cancelOrder")
                        .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                        .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                        .tag(this)
                        .build()
                        .execute(new Utils.MyResultCallback<NormalEntity>() {
                            @Override
                            public NormalEntity parseNetworkResponse(Response response) throws Exception {
                                String json = response.body().string().trim();
                                LogUtils.i("json的值" + json);
                                return new Gson().fromJson(json, NormalEntity.class);
                            }

                            @Override
                            public void onResponse(NormalEntity response) {
                                if (response == null || !response.getCode().equals("200")) {

                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, response == null ? "网络故障,请稍后再试" : response.getMsg());
                                    return;
                                }

                                ToastUtils.showToast(MinePeriOrderDetailActivity.this, "订单已取消");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // 取消订单成功发送更新请求
                                        EventBus.getDefault().post(new ConvertViewPageEvent(flag+1));
                                        finish();
                                    }
                                }, 400);


                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                                if (call.isCanceled()) {
                                    call.cancel();
                                } else {
                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, "网络故障,请稍后再试");
                                }
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

    }


    /**
     * 显示支付弹窗
     *
     * @param id
     * @param mode
     * @param payIcon
     * @param payment
     */
    private void showPayDialog(String id, String[] mode, Integer[] payIcon, String payment) {
        // The dialog is created once and reused. setCustomDialog refreshes the option labels,
        // icons and amount on each opening, and the finish button's listener is replaced each time
        // so it captures the current order id.
        if (mineOrderPayDialog == null) {
            mineOrderPayDialog = new MineOrderPayDialog(this);
        }
        mineOrderPayDialog.setCustomDialog(mode, payIcon, payment);
        if (!mineOrderPayDialog.isShowing()) {
            mineOrderPayDialog.show();
        }

        btnFinish = mineOrderPayDialog.getBtnFinish();

        // 点击完成
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 pays with payType "0" and position 1 with payType "1". Any other
                // position starts no payment, but the dialog is still dismissed.
                checkedPosition = mineOrderPayDialog.getCheckedPosition();
                switch (checkedPosition) {
                    case 0:
                        payWithAlipay(id, "0", btnFinish);
                        break;
                    case 1:
                        payWithAlipay(id, "1", btnFinish);
                        break;
                }
                Log.i(TAG, "showPayDialog ---- checkedPosition  " + checkedPosition);
                mineOrderPayDialog.dismiss();

            }
        });
        // Restores the previous selection, which is 0 before anything has been chosen.
        mineOrderPayDialog.setCheckPosition(checkedPosition);
    }

    /**
     * Starts a payment for either option; payType "0" or "1" is sent as orderPayType. The button
     * passed in is disabled first and re-enabled on each exit path of the callbacks, along with
     * dismissing the progress dialog.
     */
    private void payWithAlipay(String payOrderId, final String payType,final TextView from) {
        from.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", payOrderId);
        // 0支付宝, 1微信
        params.put("orderPayType", payType);

            LogUtils.i("传输的值" + URLBuilder.format(params));
            try {
                OkHttpUtils
                        .post()
                        .url("https://www.shop.example/app/order/againOrderPay")
                        .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                        .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                        .tag(this)
                        .build()
                        .execute(new Utils.MyResultCallback<PayInfoBean>() {

                            @Override
                            public void inProgress(float progress) {
                                super.inProgress(progress);

                                // The progress dialog is shown, or reused, while the request
                                // reports progress.
                                if (mDialog == null) {
                                    mDialog = new CustomProgressDialog(MinePeriOrderDetailActivity.this);
                                    if (!isFinishing())
                                        mDialog.show();
                                } else {
                                    if (!isFinishing())
                                        mDialog.show();
                                }
                            }

                            @Override
                            public PayInfoBean parseNetworkResponse(Response response) throws Exception {
                                String json = response.body().string().trim();
                                LogUtils.i("newCartsOrder json的值" + json);
                                return new Gson().fromJson(json,PayInfoBean.class);
                            }

                            @Override
                            public void onResponse(PayInfoBean response) {
                                if (response == null || !response.getCode().equals("200")) {
                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, response == null ? "网络故障,请稍后再试" : response.getMsg());
                                }else{
                                    // With payChannel 0, a non-null orderString goes to the Alipay
                                    // SDK. Otherwise, a positive orderPaymentAll with appPayJson
                                    // goes to WeChat, and a positive amount without it shows the
                                    // server message and returns. An amount of 0 or less counts as
                                    // already paid, so the event is posted and the screen closes.
                                    if(response.getPayChannel()==0){

                                        // 已经获得加密过的订单
                                        if (response.getOrderString() != null){
                                            alipay(response.getOrderString());

                                        }else{
                                            try {
                                                if (response.getOrderPaymentAll()>0){
                                                    if (ObjectUtils.isNotNullObject(response.getAppPayJson())){
                                                        payWithWechat(response);
                                                    }else{
                                                        ToastUtils.showToast(MinePeriOrderDetailActivity.this, response.getMsg());
                                                        from.setEnabled(true);
                                                        dismissDialog();
                                                        return;
                                                    }
                                                }else{
                                                    // The event carries flag unchanged here, the same as
                                                    // every other payment-success path in this activity.
                                                    EventBus.getDefault().post(new ConvertViewPageEvent(flag));
                                                    finish();
                                                    Toast.makeText(MinePeriOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }else if(response.getPayChannel()==1){
                                        // With payChannel 1, the order number is kept for a later
                                        // payQuery. For example, payType "0" sets isAliPay and
                                        // launches UnifyPay Alipay, and on return onResume queries
                                        // the server 2000 ms later.
                                        orderNum= response.getOrderNum();

                                        if (payType.equals("1")) {
                                            payWX( response.getPayCode());
                                        } else if (payType.equals("0")) {
                                            isAliPay=true;
                                            payAliPay( response.getPayCode());
                                        }
                                    }
                                }
                                // This point is reached on every path of onResponse except the
                                // early return above, so the button and progress dialog are always
                                // restored.
                                from.setEnabled(true);
                                dismissDialog();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);

                                dismissDialog();
                                from.setEnabled(true);
                                // The request stops here, the button is re-enabled and the
                                // progress dialog closed; only a cancelled call skips the
                                // network-failure toast.
                                LogUtils.i("网络请求失败 获取轮播图错误" + e);
                                if (call.isCanceled()) {
                                    call.cancel();
                                } else {
                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this,"网络故障,请稍后再试 ");
                                }
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

    }




    /**
     * 支付宝支付业务
     *
     * @param OrderString
     */
    private void alipay(String OrderString) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted to mHandler, which handles it on the thread it was created on.
        final String finalOrderInfo = OrderString;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MinePeriOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(finalOrderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so it is
     * bound to the main looper and can show toasts and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.i("我进入支付了==" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // On success the toast appears at once, and the event is posted and the
                        // activity finished 400 ms later. Every other status only shows a failure
                        // toast, and the screen stays open.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // 支付成功发送更新请求

                                EventBus.getDefault().post(new ConvertViewPageEvent(flag));

                                finish();
                            }
                        }, 400);

                        Toast.makeText(MinePeriOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(MinePeriOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();


                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 微信支付业务
     *
     * @param entity
     */
    private void payWithWechat(PayInfoBean entity) {

        // Each PayReq field is copied from the server's appPayJson, except packageValue and
        // extData, which are fixed. The payment outcome is not handled in this activity.
        PayReq request = new PayReq();
        request.appId = entity.getAppPayJson().getAppid();
        request.partnerId = entity.getAppPayJson().getPartnerid();
        request.prepayId = entity.getAppPayJson().getPrepayid();
        request.nonceStr = entity.getAppPayJson().getNoncestr();
        request.timeStamp = entity.getAppPayJson().getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = entity.getAppPayJson().getSign();
        request.extData = "app data";


        api.sendReq(request);
    }


    /**
     * 微信支付业务
     */
    private void payWX(String payCode) {

        // Sends the server's payCode through UnifyPay with channel "01"; the outcome arrives in
        // onResult.
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = payCode;
        UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
    }

    /**
     * 支付宝支付业务
     */
    private void payAliPay(String payCode) {
        // Checks that Alipay is installed before sending with channel "02". If it is missing,
        // isAliPay is cleared so the next resume does not run a payment query.
        if (InstallApp.isAliPayInstalled(getBaseContext())) {
            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "02";
            payRequest.payData = payCode;
            UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
        } else {
            ToastUtils.showToast(this, "您还未安装支付宝哦~");
            isAliPay = false;

        }

    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.d(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);

        // Any result code other than "0000" only shows a failure toast, and the order screen stays
        // open.
        if (resultCode.equals("0000")) {//支付成功

            // The event is posted with flag and the activity finished 400 ms after the success
            // toast, the same as the other payment paths.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // 支付成功发送更新请求

                    EventBus.getDefault().post(new ConvertViewPageEvent(flag));

                    finish();
                }
            }, 400);

            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();


        }
    }
    /**
     * 支付宝支付网络请求查询
     */
    private void doAsyncPayquery() {

        // Queries by the orderNum saved from the last payChannel 1 response, with queryType "1".
        // It is called only from the delayed task in onResume.
        Map<String, String> params = new HashMap<>();
        params.put("originalMerOrderId", orderNum);
        params.put("queryType", "1");

        LogUtils.i("params的值" + URLBuilder.format(params));

            try {
                OkHttpUtils
                        .post()
                        .url("https://www.shop.example/app/order/payQuery")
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

                                return new Gson().fromJson(json, new TypeToken<payBean>() {
                                }.getType());
                            }

                            @Override
                            public void onResponse(payBean response) {
                                // A null parse result closes the progress dialog opened by
                                // onResume and shows the network-failure toast.
                                if (response == null) {
                                    dismissDialog();
                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, "网络故障,请稍后再试");
                                    return;
                                }
                                LogUtils.i("我在response中" + response.toString());
                                // If the activity is already finishing, the callback returns here
                                // without showing a toast or closing the dialog.
                                if (MinePeriOrderDetailActivity.this.isFinishing()) {
                                    return;
                                }
                                // Status 0 is treated as paid: a success toast, then the event
                                // with flag and finish after 400 ms. Any other status shows a
                                // failure toast, and the screen stays open.
                                if (response.getStatus() == 0) {
                                    // 支付成功，发送到订单模块刷新数据
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            EventBus.getDefault().post(new ConvertViewPageEvent(flag));
                                            finish();
                                        }
                                    }, 400);


                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, "支付成功");
                                } else {

                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, "支付失败");

                                }

                                dismissDialog();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // Cancelled calls stay silent and other errors show a toast; in
                                // both cases the progress dialog is closed.
                                if (call.isCanceled()) {
                                    call.cancel();
                                } else {
                                    ToastUtils.showToast(MinePeriOrderDetailActivity.this, "网络故障,请稍后再试");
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
