/*
 * Lists the user's free-goods claim records in an XRecyclerView that supports pull-to-refresh and
 * load-more. A refresh resets pageNum to 1 and reloads through doRefreshData. A load-more
 * increments pageNum and appends through loadMoreData, which rolls pageNum back when a page is
 * empty or fails. When the first page holds no records, doAsyncGetList fetches recommended goods
 * into data and gives them to the same adapter. Recommendation clicks open goods details by
 * indexing into data. mList, data and pageNum are shared state between the loading callbacks and
 * the adapter.
 */
package com.quaratra.lily.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.MineOrderData;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.FreeOrderListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.WordUtil;
import com.quaratra.lily.view.DialogUtil;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.praise.view.ProgressLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

/**
 * 免费商品领取记录
 */
public class FreeGoodOrderListActivity extends BaseAppCompatActivity {
    @BindView(R.id.frag_home_v_head)
    View viewHead;
    @BindView(R.id.hospMainXRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * The page most recently requested, starting at 1. onLoadMore increments it before the
     * request, so failures must decrement it to keep the next load-more on the same page.
     */
    private int pageNum = 1;
    private Dialog mLoading;
    private FreeOrderListAdapter mAdapter;
    /**
     * Owned here and passed by reference to the adapter. Callbacks mutate it in place and then
     * notify the adapter.
     */
    List<MineOrderData> mList;
    /**
     * Recommended goods shown when there are no records. The click listener reads from this list,
     * so adapter positions for recommendation items must index into it.
     */
    List<RecomGoodBean> data = new ArrayList<>();
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_free_order_list;
    }

    @Override
    protected void initView() {
        hideTitle();
        setTitleText("领取记录");
        setTitleColor(getResources().getColor(R.color.black));
        showShadow(viewHead);
        setBlackVisibility();
        setToolBarColor(this, false);
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // Shown until the first refresh finishes. It is dismissed in both doRefreshData callbacks
        // and again in onDestroy.
        mLoading = DialogUtil.loadingDialog(this, WordUtil.getString(R.string.video_pub_ing));
        mLoading.show();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, AuthorUtils.dip2px(this, 3.0F), 0));
        mAdapter = new FreeOrderListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setRecommendItemsClickListener(new FreeOrderListAdapter.recommendItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes data (the recommendations), not mList (the claim records).
                IntentUtils.IntentToGoodsDetial(FreeGoodOrderListActivity.this, data.get(position).goods_id, data.get(position).goodsType, null, null, view);
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // The request starts 500 ms after the pull gesture. The Handler is created on the
                // UI thread, so doRefreshData runs there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        doRefreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Example: pageNum 2 becomes 3. If page 3 comes back empty, loadMoreData sets
                // no-more and drops pageNum back to 2.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadMoreData();
                        // Pull-to-refresh is disabled while a page is loading. Both loadMoreData
                        // callbacks turn it back on.
                        mRecyclerView.setPullRefreshEnabled(false);

                    }
                }, 500);
            }
        });
        // Triggers onRefresh, so the first load follows the same path as a user pull.
        mRecyclerView.refresh();//首次默认下拉刷新
    }

    private void loadMoreData() {
        HttpUtils.doFreeOrderListData(String.valueOf(pageNum), new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                BaseListEntity<MineOrderData> beans = new Gson().fromJson(info, new TypeToken<BaseListEntity<MineOrderData>>() {
                }.getType());
                // On a "200" response, a non-empty page is appended. An empty page marks the end
                // of the list and undoes the pageNum increment.
                if (beans != null && beans.getCode().equals("200")) {
                    if (beans.getData() != null) {
                        if (beans.getData().size() != 0) {
                            mList.addAll(beans.getData());
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                        } else if (beans.getData().size() == 0) {
                            mRecyclerView.setNoMore(true);
                            pageNum--;
                        }
                    }
                    mProgressLayout.showContent();
                } else {
                    // A response that is not "200" shows the server message and undoes the pageNum
                    // increment, so the same page is requested next time.
                    ToastUtils.showToast(FreeGoodOrderListActivity.this, msg);
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setPullRefreshEnabled(true);
                if (call.isCanceled()) {
                    LogUtils.i("我进入到加载更多cancel了");
                    call.cancel();
                } else {
                    // Skipped for a cancelled call. Otherwise the page is rolled back with a
                    // toast, except when pageNum is 1.
                    if (pageNum != 1) {
                        ToastUtils.showToast(FreeGoodOrderListActivity.this, "网络故障,请稍后再试");
                        pageNum--;
                    }
                }
            }
        });
    }

    private void doRefreshData() {
        HttpUtils.doFreeOrderListData(String.valueOf(pageNum), new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                BaseListEntity<MineOrderData> beans = new Gson().fromJson(info, new TypeToken<BaseListEntity<MineOrderData>>() {
                }.getType());
                // The list is cleared before any check, so a failed or empty refresh leaves no
                // stale records on screen.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // A null body, a code other than "200", or null data all count as failure and only
                // show the server message.
                if (beans == null || !"200".equals(beans.getCode()) || beans.getData() == null) {
                    ToastUtils.showToast(FreeGoodOrderListActivity.this, msg);
                } else if (beans.getData().size() != 0) {
                    mList.addAll(beans.getData());
                    mAdapter.notifyDataSetChanged();
                    mProgressLayout.showContent();

                } else if (beans.getData().size() == 0) {
                    mProgressLayout.showContent();
                    // An empty first page switches the screen to recommended goods instead of an
                    // empty list.
                    doAsyncGetList(1);
                }
                // Runs in every success branch, ending the refresh indicator and closing the
                // initial loading dialog.
                mRecyclerView.refreshComplete();
                mLoading.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Unless the call was cancelled, the progress layout switches to its network-error
                // view. The refresh indicator and dialog are closed either way.
                if (call.isCanceled()) {
                    call.cancel();
                } else {
                    mProgressLayout.showNetError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                mRecyclerView.refreshComplete();
                mLoading.dismiss();
            }
        });

    }

    /**
     * @param from 拿第几页的数据
     * @Description 异步获取数据
     */
    private void doAsyncGetList(final int from) {
        // Success here is judged by the callback's integer code rather than the parsed code
        // string. Page 1 replaces data and hands it to the adapter, later pages append, and an
        // empty later page sets no-more.
        HttpUtils.getProjectRecommedList(from, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                BaseListEntity<RecomGoodBean> beans = new Gson().fromJson(info, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                }.getType());
                if (code == 200) {
                    if (beans.getData() != null) {
                        if (from == 1) {
                            data.clear();
                            data.addAll(beans.getData());
                            mAdapter.setAdapter(data);
                            mRecyclerView.setPullRefreshEnabled(true);
                            mRecyclerView.refreshComplete();
                        } else {
                            if (beans.getData().size() != 0) {
                                data.addAll(beans.getData());
                                mAdapter.setAdapter(data);
                                mRecyclerView.loadMoreComplete();
                            } else if (beans.getData().size() == 0) {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                        mRecyclerView.setPullRefreshEnabled(true);
                    } else {
                        LogUtils.i("返回错误了" + beans.getMsg() + beans.getCode());
                    }
                } else {
                    ToastUtils.showToast(FreeGoodOrderListActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from staying attached to a destroyed activity
        // window.
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }
}
