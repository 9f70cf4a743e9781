/*
 * Shows the shipment steps of one order. initView finds the order-number label and the step
 * container. initData then posts the order id, encrypted, to the logistics URL. The callback
 * parses the JSON reply into BaseEntity<LogisticsData>; on code "200" it hands the data to
 * setData, which rebuilds the rows. Any other code shows the server's message, and a network error
 * shows a fixed message.
 */
package com.quaratra.lily.ui.activity;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.OrderDetailEntity;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The logistics of an order (extra "orderId"): its number and each step of the shipment, newest
 * first, from /app/user/getLogistics.
 */
public class MineLogicalDetialActivity extends BaseAppCompatActivity {

    /**
     * One AES key per process, made when the class loads and shared by every request from this
     * screen. Each request sends the data encrypted with it, along with the key itself encrypted
     * by RSAUtils, so both params must use this same key.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private TextView tvOrderNum;
    private LinearLayout llSteps;

    /** The reply's data: the order number and the steps. */
    static class LogisticsData {
        String order_num;
        /**
         * Gson fills this from the reply, and setData walks it in the order the server gives.
         */
        List<OrderDetailEntity.LogisticsBean> list;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_logical_detial;
    }

    @Override
    protected void initView() {
        setTitleText("物流详情");
        setBlackVisibility();
        tvOrderNum = (TextView) findViewById(R.id.logical_order_num);
        llSteps = (LinearLayout) findViewById(R.id.logical_steps);
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra("orderId"));
        try {
            OkHttpUtils.post()
                    .url(URLBuilder.getUrl(URLBuilder.LOGISTICS))
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<LogisticsData>>() {
                        @Override
                        public BaseEntity<LogisticsData> parseNetworkResponse(Response response) throws Exception {
                            // The body is read once and trimmed before parsing. The anonymous
                            // TypeToken keeps the generic type, so Gson builds a LogisticsData
                            // rather than a map.
                            return new Gson().fromJson(response.body().string().trim(),
                                    new TypeToken<BaseEntity<LogisticsData>>() {
                                    }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<LogisticsData> entity) {
                            if ("200".equals(entity.getCode())) {
                                setData(entity.getData());
                            } else {
                                ToastUtils.showToast(MineLogicalDetialActivity.this, entity.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            ToastUtils.showToast(MineLogicalDetialActivity.this, "网络故障,请稍后再试");
                        }
                    });
        } catch (Exception e) {
            // Reached when encrypting or building the request throws; the user sees nothing in
            // that case.
            e.printStackTrace();
        }
    }

    private void setData(LogisticsData data) {
        tvOrderNum.setText("订单编号：" + data.order_num);
        // Clearing first keeps a second call from appending the steps again below the old rows.
        llSteps.removeAllViews();
        for (OrderDetailEntity.LogisticsBean step : data.list) {
            // Inflated with the container as parent but not attached, so the row gets LinearLayout
            // layout params; addView then attaches it.
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_logical_step, llSteps, false);
            // Each row is the step's text, a line break, then its time, so one step shows as two
            // lines.
            row.setText(step.getContext() + "\n" + step.getFtime());
            llSteps.addView(row);
        }
    }
}
