/*
 * Loads the user's cash-coupon summary from the server and shows balances plus two rule texts.
 * initData calls doAsyncCashCoupon, which posts the user id as AES-encrypted data together with an
 * RSA-encrypted copy of the AES key. A response with code "200" is stored in data and passed to
 * setData. onViewClicked reads that stored data, so the two total tiles do nothing until a
 * successful response has arrived. The other clicks go back, open the conversion list, open the
 * main screen, or open a web page.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.myCashVoucherEntity;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MineCashVoucherDetailActivity extends BaseAppCompatActivity {

    /**
     * Generated once when the class loads and shared by every request from this activity. It is
     * sent RSA-encrypted as the key parameter, next to the data it encrypted.
     */
    private static final String AES_KEY = AESUtils.newKey();

    TextView titleTv;
    TextView tvCouponPic;
    TextView tvFreezePic;
    TextView tvTotalRevenue;
    TextView tvExpensesTotalRevenue;
    TextView tvTitle2;
    TextView tvContent1;
    TextView tvTitle3;
    TextView tvContent2;
    TextView tvBtnToConvert;

    /**
     * Last successful response body. It stays null until a request succeeds, and onViewClicked
     * checks for that.
     */
    private myCashVoucherEntity data;

    @Override
    protected int getContentView() {
        return R.layout.activity_cash_voucher_detail;
    }

    @Override
    protected void initData() {
        doAsyncCashCoupon();
    }

    @Override
    protected void initView() {
        hideTitle();
        titleTv.setText("我的现金券");
    }


    private void doAsyncCashCoupon() {
        Map<String, String> params = new HashMap<String, String>();
        // The only parameter is the user id. It is logged in plain form before encryption.
        params.put("userId", mUtils.getUid());
        LogUtils.i("获取现金券使用规则 传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url("https://www.voucher-shop.example/app/user/getUserCashCoupon")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<myCashVoucherEntity>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseEntity<myCashVoucherEntity> parseNetworkResponse(Response response) throws Exception {
                            // The body is read once and trimmed, then Gson maps it into
                            // BaseEntity<myCashVoucherEntity>. The TypeToken supplies the generic
                            // type, which is erased at runtime.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncSustemInfo json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<myCashVoucherEntity>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<myCashVoucherEntity> response) {
                            // Only code "200" updates data and the views. Any other non-null
                            // response shows its msg as a toast and leaves data unchanged, and a
                            // null response is ignored.
                            if (null != response && "200".equals(response.getCode())) {
                                data = response.getData();
                                setData(response.getData());
                            } else if (null != response) {
                                ToastUtils.showToast(MineCashVoucherDetailActivity.this, response.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_total_all:
                // A value containing 万 opens the list without parsing. Otherwise the list opens
                // only if the amount parses above zero, so "0.00" does nothing.
                if (data != null && data.sumCouponAlreadyUsed != null) {
                    if (data.sumCouponAlreadyUsed.contains("万")) {
                        toCashVoucher(0, "我的现金券");
                    } else {
                        if (Float.parseFloat(data.sumCouponAlreadyUsed) > 0) {
                            toCashVoucher(0, "我的现金券");
                        }
                    }
                }
                break;
            case R.id.rl_expenses_all:
                // The consumption tile opens the same list screen with page 1.
                if (data != null && data.sumCouponConsumption != null) {
                    if (data.sumCouponConsumption.contains("万")) {
                        toCashVoucher(1, "我的现金券");
                    } else {
                        if (Float.parseFloat(data.sumCouponConsumption) > 0) {
                            toCashVoucher(1, "我的现金券");
                        }
                    }
                }
                break;
            case R.id.title_ll_white_iv:
                onBackPressed();
                break;
            case R.id.tv_btn_to_convert:
                IntentUtils.IntentToConverList(this);
                break;
            case R.id.tv_buttom_1:
                Intent intent = new Intent(this, MainActivity.class);
                // Here page is passed as the String "0", whereas the list screens receive an int.
                // After starting the main screen, onBackPressed closes this one.
                intent.putExtra("page", "0");
                startActivity(intent);
                onBackPressed();
                break;
            case R.id.tv_buttom_2:
                // A server-relative path that carries the current user id as a query parameter.
                String shareRulesPaht = "/app/user/getMyShare?userId=" + mUtils.getUid();
                IntentUtils.IntentToCommonWebView(mContext, true, false, 3, true, shareRulesPaht);
                break;
        }
    }

    private void toCashVoucher(int page, String title) {
        Intent intent = new Intent(this, MineCashVoucherListActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    /**
     * A null or empty sumCouponAlreadyUsed or sumCouponConsumption shows as empty text. It expects
     * ObtainSubsidies and Effect to have at least one entry.
     */
    public void setData(myCashVoucherEntity data) {
        // A null userCoupon shows 0.00. The frozen label keeps a space before 0 in the null case
        // but has none before a real value.
        tvCouponPic.setText((data.userCoupon == null) ? "0.00" : data.userCoupon);
        tvFreezePic.setText((data.userCouponFrozen == null) ? "已冻结(券) 0" : "已冻结(券)" + data.userCouponFrozen);
        String used = (data.sumCouponAlreadyUsed == null) ? "" : data.sumCouponAlreadyUsed;
        SpannableStringBuilder builder = new SpannableStringBuilder(used);
        // Guards the span: for an empty string, length-1 would be -1 and setSpan would throw.
        if (used.length() > 0) {
            // Only the last character shrinks to 10 dp, whatever it is. For a 5-character value
            // the span covers index 4 to 5.
            builder.setSpan(new AbsoluteSizeSpan(10, true), used.length() - 1, used.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTotalRevenue.setText(builder);

        String consumption = (data.sumCouponConsumption == null) ? "" : data.sumCouponConsumption;
        SpannableStringBuilder builder1 = new SpannableStringBuilder(consumption);
        if (consumption.length() > 0) {
            builder1.setSpan(new AbsoluteSizeSpan(10, true), consumption.length() - 1, consumption.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvExpensesTotalRevenue.setText(builder1);
        tvTitle2.setText((data.ObtainSubsidies.get(0).systemMsg == null) ? "如何赚取更多补贴" : data.ObtainSubsidies.get(0).systemMsg);
        // The server text carries a literal backslash followed by n, which is turned into a real
        // line break here.
        tvContent1.setText((data.ObtainSubsidies.get(0).systemValue == null) ? "" : data.ObtainSubsidies.get(0).systemValue.replace("\\n", "\n"));

        tvTitle3.setText((data.Effect.get(0).systemMsg == null) ? "补贴的作用" : data.Effect.get(0).systemMsg);
        // A null systemValue falls back to 补贴的作用, the same text used as the default title above.
        tvContent2.setText((data.Effect.get(0).systemValue != null) ? data.Effect.get(0).systemValue.replace("\\n", "\n") : "补贴的作用");
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }
}
