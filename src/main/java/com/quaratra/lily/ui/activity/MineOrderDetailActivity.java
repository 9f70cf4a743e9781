/*
 * Loads one goods order from the server on each onResume and fills the views in setData. It keeps
 * the last reply in data, which every click handler reads and which is null until the first reply
 * arrives. The visible buttons depend on the numeric order state. Clicks open another screen, copy
 * the order number, or go through a confirm or pay dialog to a server call. Cancel or delete posts
 * a ConvertViewPageEvent and closes the screen. A payment goes through HttpUtils.putOrder, then
 * UnifyPayPlugin or PayTask, and both routes end in onResult, which reloads the order.
 */
package com.quaratra.lily.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.PayResult;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.OrderDetailEntity;
import com.quaratra.lily.entity.PayInfoBean;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.MineOrderListGoodsDetailAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.view.MineOrderPayDialog;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The detail of a goods (hospital project) order (extras "orderId", "flag": the list tab's state):
 * its state, hospital, goods, appointment and amounts, with the buttons of its state: 取消订单 and
 * 立即支付 while unpaid, 申请退款 while to be reserved, 去评价 while to be reviewed, 删除订单 when done
 * or cancelled. A payment is answered by the payment stand-ins; the order's state comes from the
 * server on every resume.
 */
public class MineOrderDetailActivity extends BaseAppCompatActivity implements UnifyPayListener {
    @BindView(R.id.order_detial_pay)
    TextView orderDetialPay;
    @BindView(R.id.order_detial_delete)
    TextView orderDetialDelete;
    @BindView(R.id.order_detial_payll)
    RelativeLayout orderDetialPayll;
    @BindView(R.id.order_detial_bottom)
    RelativeLayout orderDetialBottom;
    @BindView(R.id.order_detial_iv_state)
    ImageView orderDetialIvState;
    @BindView(R.id.order_detial_tv_state)
    TextView orderDetialTvState;
    @BindView(R.id.order_detial_tv_state_detial)
    TextView orderDetialTvStateDetial;
    @BindView(R.id.order_detial_tv_normal_state)
    TextView orderDetialTvNormalState;
    @BindView(R.id.order_detial_rl_normal)
    RelativeLayout orderDetialRlNormal;
    @BindView(R.id.order_detial_iv2_receive)
    ImageView orderDetialIv2Receive;
    @BindView(R.id.order_detial_iv1)
    ImageView orderDetialIv1;
    @BindView(R.id.order_detial_tv5)
    TextView orderDetialTv5;
    @BindView(R.id.mine_order_detial_tv_ftime)
    TextView mineOrderDetialTvFtime;
    @BindView(R.id.order_detial_rl_logistic)
    RelativeLayout orderDetialRlLogistic;
    @BindView(R.id.order_detial_iv2)
    ImageView orderDetialIv2;
    @BindView(R.id.order_detial_tv2)
    TextView orderDetialTv2;
    @BindView(R.id.order_detial_tel)
    TextView orderDetialTel;
    @BindView(R.id.order_detial_name)
    TextView orderDetialName;
    @BindView(R.id.order_detial_address)
    TextView orderDetialAddress;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.frag_mine_shop_iv)
    RoundedImageView fragMineShopIv;
    @BindView(R.id.frag_mine_shop_name)
    TextView fragMineShopName;
    @BindView(R.id.image_store_more)
    ImageView imageStoreMore;
    @BindView(R.id.frag_mine_shop_detail)
    RelativeLayout fragMineShopDetail;
    @BindView(R.id.order_detial_goods_rl)
    RelativeLayout orderDetialGoodsRl;
    @BindView(R.id.rl_appointment_info)
    RelativeLayout rlAppointmentInfo;
    @BindView(R.id.tv_appointment_name)
    TextView tvAppointName;
    @BindView(R.id.tv_appointment_tel)
    TextView tvAppointTel;
    @BindView(R.id.tv_order_appointment_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_order_detail_pic)
    TextView tvDetailTotalPic;
    @BindView(R.id.order_detial_rl_price)
    RelativeLayout orderDetialRlPrice;
    @BindView(R.id.order_detial_total)
    TextView orderDetialTotal;
    @BindView(R.id.order_detial_rest_)
    TextView orderDetialRest_;
    @BindView(R.id.order_detial_rl_rest_)
    RelativeLayout orderDetialRlRest_;
    @BindView(R.id.order_detial_rest)
    TextView orderDetialRest;
    @BindView(R.id.order_detial_rl_rest)
    RelativeLayout orderDetialRlRest;
    @BindView(R.id.order_detial_sendcost)
    TextView orderDetialSendcost;
    @BindView(R.id.order_detial_rl_sendcost)
    RelativeLayout orderDetialRlSendcost;
    @BindView(R.id.order_detial_ll_more)
    LinearLayout orderDetialLlMore;
    @BindView(R.id.order_detial_pay_state_)
    TextView orderDetialPayState;
    @BindView(R.id.order_detial_payStyle_)
    LinearLayout orderDetialPayStyle_;
    @BindView(R.id.order_detial_tv6)
    TextView orderDetialTv6;
    @BindView(R.id.order_detial_num)
    TextView orderDetialNum;
    @BindView(R.id.order_detial_tv4)
    TextView orderDetialTv4;
    @BindView(R.id.order_detial_create_time)
    TextView orderDetialCreateTime;
    @BindView(R.id.order_detial_pay_time)
    TextView orderDetialPayTime;
    @BindView(R.id.order_detial_payStyle)
    LinearLayout orderDetialPayStyle;
    @BindView(R.id.order_detial_deliver_goods_time)
    TextView orderDetialDeliverGoodsTime;
    @BindView(R.id.order_detial_deliver_goods)
    LinearLayout orderDetialDeliverGoods;
    @BindView(R.id.ll_convert_good_detail)
    LinearLayout llConvertGoodDetail;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.ll_hosp_detail_info)
    LinearLayout llHospDetailIfo;
    @BindView(R.id.tv_order_hosp_title)
    TextView tvHospTitle;
    @BindView(R.id.tv_order_hosp_address_title)
    TextView tvHospAddressTitle;
    @BindView(R.id.tv_order_yuyue_title_status)
    TextView tvHospYuyueStatus;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.ll_order_info1)
    LinearLayout llOrderInfo1;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;

    /** The goods orders' state names by order_state. */
    public static final String[] STATES = {"待付款", "待预约", "待核销", "待评价", "已完成", "退款中", "退款成功", "已取消"};

    /**
     * Backs the goods RecyclerView. The adapter holds this same list, so setData changes it in
     * place and then notifies the adapter.
     */
    private final List<OrderDetailEntity.GoodsBean> mList = new ArrayList<>();
    private MineOrderListGoodsDetailAdapter goodsAdapter;
    /**
     * The last order read from the server; onClick checks it before any action because it stays
     * null until the first reply.
     */
    private OrderDetailEntity data;
    private String orderId;
    /**
     * The list tab's state from the "flag" extra, or -2 when absent. It is passed on to the review
     * and refund screens and, plus one, becomes the tab index of the event sent after a cancel or
     * delete.
     */
    private int flag;
    /**
     * Both dialogs are made on first use and reused, so each showing sets their confirm listeners
     * again, replacing the previous ones.
     */
    private CustomNormalContentDialog deleteDialog;
    private MineOrderPayDialog payDialog;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_order_detail;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        flag = getIntent().getIntExtra("flag", -2);
        setTitleText("订单详情");
        setBlackVisibility();
        // Turned off so the RecyclerView does not take part in nested scrolling with its parent.
        recyclerViewGoods.setNestedScrollingEnabled(false);
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new MineOrderListGoodsDetailAdapter(this, mList, orderId);
        recyclerViewGoods.setAdapter(goodsAdapter);
    }

    /**
     * Left empty because onResume loads the order, so it is read again each time the screen
     * returns, e.g. after the review or refund screen closes.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and from onResult, and each successful reply redraws the whole
        // screen through setData.
        HttpUtils.getConvertOrderDetail(orderId, "0", new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Only code 200 is parsed into an OrderDetailEntity. Any other code shows the
                // server's message and leaves the views as they were.
                if (code == 200) {
                    setData(new Gson().<BaseEntity<OrderDetailEntity>>fromJson(rawJson,
                            new TypeToken<BaseEntity<OrderDetailEntity>>() {
                            }.getType()).getData());
                } else {
                    ToastUtils.showToast(MineOrderDetailActivity.this, msg);
                }
            }
        });
    }

    /**
     * Stores the order and refills the goods list, then writes the text fields and sets which rows
     * and buttons show from the state.
     */
    private void setData(OrderDetailEntity data) {
        this.data = data;
        mList.clear();
        mList.addAll(data.getGoods());
        goodsAdapter.notifyDataSetChanged();
        fragMineShopName.setText(data.getHospital_name());
        tvAppointName.setText(data.getReceiverName());
        tvAppointTel.setText(data.getReceiverTel());
        tvAppointTime.setText(data.getAppoint_time());
        // The address, logistics and normal-state rows are hidden whatever the state.
        rlAddressInfo.setVisibility(View.GONE);
        orderDetialRlLogistic.setVisibility(View.GONE);
        orderDetialRlNormal.setVisibility(View.GONE);
        orderDetialTotal.setText(data.getOrder_should_pay());
        orderDetialRest_.setText(data.getCouponDeduction());
        orderDetialRest.setText(data.getBalanceDeduction());
        orderDetialSendcost.setText(data.getOrder_payment());
        // Pay type "1" shows 微信; any other value, null included, shows 支付宝.
        orderDetialNum.setText("1".equals(data.getOrder_pay_type()) ? "微信" : "支付宝");
        // The order number goes into orderDetialCreateTime and the insert time into
        // orderDetialPayTime, as well as into tvOrderNum and tvOrderTime.
        orderDetialCreateTime.setText(data.getOrder_num());
        orderDetialPayTime.setText(data.getInsert_time());
        tvOrderNum.setText(data.getOrder_num());
        tvOrderTime.setText(data.getInsert_time());
        // Parallel to STATES: the same index gives a state's name there and its hint line here.
        String[] details = {"订单还没有支付，快去结算吧", "请尽快与医院预约时间", "到院后出示订单编号核销", "如果觉着项目不错，给个好评吧",
                "您的订单已完成~", "该订单退款正在审核中", "该订单已完成退款", "您的订单已取消"};
        // order_state indexes both arrays, so it must be a decimal from 0 to 7; e.g. "3" gives 待评价
        // with the review hint.
        int state = Integer.parseInt(data.getOrder_state());
        orderDetialTvState.setText(STATES[state]);
        orderDetialTvStateDetial.setText(details[state]);
        tvRefund.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        // State 0 shows the bar with 取消订单 and 立即支付. State 3 shows it with only 去评价. States 4 and 7
        // show only 删除订单, and states 1, 2, 5 and 6 hide the bar.
        orderDetialBottom.setVisibility(state == 0 || state == 3 || state == 4 || state == 7 ? View.VISIBLE : View.GONE);
        orderDetialDelete.setVisibility(state == 3 ? View.GONE : View.VISIBLE);
        orderDetialDelete.setText(state == 0 ? "取消订单" : "删除订单");
        orderDetialPay.setVisibility(state == 0 || state == 3 ? View.VISIBLE : View.GONE);
        orderDetialPay.setText(state == 0 ? "立即支付" : "去评价");
    }

    @OnClick({R.id.order_detial_pay, R.id.order_detial_delete, R.id.frag_mine_shop_detail, R.id.tv_refund, R.id.tv_copy_order_num})
    public void onClick(View view) {
        // Every action needs the loaded order, so clicks before the first reply do nothing.
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_detial_pay:
                // The pay button doubles as the review button: state "0" pays, and any other state
                // opens the review screen with the first goods item's id and image.
                if (data.getOrder_state().equals("0")) {
                    showPayDialog();
                } else {
                    Intent intent = new Intent(this, PostJudgeGoodsActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("flag", flag);
                    intent.putExtra("goodsId", data.getGoods().get(0).getGoods_id());
                    intent.putExtra("goodImg", data.getGoods().get(0).getGoods_img());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
            case R.id.order_detial_delete:
                // The verb passed in decides both the dialog text and, on confirm, which server
                // call runs.
                showDeleteDialog(data.getOrder_state().equals("0") ? "取消" : "删除");
                break;
            case R.id.frag_mine_shop_detail:
                IntentUtils.IntentToHospDeatils(this, data.hospital_id);
                break;
            case R.id.tv_refund:
                startActivity(new Intent(this, MineRefundDetailActivity.class).putExtra("orderId", orderId).putExtra("flag", flag));
                break;
            case R.id.tv_copy_order_num:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(data.getOrder_num());
                ToastUtils.show("已复制");
                break;
            default:
                break;
        }
    }

    /** Asks first, then cancels (an unpaid order) or deletes the order; either goes back to the list. */
    private void showDeleteDialog(final String delete) {
        // The confirm listener is set again on each show, so it always captures the current verb.
        if (deleteDialog == null) {
            deleteDialog = new CustomNormalContentDialog(this);
        }
        deleteDialog.show();
        deleteDialog.getTvTitle().setText("确认" + delete + "该订单吗?");
        deleteDialog.getTvContent().setText("确定" + delete + "订单，" + delete + "后可重新下单");
        deleteDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // 取消 sends the cancel URL and any other verb sends the delete URL; both carry
                // "type" "0" with the order id.
                HttpUtils.putOrder(delete.equals("取消") ? URLBuilder.CANCELORDER : URLBuilder.DELORDER, orderId, "type", "0", new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String rawJson) {
                        ToastUtils.showToast(MineOrderDetailActivity.this, msg);
                        if (code == 200) {
                            // Tells the list to move to tab flag + 1, because tab 0 there is 全部.
                            // For example, a detail opened with flag 0, 待付款, sends 1, the list's
                            // 待付款 tab. The screen then closes.
                            EventBus.getDefault().post(new ConvertViewPageEvent(flag + 1));
                            finish();
                        }
                    }
                });
            }
        });
    }

    /** The pay sheet: Alipay (index 0) or WeChat (1), then /app/order/againOrderPay and the payment. */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new MineOrderPayDialog(this);
        }
        // The sheet shows the two options with their icons and, as the amount, order_payment.
        payDialog.setCustomDialog(new String[]{"支付宝支付", "微信支付"}, new Integer[]{R.mipmap.zhifubaozhifu, R.mipmap.weixinzhifu},
                data.getOrder_payment());
        payDialog.show();
        payDialog.getBtnFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                // The checked row's index is sent as orderPayType, so the option order in the
                // sheet fixes the pay type: 0 for the first row, 1 for the second.
                HttpUtils.putOrder(URLBuilder.AGAINORDERPAY, orderId, "orderPayType", String.valueOf(payDialog.getCheckedPosition()), new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String rawJson) {
                        PayInfoBean bean = new Gson().fromJson(rawJson, PayInfoBean.class);
                        // The reply is parsed before its code is checked. On 200, payChannel 1
                        // goes through UnifyPayPlugin with the returned pay code, and any other
                        // channel hands orderString to alipay.
                        if (code != 200) {
                            ToastUtils.showToast(MineOrderDetailActivity.this, msg);
                        } else if (bean.getPayChannel() == 1) {
                            UnifyPayRequest request = new UnifyPayRequest();
                            request.payChannel = "01";
                            request.payData = bean.getPayCode();
                            // The listener is set before the request so the plugin's answer
                            // reaches onResult on this activity.
                            UnifyPayPlugin.getInstance(MineOrderDetailActivity.this).setListener(MineOrderDetailActivity.this);
                            UnifyPayPlugin.getInstance(MineOrderDetailActivity.this).sendPayRequest(request);
                        } else {
                            alipay(bean.getOrderString());
                        }
                    }
                });
            }
        });
    }

    private void alipay(final String orderString) {
        // PayTask.payV2 blocks, so it runs on a new thread, and the result is posted to the main
        // looper before onResult touches views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult result = new PayResult(new PayTask(MineOrderDetailActivity.this).payV2(orderString, true));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Status "9000" is turned into "0000" so onResult counts it as paid, like
                        // the unified plugin's code. Any other status passes through and shows as
                        // failed.
                        onResult("9000".equals(result.getResultStatus()) ? "0000" : result.getResultStatus(), result.getResult());
                    }
                });
            }
        }).start();
    }

    /** The payment's answer ("0000" paid); the order's state is read again from the server. */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        ToastUtils.showToast(this, "0000".equals(resultCode) ? "支付成功" : "支付失败");
        // onResume is called directly to fetch the order again and redraw its state after either
        // payment route.
        onResume();
    }
}
