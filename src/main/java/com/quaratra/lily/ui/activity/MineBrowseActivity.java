/*
 * Shows the signed-in user's collected records in a two-column staggered list with pull-to-refresh
 * and paging, filtered by a collection type picked from three tabs. Pull-to-refresh resets pageNum
 * to 1 and calls doRefreshData, which replaces mListData. Load-more raises pageNum and calls
 * loadMoreData, which appends to it. Both send the same encrypted request and differ only in how
 * the reply is merged. mListData is the same list object the adapter draws, so each change to it
 * is followed by notifyDataSetChanged. A delete goes through doAsyncDelBrowseRecord and ends in a
 * fresh refresh, and the toType set by the tabs is read by every later request.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.myHistoryEntity;
import com.quaratra.lily.ui.adapter.MyBrowserListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.SpaceItemDecoration;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.AppUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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

public class MineBrowseActivity extends BaseAppCompatActivity {
    /**
     * One key is made for the whole class when it loads. Each request encrypts its parameter
     * string with this key as data and sends the key itself, run through
     * RSAUtils.encryptByPublicKey, as key; replies are then read here as plain JSON.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "MineBrowseActivity";

    //收藏文章的个数
    @BindView(R.id.tv_collet_goods_num)
    TextView tvColletGoodsNum;
    //收藏视频的个数
    @BindView(R.id.tv_collet_video_num)
    TextView tvColletVideoNum;
    //全部清除
    @BindView(R.id.tv_all_clear)
    TextView tvAllClear;
    //所有项目
    @BindView(R.id.tv_all_project)
    TextView tvAllProject;
    //所有视频
    @BindView(R.id.tv_all_video)
    TextView tvAllVideo;
    //所有
    @BindView(R.id.tv_all)
    TextView tvAll;
    //足迹
    @BindView(R.id.title_tv_next)
    TextView tvNext;
    //显示的列表
    @BindView(R.id.xrecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Switches the area between the list, an empty-collection view and a network-error view;
     * doRefreshData picks one of these for each reply.
     */
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    //数据的适配器
    private MyBrowserListAdapter myBrowserListAdapter;
    //选中的数据类型（收藏类型）(默认显示全部)
    private String toType = "";//0视频,1项目
    //浏览记录的id(默认显示全部)
    private String browseRecordId = "";

    /**
     * Page last requested. It is set to 1 on each pull-to-refresh, raised before each load-more
     * and lowered again when that page fails or comes back with a non-200 code.
     */
    private int pageNum=1;
    /**
     * Records per page, sent as pageSize by both list requests.
     */
    private int pageSize = 10;

    // 创建List填充数据源
    List<myHistoryEntity.RecordsBean> mListData = new ArrayList<>();


    /**
     * No presenter is bound; this activity makes its network calls itself.
     */
    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_browse;
    }

    /**
     * Sets up the title bar; the right-hand tvNext label later opens the history screen through
     * onViewClicked.
     */
    @Override
    protected void initView() {
        setTitleText("收藏");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
        tvNext.setText("足迹");
        tvNext.setTextColor(getResources().getColor(R.color.C66_66_66));
    }

    @Override
    protected void initData() {
        //设置瀑布流布局
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // The gap is 50 px run through AppUtils.px2dip and handed to SpaceItemDecoration with a
        // column count of 2, the same span count the layout manager uses.
        int space = AppUtils.px2dip(this, 50);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space, 2));//列数为2
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps after the data changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置adapter
        myBrowserListAdapter = new MyBrowserListAdapter(this, mListData);
        // The adapter holds the very list mListData points to, so the clear and addAll calls below
        // change what it draws once it is notified.
        mRecyclerView.setAdapter(myBrowserListAdapter);
        //设置下拉刷新动画
        mRecyclerView.setRefreshProgressStyle(22);
        //设置加载更多动画
        mRecyclerView.setLoadingMoreProgressStyle(2);
        // 添加监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts again from page 1, because doRefreshData replaces the list
                // instead of appending to it.
                pageNum = 1;
                // The request is posted to run 500 ms later on the Handler of the thread that
                // delivered onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRefreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so loadMoreData asks for the next page.
                // For example, 2 becomes 3, and it drops back to 2 if page 3 fails.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh stays off until a loadMoreData callback turns it back
                        // on. A refresh would reset pageNum to 1 and replace the list while this
                        // page is still being appended.
                        loadMoreData();
                        //加载期间禁止下拉刷新
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });

        //此处请求网络数据
        //自动下拉刷新
        mRecyclerView.refresh();
        // Click positions here are one ahead of mListData (position 1 is record 0), hence position
        // - 1. collectionType picks the screen: "4" opens the video by videoId, "1" and "8" each
        // open their own goods screen, and any other value opens the generic goods screen, passing
        // goodsId and goodsType.
        myBrowserListAdapter.setOnItemClickListener(new MyBrowserListAdapter.SpendDetialClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mListData.get(position - 1).collectionType.equals("4")) {
                    Log.i(TAG, "onItemClick: "+mListData.get(position - 1).getVideoId());
                    IntentUtils.IntentToVideoDetail(MineBrowseActivity.this, mListData.get(position - 1).getVideoId());
                } else if (mListData.get(position - 1).collectionType.equals("1")){
                    //跳到项目文章详情
                    IntentUtils.IntentToConvertGoodsDetial(MineBrowseActivity.this, mListData.get(position - 1).getGoodsId(), mListData.get(position - 1).goodsType);
                }else if (mListData.get(position - 1).collectionType.equals("8")){
                    IntentUtils.IntentToPeriGoodsDetail(MineBrowseActivity.this,mListData.get(position - 1).getGoodsId(), mListData.get(position - 1).goodsType,null,null);
                } else {
                    IntentUtils.IntentToOtherGoodsDetial(MineBrowseActivity.this, mListData.get(position - 1).getGoodsId(), mListData.get(position - 1).goodsType,null,null);
                }
            }
        });

        // The delete listener uses position directly as the list index and passes a null type, so
        // only collectionId identifies the record being removed.
        myBrowserListAdapter.setOnDelItemClickListener(new MyBrowserListAdapter.DelItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data) {
                doAsyncDelBrowseRecord(null,mListData.get(position).collectionId);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Each tab click stores its type in toType, gives its own label the radius11 background and
     * red text, resets the other two labels, and calls refresh(), which reloads page 1 for that
     * type through onRefresh.
     */
    @OnClick({R.id.tv_all_clear, R.id.tv_all_project, R.id.tv_all_video, R.id.tv_all, R.id.title_tv_next})
    public void onViewClicked(View view) {

        // Clear-all passes the current toType, which this class only sets to "", "0" or "1". So
        // collectionType is always sent, together with browseRecordId as collectionId.
        switch (view.getId()) {

            //全部清除
            case R.id.tv_all_clear:
                //删除后台记录
                doAsyncDelBrowseRecord(toType, browseRecordId);
                break;

            //项目
            case R.id.tv_all_project:
                toType = "1";
                tvAllProject.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius11);
                tvAllVideo.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius9);
                tvAll.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius9);
                tvAllProject.setTextColor(getResources().getColor(R.color.CE8_3C_3C));
                tvAllVideo.setTextColor(getResources().getColor(R.color.CFF333333));
                tvAll.setTextColor(getResources().getColor(R.color.CFF333333));
                //重新请求网络数据
                mRecyclerView.refresh();
                break;
            //视频
            case R.id.tv_all_video:
                toType = "0";
                tvAllProject.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius9);
                tvAllVideo.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius11);
                tvAll.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius9);
                tvAllProject.setTextColor(getResources().getColor(R.color.CFF333333));
                tvAllVideo.setTextColor(getResources().getColor(R.color.CE8_3C_3C));
                tvAll.setTextColor(getResources().getColor(R.color.CFF333333));
                mRecyclerView.refresh();
                break;
            //全部
            case R.id.tv_all:
                toType = "";
                tvAllProject.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius9);
                tvAllVideo.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius9);
                tvAll.setBackgroundResource(R.drawable.shape_corner_e8_stroke0_6_radius11);
                tvAllProject.setTextColor(getResources().getColor(R.color.CFF333333));
                tvAllVideo.setTextColor(getResources().getColor(R.color.CFF333333));
                tvAll.setTextColor(getResources().getColor(R.color.CE8_3C_3C));
                mRecyclerView.refresh();
                break;
            //足迹
            case R.id.title_tv_next:
                // Opens MyHistoryListActivity on top of this screen, which stays on the back
                // stack.
                startActivity(new Intent(this, MyHistoryListActivity.class));
                break;
        }
    }


    /**
     * 清除我的浏览记录的方法
     */
    private void doAsyncDelBrowseRecord(String type,String recordId) {
        // A null type leaves collectionType out of the map entirely, while an empty string is
        // still sent as a value.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", mUtils.getUid());
        if (null != type){
            requestParams.put("collectionType", type);
        }
        requestParams.put("collectionId", recordId);
        LogUtils.i("传输的值" + URLBuilder.format(requestParams));

        // If AESUtils or RSAUtils throws while the parameters are built, no request is sent and
        // the exception is only printed.
        try {
            OkHttpUtils
                    .post()
                    .url("https://app-server.example/app/user/delNewUsercollection")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(requestParams)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            //转成实体
                            Gson gson = new Gson();
                            return gson.fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            // Any parsed reply, whatever its code, triggers a refresh so the list
                            // and counts are reloaded from the server after the delete.
                            mRecyclerView.refresh();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Errors are only logged; the list stays as it was.
                            super.onError(call, e);
                            LogUtils.i("网络请求错误" + e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 做下重新刷新数据的方法
     */
    private void doRefreshData() {
        //请求我的收藏列表
        Map<String, String> requestParams = new HashMap<>();
        // pageNum is 1 whenever this runs from onRefresh. toType is sent as it stands, empty
        // string included.
        requestParams.put("userId", mUtils.getUid());
        requestParams.put("collectionType", toType);
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", String.valueOf(pageSize));//10

        LogUtils.i("收藏传输的值" + URLBuilder.format(requestParams));
        try {
            OkHttpUtils
                    .post()
                    .url("https://app-server.example/app/user/getNewUsercollections")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(requestParams)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<myHistoryEntity>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Ends the header's refreshing state; the list and the progress layout
                            // keep what they showed before.
                            mRecyclerView.refreshComplete();
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseEntity<myHistoryEntity> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("userCollection json的值" + json);
                            //转成实体
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic argument, so Gson builds a
                            // myHistoryEntity inside BaseEntity instead of a plain map.
                            Type jsonType = new TypeToken<BaseEntity<myHistoryEntity>>() {
                            }.getType();
                            return gson.fromJson(json, jsonType);
                        }

                        @Override
                        public void onResponse(BaseEntity<myHistoryEntity> userCollectionEntity) {
                            // Only code "200" counts as success. A null entity or any other code
                            // falls through to the network-error view below.
                            if (userCollectionEntity != null && "200".equals(userCollectionEntity.getCode())) {
                                if (userCollectionEntity.getData() != null) {
                                    // A non-empty reply replaces the whole list, because a refresh
                                    // always asks for page 1.
                                    if (userCollectionEntity.getData().getRecords().size() != 0) {
                                        //先清除list
                                        mListData.clear();
                                        mListData.addAll(userCollectionEntity.getData().getRecords());
                                        myBrowserListAdapter.notifyDataSetChanged();
                                        mProgressLayout.showContent();
                                        //展示数据
                                        showData(userCollectionEntity.getData());
                                    } else if (userCollectionEntity.getData().getRecords().size() == 0) {
                                        //展示数据
                                        showData(userCollectionEntity.getData());
                                        // An empty result still updates the two counts, then shows
                                        // the empty view, whose button opens MainActivity with the
                                        // extra page set to "0".
                                        mProgressLayout.showNoCollection(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(MineBrowseActivity.this, MainActivity.class);
                                                intent.putExtra("page","0");
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                    // Each success branch ends the refresh animation itself.
                                    mRecyclerView.refreshComplete();
                                } else {
                                    // Missing data shows the empty view with a click that does
                                    // nothing.
                                    mProgressLayout.showNoCollection(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // The retry button calls refresh(), which runs onRefresh again and
                                // resets pageNum to 1.
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mRecyclerView.refresh();
                                    }
                                });
                                mRecyclerView.refreshComplete();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示数据的对应类型
    private void showData(myHistoryEntity data) {
        //收藏项目商品和文章的个数
        tvColletGoodsNum.setText(data.getGoodsCount());
        //收藏视频个数
        tvColletVideoNum.setText(data.getVideoCount());

    }

    /**
     * 做下加载的操作
     */
    private void loadMoreData() {
        //请求我的收藏列表
        Map<String, String> requestParams = new HashMap<>();
        // Same parameters as doRefreshData, but pageNum has already been raised by onLoadMore.
        requestParams.put("userId", mUtils.getUid());
        requestParams.put("collectionType", toType);
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", String.valueOf(pageSize));//10

        LogUtils.i("收藏传输的值" + URLBuilder.format(requestParams));
        try {
            OkHttpUtils
                    .post()
                    .url("https://app-server.example/app/user/getNewUsercollections")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(requestParams)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<myHistoryEntity>>() {
                        @Override
                        public BaseEntity<myHistoryEntity> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("userCollection json的值" + json);
                            //转成实体
                            Gson gson = new Gson();
                            Type jsonType = new TypeToken<BaseEntity<myHistoryEntity>>() {
                            }.getType();
                            return gson.fromJson(json, jsonType);
                        }

                        @Override
                        public void onResponse(BaseEntity<myHistoryEntity> UserCollectionEntity) {
                            // On success the page is appended after the existing records; the list
                            // is never cleared here.
                            if (UserCollectionEntity != null && "200".equals(UserCollectionEntity.getCode())) {
                                if (UserCollectionEntity.getData() != null && UserCollectionEntity.getData().getRecords().size() != 0) {
                                    mListData.addAll(UserCollectionEntity.getData().getRecords());
                                    myBrowserListAdapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    // An empty or missing page marks the end of the list and steps
                                    // pageNum back to the last page that had records.
                                    mRecyclerView.setNoMore(true);
                                    pageNum--;
                                }
                                // The content view is shown both when a page was appended and when
                                // the end of the list was reached.
                                mProgressLayout.showContent();
                            } else {
                                // A non-200 reply shows its msg when an entity exists. It lowers
                                // pageNum so the next load-more asks for the same page again.
                                if (UserCollectionEntity != null) {
                                    ToastUtils.showToast(MineBrowseActivity.this, UserCollectionEntity.getMsg());
                                }
                                pageNum--;
                                mRecyclerView.loadMoreComplete();
                            }

                            // Turns back on the pull-to-refresh that onLoadMore disabled; this
                            // runs on every reply path.
                            mRecyclerView.setPullRefreshEnabled(true);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Ends both the refreshing and loading-more states and turns
                            // pull-to-refresh back on, the same as after a reply.
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setPullRefreshEnabled(true);
                            // A cancelled call leaves pageNum raised. Otherwise a failed page
                            // above 1 is rolled back with a toast; for example, a failed page 3
                            // leaves pageNum at 2 for the retry.
                            if (call.isCanceled()) {
                                LogUtils.i("我进入到加载更多cancel了");
                                call.cancel();
                            } else if (pageNum != 1) {
                                LogUtils.i("加载更多的Log");
                                ToastUtils.showToast(MineBrowseActivity.this, "网络故障,请稍后再试");
                                pageNum--;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新的方法
     */
    public void doRefresh() {
        // mRecyclerView is null before binding and after MineBrowseActivity_ViewBinding.unbind
        // clears it; in that case this call does nothing.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.refresh();
    }
}
