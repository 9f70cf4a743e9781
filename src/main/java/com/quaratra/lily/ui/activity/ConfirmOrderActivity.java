/*
 * Runs the last checkout step: it reads order data from the launching Intent, lets the user pick
 * WeChat or Alipay and apply a coupon, balance and vouchers, and shows the amount still due as
 * computed by getEndPic. The pay button posts the order with AES-encrypted parameters and an
 * RSA-encrypted key, and the server reply chooses the route: an Alipay or WeChat SDK call, the
 * unified pay plugin, an installment protocol screen, or immediate success. Results return through
 * mHandler, onResult or the server query run in onResume, and each opens a result or order-list
 * screen picked from PayType and orderType.
 */
package com.quaratra.lily.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.entity.PayInfoBean;
import com.quaratra.lily.entity.payBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.CouponDialogListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.SecondClickUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.InstallApp;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ObjectUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.AnimationUtils;
import com.quaratra.praise.utils.PicSeparaUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.SwitchView;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.praise.widget.dialog.CustomCouponDialog;
import com.quaratra.praise.widget.dialog.DiscountDocDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * the confirmOrder
 */

public class ConfirmOrderActivity extends BaseAppCompatActivity implements UnifyPayListener {

    /**
     * One AES key is created when the class loads and shared by the order and pay-query requests;
     * each request sends its payload encrypted with it as data and the key itself RSA-encrypted as
     * key, so both parts must come from this same value.
     */
    private static final String AES_KEY = AESUtils.newKey();


    @BindView(R.id.confrim_name)
    TextView tvFragCart;
    @BindView(R.id.tv_total_pice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_cashCoupon_pics)
    TextView tvCouponPic;
    @BindView(R.id.settlement_cart_switch_btn)
    SwitchView switchBtn;
    @BindView(R.id.view_wechat_line)
    View viewWechatLine;
    @BindView(R.id.item_alipay_cart_cb)
    CheckBox AlipayCartCb;
    @BindView(R.id.alipay_cart_cb)
    CheckBox WechatCartCb;
    @BindView(R.id.view_shipp)
    View viewShipp;
    @BindView(R.id.rl_shipp_view)
    RelativeLayout rlShippView;
    @BindView(R.id.tv_shipp_desc)
    TextView tvShippDesc;
    @BindView(R.id.tv_shipp_pics)
    TextView tvShippPic;
    @BindView(R.id.tv_cash_pics)
    TextView tvCashPics;
    @BindView(R.id.rl_overage)
    RelativeLayout rlOverage;
    @BindView(R.id.tv_cashcoupon_pics)
    TextView tvCashCouponPics;
    @BindView(R.id.settlement_cashCoupon_switch_btn)
    SwitchView cashCouponBtn;
    @BindView(R.id.rl_cashCoupon)
    RelativeLayout rlCashCoupon;
    @BindView(R.id.tv_cash_count_pics)
    TextView tvCashCountPics;
    @BindView(R.id.tv_cashCoupon_count_pics)
    TextView tvCashCouponCountPics;
    @BindView(R.id.tv_cash_pic)
    TextView tvCashPic;
    @BindView(R.id.tv_cash_pic_)
    TextView tvCashPic_;
    @BindView(R.id.tv_count_pic_)
    TextView tvCountPic_;
    @BindView(R.id.rv_wechat)
    RelativeLayout rvWechat;
    @BindView(R.id.rv_cashcoupon)
    RelativeLayout rvCashcoupon;
    /**
     * Shared by every navigation path; each path assigns it just before calling startActivity.
     */
    Intent intent;
    private static final String TAG = "ConfirmOrderActivity==";
    private CustomProgressDialog mDialog;
    private static final int SDK_PAY_FLAG = 1001;
    private String goodsIds;
    private String cartIds;
    private String goodsNum;
    private String url;
    /**
     * Selected payment method, set only through ChoosePayType: 1 when the WeChat row is chosen, 0
     * for Alipay. It starts at 1, so WeChat is selected unless initView switches to Alipay.
     */
    private int payTypre = 1;
    private IWXAPI api;
    private String isWx;
    private String PayType;
    /**
     * Order number from the order reply, kept so doAsyncPayquery can ask the server about a
     * unified-plugin Alipay payment after the user comes back to this screen.
     */
    private String orderNum;
    private String goodsTotalPrice;
    private String cashCouponPic;
    private String user_cash;
    private String userAddressId;
    /**
     * Set from the chosen coupon and cleared to null when the dialog is confirmed with nothing
     * selected; it is sent only for non-general orders and only when not null.
     */
    private String userCouponId;
    private String hospitalId;
    private String shopId;
    private String orderType;
    private String remarks;
    /**
     * Subtracted from totalPrice first in getEndPic, before balance or vouchers; stays 0 until a
     * coupon is applied.
     */
    private double cashCouponMoney = 0; // coupon amount
    private String couponMoneyMsg;
    private String postageDesc; // postage description
    private String discountMsg;
    /**
     * Amounts parsed in initData from Intent extras: totalPrice is the goods total, balancePic the
     * user balance, cashCouponPics the voucher amount. Each stays 0 when its extra is missing or
     * empty.
     */
    float totalPrice;
    float balancePic;
    float cashCouponPics;
    private String isCoupon;
    /**
     * Voucher rate from the Intent, default 0. getEndPic treats couponPics / discount as the price
     * the vouchers cover, so with discount 2 a voucher amount of 40 covers 20.
     */
    float discount;
    DiscountDocDialog discountDocDialog;
    CustomCouponDialog refundDialog;
    float postages; // postage
    /**
     * Receives the Alipay SDK result posted from the worker thread in alipay and handles it on the
     * main thread, where UI and navigation calls are allowed. Status 9000 shows success and, after
     * 400 ms, opens the result screen; any other status opens the order list on page 0. Both paths
     * pick the target from PayType and orderType and finish this activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("Pay","Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 9000 means the payment succeeded
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(getString(R.string.tv_pay_success));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // General orders with orderType 0 or 2 go to PayResultActivity;
                                // every other combination goes to ConvertPayResultActivity with
                                // orderType passed as goodsType.
                                if (PayType.equals("general")){
                                    if (orderType.equals("0")||orderType.equals("2")){
                                        intent = new Intent(ConfirmOrderActivity.this, PayResultActivity.class);
                                    }else {
                                        intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
                                        intent.putExtra("goodsType", orderType);
                                    }
                                }else {
                                    intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
                                    intent.putExtra("goodsType", orderType);
                                }
                            startActivity(intent);
                            // The settlement screens are finished here only when
                            // MyApplication.orderDetial is set, before this activity closes.
                            if (MyApplication.orderDetial) {
                                finishAty();
                            }
                            finish();
                            }
                        },400);
                    } else {
                        showToast(getString(R.string.tv_pay_fail));
                        if (PayType.equals("general")){
                            if (orderType.equals("0")||orderType.equals("2")){
                                intent = new Intent(ConfirmOrderActivity.this, MineOrderActivity.class);
                                intent.putExtra("page",0);

                            }else {
                                intent = new Intent(ConfirmOrderActivity.this, MyConvertOrderActivity.class);
                                intent.putExtra("page",0);
                                intent.putExtra("goodsType", orderType);
                            }
                        }else {
                            intent = new Intent(ConfirmOrderActivity.this, MyConvertOrderActivity.class);
                            intent.putExtra("page",0);
                            intent.putExtra("goodsType", orderType);
                        }
                        if (MyApplication.orderDetial) {
                            finishAty();
                        }
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Set true only just before the unified-plugin Alipay request; from then on every onResume
     * runs doAsyncPayquery, including the resume that follows returning from the Alipay app.
     */
    private boolean isAliPay = false;
    float postage = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_confrim_order;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // All order data arrives as Intent extras; string extras may be null, while discount and
        // postage fall back to 0.
        goodsTotalPrice = getIntent().getStringExtra("goodsTotalPrice");
        cashCouponPic = getIntent().getStringExtra("cashCouponPic");
        user_cash = getIntent().getStringExtra("user_cash");
        userAddressId = getIntent().getStringExtra("userAddressId");
        goodsNum = getIntent().getStringExtra("goodsNum");
        cartIds = getIntent().getStringExtra("cartIds");
        isWx = getIntent().getStringExtra("is_wx");
        goodsIds = getIntent().getStringExtra("goodsIds");
        PayType = getIntent().getStringExtra("PayType");
        hospitalId = getIntent().getStringExtra("hospitalId");
        shopId = getIntent().getStringExtra("shopId");
        orderType = getIntent().getStringExtra("orderType");
        remarks = getIntent().getStringExtra("remarks");
        discountMsg = getIntent().getStringExtra("discountMsg");
        couponMoneyMsg = getIntent().getStringExtra("couponMoneyMsg");
        isCoupon = getIntent().getStringExtra("isCoupon");
        discount = getIntent().getFloatExtra("discount",0);
        postageDesc = getIntent().getStringExtra("postageDesc");
        postages = getIntent().getFloatExtra("postage",0);

        Log.i(TAG, "PayType: goodsType== \n hospitalId : " + hospitalId +
                " \n shopId: " + shopId +
                " \n orderType: " + orderType +
                " \n PayType : " + PayType +
                " \n remarks: " + remarks +
                " \n \u603b\u4ef7 goodsTotalPrice: " + goodsTotalPrice +
                " \n \u4f18\u60e0\u5238 cashCouponPic: " + cashCouponPic +
                " \n \u4f59\u989d user_cash: " + user_cash +
                " \n \u8fd0\u8d39 postage: " + postages +
                " \n \u9650\u5b9a\u5546\u54c1\u53ef\u7528\u5238 isCoupon: " + isCoupon +
                " \n \u4f18\u60e0\u5238\u500d\u7387\u8bf4\u660e discountMsg: " + discountMsg +
                " \n \u500d\u7387 discount: " + discount);
        // is_wx decides whether WeChat is offered: 0 or a missing extra shows the WeChat row, 1
        // hides it and selects Alipay so payTypre becomes 0, and any other value leaves the rows
        // as laid out.
        if (isWx != null) {
            if (isWx.equals("0")) {
                rvWechat.setVisibility(View.VISIBLE);
                viewWechatLine.setVisibility(View.VISIBLE);
            } else if (isWx.equals("1")) {
                rvWechat.setVisibility(View.GONE);
                viewWechatLine.setVisibility(View.GONE);
                ChoosePayType(WechatCartCb, AlipayCartCb, 0);
            }
        } else {
            rvWechat.setVisibility(View.VISIBLE);
            viewWechatLine.setVisibility(View.VISIBLE);
        }
        // The WeChat API handle is used only by payWithWechat; registering this activity as the
        // unified plugin listener routes plugin results to onResult.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        UnifyPayPlugin.getInstance(this).setListener(this);
        setTitleText("\u652f\u4ed8\u8ba2\u5355");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    /**
     * Loads the coupons usable for goodsIds. On code 200 it builds the coupon dialog from the
     * whole list and, if the list is not empty, applies the first coupon at once: its couponMoney
     * becomes cashCouponMoney, its id is kept, and getEndPic recomputes the amount due. Any other
     * code only shows the server message.
     */
    private void getOrderCoupon() {
        HttpUtils.getOrderCoupon(goodsIds, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                Log.i(TAG, "onSuccess: " + data);
                // Parsing happens before the code check, so the body is deserialized even for
                // error replies.
                BaseListEntity<HomeListBean> result = new Gson().fromJson(data, new TypeToken<BaseListEntity<HomeListBean>>() {
                }.getType());
                if (code == 200) {
                    showDialogs(result.getData());
                    if (!result.getData().isEmpty()) {
                        cashCouponMoney = Double.parseDouble(result.getData().get(0).couponMoney);
                        userCouponId = result.getData().get(0).userCouponId;
                        getEndPic();
                        tvCouponPic.setText("-" + cashCouponMoney);
                        tvCouponPic.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Builds the coupon chooser. The dialog object is created once and reused, while a new adapter
     * over the given list is set on each call. Confirming reads the adapter's checked position and
     * applies or clears the coupon; cancelling only closes the dialog and keeps the coupon
     * currently in effect.
     */
    public void showDialogs(List<HomeListBean> result) {
        if (refundDialog == null) {
            refundDialog = new CustomCouponDialog(mContext);
            refundDialog.setCustomDialog();
        }
        CouponDialogListAdapter adapter = new CouponDialogListAdapter(mContext, result);
        refundDialog.getDialogRy().setAdapter(adapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(AuthorUtils.dip2px(this, 10), AuthorUtils.dip2px(this, 7), 0);
        refundDialog.getDialogRy().addItemDecoration(spacesItemDecoration);
        spacesItemDecoration.setCurrentChildPosition(0);
        refundDialog.getTitle().setText("\u4e13\u5c5e\u5238");
        refundDialog.getTvOK().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // a position other than -1 means an item is selected
                int checkedPosition = adapter.getCheckedPosition();
                Log.i(TAG, "onClick: " + checkedPosition);
                if (checkedPosition != -1) {
                    cashCouponMoney = Double.parseDouble(result.get(checkedPosition).couponMoney);
                    userCouponId = result.get(checkedPosition).userCouponId;
                    getEndPic();
                    tvCouponPic.setText("-" + cashCouponMoney);
                    tvCouponPic.setVisibility(View.VISIBLE);
                } else {
                    // Confirming with no selection removes the coupon: the amount returns to zero,
                    // the id is cleared so doAsyncGetData omits userCouponId, and the coupon label
                    // is hidden.
                    cashCouponMoney = 0;
                    userCouponId = null;
                    getEndPic();
                    tvCouponPic.setVisibility(View.GONE);
                }
                refundDialog.dismiss();
            }
        });

        refundDialog.getTvConcel().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refundDialog.dismiss();
            }
        });
    }

    /**
     * Runs after initView, so the extras are already read. It parses the balance, voucher and
     * total amounts, fills the fixed labels, and fetches coupons only when isCoupon is present and
     * not 0, which is also the only path that creates refundDialog.
     */
    @Override
    protected void initData() {


        if (user_cash != null && !user_cash.equals("")) {
            tvCashPics.setText(user_cash);
            balancePic = Float.parseFloat(user_cash);
        }
        if (cashCouponPic != null && !cashCouponPic.equals("")) {
            tvCashCouponPics.setText(cashCouponPic);
            cashCouponPics = Float.parseFloat(cashCouponPic);
        }
        // Postage is shown with two decimals, e.g. 8.5 as 8.50; it is display only and does not
        // enter getEndPic.
        tvShippPic.setText(new DecimalFormat("0.00").format(postages));
        if (postageDesc != null && !postageDesc.equals("")) {
            tvShippDesc.setText("(" + postageDesc + ")");
        }
        if (goodsTotalPrice != null && !goodsTotalPrice.equals("")) {
            totalPrice = Float.parseFloat(goodsTotalPrice);
        }
        if (isCoupon != null && !isCoupon.equals("0")) {
            rvCashcoupon.setVisibility(View.VISIBLE);
            getOrderCoupon();
        } else {
            rvCashcoupon.setVisibility(View.GONE);
        }
        if (goodsTotalPrice != null && !goodsTotalPrice.equals("")) {
            // The total label starts from the raw extra; getEndPic later overwrites it with the
            // amount still due.
            tvTotalPrice.setText(PicSeparaUtils.formatSeparas(new BigDecimal(goodsTotalPrice)));
        }
        mUtils.savePayType(PayType);
        // General orders never offer balance or vouchers, so both rows are hidden; convert orders
        // show the shipping row and show the balance and voucher rows only when their amounts are
        // above 0. A null or other PayType leaves the layout defaults.
        if (PayType != null && PayType.equals("general")) {
            rlOverage.setVisibility(View.GONE);
            rlCashCoupon.setVisibility(View.GONE);
        }else  if (PayType != null && PayType.equals("convert")){
            if (couponMoneyMsg != null){
                tvFragCart.setText("("+couponMoneyMsg+")");
            }
            viewShipp.setVisibility(View.VISIBLE);
            rlShippView.setVisibility(View.VISIBLE);

            if (balancePic > 0) {
                rlOverage.setVisibility(View.VISIBLE);

            } else {
                rlOverage.setVisibility(View.GONE);
            }
            if (cashCouponPics > 0) {
                rlCashCoupon.setVisibility(View.VISIBLE);
            } else {
                rlCashCoupon.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after a unified-plugin Alipay request queries the server for the payment
        // state of orderNum.
        if (isAliPay) {
            doAsyncPayquery();
        }
    }

    /**
     * One click handler for the pay button, the coupon row, both payment rows and their
     * checkboxes, and the two switches.
     */
    @OnClick({R.id.confrim_pay, R.id.rv_cashcoupon, R.id.rl_wechat_cart_cb, R.id.rl_alipay_cart_cb, R.id.alipay_cart_cb, R.id.settlement_cart_switch_btn, R.id.item_wechat_cart_cb, R.id.item_alipay_cart_cb, R.id.settlement_cashCoupon_switch_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confrim_pay:
                if (payTypre >= 0) {
                    // The order request is sent only when isClickAllowed returns true.
                    if (SecondClickUtils.isClickAllowed()) {
                        doAsyncGetData();
                    }
                } else {
                    showToast(getString(R.string.tv_chose_pay_type));
                }
                break;
            case R.id.rv_cashcoupon:
                // refundDialog exists only after getOrderCoupon has succeeded, so tapping the
                // coupon row before that, or when coupons are off, does nothing.
                if (refundDialog != null && !refundDialog.isShowing()) {
                    refundDialog.show();
                }
                break;
            case R.id.item_wechat_cart_cb:
            case R.id.rl_wechat_cart_cb:
                // ChoosePayType unchecks its first argument and checks its second, so these two
                // calls flip the pair in opposite directions and set payTypre to 1 or 0.
                ChoosePayType(AlipayCartCb, WechatCartCb, 1);
                break;
            case R.id.item_alipay_cart_cb:
            case R.id.rl_alipay_cart_cb:
                ChoosePayType(WechatCartCb, AlipayCartCb, 0);
                break;
            case R.id.settlement_cart_switch_btn:
                // The switch has already changed state when this runs; recomputing reads the new
                // state and moves the balance into or out of the amount due.
                getEndPic();
                break;
            case R.id.settlement_cashCoupon_switch_btn:
                getEndPic();
                // The voucher explanation pops up only when the switch has just been turned on.
                if (cashCouponBtn.isOpened()) {
                    showDialog(discountMsg, "\u73b0\u91d1\u5238\u8bf4\u660e");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the shared explanation dialog, created lazily once. Text containing the literal
     * characters backslash-n twice in a row gets that pair replaced by one real line break before
     * display.
     */
    private void showDialog(String discountMsg, String title) {
        if (discountDocDialog == null) {
            discountDocDialog = new DiscountDocDialog(this);
        }
        if (!discountDocDialog.isShowing())
            discountDocDialog.show();

        discountDocDialog.getDesc().setText(discountMsg.replace("\\n\\n", "\n"));
        discountDocDialog.getTitle().setText(title);

        discountDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountDocDialog.dismiss();
            }
        });

    }

    /**
     * Whatever the parameter names, the first box is always unchecked and the second checked;
     * callers pass the boxes in the order that gives the wanted selection.
     */
    private void ChoosePayType(CheckBox alipayCb, CheckBox wechatCb, int valueType) {
        alipayCb.setChecked(false);
        wechatCb.setChecked(true);
        payTypre = valueType;
    }

    /**
     * Recomputes the amount due in a fixed order: coupon first, then balance if its switch is on,
     * then vouchers if theirs is on, with no step pushing the remainder below zero. Example: total
     * 100 and coupon 20 leave 80; balance 30 switched on leaves 50 with 30 used; vouchers 40 at
     * discount 2 cover 20, leaving 30 due. It only updates labels; doAsyncGetData sends switch
     * flags, not these figures.
     */
    public void getEndPic() {
        // A coupon worth at least the total brings the remainder to 0 rather than a negative
        // amount.
        float pictures = (float) (cashCouponMoney >= totalPrice ? 0 : totalPrice - cashCouponMoney);
        float pics = balancePic;
        float couponPics = cashCouponPics;
        // When the balance covers the rest, only the needed part is used: remainder 80 and balance
        // 100 give 80 used and 0 due. With the switch off, or nothing left to pay, no balance is
        // used.
        if (switchBtn.isOpened() && pictures > 0) {
            float remaining = pictures - pics;
            if (remaining > 0) {
                pictures = remaining;
            } else {
                pics = pictures;
                pictures = 0;
            }
        } else {
            pics = 0;
        }

        // Vouchers are weighed through discount: couponPics / discount is the price they cover. If
        // that covers everything, the voucher amount used shrinks to remainder times discount,
        // e.g. 50 due at discount 2 uses 100 of a 120 voucher.
        if (cashCouponBtn.isOpened()) {
            if (pictures - (couponPics / discount) > 0) {
                pictures = pictures - (couponPics / discount);
            } else {
                couponPics = pictures * discount;
                pictures = 0;
            }

        } else {
            couponPics = 0;
        }

        // amount still to pay
        if (pictures < 0) {
            pictures = 0;
        }
        // Values are rounded to two decimals with US symbols so the decimal separator is a dot,
        // which Double.parseDouble needs; under a default locale with a comma separator the parse
        // would throw.
        AnimationUtils.addTextViewAddAnim(tvTotalPrice,Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(pictures)));
        // balance used
        AnimationUtils.addTextViewAddAnim(tvCashCountPics, Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(pics)));
        // voucher amount used
        AnimationUtils.addTextViewAddAnim(tvCashCouponCountPics, Double.parseDouble( new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(couponPics)));
        // The minus sign follows the rounded figure, so a used amount of 0.004 shows no sign.
        if (Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(pics)) > 0) {
            tvCashPic_.setText("-");
        } else {
            tvCashPic_.setText("");
        }
        if (Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(couponPics)) > 0) {
            tvCountPic_.setText("-");
        } else {
            tvCountPic_.setText("");
        }
        Log.i(TAG, "\u4f7f\u7528\u4ee3\u91d1\u5238 \uff1a  " + couponPics + " \u4f7f\u7528\u73b0\u91d1 \uff1a  " + pics + " \u8fd8\u9700\u652f\u4ed8 \uff1a" + pictures);
    }


    /**
     * Places the order and starts payment. The request carries the address, an optional remark,
     * the balance switch as isUserCash, the checked method as orderPayType, and either cartIds for
     * a cart checkout or goodsId with goodsNum for a direct purchase, chosen by whether goodsNum
     * is empty. The payment route is picked only once the server replies.
     */
    private void doAsyncGetData() {
        Map<String, String> params = new HashMap<>();
        params.put("userAddressId", userAddressId);
        if (remarks != null && !remarks.equals("")) {
            params.put("remark", remarks);
        }
        if (switchBtn.isOpened()) {
            params.put("isUserCash", "1");
        } else {
            params.put("isUserCash", "0");
        }
        // orderPayType follows the AlipayCartCb checkbox rather than payTypre: 0 when it is
        // checked, 1 otherwise.
        if (AlipayCartCb.isChecked()) {
            params.put("orderPayType", "0");
        } else {
            params.put("orderPayType", "1");
        }
        if (goodsNum == null || "".equals(goodsNum)) {
            params.put("cartIds", cartIds);
        } else {
            params.put("goodsId", goodsIds);
            params.put("goodsNum", goodsNum);
        }
        if (hospitalId != null) {
            params.put("hospitalId", hospitalId);
        }
        if (shopId != null) {
            params.put("shopId", shopId);
        }
        if (orderType != null) {
            params.put("orderType", orderType);
        }

        // General orders go to one endpoint without coupon data; every other PayType adds the
        // coupon id and the voucher switch and uses the exchange endpoint.
        if (PayType.equals("general")) {
            url = "/app/order/orderPay";
        } else {
            if (userCouponId != null) {
                params.put("userCouponId", userCouponId);
            }
            if (cashCouponBtn.isOpened()) {
                params.put("isUserCoupon", "1");
            } else {
                params.put("isUserCoupon", "0");
            }
            url = "/app/order/exchangeOrderPayNew";
        }

        LogUtils.i("\u6211\u4f20\u8f93\u7684\u503c" + URLBuilder.format(params) + " ===== " + url);
        try {
            // The formatted parameters are AES-encrypted with AES_KEY as data and the key is
            // RSA-encrypted as key; the request is tagged with this activity so it can be
            // cancelled by tag. Any exception while building or encrypting is only printed, so no
            // request is sent and no dialog appears.
            OkHttpUtils.post().url("https://www.mall.example" + url)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<PayInfoBean>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // The progress dialog is reused if still present and shown only while
                            // the activity is not finishing, since showing a dialog on a finishing
                            // activity can fail.
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(ConfirmOrderActivity.this);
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
                            LogUtils.i("newCartsOrder json\u7684\u503c" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, PayInfoBean.class);

                        }

                        // request succeeded
                        @Override
                        public void onResponse(PayInfoBean response) {

                            // Dispatch on a 200 reply: isStage 1 opens the installment protocol
                            // for the order; payChannel 0 pays through an SDK directly; payChannel
                            // 1 with a positive total goes through the unified pay plugin;
                            // anything else, such as a zero total, counts as paid at once.
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    // installment order
                                    if (response.isStage != null && response.isStage.equals("1")) {
                                        IntentUtils.IntentToProtocol(ConfirmOrderActivity.this,response.orderNum,"0");
                                    } else if (response.getPayChannel() == 0) {
                                        // Within channel 0, an orderString means Alipay; without
                                        // one, a positive total needs appPayJson to pay with
                                        // WeChat, and a missing appPayJson only shows a toast.
                                        if (response.getOrderString()!=null){
                                            alipay(response.getOrderString());
                                        }else {
                                            try {
                                                if (response.getOrderPaymentAll() > 0) {
                                                    if (ObjectUtils.isNotNullObject(response.getAppPayJson())) {
                                                        payWithWechat(response);
                                                    }else {
                                                        showToast(getString(R.string.tv_pay_parameters_success));
                                                        dismissDialog();
                                                    }
                                                }else {
                                                    PaySuccess();
                                                }
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    } else if (response.getPayChannel() == 1 && response.getOrderPaymentAll() > 0) {
                                        orderNum = response.getOrderNum();
                                        // The server returns one payCode; which app it is sent to
                                        // depends on the payment row picked on this screen.
                                        if (payTypre == 1) { // WeChat
                                            payWX(response.getPayCode());
                                        } else if (payTypre == 0) { // Alipay
                                            // Set before the request so the next onResume queries
                                            // the payment state by orderNum.
                                            isAliPay = true;
                                            payAliPay(response.getPayCode());
                                        }
                                    } else {
                                        PaySuccess();
                                    }
                                } else {
                                    showToast(response.getMsg());
                                }
                            } else {
                                showToast(getString(R.string.tv_network_error));
                            }
                            // The dialog closes after every reply, including ones that have just
                            // launched an SDK or the plugin.
                            dismissDialog();
                        }

                        // request failed
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25 \u83b7\u53d6\u8f6e\u64ad\u56fe\u9519\u8bef" + e);

                            // A cancelled call gets no toast; every other failure shows the
                            // network error.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                showToast(getString(R.string.tv_network_error));
                            }
                            dismissDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Treats the order as paid with no SDK step: the toast shows at once, and after 400 ms the
     * result screen opens, the settlement screens are finished regardless of
     * MyApplication.orderDetial, and this activity closes.
     */
    private void PaySuccess(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PayType.equals("general")){
                    if (orderType.equals("0")||orderType.equals("2")){
                        intent = new Intent(ConfirmOrderActivity.this, PayResultActivity.class);
                        startActivity(intent);
                        finishAty();
                    }else {
                        intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
                        intent.putExtra("goodsType", orderType);
                        startActivity(intent);
                        finishAty();
                    }
                }else {
                    intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
                    intent.putExtra("goodsType", orderType);
                    startActivity(intent);
                    finishAty();
                }
                finish();


            }
        },400);
        showToast(getString(R.string.tv_pay_success));
    }

    /**
     * Finishes every SettlementGoodsActivity or SettlementConvertGoodsActivity held in the
     * app-wide activity stack, so they are not left behind the result screen.
     */
    private void finishAty() {
        for (int i = 0; i < MyApplication.atyStack.size(); i++) {
            if (MyApplication.atyStack.get(i) instanceof SettlementGoodsActivity
                    || MyApplication.atyStack.get(i) instanceof SettlementConvertGoodsActivity) {
                LogUtils.i("\u6211remove\u4e86");
                MyApplication.atyStack.get(i).finish();
            }
        }
    }

    /**
     * WeChat payment through the unified pay plugin
     */
    private void payWX(String cashCode) {
        // The server's payCode is passed through unchanged as payData; the outcome comes back
        // through onResult.
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = cashCode;
        UnifyPayPlugin.getInstance(ConfirmOrderActivity.this).sendPayRequest(msg);
    }

    /**
     * Alipay payment through the unified pay plugin
     */
    private void payAliPay(String cashCode) {
        // Without the Alipay app installed only a toast is shown; isAliPay has already been set by
        // then, so onResume still queries the order.
        if (InstallApp.isAliPayInstalled(getBaseContext())) {
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "02";
            msg.payData = cashCode;
            UnifyPayPlugin.getInstance(ConfirmOrderActivity.this).sendPayRequest(msg);
        } else {
            showToast(getString(R.string.tv_alipayapp_install));
        }
    }

    /**
     * WeChat SDK payment
     */
    private void payWithWechat(PayInfoBean response) {
        // Every field except packageValue and extData comes from the server's appPayJson; the
        // request goes to the WeChat app through the api created in initView.
        PayReq payReq = new PayReq();
        payReq.appId = response.getAppPayJson().getAppid();
        payReq.partnerId = response.getAppPayJson().getPartnerid();
        payReq.prepayId = response.getAppPayJson().getPrepayid();
        payReq.nonceStr = response.getAppPayJson().getNoncestr();
        payReq.timeStamp = response.getAppPayJson().getTimestamp();
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = response.getAppPayJson().getSign();
        payReq.extData = "app data";
        api.sendReq(payReq);
    }

    /**
     * Alipay SDK payment
     */
    private void alipay(String OrderString) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // is posted to mHandler under SDK_PAY_FLAG. The true argument asks the SDK to show its
        // loading view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(OrderString, true);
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
     * Clearing the field makes the next request build a fresh dialog.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    /**
     * Unified pay plugin result callback
     * resultCode "0000" means the payment succeeded, anything else failed
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Success opens the result screen and closes this activity; failure opens the order list.
        Log.d(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
        if (resultCode.equals("0000")) {
            showToast(getString(R.string.tv_pay_success));
            payResultSuccess();
        } else {
            showToast(getString(R.string.tv_pay_fail));
            payResultError();

        }
    }

    /**
     * Same routing as the Alipay SDK success path but without the delay; settlement screens are
     * finished before this activity closes, and once more when MyApplication.orderDetial is set.
     */
    private void payResultSuccess() {
        if (PayType.equals("general")){
            if (orderType.equals("0")||orderType.equals("2")){
                intent = new Intent(ConfirmOrderActivity.this, PayResultActivity.class);
                startActivity(intent);
                finishAty();
            }else {
                intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
                intent.putExtra("goodsType", orderType);
                startActivity(intent);
                finishAty();
            }
        }else {
            intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
            intent.putExtra("goodsType", orderType);
            startActivity(intent);
            finishAty();
        }
        finish();

        if (MyApplication.orderDetial) {
            finishAty();
        }
    }

    /**
     * Opens the order list at page 0, general orders with orderType 0 or 2 in MineOrderActivity
     * and all others in MyConvertOrderActivity; this activity is not finished here.
     */
    private void payResultError() {
        if (PayType.equals("general")){
            if (orderType.equals("0")||orderType.equals("2")){
                intent = new Intent(ConfirmOrderActivity.this, MineOrderActivity.class);
                intent.putExtra("page",0);

            }else {
                intent = new Intent(ConfirmOrderActivity.this, MyConvertOrderActivity.class);
                intent.putExtra("page",0);
                intent.putExtra("goodsType", orderType);
            }
        }else {
            intent = new Intent(ConfirmOrderActivity.this, MyConvertOrderActivity.class);
            intent.putExtra("page",0);
            intent.putExtra("goodsType", orderType);
        }
        startActivity(intent);
        if (MyApplication.orderDetial) {
            finishAty();
        }
    }

    /**
     * Asks the server for the state of the unified-plugin payment stored in orderNum, in the same
     * encrypted format as the order request. Status 0 routes to the success screen and any other
     * status to the order list; either way this activity then finishes.
     */
    private void doAsyncPayquery() {
        Map<String, String> params = new HashMap<>();
        params.put("originalMerOrderId", orderNum);
        params.put("queryType", "1");

        LogUtils.i("params\u7684\u503c" + URLBuilder.format(params));
        try {
            OkHttpUtils.post()
                    .url("https://www.mall.example/app/order/payQuery")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<payBean>() {
                        @Override
                        public void inProgress(float progress) {
                            super.inProgress(progress);
                            // Here the progress dialog is shown from the progress callback rather
                            // than from onBefore as in doAsyncGetData.
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(ConfirmOrderActivity.this);
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            } else {
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            }
                        }

                        // parse the response
                        @Override
                        public payBean parseNetworkResponse(Response response) throws Exception {

                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncLogin --- json\u7684\u503c" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, new TypeToken<payBean>() {
                            }.getType());
                        }

                        // request succeeded
                        @Override
                        public void onResponse(payBean response) {
                            LogUtils.i("\u6211\u5728response\u4e2d" + response.toString());
                            // A reply that arrives after the activity has started finishing is
                            // ignored.
                            if (isFinishing()) {
                                return;
                            } else {
                                if (response.getStatus() == 0) {
                                    if (PayType.equals("general")){
                                        if (orderType.equals("0")||orderType.equals("2")){
                                            intent = new Intent(ConfirmOrderActivity.this, PayResultActivity.class);

                                        }else {
                                            intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
                                            intent.putExtra("goodsType", orderType);
                                        }
                                    }else {
                                        intent = new Intent(ConfirmOrderActivity.this, ConvertPayResultActivity.class);
                                        intent.putExtra("goodsType", orderType);
                                    }
                                    showToast(getString(R.string.tv_pay_success));
                                } else {
                                    if (PayType.equals("general")){
                                        if (orderType.equals("0")||orderType.equals("2")){
                                            intent = new Intent(ConfirmOrderActivity.this, MineOrderActivity.class);
                                            intent.putExtra("page",0);

                                        }else {
                                            intent = new Intent(ConfirmOrderActivity.this, MyConvertOrderActivity.class);
                                            intent.putExtra("page",0);
                                            intent.putExtra("goodsType", orderType);
                                        }
                                    }else {
                                        intent = new Intent(ConfirmOrderActivity.this, MyConvertOrderActivity.class);
                                        intent.putExtra("page",0);
                                        intent.putExtra("goodsType", orderType);
                                    }
                                    showToast(getString(R.string.tv_pay_fail));
                                }

                                // Each branch only builds the intent, so one startActivity covers
                                // both outcomes.
                                startActivity(intent);
                                if (MyApplication.orderDetial) {
                                    finishAty();
                                }
                                finish();
                            }
                            dismissDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            if (call.isCanceled()) {
                                call.cancel();

                            } else {
                                showToast(getString(R.string.tv_network_error));
                            }
                            LogUtils.i("\u7f51\u7edc\u6545\u969c" + e);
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
