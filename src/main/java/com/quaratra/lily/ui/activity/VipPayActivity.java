/*
 * Runs the payment screen for two paid memberships: a VIP equity card and an executive card,
 * chosen by whether the launching intent's resultString contains "topManagerId". On start it
 * fetches the price for that flow and shows it in the total label and on the pay button. When pay
 * is pressed it places an order, stores the returned order number and hands the returned pay code
 * to the UnifyPay plugin through payWX or payAliPay. The result comes back through onResult, or,
 * after an Alipay launch, through a status query run in onResume. Each success path ends in
 * toPayResult.
 */
package com.quaratra.lily.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.PayResult;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.entity.PayInfoBean;
import com.quaratra.lily.entity.payBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.utils.WordUtil;
import com.quaratra.lily.view.DialogUtil;
import com.quaratra.praise.common_util.InstallApp;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.PicSeparaUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.SwitchView;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements UnifyPayListener so the plugin registered in initView reports the payment outcome to
 * onResult on this activity.
 */
public class VipPayActivity extends BaseAppCompatActivity implements UnifyPayListener {

    /**
     * Generated once per class load and shared by every encrypted request here: request bodies are
     * AES-encrypted with it, and the key itself is sent RSA-encrypted under the "key" parameter.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "ConfirmOrderActivity";
    /**
     * Selected channel as written by ChoosePayType: 0 for the Alipay row, 1 for the WeChat row; it
     * starts at 1, so WeChat is used if the user never taps a row.
     */
    private int payTypre = 1;

    @BindView(R.id.tv_buttom_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_cash_pic)
    TextView tvCashPic;
    @BindView(R.id.tv_cash_pics)
    TextView tvCashPics;
    @BindView(R.id.tv_cash_count_pic)
    TextView tvCashCountPics;
    @BindView(R.id.rl_overage)
    RelativeLayout rlOverage;
    @BindView(R.id.rl_cashCoupon)
    RelativeLayout rlCashCoupon;
    @BindView(R.id.tv_cashcoupon_pics)
    TextView tvCashCouponPics;
    @BindView(R.id.settlement_cashCoupon_switch_btn)
    SwitchView cashCouponBtn;
    @BindView(R.id.tv_cashcoupon_count_pic)
    TextView tvCashCouponCountPics;
    @BindView(R.id.settlement_cart_switch_btn)
    SwitchView switchBtn;
    @BindView(R.id.tv_amount_pic)
    TextView tvTotalPrice;
    @BindView(R.id.confrim_pay)
    TextView btnSolve;
    @BindView(R.id.item_alipay_cart_cb)
    CheckBox AlipayCartCb;
    @BindView(R.id.item_wechat_cart_cb)
    CheckBox WechatCartCb;
    /**
     * Agreement checkbox; its listener in initData enables the pay button only while it is
     * checked.
     */
    @BindView(R.id.item_cart_cb)
    AppCompatCheckBox checkBox;

    private float totalLaterPic;
    private float cashCouponPicNum;
    private float userCash;
    private float TotalPrice;
    private Dialog mLoading;
    private CustomProgressDialog mDialog;
    private IWXAPI api;
    /**
     * Message code used by alipay() to post the Alipay SDK result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Launch extra read in initView; its "topManagerId" substring picks the VIP flow, and the text
     * after "=" is sent as an id.
     */
    private String resultString;
    Intent intent;
    private String URl;
    /**
     * Order number from the last successful order call, needed later by doAsyncPayquery as
     * originalMerOrderId.
     */
    private String orderNum;

    /**
     * Receives the Alipay SDK result map from the worker thread in alipay() on the thread that
     * created this handler, so toasts and view changes are made there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。
                     * 同步通知结果，仅作为支付结束的通知。
                     */
                    Log.i("Pay", "Pay:"+payResult.getResult() );
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // Waits 400 ms before opening the result screen, letting the success toast
                        // below appear first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toPayResult();
                            }
                        }, 400);
                        Toast.makeText(VipPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VipPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Re-enables the pay button so the user can retry after a failure.
                        btnSolve.setEnabled(true);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_pay;
    }

    /**
     * Set to true just before an Alipay request is sent; from then on every onResume runs a server
     * status query for orderNum.
     */
    private boolean isAliPay = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the Alipay app resumes this activity, which is when the order's state is
        // checked.
        if (isAliPay) {
            doAsyncPayquery();
        }
    }

    @Override
    protected void initView() {
        // Read here because initData, onViewClicked and toPayResult all call contains or split on
        // this value.
        resultString = getIntent().getStringExtra("resultString");
        api = WXAPIFactory.createWXAPI(VipPayActivity.this, "WX_APP_ID_PLACEHOLDER");
        // Registers this activity as the plugin's listener so onResult is called when a payment
        // sent through sendPayRequest finishes.
        UnifyPayPlugin.getInstance(this).setListener(this);
        mLoading = DialogUtil.loadingDialog(this, WordUtil.getString(R.string.video_pub_ing));
        setTitleText("支付订单");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // VIP flow fetches the equity card price; any other resultString takes the executive flow
        // and its price.
        if (resultString.contains("topManagerId")) {
            doAsyncGetPayPic();
            tvProtocol.setText("《野百合VIP开通协议》");
        } else {
            doAsyncBailiff();
            tvProtocol.setText("《野百合执行官开通协议》");

        }
        // Pay button state follows the agreement checkbox: checked enables it, unchecked disables
        // it.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox mCheckBox = (CheckBox) v;
                if (mCheckBox.isChecked()) {
                    btnSolve.setEnabled(true);
                } else {
                    btnSolve.setEnabled(false);
                }
            }
        });
    }

    /**
     * Fetches the executive card price; on code 200 the parsed MineData is shown via
     * setPayBailiffPic, otherwise the server message is toasted.
     */
    private void doAsyncBailiff() {
        HttpUtils.getBailiff(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The body is parsed before the code is checked, so the entity is built on both
                // outcomes but only used on 200.
                BaseEntity<MineData> entity = new Gson().fromJson(data, new TypeToken<BaseEntity<MineData>>() {
                }.getType());

                if (code == 200) {
                    setPayBailiffPic(entity.getData());
                } else {
                    ToastUtils.showToast(VipPayActivity.this, msg);

                }
            }
        });
    }

    /**
     * Formats executiveOfficerCardMoney through BigDecimal for the total label and builds the pay
     * button text with a smaller currency sign.
     */
    private void setPayBailiffPic(MineData data) {
        String format = PicSeparaUtils.formatSeparas(new BigDecimal(data.executiveOfficerCardMoney));
        tvTotalPrice.setText(format);
        SpannableStringBuilder builder = new SpannableStringBuilder("立即支付 ¥ " + data.executiveOfficerCardMoney);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
        // In "立即支付 ¥ 99" index 4 is the space and index 5 is "¥", so the range 5..6 shrinks only
        // the currency sign to 10dp.
        builder.setSpan(absoluteSizeSpan, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btnSolve.setText(builder);
    }

    /**
     * Fetches the VIP equity card price with a plain POST (no encrypted body) and shows it through
     * setPayPic.
     */
    private void doAsyncGetPayPic() {
        OkHttpUtils.post().url("https://api.example/app/order/toEquityCardOrder").tag(this).build()
                .execute(new Utils.MyResultCallback<BaseEntity<MineData>>() {
                    @Override
                    public BaseEntity<MineData> parseNetworkResponse(Response response) throws Exception {
                        String json = response.body().string().trim();
                        LogUtils.i("doAsyncGetData -- json的值" + json);
                        return new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                        }.getType());
                    }

                    @Override
                    public void onResponse(BaseEntity<MineData> response) {
                        // A response without data leaves the price labels unchanged.
                        if (response.getData() != null) {
                            setPayPic(response.getData());
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }
                });
    }

    /**
     * Same layout as setPayBailiffPic but using equityCardMoney.
     */
    private void setPayPic(MineData data) {
        String format = PicSeparaUtils.formatSeparas(new BigDecimal(data.equityCardMoney));
        tvTotalPrice.setText(format);
        SpannableStringBuilder builder = new SpannableStringBuilder("立即支付 ¥ " + data.equityCardMoney);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
        builder.setSpan(absoluteSizeSpan, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btnSolve.setText(builder);
    }

    /**
     * Single click handler for the pay button, both payment rows (checkbox and its container) and
     * the protocol link.
     */
    @OnClick({R.id.confrim_pay, R.id.item_alipay_cart_cb, R.id.item_wechat_cart_cb, R.id.rl_alipay_cart_cb, R.id.rl_wechat_cart_cb, R.id.tv_buttom_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confrim_pay:
                if (payTypre >= 0) {
                    // The VIP order call shows its own CustomProgressDialog in onBefore, while the
                    // executive call uses the mLoading dialog shown here.
                    if (resultString.contains("topManagerId")) {
                        doAsyncGetData();
                    } else {
                        //加载对话框显示
                        mLoading.show();
                        AsyncToBailiffPay();
                    }
                    // Disabled right after the request starts so a second tap cannot place a
                    // second order; each request callback re-enables it.
                    btnSolve.setEnabled(false);
                } else {
                    ToastUtils.showToast(VipPayActivity.this, "请选择支付类型");
                }
                break;
            case R.id.item_alipay_cart_cb://支付宝
            case R.id.rl_alipay_cart_cb://支付宝
                // Tapping either the Alipay checkbox or its row unchecks WeChat, checks Alipay and
                // sets payTypre to 0; the WeChat case mirrors this with 1.
                ChoosePayType(WechatCartCb, AlipayCartCb, 0);
                break;
            case R.id.item_wechat_cart_cb://微信
            case R.id.rl_wechat_cart_cb://微信
                ChoosePayType(AlipayCartCb, WechatCartCb, 1);
                break;
            case R.id.tv_buttom_protocol:
                // The protocol page path follows the same flow split as initData.
                if (resultString.contains("topManagerId")) {
                    URl = "/page/isEquityFwxyBig.jsp";
                } else {
                    URl = "/page/isExFwxy.jsp";
                }
                IntentUtils.IntentToCommonWebView(VipPayActivity.this, true, false, 1, true, URl);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the two checkboxes act as a radio pair: box is cleared, box1 is checked and type
     * becomes payTypre.
     */
    private void ChoosePayType(CheckBox box, CheckBox box1, int type) {
        box.setChecked(false);
        box1.setChecked(true);
        payTypre = type;
    }

    /**
     * Places an executive card order; on success it stores orderNum and launches the plugin
     * payment chosen by payTypre, then always hides mLoading and re-enables the button.
     */
    private void AsyncToBailiffPay() {
        int payType;
        // The payType sent to the server comes from the Alipay checkbox (checked gives 0,
        // otherwise 1), while the launch branch below reads payTypre.
        if (!AlipayCartCb.isChecked()) {
            payType = 1;
        } else {
            payType = 0;
        }
        // Takes the text after the first "="; for "userId=42" this sends "42".
        String userId = resultString.split("=")[1];
        HttpUtils.AsyncToBailiffPay(payType, userId, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                PayInfoBean bean = new Gson().fromJson(json, PayInfoBean.class);
                if (code == 200) {
                    Log.i(TAG, "onSuccess: " + json);
                    // Stored before launching so doAsyncPayquery can ask about this order when the
                    // activity resumes.
                    orderNum = bean.getOrderNum();
                    if (payTypre == 1) {
                        payWX(bean.getPayCode());
                    } else if (payTypre == 0) {
                        // Flag set before the launch so the onResume that follows the Alipay app
                        // returning triggers the status query.
                        isAliPay = true;
                        payAliPay(bean.getPayCode());
                    }

                } else {
                    ToastUtils.showToast(VipPayActivity.this, msg);
                }
                // Null-checked because onDestroy clears mLoading and this callback may arrive
                // afterwards.
                if (mLoading != null) {
                    mLoading.dismiss();
                }
                btnSolve.setEnabled(true);
            }

            @Override
            public void onError() {
                super.onError();
                btnSolve.setEnabled(true);
                if (mLoading != null) {
                    mLoading.dismiss();
                }
            }
        });
    }

    /**
     * Places a VIP equity card order: topManagerId, user id and payType are form-encoded,
     * AES-encrypted with AES_KEY, and the key is RSA-encrypted, then the reply is handled like the
     * executive order.
     */
    private void doAsyncGetData() {
        Map<String, String> params = new HashMap<>();
        // For a resultString such as "topManagerId=7" the id sent is "7".
        params.put("topManagerId", resultString.split("=")[1]);
        params.put("userId", mUtils.getUid());
        if (AlipayCartCb.isChecked()) {//支付宝
            params.put("payType", "0");
        } else {
            params.put("payType", "1");
        }
        LogUtils.i("我传输的值" + URLBuilder.format(params));
        try {
            // Encryption can throw, so the whole request build sits in the try; if it throws,
            // nothing is sent and the button stays disabled.
            OkHttpUtils.post().url("https://api.example/app/order/equityCardOrderPay")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<PayInfoBean>() {
                                 @Override
                                 public void onBefore(Request request) {
                                     super.onBefore(request);
                                     // Reuses an existing progress dialog or creates one, and
                                     // skips show() while the activity is finishing.
                                     if (mDialog == null) {
                                         mDialog = new CustomProgressDialog(VipPayActivity.this);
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
                                     return new Gson().fromJson(json, PayInfoBean.class);
                                 }

                                 @Override
                                 public void onResponse(PayInfoBean response) {
                                     if (response != null) {
                                         String code = response.getCode();
                                         // The order code comes back as a string; only "200"
                                         // proceeds to payment, other codes toast the server
                                         // message.
                                         if (code.equals("200")) {//下单接口返回成功，发起支付
                                             orderNum = response.getOrderNum();
                                             if (payTypre == 1) {
                                                 payWX(response.getPayCode());
                                             } else if (payTypre == 0) {
                                                 isAliPay = true;
                                                 payAliPay(response.getPayCode());
                                             }
                                         } else {
                                             ToastUtils.showToast(VipPayActivity.this, response.getMsg());
                                         }
                                     } else {
                                         ToastUtils.showToast(VipPayActivity.this, "网络故障,请稍后再试 ");
                                     }
                                     // Runs for every response, success or not, so the dialog
                                     // never outlives the request.
                                     dismissDialog();
                                     btnSolve.setEnabled(true);
                                 }

                                 @Override
                                 public void onError(Call call, Exception e) {
                                     super.onError(call, e);
                                     LogUtils.i("网络请求失败 获取轮播图错误" + e);
                                     btnSolve.setEnabled(true);
                                     // Cancelled calls end silently; only other failures show the
                                     // network toast.
                                     if (call.isCanceled()) {
                                         call.cancel();
                                     } else {
                                         ToastUtils.showToast(VipPayActivity.this, "网络故障,请稍后再试 ");
                                     }
                                     dismissDialog();
                                 }
                             }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the server pay code to the UnifyPay plugin on the channel used for WeChat; the outcome
     * arrives in onResult.
     */
    private void payWX(String payCode) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = payCode;
        UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
    }

    private void payAliPay(String payCode) {

        // Checks for the Alipay app first; without it a toast is shown and no request is sent.
        if (InstallApp.isAliPayInstalled(getBaseContext())) {
            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "02";
            payRequest.payData = payCode;
            UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
        } else {
            ToastUtils.showToast(VipPayActivity.this, "您还未安装支付宝哦~");
        }
    }

    /*微信支付*/
    private void payWithWechat(PayInfoBean bean) {
        // Builds a WeChat SDK PayReq directly from the server's appPayJson fields and sends it
        // through the api created in initView.
        PayReq request = new PayReq();
        request.appId = bean.getAppPayJson().getAppid();
        request.partnerId = bean.getAppPayJson().getPartnerid();
        request.prepayId = bean.getAppPayJson().getPrepayid();
        request.nonceStr = bean.getAppPayJson().getNoncestr();
        request.timeStamp = bean.getAppPayJson().getTimestamp();
        // Fixed package value placed in the request; the other fields all come from bean.
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getAppPayJson().getSign();
        request.extData = "app data"; // optional
        api.sendReq(request);
    }

    /**
     * Runs the Alipay SDK PayTask with an order string and posts the result map to mHandler under
     * SDK_PAY_FLAG.
     */
    private void alipay(final String OrderString) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipPayActivity.this);
                // payV2 blocks until the user finishes in the Alipay UI, which is why this runs on
                // a new thread rather than the UI thread.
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
     * Dismisses and forgets mDialog so the next request builds a fresh dialog.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Plugin callback for payments sent through sendPayRequest; resultCode "0000" is treated as
     * success and anything else as failure.
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.d(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
        // On success toPayResult opens the result screen and finishes this activity; on failure
        // the screen stays open.
        if (resultCode.equals("0000")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            toPayResult();
            finish();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Asks the server for the state of orderNum; status 0 opens the result screen, anything else
     * shows a failure toast.
     */
    private void doAsyncPayquery() {
        Map<String, String> params = new HashMap<>();
        // orderNum is only set by a successful order call, which is also the only place isAliPay
        // becomes true, so this value is filled whenever onResume runs the query.
        params.put("originalMerOrderId", orderNum);
        params.put("queryType", "1");

        LogUtils.i("params的值" + URLBuilder.format(params));
        try {
            OkHttpUtils.post().url("https://api.example/app/order/payQuery").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<payBean>() {
                        // The progress dialog is shown from inProgress here rather than onBefore
                        // as in doAsyncGetData.
                        @Override
                        public void inProgress(float progress) {
                            super.inProgress(progress);
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(VipPayActivity.this);
                                if (!isFinishing())
                                    mDialog.show();
                            } else {
                                if (!isFinishing())
                                    mDialog.show();
                            }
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
                            LogUtils.i("我在response中" + response.toString());
                            // Once the activity is finishing, the result is ignored and the dialog
                            // is dismissed.
                            if (isFinishing()) {
                                dismissDialog();
                                return;
                            }
                            // Status 0 is the only value treated as paid.
                            if (response.getStatus() == 0) {
                                toPayResult();
                                ToastUtils.showToast(VipPayActivity.this, "支付成功");
                            } else {
                                ToastUtils.showToast(VipPayActivity.this, "支付失败");
                            }
                            dismissDialog();

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // As in doAsyncGetData, cancelled calls fail quietly; the dialog is
                            // dismissed in both branches.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(VipPayActivity.this, "网络故障,请稍后再试");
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

    /**
     * Opens the result screen matching the flow (VIP or executive) and finishes this activity, so
     * back does not return to the payment page.
     */
    private void toPayResult() {
        if (resultString.contains("topManagerId")) {
            Intent intent = new Intent(VipPayActivity.this, VipPayResultActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(VipPayActivity.this, BailiffPayResultActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Clears mLoading after the base teardown; the executive order callbacks check it for null
     * before dismissing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoading = null;
    }
}
