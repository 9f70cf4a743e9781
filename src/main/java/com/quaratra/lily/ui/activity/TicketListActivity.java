/*
 * Shows the subsidy records through a RecordPageLoader on the SUBSIDY endpoint. The data object of
 * the same reply supplies the two totals shown above the list. The totals are kept in fields
 * because the summary tap passes them on as extras.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BillBean;
import com.quaratra.lily.http.RecordPageLoader;
import com.quaratra.lily.ui.adapter.BillListAdapter;
import com.quaratra.praise.view.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的补贴": the user's cash and cash-coupon subsidy totals and all subsidy records, newest
 * first, paged. A tap on the totals opens their summary (MineCashVoucherActivity), whose boxes
 * open the list of each kind.
 */
public class TicketListActivity extends BaseAppCompatActivity {

    /**
     * The loader fills this list and BillListAdapter shows it; both are given this same instance.
     */
    private final List<BillBean> mListData = new ArrayList<>();
    /**
     * Null until onData runs. That null is how the click listener knows the totals are not loaded
     * yet.
     */
    private String sumCash;
    private String sumCoupon;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_list;
    }

    @Override
    protected void initView() {
        setTitleText("我的补贴");
        setBlackVisibility();
        findViewById(R.id.ll_ticket_sum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first reply do nothing.
                if (sumCash != null) {
                    Intent intent = new Intent(TicketListActivity.this, MineCashVoucherActivity.class);
                    // The summary screen gets this title and both totals as strings, exactly as
                    // the reply gave them.
                    intent.putExtra("title", "我的补贴");
                    intent.putExtra("sumCash", sumCash);
                    intent.putExtra("sumCoupon", sumCoupon);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        XRecyclerView recyclerView = findViewById(R.id.xrecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BillListAdapter(this, mListData));
        new RecordPageLoader<BillBean>(URLBuilder.SUBSIDY, recyclerView,
                (ProgressLayout) findViewById(R.id.progress_layout), mListData, new TypeToken<List<BillBean>>() {
        }.getType()) {
            @Override
            protected void onData(JsonObject data) {
                // Both totals are read as strings from the reply's data. For example, sumCash
                // "12.50" is shown as "现金补贴 ¥12.50".
                sumCash = data.get("sumCash").getAsString();
                sumCoupon = data.get("sumCoupon").getAsString();
                ((TextView) findViewById(R.id.tv_ticket_cash)).setText("现金补贴 ¥" + sumCash);
                ((TextView) findViewById(R.id.tv_ticket_coupon)).setText("现金券补贴 ¥" + sumCoupon);
            }
        };
        // Starts the first load through the list's refresh, without waiting for a pull.
        recyclerView.refresh();
    }
}
