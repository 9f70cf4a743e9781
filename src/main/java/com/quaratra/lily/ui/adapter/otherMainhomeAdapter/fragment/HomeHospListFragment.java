/*
 * Shows a paged list of hospitals near the user's stored coordinates in a pull-to-refresh recycler
 * view, and loads the first page lazily once the view exists and the fragment is visible. setParam
 * gates that first load with three flags, and setDates then hooks up the refresh and load-more
 * callbacks. doAsyncGetData fetches page one and replaces the shared datas list. doRequestData
 * fetches the current pageNum, appends it to that list, and rolls pageNum back when the page comes
 * back empty or fails. Each request AES-encrypts its parameters under a fresh random key, sends
 * that key RSA-encrypted alongside, and parses the JSON reply with Gson.
 */
package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.extensions.ContextExtensions;
import com.quaratra.lily.ui.activity.HospDeatils2Activity;
import com.quaratra.lily.ui.adapter.mainHomeAdapter.widget.GridItemDecorations;
import com.quaratra.lily.ui.adapter.mainHomeAdapter.widget.PersistentStaggeredGridLayoutManager;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.adapter.HomeHospListAdapters;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.widget.controller.customrecyclerview.ChildRecyclerViews;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeHospListFragment extends Fragment implements HomeHospListAdapters.onItemClickListener {

    /**
     * Root view is kept across onCreateView calls, so a re-created view hierarchy reuses the same
     * recycler, adapter and loaded rows instead of inflating and loading again.
     */
    private View view;

    private ChildRecyclerViews childRecyclerView;
    /**
     * Handed to the adapter at creation; responses clear, fill or append to this same list and
     * then call notifyDataSetChanged.
     */
    private List<HomeListBean> datas = new ArrayList<>();
    private static final String TAG = "HomeHospListFragment";
    /**
     * isVisible, isInit and isLoadOver together gate the one-time first load in setParam: the
     * fragment is visible, the view is built, and nothing has loaded yet.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    /**
     * 1-based page index sent to the server with pageSize rows per page; load-more raises it
     * before requesting, and the handlers lower it again when that page adds nothing.
     */
    int pageNum = 1;
    int pageSize = 20;
    private HomeHospListAdapters adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the view; later calls return the cached one without running
        // setParam again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_feeds_list, null);
            // The inflated layout's root is itself the ChildRecyclerViews, so the root view is
            // cast directly.
            childRecyclerView = (ChildRecyclerViews) view;
            // One span makes the staggered grid a single column; the decoration gets 8dp converted
            // to pixels as its only non-zero argument.
            childRecyclerView.setLayoutManager(new PersistentStaggeredGridLayoutManager(1));
            childRecyclerView.addItemDecoration(new GridItemDecorations(0, 0, 0, ContextExtensions.dp2px(getActivity(), 8)));
            childRecyclerView.setHeaderShow(false);
            childRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新的样式
            childRecyclerView.setLoadingMoreProgressStyle(2);//设置加载更多的样式
            adapter = new HomeHospListAdapters(getActivity(), datas);
            childRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            Log.i(TAG, "onCreateView: ");
            isInit = true;
            // Called here as well as from setUserVisibleHint because the visibility hint can
            // arrive before or after the view is created; whichever comes second triggers the
            // load.
            setParam();

        }
        return view;
    }


    // 覆写此方法及其父视图的对应方法可以提供每个fragment懒加载的能力
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        // Runs on every visibility change, but setParam loads at most once because isLoadOver
        // stays true afterwards.
        setParam();
    }

    /**
     * Loads only when all three flags agree; for example, isInit true with isVisible false stays
     * idle until the hint turns visible.
     */
    private void setParam() {
        Log.i(TAG, "setParam: isInit == " + isInit + "  !isLoadOver : " + !isLoadOver + " -- isVisible :" + isVisible);
        if (isInit && !isLoadOver && isVisible) {
            // Set before loading, so a repeated visibility hint during the request cannot start a
            // second load.
            isLoadOver = true;
            setDates();
        }
    }

    /**
     * Runs once per fragment instance: it fetches page one and then registers the refresh and
     * load-more callbacks on the recycler.
     */
    private void setDates() {
        pageNum = 1;
        doAsyncGetData();
        // The listener is attached only after the first request is sent, so no pull or load-more
        // callback reaches this fragment before the lazy load starts.
        childRecyclerView.setLoadingListener(new ChildRecyclerViews.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page; doAsyncGetData ends the refresh.
                pageNum = 1;
                doAsyncGetData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; doRequestData's handlers step it back on an empty or
                // failed page, so 3 becomes 4 and returns to 3 on an empty reply.
                pageNum++;
                // The request is posted 200 ms later through a Handler on the calling thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        childRecyclerView.setPullRefreshEnabled(false);//   禁止下拉刷新
                        // Pull refresh stays off until doRequestData's response or error handler
                        // turns it back on, so a refresh cannot reset pageNum while an appended
                        // page is in flight.
                        doRequestData();
                    }
                }, 200);
            }
        });
    }

    /**
     * Builds a 16-character key from the 62 letters and digits using SecureRandom, giving each
     * request its own AES key.
     */
    private static String newAesKey() {
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Requests the current pageNum, which both callers have just set to 1, and replaces the shown
     * rows; used for the first load and for pull-to-refresh.
     */
    private void doAsyncGetData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // Coordinates are read from UserUtils at request time, so each refresh sends the latest
        // stored position.
        params.put("hospitalLongitude", String.valueOf(UserUtils.getInstance().getLongitude()));//  经度
        params.put("hospitalLatitude", String.valueOf(UserUtils.getInstance().getLatitude()));//  纬度
        LogUtils.i("doAsyncGetData ======  传输的值" + URLBuilder.format(params));
        try {
            String aesKey = newAesKey();
            // The formatted parameter string goes AES-encrypted as "data" and the AES key
            // RSA-encrypted with the public key as "key"; the request is tagged with this fragment
            // so OkHttpUtils can cancel it by tag.
            OkHttpUtils
                    .post()
                    .url("https://www.shop.example/app/goods/getHospital")
                    .addParams("data", AESUtils.encryptData(aesKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(aesKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<HomeListBean>>() {


                        @Override
                        public BaseListEntity<HomeListBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            Log.i(TAG, "doAsyncGetData -- json的值" + json);

                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // HomeListBean items rather than untyped maps.
                            return gson.fromJson(
                                    json, new TypeToken<BaseListEntity<HomeListBean>>() {
                                    }.getType());
                        }


                        @Override
                        public void onResponse(BaseListEntity<HomeListBean> response) {
                            // Only a "200" code with non-null data changes the list; any other
                            // reply just logs the server message.
                            if (response != null && response.getCode().equals("200")) {
                                if (response.getData() != null) {
                                    // Clear then addAll replaces the rows in place; a "200" reply
                                    // with an empty data list leaves the list empty.
                                    datas.clear();
                                    datas.addAll(response.getData());
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                Log.i(TAG, "我挂了" + (response != null ? response.getMsg() : null));
                            }
                            // Ends the refresh indicator whether or not the reply succeeded.
                            childRecyclerView.refreshComplete();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A failure also ends the refresh and keeps the rows already shown.
                            childRecyclerView.refreshComplete();
                            Log.i(TAG, "doAsyncGetData ----我故障了--" + e);
                        }


                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load-more counterpart of doAsyncGetData: it keeps the existing rows, appends the page named
     * by pageNum, and undoes the pageNum increment when nothing is added.
     */
    private void doRequestData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("hospitalLongitude", String.valueOf(UserUtils.getInstance().getLongitude()));//  经度
        params.put("hospitalLatitude", String.valueOf(UserUtils.getInstance().getLatitude()));//  纬度
        LogUtils.i("doAsyncGetData ======  传输的值" + URLBuilder.format(params));
        try {
            String aesKey = newAesKey();
            OkHttpUtils
                    .post()
                    .url("https://www.shop.example/app/goods/getHospital")
                    .addParams("data", AESUtils.encryptData(aesKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(aesKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<HomeListBean>>() {

                        @Override
                        public BaseListEntity<HomeListBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            Log.i(TAG, "doAsyncGetData -- json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(
                                    json, new TypeToken<BaseListEntity<HomeListBean>>() {
                                    }.getType());
                        }


                        @Override
                        public void onResponse(BaseListEntity<HomeListBean> response) {
                            if (response != null && response.getCode().equals("200")) {
                                if (response.getData() != null) {
                                    // A non-empty page is appended and the load-more footer is
                                    // reset for the next page.
                                    if (response.getData().size() != 0) {
                                        datas.addAll(response.getData());
                                        adapter.notifyDataSetChanged();
                                        childRecyclerView.loadMoreComplete(); //刷新数据
                                    } else if (response.getData().size() == 0) {
                                        // An empty page marks the end of the list and steps
                                        // pageNum back, so pageNum keeps pointing at the last page
                                        // that held rows.
                                        childRecyclerView.setNoMore(true);
                                        pageNum--;
                                    }
                                }
                            } else {
                                if (response != null) {
                                    ToastUtils.showToast(getActivity(), response.getMsg());
                                }
                                // Non-200 or null replies step pageNum back so the same page is
                                // asked for next time; only a non-null reply shows its message.
                                pageNum--;
                                childRecyclerView.loadMoreComplete(); //刷新数据
                            }

                            // Turns back on the pull refresh disabled in onLoadMore; this runs for
                            // every reply, including one with null data.
                            childRecyclerView.setPullRefreshEnabled(true);// 启用下拉刷新功能

                        }


                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Done before the branch, so cancelled and failed calls both end the
                            // footer and restore pull refresh.
                            childRecyclerView.loadMoreComplete();
                            childRecyclerView.setPullRefreshEnabled(true);
                            // A cancelled call keeps pageNum advanced; any other failure steps it
                            // back and shows a toast unless pageNum is already 1.
                            if (call.isCanceled()) {
                                LogUtils.i("我进入到加载更多cancel了");
                                call.cancel();
                            } else if (pageNum != 1) {
                                pageNum--;
                                LogUtils.i("加载更多的Log");
                                ToastUtils.showToast(getActivity(), "网络故障,请稍后再试");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // Every resume scrolls the list back to the top.
        childRecyclerView.scrollToPosition(0);

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
    }

    /**
     * The clicked position is reduced by one before indexing datas, so position 1 opens the first
     * row; its hospital id goes to the details screen as the "hospitalId" extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), HospDeatils2Activity.class);
        intent.putExtra("hospitalId", datas.get(position - 1).getHospital_id());
        getContext().startActivity(intent);
    }
}
