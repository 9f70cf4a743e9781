/*
 * Shows a two-tab pager of subsidy lists, plus a dialog with the subsidy rules that opens from the
 * title bar's right button. initData builds one MySubListFrag per tab title, hands titles and
 * fragments to MineOrderTabAdapter, links the TabLayout, and selects the tab named by the "page"
 * extra. onNewIntent does the same for a newly delivered intent. Tapping the right button posts an
 * encrypted "SUBSIDY" request; a "200" reply fills and shows one reused dialog, which onDestroy
 * dismisses.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.SystemConfigBean;
import com.quaratra.lily.ui.adapter.MineOrderTabAdapter;
import com.quaratra.lily.ui.fragment.MySubListFrag;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.view.NoScrollViewPager;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.common_util.tabLayoutUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class MySubsidyListActivity extends BaseAppCompatActivity {

    /**
     * Created once per class load and shared by all requests; it is sent RSA-encrypted as "key"
     * beside the data it encrypts.
     */
    private static final String AES_KEY = AESUtils.newKey();


    /**
     * The title bar container gets a shadow in initView, and the title_view line under it is
     * hidden.
     */
    @BindView(R.id.mine_order_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title_view)
    View vLine;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.mine_order_tablayout)
    TabLayout tabLayout;
    /**
     * The two lists run in parallel: mTitle.get(i) labels the tab whose page is mFragment.get(i).
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private boolean isAliPay = false;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_my_convert_order;
    }

    @Override
    protected void initView() {
        setTitleText("我的补贴");
        vLine.setVisibility(View.GONE);
        setTitleColor(getResources().getColor(R.color.black));
        showShadow(rlTitle);
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
        // Right-hand title text; its container title_rl_next is the view bound to onViewClicked.
        setNextText("补贴规则");
        setNextTextColor(getResources().getColor(R.color.C66_66_66));
    }

    @OnClick({R.id.title_rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_rl_next:
                doAsyncSystemInfo();
                break;
        }
    }
    /**
     * Created on the first "200" reply, reused afterwards, and cleared in onDestroy.
     */
    WithdrawDocDialog withdrawDocDialog;
    /**
     * Each tap sends a new request carrying systemKey "SUBSIDY", and every reply updates the same
     * single dialog. Exceptions while building the request are only printed.
     */
    private void doAsyncSystemInfo() {

        Map<String, String> infoParam = new HashMap<>();
        infoParam.put("systemKey", "SUBSIDY");
        LogUtils.i("提现说明 传输的值" + URLBuilder.format(infoParam));
        try {
            OkHttpUtils
                    .post()
                    .url("https://www.shop.example/app/genericClass/getSustemInfo")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(infoParam)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<SystemConfigBean>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseListEntity<SystemConfigBean> parseNetworkResponse(Response response) throws Exception {

                            // The body can be consumed only once, so this one string is both
                            // logged and parsed.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncSustemInfo json的值" + json);

                            Type type = new TypeToken<BaseListEntity<SystemConfigBean>>() {
                            }.getType();
                            return new Gson().fromJson(json, type);
                        }

                        @Override
                        public void onResponse(BaseListEntity<SystemConfigBean> bean) {
                            // A null bean does nothing. Code "200" shows the dialog and returns
                            // before the toast. Any other code toasts bean.getMsg().
                            if (bean != null) {
                                if ("200".equals(bean.getCode())) {
                                    showDialog(bean.getData());
                                    return;
                                }
                                ToastUtils.showToast(MySubsidyListActivity.this, bean.getMsg());
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first entry is used, so the list must be non-empty: its systemValue becomes the
     * body text and its systemMsg the title.
     */
    private void showDialog(List<SystemConfigBean> bean) {
        if (null == withdrawDocDialog) {
            withdrawDocDialog = new WithdrawDocDialog(this);
        }

        // The dialog is shown only when hidden, so a second reply while it is open just refreshes
        // the texts.
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        // Turns each literal backslash-n pair in the server text into a line break; for example,
        // the characters a, \, n, b display as "a" and "b" on separate lines.
        withdrawDocDialog.getDesc().setText(bean.get(0).getSystemValue().replace("\\n","\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText(bean.get(0).getSystemMsg());
        // With the close icon hidden, the confirm button wired below is the on-screen control that
        // dismisses the dialog.
        withdrawDocDialog.getIvClose().setVisibility(View.GONE);

        // Replaced on every call. It dismisses the dialog but keeps the instance for reuse.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDocDialog.dismiss();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Switches tab when a new intent reaches this existing instance; a missing "page" falls
        // back to tab 0.
        mViewpager.setCurrentItem(intent.getIntExtra("page", 0));
    }

    @Override
    protected void initData() {


        // Tab order sets the index passed to MySubListFrag.instant: 0 for the first title, 1 for
        // the second.
        mTitle.add("现金");
        mTitle.add("现金券");
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(MySubListFrag.instant(i));
        }
        MineOrderTabAdapter mineOrderTabAdapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, null, true);
        mViewpager.setAdapter(mineOrderTabAdapter);
        tabLayout.setupWithViewPager(mViewpager);
        // Rebuilds the tabs from the adapter's titles after setupWithViewPager has linked the
        // pager.
        tabLayout.setTabsFromPagerAdapter(mineOrderTabAdapter);

        tabLayoutUtils.setTabWidth(tabLayout, 100);

        // For example, page=1 opens the second tab, and no extra means tab 0.
        mViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before the window goes away so it is not left attached to a
        // destroyed activity; nulling it drops the reference.
        dismissDialog();
    }

    private void dismissDialog() {
        if (null != withdrawDocDialog) {
            withdrawDocDialog.dismiss();
            withdrawDocDialog = null;
        }
    }

}
