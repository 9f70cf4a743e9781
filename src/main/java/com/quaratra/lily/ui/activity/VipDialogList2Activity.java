/*
 * Shows a single-tab dividend screen whose three summary figures come from a user-info request.
 * initView reads the "page" extra and styles the title bar. initData builds one tab and one
 * fragment, starts the request, then wires the pager, tabs and selected page. The request sends
 * the user id as an AES-encrypted payload plus the AES key encrypted with an RSA public key. A
 * response with code "200" is parsed into MineData, kept in data, and its dividend fields are
 * written into the three text views. Clicks either close the screen or open the withdrawal screen.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.ui.adapter.MineOrderTabAdapter;
import com.quaratra.lily.ui.fragment.VipDialogListFrag2;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.tabLayoutUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VipDialogList2Activity extends BaseAppCompatActivity {

    // Symmetric key for the request payload; sent RSA-encrypted alongside it
    private static final String AES_KEY = AESUtils.newKey();

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_dividend_pic)
    TextView tvDivPic;
    @BindView(R.id.tv_dividend_total_pic)
    TextView tvTotalPic;
    @BindView(R.id.tv_dividend_yset_pic)
    TextView tvYsetPic;

    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private MineData data;
    /**
     * Page index from the launching intent, held as a string; initData parses it, so it must hold
     * a decimal integer.
     */
    private String page;

    @Override
    protected IPresenter bindPresenter() {
        // No presenter; the network call is made directly in this activity.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.popup_dialog_vip_list2;
    }

    @Override
    protected void initView() {

        page = getIntent().getStringExtra("page");
        setTitleText("股息收益");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {

        mTitle.add("股息收益");
        mFragment.clear();
        // A single fragment, index 0, backs the pager.
        mFragment.add(VipDialogListFrag2.instant(0));
        // Started before the pager is configured; the summary fields are filled when the response
        // is delivered, independent of the tab setup.
        doAsyncGetMyInfo();

        MineOrderTabAdapter mAdapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, null, false);
        mViewPager.setAdapter(mAdapter);
        tablayout.setupWithViewPager(mViewPager);
        tabLayoutUtils.setTabWidth(tablayout, 100);
        // Throws NumberFormatException if the extra is missing or not numeric; with one page,
        // ViewPager clamps any larger index to 0.
        mViewPager.setCurrentItem(Integer.parseInt(page));

    }

    private void doAsyncGetMyInfo() {
        // URLBuilder formats this map into the plain payload that is logged and then encrypted.
        Map map = new HashMap<>();
        map.put("userId", mUtils.getUid());
        LogUtils.i("获取个人信息 传输的值" + URLBuilder.format(map));
        try {
            // The same static AES key encrypts the payload and is itself RSA-encrypted as the
            // "key" parameter, so the receiver can recover it; tag(this) lets requests be
            // cancelled using this activity as the tag. Any exception thrown while encrypting or
            // building is caught below and only printed, and no request is sent.
            OkHttpUtils.post().url("https://api.shop.example/app/user/getUser").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY)).build()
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
                                     // The body is read once and trimmed before Gson parses it;
                                     // the TypeToken keeps the generic MineData type that a plain
                                     // class literal would lose.
                                     String json = response.body().string().trim();
                                     LogUtils.i("doAsyncGetMyInfo json的值" + json);

                                     return new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                                     }.getType());

                                 }

                                 @Override
                                 public void onResponse(BaseEntity<MineData> response) {
                                     if (response != null) {
                                         // The code is compared as a string; any other code, or a
                                         // null entity, leaves data and the views unchanged.
                                         if ("200".equals(response.getCode())) {
                                             data = response.getData();
                                             setUserInfo(response.getData());
                                         }
                                     }
                                 }
                             }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUserInfo(MineData data) {

        // Writes the dividend, total dividend and daily amount into their text views.
        tvDivPic.setText(data.dividend);
        tvTotalPic.setText(data.dividendTotal);
        tvYsetPic.setText(data.dayMoney);

    }


    @OnClick({R.id.iv_close, R.id.tv_my_info_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_my_info_friend:
                // Opens the withdrawal screen with type "1" and finishes this one, so back
                // navigation from there skips this screen.
                Intent intent = new Intent(this, myWithdraws2Activity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();

                break;
            default:
                break;
        }
    }
}
