/*
 * Shows per-category values for the current user and opens the matching order list when a category
 * row is tapped. Each time the screen resumes, doAsyncGetMyInfo posts the user id from mUtils,
 * AES-encrypted with a class-wide key that is itself RSA-encrypted. It parses the reply with Gson
 * and, on code "200", passes the data to setUserData, which fills eight labels. onViewClicked
 * turns each tapped row into an Intent whose extras the target screen reads. The labels and the
 * click handler are wired up by MyOrderAActivity_ViewBinding, so they can only be used after
 * binding.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class MyOrderAActivity extends BaseAppCompatActivity {
    /**
     * Created once when the class loads and reused by every request from every instance. Each
     * request sends it RSA-encrypted as "key" next to the "data" it encrypts.
     */
    private static final String AES_KEY = AESUtils.newKey();

    /**
     * The eight value labels are filled by setUserData in order: the first five from statea to
     * statee, the last three from exOrderCount, sfOrderCount and asOrderCount.
     */
    @BindView(R.id.tv_title_1_2)
    TextView tvTitle12;
    @BindView(R.id.tv_title_2_2)
    TextView tvTitle22;
    @BindView(R.id.tv_title_3_2)
    TextView tvTitle32;
    @BindView(R.id.tv_title_4_2)
    TextView tvTitle42;
    @BindView(R.id.tv_title_5_2)
    TextView tvTitle52;
    @BindView(R.id.tv_title_6_2)
    TextView tvTitle62;
    @BindView(R.id.tv_title_7_2)
    TextView tvTitle72;
    @BindView(R.id.tv_title_8_2)
    TextView tvTitle82;

    /**
     * There is no presenter; the network call is made directly in this activity.
     */
    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_order_;
    }

    @Override
    protected void initView() {
        setTitleText("我的订单");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    /**
     * Nothing is loaded here; the fetch happens in onResume.
     */
    @Override
    protected void initData() {
    }

    /**
     * Fetching here rather than once in initData refreshes the labels whenever this screen returns
     * to the foreground, for example after closing an order list opened from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doAsyncGetMyInfo();
    }

    /**
     * Builds a one-entry map {userId}, formats it with URLBuilder, AES-encrypts it into "data" and
     * sends the RSA-encrypted key as "key". Tagging with this lets the request be cancelled by
     * tag. Any exception while building or encrypting the request is only printed, so the labels
     * keep their previous text.
     */
    private void doAsyncGetMyInfo() {

        Map<String, String> infoParam = new HashMap<>();
        infoParam.put("userId", mUtils.getUid());

        LogUtils.i("获取个人信息 传输的值" + URLBuilder.format(infoParam));
        try {
            OkHttpUtils
                    .post()
                    .url("https://www.shop.example/app/user/getUser")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(infoParam)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<MineData>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseEntity<MineData> parseNetworkResponse(Response response) throws Exception {

                            // The OkHttp body can be read only once, so this single string is both
                            // logged and parsed.
                            String json = response.body().string().trim();
                            LogUtils.i("userMessage json的值" + json);

                            // TypeToken keeps the full generic type BaseEntity<MineData>, which a
                            // class literal would lose to erasure, so Gson can build MineData for
                            // the data field.
                            Type type = new TypeToken<BaseEntity<MineData>>() {
                            }.getType();
                            return new Gson().fromJson(json, type);
                        }

                        @Override
                        public void onResponse(BaseEntity<MineData> bean) {
                            // If the bean is null (Gson returns null for an empty body) or the
                            // code is anything other than the string "200", the labels stay as
                            // they were and no message is shown.
                            if (bean != null) {
                                if ("200".equals(bean.getCode())) {
                                    setUserData(bean.getData());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onResponse with the data of a "200" reply. It reads data's fields directly, so
     * data must not be null.
     */
    public void setUserData(MineData data) {
        tvTitle12.setText(data.statea);
        tvTitle22.setText(data.stateb);
        tvTitle32.setText(data.statec);
        tvTitle42.setText(data.stated);
        tvTitle52.setText(data.statee);

        tvTitle62.setText(data.exOrderCount);     //补贴订单数量
        tvTitle72.setText(data.sfOrderCount);
        tvTitle82.setText(data.asOrderCount);
    }

    @OnClick({R.id.rl_order_all_1,
            R.id.rl_order_all_2,
            R.id.rl_order_all_3,
            R.id.rl_order_all_4,
            R.id.rl_order_all_5,
            R.id.rl_order_all_6,
            R.id.rl_order_all_7,
            R.id.rl_order_all_8,
            R.id.rl_order_all_refund,})
    public void onViewClicked(View view) {
        // The switch lists the same nine ids as the @OnClick annotation, and each case assigns
        // intent, so intent is set before startActivity for every bound row.
        Intent intent = null;
        switch (view.getId()) {

            // Rows 1 to 5 open MineOrderActivity with an int "page" of 1 to 5 plus a title. The
            // refund row below reuses it with page 6.
            case R.id.rl_order_all_1:
                intent = new Intent(this, MineOrderActivity.class);
                intent.putExtra("page", 1);
                intent.putExtra("title", "待付款");
                break;
            case R.id.rl_order_all_2:
                intent = new Intent(this, MineOrderActivity.class);
                intent.putExtra("page", 2);
                intent.putExtra("title", "待预约");
                break;
            case R.id.rl_order_all_3:
                intent = new Intent(this, MineOrderActivity.class);
                intent.putExtra("page", 3);
                intent.putExtra("title", "待核销");
                break;
            case R.id.rl_order_all_4:
                intent = new Intent(this, MineOrderActivity.class);
                intent.putExtra("page", 4);
                intent.putExtra("title", "待评价");
                break;
            case R.id.rl_order_all_5:
                intent = new Intent(this, MineOrderActivity.class);
                intent.putExtra("page", 5);
                intent.putExtra("title", "已完成");
                break;

            // Rows 6 and 7 open MyConvertOrderActivity and pass goodsType as a String ("1" or
            // "3"), not an int like page, so the receiver has to read it as a string extra.
            case R.id.rl_order_all_6: //订单列表(补贴订单)
                intent = new Intent(this, MyConvertOrderActivity.class);
                intent.putExtra("goodsType", "1");
                intent.putExtra("title", "我的补贴");
                break;
            case R.id.rl_order_all_7: //订单列表
                intent = new Intent(this, MyConvertOrderActivity.class);
                intent.putExtra("goodsType", "3");
                intent.putExtra("title", "订单列表");
                break;
            case R.id.rl_order_all_8: //订单列表
                // Only goodsType "5" is passed here; unlike the other rows, there is no title
                // extra.
                intent = new Intent(this, PeriheryGoodOrderListActivity.class);
                intent.putExtra("goodsType", "5");
                break;

            case R.id.rl_order_all_refund:
                intent = new Intent(this, MineOrderActivity.class);
                intent.putExtra("page", 6);
                intent.putExtra("title", "退款");
                break;
        }
        startActivity(intent);
    }

    public void onClicked(View view) {
    }

}
