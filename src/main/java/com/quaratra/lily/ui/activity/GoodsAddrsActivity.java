/*
 * Shows the current user's shipping addresses for the shop module in a pull-to-refresh list that
 * reloads every time the screen resumes. onResume triggers the list's refresh, the refresh
 * listener waits 500 ms and calls doAsyncGetAddress, which posts the user id AES-encrypted
 * together with the RSA-encrypted AES key, parses the JSON reply with Gson and hands a non-empty
 * result to GoodsAddrAdapter. An empty result shows a prompt that opens EditAddAddressActivity,
 * and a failure shows a retry view that clears the list and refreshes again. When the "state"
 * extra is "choose", tapping an address marks it as the default and closes the screen half a
 * second later.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.UserAddressBean;
import com.quaratra.lily.ui.adapter.GoodsAddrAdapter;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：商城模块查看收货地址
 */
public class GoodsAddrsActivity extends BaseAppCompatActivity {
    /**
     * Created once when the class loads and reused for every request: doAsyncGetAddress encrypts
     * the form data with it and sends the key itself RSA-encrypted under the "key" parameter.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private boolean isFinish =false;
    /**
     * View fields stay non-private because GoodsAddrsActivity_ViewBinding assigns them directly
     * and nulls them again in unbind.
     */
    XRecyclerView mRecyclerView;
    ProgressLayout mProgressLayout;
    LinearLayout llNomore;

    /**
     * Cleared on retry only; fetched rows reach the adapter through setList, not through this
     * list.
     */
    private List<UserAddressBean> mList;
    RelativeLayout rlNext;
    private GoodsAddrAdapter addrAdapter;
    /**
     * Value of the "state" intent extra; "choose" turns item taps into pick-and-close, while null
     * or any other value leaves taps without effect.
     */
    private String state;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("收货地址");
        setNextText("添加");
        state = getIntent().getStringExtra("state");
        setNextTextColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void initData() {

        addrAdapter = new GoodsAddrAdapter(this,mList, mUtils.getUid(),mRecyclerView);
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        // The whole address list comes back in one request, so paging stays off and onLoadMore
        // below does nothing.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(addrAdapter);
        addrAdapter.setOnItemClickListener(new GoodsAddrAdapter.SpendDetialClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if(state!=null&& state.equals("choose")){
                    // The clicked position is one more than the adapter's list index, so a tap
                    // reported as position 1 marks the first address (index 0) as default.
                    addrAdapter.setDefaultAddress(position-1);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The fetch is scheduled 500 ms after the pull, and the list stays in its
                // refreshing state until a callback calls refreshComplete.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        doAsyncGetAddress();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_receive_goods_adds;
    }

    @Override
    protected void onResume() {
        // refresh() enters the refreshing state and fires onRefresh, so the list reloads each time
        // the screen returns, for example after coming back from EditAddAddressActivity.
        mRecyclerView.refresh();
        super.onResume();
    }

    /**
     * All three network callbacks end the refresh spinner and re-enable pulling; if encryption
     * throws, the outer catch only prints the trace, no callback runs and refreshComplete is not
     * called.
     */
    private void doAsyncGetAddress() {
        // Showing content first replaces any earlier error or empty-state view before the new
        // request.
        mProgressLayout.showContent();
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUtils.getUid());
        LogUtils.i("获取地址传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils.post().url("https://api.shop.example/app/goods/getUserAddress")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<UserAddressBean>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setPullRefreshEnabled(true);
                            // A canceled call gets no error view; only other failures show the
                            // retry screen.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry clears leftover rows and notifies the adapter,
                                        // then refresh() re-enters the onRefresh to fetch cycle.
                                        if (mList != null && !mList.isEmpty()) {
                                            mList.clear();
                                            addrAdapter.notifyDataSetChanged();
                                        }
                                        mRecyclerView.refresh();
                                    }
                                });
                            }
                        }

                        @Override
                        public BaseListEntity<UserAddressBean> parseNetworkResponse(Response response) throws Exception {
                            // The body is read once and trimmed; the TypeToken keeps the generic
                            // element type so Gson builds UserAddressBean items instead of plain
                            // maps.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetAddress --json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, new TypeToken<BaseListEntity<UserAddressBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<UserAddressBean> response) {
                            // Success needs code "200" and a non-null data list, and getCode()
                            // must be non-null for equals; any other reply falls to the error view
                            // below.
                            if (response.getCode().equals("200") && response.getData() != null) {
                                if (response.getData().size() != 0) {//表示数据不为空
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    llNomore.setVisibility(View.GONE);
                                    isFinish =true;
                                    addrAdapter.setList(response.getData());
                                    mProgressLayout.showContent();
                                } else if (response.getData().size() == 0) {
                                    mProgressLayout.showNoAddressInfo(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(GoodsAddrsActivity.this, EditAddAddressActivity.class);
                                            intent.putExtra("type", "0");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                LogUtils.i("故障" + response.getMsg());
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mList != null && !mList.isEmpty()) {
                                            mList.clear();
                                            addrAdapter.notifyDataSetChanged();
                                        }
                                        mRecyclerView.refresh();
                                    }
                                });
                            }
                            // Runs after every branch, so the spinner stops after each reply.
                            mRecyclerView.setPullRefreshEnabled(true);
                            mRecyclerView.refreshComplete();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound by the view binding to the title's right-hand view (title_rl_next), whose text
     * initView sets to "添加".
     */
    public void onViewClicked() {
        Intent intent = new Intent(this, EditAddAddressActivity.class);
        intent.putExtra("type", "0");
        startActivity(intent);
    }
}
