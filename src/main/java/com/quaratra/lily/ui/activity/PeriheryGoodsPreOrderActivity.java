/*
 * Builds and pays a periphery goods order. On every resume, and after each count change,
 * getAsyncData asks the server for a preview of goodsId at goodsNum and either shows it through
 * showInfo or puts the server's message in the empty view. The preview is kept in data, and 提交订单
 * only proceeds once it exists and carries an address id. toPay then places the order and follows
 * the reply to a free order, Alipay or the unified-pay plugin. Every payment outcome ends in
 * payResult, which opens the next screen and closes this one.
 */
package com.quaratra.lily.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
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
import com.quaratra.lily.entity.PayInfoBean;
import com.quaratra.lily.entity.SettlementConvertGoodsBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;

import java.util.Map;

/**
 * The order form of a periphery goods (extras "goodsId" and "goodsNum", from the periphery goods
 * detail): the address, the goods with its count (- and +), postage, tax and total from the
 * preview (HttpUtils.getPerGoodOrder), WeChat or Alipay, and 提交订单, which places the order
 * (HttpUtils.PeriheryOrderToPay, order type "5") and pays it as the reply says: an order of
 * amount 0 goes straight to PerOrderResultActivity; a payment not made is said so and the
 * periphery orders are opened at 待付款.
 */
public class PeriheryGoodsPreOrderActivity extends BaseAppCompatActivity implements UnifyPayListener {

    /* Assigned by PeriheryGoodsPreOrderActivity_ViewBinding. */
    View viewHead;
    TextView tvAltogether;
    TextView tvOrderName;
    TextView tvOrderAddress;
    TextView tvOrdeTel;
    CheckBox WechatCartCb;
    CheckBox AlipayCartCb;
    TextView tvPic;
    TextView tvfare;
    TextView tvTaxes;
    TextView tvTotal;
    TextView fragCartTvSolve;
    RelativeLayout fragCartRlMoney;
    RelativeLayout rlNoInfo;
    TextView tvNoContent;
    RelativeLayout rlOrderContent;
    RelativeLayout rlAddInfos;
    RelativeLayout rlAddInfo;
    TextView tvTick;
    TextView tvConvertTitle;
    TextView tvCouponTitle;
    TextView tvPayTitle;
    TextView tvTitle4;
    TextView tvTitle5;
    TextView tvTitle6;
    ImageView iv;
    TextView tvPrice;
    TextView tvTitle;
    TextView tvNum;
    TextView tvMinus;
    TextView tvAdd;
    TextView tvChangeNum;

    /**
     * The what value of the Message that carries the Alipay result from the worker thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * goodsId and goodsNum say what is ordered and are sent both to the preview and to the order.
     * data is the last preview shown and stays null until the first successful reply.
     */
    private String goodsId;
    private int goodsNum;
    private SettlementConvertGoodsBean data;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult(TextUtils.equals(payResult.getResultStatus(), "9000"));
            }
        }
    };

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_perihery_goods_pre_order;
    }

    @Override
    protected void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        String num = getIntent().getStringExtra("goodsNum");
        // The count extra arrives as a string; when it is missing or empty, the count defaults to
        // 1.
        goodsNum = TextUtils.isEmpty(num) ? 1 : Integer.parseInt(num);
        setTitleText("填写订单");
        setBlackVisibility();
        tvConvertTitle.setText("订单信息");
        tvCouponTitle.setText("优惠");
        tvTick.setText("无可用优惠");
        tvPayTitle.setText("支付方式");
        tvTitle4.setText("运费:");
        tvTitle5.setText("税费:");
        tvTitle6.setText("商品金额:");
        // Registers this activity to receive the unified-pay result in onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An address added or chosen in another screen shows when the user comes back.
        getAsyncData();
    }

    private void getAsyncData() {
        HttpUtils.getPerGoodOrder(goodsId, String.valueOf(goodsNum), new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                BaseEntity<SettlementConvertGoodsBean> entity = new Gson().fromJson(json,
                        new TypeToken<BaseEntity<SettlementConvertGoodsBean>>() {
                        }.getType());
                // The order section and the empty view are toggled together: a non-200 code or a
                // missing data object hides the order and shows the server's message instead. data
                // is only replaced on success, so after a failed reload 提交订单 still uses the
                // previous preview.
                boolean shown = code == 200 && entity.getData() != null;
                rlOrderContent.setVisibility(shown ? View.VISIBLE : View.GONE);
                rlNoInfo.setVisibility(shown ? View.GONE : View.VISIBLE);
                if (shown) {
                    data = entity.getData();
                    showInfo(data);
                } else {
                    tvNoContent.setText(msg);
                }
            }
        });
    }

    private void showInfo(SettlementConvertGoodsBean data) {
        // A null address id shows the add-address row instead of the address row; the name, phone
        // and address text are set either way.
        boolean address = data.getUser_address_id() != null;
        rlAddInfo.setVisibility(address ? View.VISIBLE : View.GONE);
        rlAddInfos.setVisibility(address ? View.GONE : View.VISIBLE);
        tvOrderName.setText(data.getUser_name());
        tvOrdeTel.setText(data.getUser_phone());
        tvOrderAddress.setText(data.getAddress_area() + data.getAddress_detail());
        tvTitle.setText(data.getGoods_name());
        tvPrice.setText("¥" + data.getGoods_price());
        tvNum.setText("X" + data.getGoods_num());
        // Both the X-count and tvChangeNum show the count from the server's preview, while
        // requests send the local goodsNum.
        tvChangeNum.setText(data.getGoods_num());
        Glide.with(this).load(URLBuilder.getUrl(data.getGoods_img())).asBitmap().centerCrop()
                .error(R.mipmap.default_goods).into(iv);
        // Price, postage, tax and total are displayed exactly as the server formats them; nothing
        // is computed locally.
        tvPic.setText(data.getGoods_price());
        tvfare.setText(data.getPostage());
        tvTaxes.setText(data.getGoods_tariff());
        tvTotal.setText(data.getGoodsTotalPrice());
        tvAltogether.setText("共" + data.getGoodsSize() + "个");
    }

    /** Handles every click bound in PeriheryGoodsPreOrderActivity_ViewBinding. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checking one payment box unchecks the other. toPay reads only AlipayCartCb, so an
            // unchecked Alipay box means WeChat.
            case R.id.item_wechat_cart_cb:
            case R.id.rl_wechat_cart_cb:
                AlipayCartCb.setChecked(false);
                WechatCartCb.setChecked(true);
                break;
            case R.id.item_alipay_cart_cb:
            case R.id.rl_alipay_cart_cb:
                WechatCartCb.setChecked(false);
                AlipayCartCb.setChecked(true);
                break;
            case R.id.item_cart_minus:
                // Keeps the count at least 1: at 1 a tap only shows a toast and makes no request,
                // while at 3 it becomes 2 and the preview is reloaded. The + case sets no upper
                // limit here.
                if (goodsNum <= 1) {
                    showToast("数量不能少于1件");
                } else {
                    goodsNum--;
                    getAsyncData();
                }
                break;
            case R.id.item_cart_add:
                goodsNum++;
                getAsyncData();
                break;
            case R.id.rl_address_info:
                // Both address rows open another screen with request code 6537; when the user
                // returns, onResume reloads the preview and the new address shows.
                startActivityForResult(new Intent(this, GoodsAddrsActivity.class).putExtra("type", "0")
                        .putExtra("state", "choose"), 6537);
                break;
            case R.id.rl_address_infos:
                startActivityForResult(new Intent(this, EditAddAddressActivity.class).putExtra("type", "0")
                        .putExtra("state", "add"), 6537);
                break;
            case R.id.frag_cart_tv_solve:
                // Until a preview has loaded the tap does nothing, and a null or empty address id
                // blocks the order with a toast.
                if (data == null) {
                    break;
                }
                if (TextUtils.isEmpty(data.getUser_address_id())) {
                    showToast("您还没有地址，请先去添加地址！");
                } else {
                    toPay();
                }
                break;
            default:
                break;
        }
    }

    private void toPay() {
        // Sends the count, order type "5", "0" for Alipay or "1" otherwise, the goods id and the
        // preview's address id.
        HttpUtils.PeriheryOrderToPay(String.valueOf(goodsNum), "5", AlipayCartCb.isChecked() ? "0" : "1", goodsId,
                data.getUser_address_id(), new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        // The reply is parsed before the code is checked. After a 200 code the
                        // branches run in order: a total payment of 0 or less counts as paid
                        // without any payment flow; otherwise an orderString goes to Alipay;
                        // otherwise payCode goes to the unified-pay plugin, whose answer comes
                        // back through onResult.
                        PayInfoBean bean = new Gson().fromJson(json, PayInfoBean.class);
                        if (code != 200) {
                            showToast(msg);
                        } else if (bean.getOrderPaymentAll() <= 0) {
                            payResult(true);
                        } else if (bean.getOrderString() != null) {
                            alipay(bean.getOrderString());
                        } else {
                            UnifyPayRequest request = new UnifyPayRequest();
                            request.payChannel = "01";
                            request.payData = bean.getPayCode();
                            UnifyPayPlugin.getInstance(PeriheryGoodsPreOrderActivity.this).sendPayRequest(request);
                        }
                    }
                });
    }

    /** The Alipay SDK blocks until its flow ends, so it runs on its own thread. */
    private void alipay(final String orderString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The returned result map is posted to mHandler rather than handled here, because
                // this thread is not the main thread.
                msg.obj = new PayTask(PeriheryGoodsPreOrderActivity.this).payV2(orderString, true);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Only a result code of "0000" counts as paid.
        payResult("0000".equals(resultCode));
    }

    /** Paid: the result screen; not paid: says so and opens the periphery orders at 待付款. */
    private void payResult(boolean paid) {
        if (paid) {
            showToast(getString(R.string.tv_pay_success));
            startActivity(new Intent(this, PerOrderResultActivity.class));
        } else {
            showToast(getString(R.string.tv_pay_fail));
            startActivity(new Intent(this, PeriheryGoodOrderListActivity.class).putExtra("page", 0)
                    .putExtra("goodsType", "5"));
        }
        // This screen closes after either outcome, because payResult is only reached after the
        // order has already been placed.
        finish();
    }
}
