/*
 * Shows an order's instalment agreement. initData asks the server for the agreement of the
 * intent's "orderNum" and hands the parsed data to the adapter. A tap on a row opens the agreement
 * page in the common web view. The adapter is created in initView and is the state both steps
 * share, so a reply that arrives later simply fills it.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.PayProtocolEntity;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.PayProtocolAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.praise.common_util.InstallApp;

/**
 * The instalment agreement of an order (IntentUtils.IntentToProtocol, extras "orderNum" and
 * "type"): the header picture and the order's agreement row from
 * HttpUtils.getAliUserAgreementInfo. 去签约 signs in the Alipay app; without it the user is told
 * to install it, and the agreement text can be read.
 */
public class PayProtocolActivity extends BaseAppCompatActivity {

    private PayProtocolAdapter adapter;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_protocol;
    }

    @Override
    protected void initView() {
        setTitleText("分期签约");
        RecyclerView recyclerView = findViewById(R.id.protocol_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayProtocolAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PayProtocolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without the Alipay app a toast tells the user to install it, but the agreement
                // page opens in either case. The tapped position is not used.
                if (!InstallApp.isAliPayInstalled(PayProtocolActivity.this)) {
                    showToast(getString(R.string.tv_alipayapp_install));
                }
                IntentUtils.IntentToCommonWebView(PayProtocolActivity.this, true, false, 0, true, URLBuilder.agreement);
            }
        });
    }

    @Override
    protected void initData() {
        // Only the "orderNum" extra is read for this request.
        HttpUtils.getAliUserAgreementInfo(getIntent().getStringExtra("orderNum"), new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // A code other than 200 shows the server's message and leaves the adapter as it
                // was.
                if (code != 200) {
                    showToast(msg);
                    return;
                }
                // The data object of BaseEntity<PayProtocolEntity> goes to the adapter as one
                // entity, not as a list.
                adapter.setData(new Gson().<BaseEntity<PayProtocolEntity>>fromJson(rawJson,
                        new TypeToken<BaseEntity<PayProtocolEntity>>() {
                        }.getType()).getData());
            }
        });
    }
}
