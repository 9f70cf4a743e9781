/*
 * Shows a two-column staggered grid of videos for one category passed in the launching intent,
 * loading them page by page from a remote endpoint. Pull-to-refresh resets the page counter to 1
 * and replaces the list, while scrolling to the end advances it and appends the next page,
 * stepping the counter back when that page fails or comes back empty. Both loaders send the same
 * three parameters AES-encrypted with a class-wide key, and send that key RSA-encrypted alongside.
 * The list in data is handed to the adapter, and item clicks map adapter positions back into it to
 * open a video's detail screen.
 */
package com.quaratra.lily.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.HomeDataBean;
import com.quaratra.lily.entity.HomeVideoListBean;
import com.quaratra.lily.ui.adapter.HomeVideoListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class HomeVideoListActivity extends BaseAppCompatActivity {

    /**
     * Generated once when the class loads, so every request from every instance in the process
     * encrypts with this same key.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "HomeSeckillActivity";
    @BindView(R.id.frag_home_v_head)
    View vHead;
    @BindView(R.id.rl_toolbar_all)
    RelativeLayout rlGoodTopTablayout;
    @BindView(R.id.goods_detial_rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.recyclerView_content)
    XRecyclerView mRecyclerView;
    private List<HomeVideoListBean.ListBean> data;
    private HomeVideoListAdapter mAdapter;
    private SpacesItemDecoration spacesItemDecoration;
    /**
     * 1-based page counter shared by both loaders; onLoadMore advances it before its request and
     * the load-more callbacks step it back when nothing is added.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private HomeDataBean.NiceclassifyBean niceclassifyBean;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        hideTitle();
        transTitle(vHead);
        // The launching intent must carry this parcelable under "nice_id"; the adapter setup below
        // and both loaders dereference it without a null check.
        niceclassifyBean = getIntent().getParcelableExtra("nice_id");
        data = new ArrayList<>();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mAdapter = new HomeVideoListAdapter(this, data, niceclassifyBean.getNice_theme());
        // nice_color must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
        // here; when it is null the background is left unchanged.
        if (niceclassifyBean.getNice_color() != null) {
            mRecyclerView.setBackgroundColor(Color.parseColor(niceclassifyBean.getNice_color()));
        }
        mRecyclerView.setAdapter(mAdapter);
        spacesItemDecoration = new SpacesItemDecoration(AuthorUtils.dip2px(this, 10), AuthorUtils.dip2px(this, 15), 4);
        // With the two-row offset, a click reported at position 2 opens data index 0 and position
        // 5 opens index 3.
        mAdapter.setOnItemClickListener(new HomeVideoListAdapter.setItemClicksListener() {
            @Override
            public void onItemClicks(View v, int position) {
                // position is offset by the list's header views
                IntentUtils.IntentToVideoDetail(HomeVideoListActivity.this,data.get(position - 2).getVideoId());
            }
        });

    }

    @Override
    protected void initData() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the delayed request so a refresh always asks for page 1.
                pageNum = 1;
                // The request starts 500 ms after the gesture; new Handler() posts to the looper
                // of the thread delivering this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRefreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so loadMoreData asks for the next page, e.g. pageNum
                // 2 right after the first page.
                ++pageNum;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                        // Pull-to-refresh is turned off while a page loads, so a refresh cannot
                        // reset pageNum mid-request; the load-more callbacks turn it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);

            }
        });
        // Called after the listener is attached, so the first page is fetched through onRefresh
        // and its 500 ms delay.
        mRecyclerView.refresh();
    }

    /**
     * Fetches the page in pageNum, which is 1 after onRefresh, and replaces the whole list with
     * it.
     */
    private void doRefreshData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("niceId", niceclassifyBean.getNice_id());
        LogUtils.i("传输的值" + URLBuilder.format(map));
        try {
            // The map is serialized by URLBuilder.format and AES-encrypted into "data", with the
            // key RSA-encrypted as "key"; tag(this) marks the request with this activity so it can
            // be cancelled by tag.
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/app/banner/getVideoByCid")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<HomeVideoListBean>>() {

                        @Override
                        public BaseEntity<HomeVideoListBean> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("doAsyncGetList -- json的值" + string);
                            // Gson parses the trimmed body; the TypeToken keeps the generic
                            // BaseEntity<HomeVideoListBean> type, which a plain class literal
                            // would erase.
                            return new Gson().fromJson(string, new TypeToken<BaseEntity<HomeVideoListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<HomeVideoListBean> response) {
                            // Success is the string code "200"; any other code, or a null
                            // response, only logs the message.
                            if (response != null && response.getCode().equals("200")) { //返回成功
                                if (response.getData() != null && response.getData().getList() != null) {
                                    Log.i(TAG, "onResponse: " + response.getData().toString());
                                    // Cleared before adding so a refresh shows only the returned
                                    // page rather than piling onto earlier pages; a success with
                                    // no list keeps the old items.
                                    data.clear();
                                    data.addAll(response.getData().getList());
                                    mAdapter.setData(response);
                                }
                                // refreshComplete is called in both branches and in onError, so
                                // the refresh indicator stops whatever the outcome.
                                mRecyclerView.refreshComplete();

                            } else {
                                LogUtils.i("我挂了" + (response != null ? response.getMsg() : null));
                                mRecyclerView.refreshComplete();

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            mRecyclerView.refreshComplete();
                            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building or sending the request, such as from the encryption
            // calls, is only logged here.
            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
            e.printStackTrace();
        }

    }

    /**
     * Fetches the page onLoadMore has just advanced to and appends it; every callback path
     * re-enables pull-to-refresh, and every path that adds nothing undoes the increment.
     */
    private void loadMoreData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("niceId", niceclassifyBean.getNice_id());
        LogUtils.i("传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/app/banner/getVideoByCid")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<HomeVideoListBean>>() {

                        @Override
                        public BaseEntity<HomeVideoListBean> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("doAsyncGetList -- json的值" + string);
                            return new Gson().fromJson(string, new TypeToken<BaseEntity<HomeVideoListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<HomeVideoListBean> response) {
                            if (response != null && response.getCode().equals("200")) { //返回成功
                                // An empty list marks the end: setNoMore(true) stops further
                                // loading and pageNum steps back, e.g. from 4 to 3, so it again
                                // names the last page that held data.
                                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                                    data.addAll(response.getData().getList());
                                    mAdapter.setData(response);
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    mRecyclerView.setNoMore(true);
                                    --pageNum;

                                }

                            } else {
                                // The server message is toasted, or null when the response itself
                                // is null, and the page is rolled back so the next load-more
                                // retries the same number.
                                ToastUtils.showToast(HomeVideoListActivity.this, response != null ? response.getMsg() : null);
                                --pageNum;
                                mRecyclerView.loadMoreComplete();
                            }
                            // Runs after either branch to undo the setPullRefreshEnabled(false)
                            // made before this request.
                            mRecyclerView.setPullRefreshEnabled(true);

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A failed request rolls back the page too, e.g. 3 back to 2, so a
                            // later scroll requests page 3 again.
                            --pageNum;
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setPullRefreshEnabled(true);

                            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
            e.printStackTrace();
        }

    }

    /**
     * Bound by ButterKnife to the return button; leaves through the activity's normal back
     * handling.
     */
    @OnClick(R.id.goods_detial_rl_return)
    public void onViewClicked() {
        onBackPressed();
    }
}
