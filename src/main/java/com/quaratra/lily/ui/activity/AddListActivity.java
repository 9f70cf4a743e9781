/*
 * Lists hospital addresses fetched from the server and, when a row is tapped, looks up that city's
 * coordinates and returns them to the caller. initData stores an empty result Intent with code
 * 20480 and sets up the list. setRefresh then triggers a refresh that loads the list through
 * doRefreshData. A tap runs doAsyncGetLoc, which writes latitude, longitude and city into that
 * same Intent object and finishes. Because the object passed to setResult is the one filled later,
 * those extras reach the caller. Leaving any other way returns code 20480 with no extras.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.HospAddListBean;
import com.quaratra.lily.entity.LocitionBean;
import com.quaratra.lily.ui.adapter.HospAddListAdapter;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

public class AddListActivity extends BaseAppCompatActivity {
    private static final String TAG = "AddListActivity";


    @BindView(R.id.xrecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Shared with the adapter; doRefreshData clears and refills it on each successful refresh.
     */
    List<HospAddListBean> mList = new ArrayList<>();
    /**
     * Reset to 1 on refresh and increased on load more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private LinearLayoutManager layoutManager;
    private HospAddListAdapter mAdapter;
    /**
     * The single result Intent, registered through setResult in initData and filled in
     * doAsyncGetLoc.
     */
    private Intent intent;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_address_list;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        setTitleText("选择城市");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }


    @Override
    protected void initData() {

        intent = new Intent();
        // The result is set before any data loads, so a back press returns code 20480 with an
        // Intent that has no location extras.
        setResult(20480,intent);



        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mAdapter = new HospAddListAdapter(this, mList);
        // Load more is disabled, so the whole list comes from one refresh request.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HospAddListAdapter.setItemClicksListener() {
            @Override
            public void onItemClicks(View view, int position) {
                // The click position is shifted down by one before indexing mList, so position 1
                // maps to the first address. The address name is sent as the city to locate.
                doAsyncGetLoc(mList.get(position-1).getAddress_names());

            }
        });

        setRefresh();
    }


    protected void setRefresh() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull always starts again from the first page.
                pageNum = 1;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The list loads 500 ms after the refresh starts.
                        doRefreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Load more only raises pageNum and turns off pull-to-refresh after 500 ms; it
                // requests no data.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });
        // The first load goes through onRefresh, the same path as a manual pull.
        mRecyclerView.refresh();
    }

    //根据城市获取经纬度并返回给上一页
    private void doAsyncGetLoc(String city) {
        Map<String, String> map = new HashMap<>();
        map.put("firstCity", city);
        try {
            // A new AES key is made for this request and sent RSA-encrypted as "key" alongside the
            // encrypted "data".
            String aesKey = AESUtils.newKey();
            OkHttpUtils.post().url("https://api.appserver.example/app/genericClass/location")
                    .addParams("data", AESUtils.encryptData(aesKey, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(aesKey)).tag(this).build().execute(
                    new Utils.MyResultCallback<BaseEntity<LocitionBean>>() {
                        @Override
                        public BaseEntity<LocitionBean> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("doAsyncGetData -- json的值" + string);
                            Gson gson = new Gson();
                            return gson.fromJson(string,
                                    new TypeToken<BaseEntity<LocitionBean>>() {
                                    }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<LocitionBean> response) {
                            // Coordinates and city are stored only when data is present, and
                            // finish then returns them. Otherwise the screen stays open for
                            // another choice.
                            if (response.getData() != null) {
                                Double mLatitude = response.getData().getLatitude();
                                Double mLongitude = response.getData().getLongitude();
                                Log.e(TAG, "onResponse: "+mLatitude+"----------"+mLongitude);
                                intent.putExtra("latitude", mLatitude);
                                intent.putExtra("longitude", mLongitude);
                                intent.putExtra("city", response.getData().getCity());
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            Log.i(TAG, "onError: "+e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   private  void doRefreshData() {
        // The content area is shown before the request, so the list stays visible while the
        // refresh header spins.
        mProgressLayout.showContent();
        try {
            OkHttpUtils.post().url("https://api.appserver.example/app/home/getHospitalAddress").tag(this).build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<HospAddListBean>>() {

                        @Override
                        public BaseListEntity<HospAddListBean> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("userOrders --- json的值" + string);
                            Gson gson = new Gson();
                            return gson.fromJson(string, new TypeToken<BaseListEntity<HospAddListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<HospAddListBean> response) {
                            // On code "200" the old rows are cleared first. A non-empty list is
                            // shown; an empty one shows the "none" placeholder, whose click does
                            // nothing.
                            if (response != null && response.getCode().equals("200")) {
                                mList.clear();
                                if (response.getData() != null) {
                                    if (response.getData().size() != 0) {
                                        mList.addAll(response.getData());
                                        mAdapter.setData(mList);
                                        mProgressLayout.showContent();
                                    } else if (response.getData().size() == 0) {
                                        mAdapter.setData(mList);
                                        mProgressLayout.showNone(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                    }
                                }
                                // Stops the refresh header in both success and failure branches.
                                mRecyclerView.refreshComplete();
                            } else {
                                if (response != null) {
                                    ToastUtils.showToast(AddListActivity.this, response.getMsg());
                                }
                                // A null response or a non-200 code shows the network error view.
                                // Its retry clears any rows and calls refresh(), which goes back
                                // through onRefresh.
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mList != null && !mList.isEmpty()) {
                                            mList.clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        mRecyclerView.refresh();
                                    }
                                });

                                mRecyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A cancelled call shows no error view, but refreshComplete below
                            // still stops the header.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mList != null && !mList.isEmpty()) {
                                            mList.clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        mRecyclerView.refresh();
                                    }
                                });
                            }
                            mRecyclerView.refreshComplete();
                            LogUtils.i("故障" + e);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
