/*
 * Shows a paged list of free-good orders in a pull-to-refresh list, and falls back to recommended
 * goods when the first page is empty. initData sets up the list, adapter and loading dialog, then
 * starts a refresh. After 0.5 s the refresh calls doRefreshData for page 1, while loading more
 * raises pageNum and calls loadMoreData. The shared pageNum is raised before a load-more request
 * and lowered again when that page brings nothing, returns an error code or fails past page 1.
 * Pull-to-refresh is switched off while a load-more runs and switched back on when it ends.
 */
package com.quaratra.lily.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.MineOrderData;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.FreeOrderListAdapter;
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

import okhttp3.Call;

public class FreeGoodOrderFrag extends BaseFragment {

    @BindView(R.id.hospMainXRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * Created and shown in initData. It is dismissed only after each refresh response and in
     * onDestroy, not after a load-more.
     */
    private Dialog mLoading;
    /**
     * Page number that the next order request sends. It is 1 after every refresh.
     */
    private int pageNum = 1;

    private FreeOrderListAdapter mAdapter;

    /**
     * Passed to the adapter in initData. Every change to it below is followed by
     * notifyDataSetChanged so the rows match.
     */
    List<MineOrderData> mList;

    public static Fragment newInstance() {
        FreeGoodOrderFrag frag = new FreeGoodOrderFrag();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_common_recycler;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        super.initView();

    }

    /**
     * Uses mRecyclerView, so it must run after the views are bound. The final refresh() call
     * starts the first page load through onRefresh.
     */
    @Override
    public void initData() {
        super.initData();
        mList = new ArrayList<>();
        mLoading = DialogUtil.loadingDialog(getContext(), WordUtil.getString(R.string.video_pub_ing));
        mLoading.show();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        //设置加载更多样式
        mRecyclerView.setLoadingMoreProgressStyle(2);
        //设置Item分割线
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, AuthorUtils.dip2px(getContext(), 3), 0));
        mAdapter = new FreeOrderListAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);
        //数据加载监听,开始下拉刷新、加载更多会回调此方法
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so its response replaces whatever was
                // loaded before.
                pageNum = 1;
                //下拉刷新加载最新数据，延迟0.5秒加载
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        doRefreshData();
                    }
                }, 500);
            }

            //加载更多
            @Override
            public void onLoadMore() {
                // The page is raised before the request goes out. For example, at page 2 this
                // makes it 3, and if page 3 comes back empty, loadMoreData sets it back to 2, so
                // the next attempt asks for page 3 again.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadMoreData();
                        //加载更多时，禁止下拉刷新
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });
        mRecyclerView.refresh();
    }

    /**
     * Appends the page held in pageNum to mList and ends the load-more footer. Every path
     * re-enables pull-to-refresh, which onLoadMore switched off.
     */
    private void loadMoreData() {
        HttpUtils.doFreeOrderListData(String.valueOf(pageNum), new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                BaseListEntity<MineOrderData> entity = new Gson().fromJson(info,     new TypeToken<BaseListEntity<MineOrderData>>(){}.getType());
                if (code == 200) {
                    if (entity.getData() != null) {
                        // Only a non-empty page is appended. An empty page marks the end of the
                        // list and undoes the increment made in onLoadMore.
                        if (entity.getData().size() != 0) {
                            mList.addAll(entity.getData());
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                        } else if (entity.getData().size() == 0) {
                            //无数据了
                            mRecyclerView.setNoMore(true);
                            pageNum--;
                        }
                    }
                    // The content view is shown for any 200 response, even one with null data.
                    mProgressLayout.showContent();

                } else {
                    ToastUtils.showToast(getContext(), msg);
                    // A non-200 code rolls the page back, so the same page is requested on the
                    // next load-more.
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                }
                //加载完成，启动下拉刷新
                mRecyclerView.setPullRefreshEnabled(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The footer is finished and refresh is re-enabled before checking the cause, so
                // the list is not left locked on any failure.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setPullRefreshEnabled(true);
                if (call.isCanceled()) {
                    LogUtils.i("我进入到加载更多cancel了");
                    call.cancel();
                } else {
                    // On page 1 there is no toast and no rollback, so this path never lowers
                    // pageNum below 1. For example, a failure while asking for page 3 leaves
                    // pageNum at 2.
                    if (pageNum != 1) {
                        ToastUtils.showToast(getContext(), "网络故障,请稍后再试");
                        pageNum--;
                    }
                }
            }
        });
    }

    /**
     * Reloads the list from the page in pageNum, which onRefresh has reset to 1. Every path ends
     * the refresh animation and dismisses the loading dialog.
     */
    private void doRefreshData() {
        HttpUtils.doFreeOrderListData(String.valueOf(pageNum), new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                BaseListEntity<MineOrderData> entity = new Gson().fromJson(info,new TypeToken<BaseListEntity<MineOrderData>>(){}.getType());
                // A non-200 code, a null entity or null data leaves the current list untouched.
                // Only the non-200 case shows the server message.
                if (code != 200 || entity == null || entity.getData() == null) {
                    if (code != 200) {
                        ToastUtils.showToast(getContext(), msg);
                    }
                    mRecyclerView.refreshComplete();
                    mLoading.dismiss();
                    return;
                }
                // The old list is cleared once the response is usable, so an empty first page
                // leaves no orders from before.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                //有数据的时候
                if (entity.getData().size() != 0) {
                    mList.addAll(entity.getData());
                    mAdapter.notifyDataSetChanged();
                    mProgressLayout.showContent();
                }
                //没有数据的时候请求推荐列表
                else if (entity.getData().size() == 0) {
                    mProgressLayout.showContent();
                    // An empty order page loads page 1 of the recommended goods, which reach the
                    // same adapter through setAdapter.
                    doAsyncGetList(1);
                }
                mRecyclerView.refreshComplete();
                mLoading.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A cancelled call shows no error view. Any other failure swaps in the network
                // error view, and both cases still end the refresh below.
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
     * Recommended goods collected across pages. Page 1 replaces the contents, later non-empty
     * pages append, and the whole list is handed to the adapter each time.
     */
    List<RecomGoodBean> data = new ArrayList<>();

    /**
     * The pageNum parameter hides the field, so this request uses its argument and leaves the
     * order page counter alone. The only call here passes 1.
     */
    private void doAsyncGetList(int pageNum) {
        HttpUtils.getProjectRecommedList(pageNum, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                BaseListEntity<RecomGoodBean> entity =new Gson().fromJson(info,new TypeToken<BaseListEntity<RecomGoodBean>>(){}.getType());
                if (code == 200) {
                    if (entity.getData() != null) {
                        // The first page clears earlier recommendations before adding, so a
                        // repeated refresh does not duplicate them.
                        if (pageNum == 1) {
                            //第一页返回 保存起来
                            data.clear();
                            data.addAll(entity.getData());
                            mAdapter.setAdapter(data);
                            mRecyclerView.setPullRefreshEnabled(true);
                            mRecyclerView.refreshComplete();
                        } else if (entity.getData().size() != 0) {
                            //之后的页返回 追加上去
                            data.addAll(entity.getData());
                            mAdapter.setAdapter(data);
                            mRecyclerView.loadMoreComplete();
                        } else if (entity.getData().size() == 0) {
                            // An empty later page marks the end of the list, and nothing is handed
                            // to the adapter.
                            mRecyclerView.setNoMore(true);
                        }
                        mRecyclerView.setPullRefreshEnabled(true);

                    } else {
                        // A 200 code with null data is only logged, and the list is left as it
                        // was.
                        LogUtils.i("返回错误了" + entity.getMsg() + entity.getCode());
                    }
                } else {
                    ToastUtils.showToast(getContext(), msg);
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog so it is not left showing after the fragment is destroyed. The
     * null check covers a fragment destroyed before initData ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
