/*
 * Shows a pull-to-refresh list filled from a remote service. initView sets up a vertical
 * XRecyclerView with load-more turned off, attaches the adapter and triggers a refresh. The
 * refresh listener waits 500 ms, then refreshData posts the page number and size encrypted and
 * hands the parsed BaseEntity to the adapter. Success, server error or an exception while building
 * the request each end in setRefreshComplete, which re-enables pull-to-refresh and stops the
 * spinner. The click handler opens the search screen or goes back.
 */
package com.quaratra.lily.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.ConverListBean;
import com.quaratra.lily.ui.adapter.mConverAdapter.ConvertListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class ConvertListActivity extends BaseAppCompatActivity {
    /**
     * Created once when the class loads and reused for every request from any instance of this
     * activity.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "ConvertListActivity";
    private ConvertListAdapter adapter;


    /**
     * Not assigned in this class, so the adapter is built with null and only receives data through
     * setData after a response.
     */
    BaseEntity<ConverListBean> data;
    /**
     * Set to 1 by each pull-to-refresh before the delayed request runs, so the first request sends
     * page 1.
     */
    private int pageNum = 0;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.xrecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_home_top_tablayout)
    LinearLayout llHomeTopTablayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.ll_convert)
    LinearLayout llConvert;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_convert_list_;
    }

    @Override
    protected void initView() {
        hideTitle();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        // With loading more disabled, the list shows only the page fetched by refresh.
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new ConvertListAdapter(this, data);
        mRecyclerView.setAdapter(adapter);
        refresh();


    }

    private void refresh() {
        // The listener must be set before mRecyclerView.refresh() below, because that call fires
        // onRefresh and so starts the first data load.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Runs refreshData on the main looper 500 ms after the pull starts.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Pull-to-refresh stays off until setRefreshComplete turns it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                        loadMoreData();
                    }
                }, 500);
            }
        });
        mRecyclerView.refresh();
    }


    private void loadMoreData() {
    }


    private void refreshData() {
        // Example: with pageNum 1 the map holds pageNum=1 and pageSize=10, and URLBuilder.format
        // turns it into the string that is then encrypted.
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(10));
        try {
            // The parameters are AES-encrypted; the AES key itself is sent RSA-encrypted
            OkHttpUtils.post()
                    .url("https://api.shop.example/app/home/getExHomeData")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<ConverListBean>>() {
                        @Override
                        public BaseEntity<ConverListBean> parseNetworkResponse(Response response) throws Exception {
                            // Runs on the HTTP library's background thread; the trimmed body goes
                            // to Gson, and the TypeToken keeps the generic
                            // BaseEntity<ConverListBean> type that a plain class literal would
                            // lose.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetData -- json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, new TypeToken<BaseEntity<ConverListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<ConverListBean> entity) {
                            // A response with null data leaves the adapter's current contents in
                            // place, but the refresh still completes.
                            if (entity.getData() != null) {
                                adapter.setData(entity);
                            }
                            setRefreshComplete();

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Runs the shared callback's error handling first, then logs and ends
                            // the refresh so the spinner does not stay on after a failed request.
                            super.onError(call, e);
                            Log.i(TAG, "onError: " + e);
                            setRefreshComplete();

                        }
                    });
        } catch (Exception e) {
            // Reached when encrypting the parameters or building the request throws; no callback
            // will fire then, so the refresh is ended here.
            e.printStackTrace();
            setRefreshComplete();

        }
    }

    public void setRefreshComplete() {
        // Skips all work once the recycler view field has been cleared, for example when the
        // binding was removed while a request was still pending.
        if (mRecyclerView != null) {
            mProgressLayout.showContent();
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ll_convert, R.id.goods_detial_rl_return})
    public void onClicked(View view) {
        // Only ll_convert and the back area are bound to this method; the "2" is passed to the
        // search screen as is.
        switch (view.getId()) {
            case R.id.ll_convert:
                IntentUtils.IntentToSearch(this, "2");
                break;
            case R.id.goods_detial_rl_return:
                onBackPressed();
                break;
        }
    }
}
