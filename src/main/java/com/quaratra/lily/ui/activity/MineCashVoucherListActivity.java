/*
 * Shows the user's cash coupons page by page, with the tab index also sent as the status argument
 * of HttpUtils.getMyCashCoupon. showPage resets the shared list and paging state and starts load.
 * The scroll listener calls load again when the list can no longer scroll down and more pages
 * remain. A generation counter drops answers to requests that a later request has replaced, so a
 * slow answer for one tab cannot append into the other. Row taps go through choose, which acts
 * only in picking mode on the first tab.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.CashCouponBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.praise.common_util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cash coupons (URLBuilder.MYCASHCOUPON), ten a page, on the tabs 未使用 (page 0) and
 * 已使用 (page 1), opened at tab "page" (int) under the title "title". Opened with state "value"
 * (to pick a coupon for an order, request 6281), a tap on a usable coupon returns its
 * cashCouponId and its amount cashCouponPic and closes the list.
 */
public class MineCashVoucherListActivity extends BaseAppCompatActivity {

    private TextView[] tabs;
    private TextView tvEmpty;
    private RecyclerView recyclerView;
    /**
     * Rows of every page loaded so far for the current tab; the adapter reads this list directly.
     */
    private final List<CashCouponBean> rows = new ArrayList<>();
    private int page;
    /**
     * Pages already received; the next request asks for pageNum + 1, so the first request is page
     * 1.
     */
    private int pageNum;
    /**
     * Cleared once a page comes back with fewer than ten rows; loading, below, stops the scroll
     * listener from starting a second request while one is outstanding.
     */
    private boolean more;
    private boolean loading;
    /**
     * Raised by each load; a callback whose captured value no longer matches was overtaken and
     * changes nothing, not even the loading flag.
     */
    private int generation;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_cash_voucher_list;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitleText(title == null ? "我的现金券" : title);
        tabs = new TextView[]{findViewById(R.id.cash_tab_unused), findViewById(R.id.cash_tab_used)};
        tvEmpty = findViewById(R.id.cash_empty);
        recyclerView = findViewById(R.id.cash_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CouponAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom; after a first page of 10 rows,
                // reaching the bottom asks for page 2.
                if (more && !loading && !view.canScrollVertically(1)) {
                    load();
                }
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(index);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Falls back to tab 0 when no "page" extra was given; the index is also the status sent to
        // the server.
        showPage(getIntent().getIntExtra("page", 0));
    }

    private void showPage(int index) {
        page = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.CF62950 : R.color.black));
        }
        // Clearing before the request keeps the old tab's rows from showing while the new tab
        // loads; more is reset so paging starts over.
        rows.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 0;
        more = true;
        load();
    }

    /** Loads the next page of the tab shown; a page shorter than ten is the last. */
    private void load() {
        loading = true;
        // A tab switch while a page is in flight bumps the counter, so that page's answer is
        // ignored; showPage's own request still goes out because load does not check loading.
        final int requested = ++generation;
        HttpUtils.getMyCashCoupon(String.valueOf(page), String.valueOf(pageNum + 1), "10", new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (requested != generation) {
                    return;
                }
                // Cleared before the code check, so after a refused page, or after onError,
                // pageNum is unchanged and the next scroll to the bottom requests the same page
                // again.
                loading = false;
                if (code != 200) {
                    ToastUtils.showToast(MineCashVoucherListActivity.this, msg);
                    return;
                }
                List<CashCouponBean> data = new Gson().<BaseListEntity<CashCouponBean>>fromJson(rawJson,
                        new TypeToken<BaseListEntity<CashCouponBean>>() {
                        }.getType()).getData();
                pageNum++;
                // A full page of ten keeps more true, so exactly 20 coupons cost a third request
                // that returns empty and then stops paging.
                more = data.size() >= 10;
                rows.addAll(data);
                recyclerView.getAdapter().notifyDataSetChanged();
                // Rechecked after every page, so a tab whose first page is empty shows the empty
                // message.
                tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                super.onError();
                if (requested != generation) {
                    return;
                }
                loading = false;
                ToastUtils.showToast(MineCashVoucherListActivity.this, "网络故障,请稍后再试");
            }
        });
    }

    /** In the picking mode, a usable coupon goes back to the order screen. */
    private void choose(CashCouponBean coupon) {
        // Outside picking mode, or on the used tab, a tap does nothing, so a used coupon is never
        // returned.
        if (!"value".equals(getIntent().getStringExtra("state")) || page != 0) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("cashCouponId", coupon.cashCouponId);
        result.putExtra("cashCouponPic", coupon.money);
        // RESULT_OK with both extras goes back to the screen that started this one for a result.
        setResult(RESULT_OK, result);
        finish();
    }

    private class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final CashCouponBean coupon = rows.get(position);
            holder.money.setText("¥" + coupon.money);
            holder.state.setText(coupon.stateText);
            holder.time.setText(coupon.time);
            // The listener is set on each bind, so a recycled row picks the coupon now at its
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(coupon);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView money;
            final TextView state;
            final TextView time;

            Holder(View itemView) {
                super(itemView);
                money = itemView.findViewById(R.id.item_cash_money);
                state = itemView.findViewById(R.id.item_cash_state);
                time = itemView.findViewById(R.id.item_cash_time);
            }
        }
    }
}
