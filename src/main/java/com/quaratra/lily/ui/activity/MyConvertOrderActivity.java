/*
 * Shows an order list with five tabs in a ViewPager, each page backed by its own
 * MineConvertOrderFrag, and keeps the visible page refreshed. initView registers with EventBus and
 * reads the title and goodsType extras. initData builds the titles and fragments and opens the
 * page given by the "page" extra. A new intent, a resume after an Alipay payment, and a
 * ConvertViewPageEvent all end in doFragRefresh on the current page. After an Alipay return,
 * doAsyncPayquery posts the stored order number for a payment query and shows a coupon dialog when
 * the status is 0.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.payBean;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.ui.adapter.MineOrderTabAdapter;
import com.quaratra.lily.ui.fragment.MineConvertOrderFrag;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.widget.controller.dialog.CouponCustomDialog;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyConvertOrderActivity extends BaseAppCompatActivity {
    /**
     * Created once when the class loads and reused by every instance and request; each request
     * sends it RSA-encrypted in the key parameter next to the data it encrypted.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private String TAG = "MyConvertOrderActivity";
    @BindView(R.id.mine_order_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title_view)
    View vLine;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.mine_order_tablayout)
    TabLayout tabLayout;
    /**
     * Parallel to mFragment: index i in both lists is tab i, and doFragRefresh looks up fragments
     * by the pager's current index.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private boolean isAliPay = false;
    private String goodsType;

    /**
     * Created lazily on first use; the cancel button sets it back to null, so the next call builds
     * a new dialog.
     */
    CouponCustomDialog customDialog;

    @Override
    protected IPresenter bindPresenter() {return null;}

    @Override
    protected int getContentView() {return R.layout.activity_my_convert_order;}

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Falls back to the default title when the caller passes no "title" extra.
        setTitleText(getIntent().getStringExtra("title") == null ? "订单列表" : getIntent().getStringExtra("title"));
        // Passed on to the adapter in initData; it stays null when the extra is absent.
        goodsType = getIntent().getStringExtra("goodsType");
        vLine.setVisibility(View.GONE);
        setTitleColor(getResources().getColor(R.color.black));
        showShadow(rlTitle);
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page is selected before refreshing, so doFragRefresh refreshes the newly selected
        // tab rather than the previous one.
        mViewpager.setCurrentItem(intent.getIntExtra("page", 0));
        doFragRefresh();
    }

    @Override
    protected void initData() {
        mTitle.add("全部");
        mTitle.add("待付款");
        mTitle.add("待发货");
        mTitle.add("待收货");
        mTitle.add("待评价");
        // One new fragment per title, so both lists hold five entries.
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(MineConvertOrderFrag.getInstance());
        }

        MineOrderTabAdapter adapter = new MineOrderTabAdapter(getSupportFragmentManager(),
                mTitle, mFragment, goodsType, true);
        mViewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // Defaults to the first tab; ViewPager clamps an out-of-range index to the valid range.
        mViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // returning from an Alipay payment: refresh and query the payment result once
        if (mUtils.getIsAliPay()){
            doFragRefresh();
            doAsyncPayquery();
            // Clearing the flag means a later resume does not refresh or query again.
            mUtils.saveIsAliPay(false);
        }
    }


    /**
     * Reuses the existing dialog if there is one. The texts come from stored coupon values, and
     * both click listeners are set again on each call, replacing any earlier ones.
     */
    private void showCustomDialog(){
        if (customDialog == null){
            customDialog = new CouponCustomDialog(mContext);
        }
        if (!customDialog.isShowing()){
            customDialog.show();
        }
        customDialog.getTvPic().setText(mUtils.getCouponMoney());
        customDialog.getReferral().setText(mUtils.getCouponDesc());
        customDialog.getTvTitle().setText(mUtils.getCouponDescHader());
        customDialog.getTvToConver().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.IntentToConverList(MyConvertOrderActivity.this);
                // Both buttons clear the three stored coupon values, so later calls start without
                // them.
                mUtils.saveCouponDesc(null);
                mUtils.saveCouponMoney(null);
                mUtils.saveCouponDescHader(null);
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.getCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUtils.saveCouponDesc(null);
                mUtils.saveCouponMoney(null);
                mUtils.saveCouponDescHader(null);
                customDialog.dismiss();
                customDialog = null;
            }
        });
    }
    /**
     * Sends originalMerOrderId (the stored order number) and queryType "1". The formatted params
     * are AES-encrypted into "data", and the AES key is RSA-encrypted into "key". Any exception
     * thrown while building the request, including during encryption, is caught and logged below.
     */
    private void doAsyncPayquery() {
        Map<String, String> params = new HashMap<>();
        params.put("originalMerOrderId", mUtils.getOrderNum());
        params.put("queryType", "1");
        LogUtils.i("params的值" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url("https://shop.example/app/order/payQuery")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<payBean>() {

                        @Override
                        public payBean parseNetworkResponse(Response response) throws Exception {
                            // The body can be read only once, and it is trimmed before Gson parses
                            // it.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncLogin --- json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<payBean>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(payBean response) {
                            if (response == null) {
                                ToastUtils.showToast(MyConvertOrderActivity.this, "网络故障,请稍后再试");
                                return;
                            }
                            LogUtils.i("我在response中" + response.toString());

                            // No dialog or toast is shown once the activity is finishing.
                            if (isFinishing()) return;
                            // Status 0 counts as paid and opens the coupon dialog; any other
                            // status only shows a failure toast.
                            if (response.getStatus() == 0) {
                                showCustomDialog();
                                ToastUtils.showToast(MyConvertOrderActivity.this, "支付成功");
                            } else {
                                ToastUtils.showToast(MyConvertOrderActivity.this, "支付失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A cancelled call shows no toast; only other failures tell the user.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(MyConvertOrderActivity.this, "网络故障,请稍后再试");
                            }
                            LogUtils.i("网络故障" + e);
                            super.onError(call, e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "doAsyncLogin: " + e.toString());
        }
    }

    public void doFragRefresh() {
        // The cast holds because initData fills mFragment only with MineConvertOrderFrag
        // instances, one per pager position.
        MineConvertOrderFrag mineOrderFrag = (MineConvertOrderFrag) mFragment.get(mViewpager.getCurrentItem());
        if (mineOrderFrag != null) {
            mineOrderFrag.doRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so this activity gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The refresh hits the currently shown tab, and the switch to
     * event.getTabIndex() comes one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(ConvertViewPageEvent event) {
        Log.i(TAG, "onFollowEvent: " + event.getTabIndex());
        doFragRefresh();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after unbind has set this field to null, so the null
                // check skips the tab change in that case.
                if (mViewpager != null) {
                    mViewpager.setCurrentItem(event.getTabIndex());
                }
            }
        }, 1000);
    }
}
