/*
 * Lists bill records page by page through a RecordPageLoader whose request parameters come from
 * three values: the intent's "tag" extra, the kind filter billType and the month. The two dialogs
 * in onViewClicked change billType or month and then call refresh on the list, so the following
 * request carries the new filter. Each reply's data object also supplies the month's income and
 * expense totals shown above the list. The same mListData instance is given to both the adapter
 * and the loader.
 */
package com.quaratra.lily.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BillBean;
import com.quaratra.lily.http.RecordPageLoader;
import com.quaratra.lily.ui.adapter.BillListAdapter;
import com.quaratra.praise.view.ProgressLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.OnClick;

/**
 * The user's bills ("账单"), or with extra "tag" "1" only the commissions ("佣金明细"): one month
 * at a time (tv_date_choose picks it, the current one first) with that month's income and
 * expense, filtered by kind (全部 / 收入 / 支出), paged.
 */
public class MyBillListActivity extends BaseAppCompatActivity {

    /**
     * Dialog labels; a label's index is turned into billType, so their order must stay in step
     * with the server codes chosen in onViewClicked.
     */
    private static final String[] KINDS = {"全部", "收入", "支出"};

    TextView tvFilter;
    ImageView mArrowIv;
    RelativeLayout rlFilterTitle;
    TextView tvDateChoose;
    TextView tvIncome;
    TextView tvExpenses;
    RelativeLayout rlDateTitle;
    XRecyclerView mRecyclerView;
    ProgressLayout mProgressLayout;

    private final List<BillBean> mListData = new ArrayList<>();
    /** "" all kinds, "0" income, "1" expense. */
    private String billType = "";
    /** The month shown, "yyyy-MM". */
    private String month;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_bill_list;
    }

    @Override
    protected void initView() {
        setTitleText("1".equals(getIntent().getStringExtra("tag")) ? "佣金明细" : "账单");
        setBlackVisibility();
        // Starts on the current month, in the same "yyyy-MM" form that the month picker produces.
        setMonth(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Calendar.getInstance().getTime()));
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BillListAdapter(this, mListData));
        new RecordPageLoader<BillBean>("/app/user/getUserBill", mRecyclerView, mProgressLayout, mListData,
                new TypeToken<List<BillBean>>() {
                }.getType()) {
            @Override
            protected Map<String, String> params() {
                Map<String, String> params = super.params();
                // A missing tag extra is sent as an empty string rather than null. The fields are
                // read each time params() runs, not captured when the loader is built.
                params.put("tag", getIntent().getStringExtra("tag") == null ? "" : getIntent().getStringExtra("tag"));
                params.put("billType", billType);
                params.put("month", month);
                return params;
            }

            @Override
            protected void onData(JsonObject data) {
                // The reply's data object must carry "income" and "expenses"; they are shown as
                // the server sends them, with no number formatting.
                tvIncome.setText("收入 ¥" + data.get("income").getAsString());
                tvExpenses.setText("支出 ¥" + data.get("expenses").getAsString());
            }
        };
        mRecyclerView.refresh();
    }

    private void setMonth(String month) {
        this.month = month;
        // Characters 0 to 3 are the year and everything after the dash at index 4 is the month, so
        // the argument must be in "yyyy-MM" form for the header to read as year 年 month 月.
        tvDateChoose.setText(month.substring(0, 4) + "年" + month.substring(5) + "月");
    }

    @OnClick({R.id.rl_filter_title, R.id.tv_date_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_filter_title:
                new AlertDialog.Builder(this).setItems(KINDS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the dialog index to the server code: 0 (全部) gives "", 1 (收入) gives
                        // "0", 2 (支出) gives "1".
                        billType = which == 0 ? "" : String.valueOf(which - 1);
                        tvFilter.setText(KINDS[which]);
                        mRecyclerView.refresh();
                    }
                }).show();
                break;
            case R.id.tv_date_choose:
                // The current month and the eleven before it.
                final String[] months = new String[12];
                final String[] names = new String[12];
                Calendar calendar = Calendar.getInstance();
                // months and names are filled in step, so the index tapped in names picks the same
                // month in months. Stepping back one month at a time crosses into the previous
                // year when needed, and only year and month are formatted, so the day of the month
                // plays no part.
                for (int i = 0; i < months.length; i++) {
                    months[i] = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
                    names[i] = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calendar.getTime());
                    calendar.add(Calendar.MONTH, -1);
                }
                new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setMonth(months[which]);
                        mRecyclerView.refresh();
                    }
                }).show();
                break;
        }
    }
}
