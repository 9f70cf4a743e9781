/*
 * The mine tab. onViewCreated builds a MineAdapter on one RecyclerView and fires two one-off
 * requests, for the banner and for the first page of recommended goods. The user header is fetched
 * again on every onResume and whenever the tab becomes visible. Results go into the adapter
 * through setUserData, setbannerData and setRecomData; recomData is also kept so a goods click can
 * find its item. The banner request is built by hand: its parameters are encrypted with AES_KEY,
 * which is sent along RSA-encrypted.
 */
package com.quaratra.lily.ui.mainHomeFrag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.MineBannerEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.activity.SettingActivity;
import com.quaratra.lily.ui.adapter.MineAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The mine tab (MainActivity's page "4"): the user's header, the order tiles and menu with the
 * banner and broadcast, and the recommended goods (MineAdapter); 设置 opens the settings. The user is loaded again each
 * time the tab shows (after a log-in or log-out too); logged out, the header leads to log-in.
 */
public class MineFrag extends BaseFragment {

    /**
     * Made once by AESUtils.newKey when the class loads and shared by every instance; each banner
     * request uses it.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private MineAdapter mAdapter;
    private List<RecomGoodBean> recomData;
    /** The header's VIP icon, handed over by the adapter when the user is a VIP. */
    private ImageView ivVip;

    @Override
    public int initLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.mine_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineAdapter(this, mUtils);
        // Set before the rows are made: each goods row keeps the listener it was made with.
        mAdapter.setOnItemClickListener(new MineAdapter.setItemClicksListener() {
            @Override
            public void onItemClicks(View view, int position) {
                // Positions are two ahead of recomData indices, so position 2 opens
                // recomData.get(0). recomData is set only once the recommendation reply has
                // arrived.
                RecomGoodBean goods = recomData.get(position - 2);
                IntentUtils.IntentToGoodsDetial(getContext(), goods.getGoods_id(), goods.goodsType, null, null, view);
            }
        });
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.mine_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });
        // Each runs once per created view; the user info is fetched in onResume instead.
        doAsyncBanner();
        doAsyncRecommend();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header each time the fragment resumes, for example after returning from
        // log-in or settings.
        doAsyncGetMyInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs switched by hide and show do not resume, so becoming visible fetches the user
        // again.
        if (!hidden) {
            doAsyncGetMyInfo();
        }
    }

    public void setImageView(ImageView imageView) {
        this.ivVip = imageView;
    }

    /** The user's info while logged in; null (the logged-out header) otherwise. */
    private void doAsyncGetMyInfo() {
        // mAdapter is null until onViewCreated, and nothing is fetched before then.
        if (mAdapter == null) {
            return;
        }
        if (!mUtils.isLogin()) {
            // When logged out, null gives the adapter the logged-out header without any request.
            mAdapter.setUserData(null);
            return;
        }
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Only a 200 reply is parsed; any other code shows the server message and keeps
                // the current header.
                if (code == 200) {
                    BaseEntity<MineData> entity = new Gson().fromJson(rawJson, new TypeToken<BaseEntity<MineData>>() {
                    }.getType());
                    mAdapter.setUserData(entity.getData());
                } else {
                    ToastUtils.showToast(getContext(), msg);
                }
            }
        });
    }

    /** The banner and the broadcast lines. */
    private void doAsyncBanner() {
        // Empty map: the banner request sends no plain fields, only their encrypted form.
        Map<String, String> params = new HashMap<>();
        try {
            // tag(this) marks the request with this fragment, so OkHttpUtils can cancel it by that
            // tag.
            OkHttpUtils.post().url(URLBuilder.getUrl(URLBuilder.SEARCHUSERBANNER))
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<MineBannerEntity>>() {
                        @Override
                        public BaseEntity<MineBannerEntity> parseNetworkResponse(Response response) throws Exception {
                            // The body is trimmed of surrounding whitespace before Gson reads it.
                            return new Gson().fromJson(response.body().string().trim(), new TypeToken<BaseEntity<MineBannerEntity>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<MineBannerEntity> entity) {
                            // Here the code is compared as a string, unlike the int code the
                            // HttpUtils callbacks receive.
                            if (entity != null && "200".equals(entity.getCode()) && mAdapter != null) {
                                mAdapter.setbannerData(entity.getData());
                            }
                        }
                    });
        } catch (Exception e) {
            // Encryption or request-building failures end here and are only printed, so no banner
            // is shown.
            e.printStackTrace();
        }
    }

    /** The first page of the recommended goods, under the menu. */
    private void doAsyncRecommend() {
        HttpUtils.getProjectRecommedList(1, new HttpListBeanCallback<RecomGoodBean>() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Only page 1 is ever requested. A non-200 reply leaves recomData as it was, which
                // is null before any success.
                if (code == 200 && mAdapter != null) {
                    BaseListEntity<RecomGoodBean> entity = new Gson().fromJson(rawJson, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                    }.getType());
                    recomData = entity.getData();
                    mAdapter.setRecomData(recomData);
                }
            }
        });
    }
}
