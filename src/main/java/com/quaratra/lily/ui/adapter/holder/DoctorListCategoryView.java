/*
 * Shows a one-column list of doctors near a given location and loads further pages as the user
 * scrolls. The coordinates constructor stores latitude and longitude, builds the layout manager
 * and adapter over the shared datas list, adds the scroll listener and then fires the first
 * request. doAsyncGetData fetches page 1 and replaces datas. The scroll listener raises pageNum
 * and calls loadMoreData, which appends the next page. Both requests post their parameters
 * encrypted with AES_KEY, together with that key encrypted by RSAUtils, and parse the reply with
 * Gson, while isLoadMore keeps at most one load-more request pending at a time.
 */
package com.quaratra.lily.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.ui.adapter.homeListAdapter.HomeDoctorListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.view.ChildRecyclerView;
import com.quaratra.praise.common_util.LogUtils;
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

public final class DoctorListCategoryView extends ChildRecyclerView {

    /**
     * Created once when the class loads and shared by every instance. Each request encrypts its
     * data with it and also sends it, RSA-encrypted, as the "key" parameter.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "DoctorListCategoryView";

    /**
     * Set by the three-argument constructor, which every other constructor reaches, and handed to
     * the adapter.
     */
    private Context context = null;

    /**
     * Backing list for the adapter. The load callbacks change it in place and then notify the
     * adapter, and the click handler indexes it by adapter position.
     */
    private List<HomeListBean> datas = new ArrayList<>();

    private HomeDoctorListAdapter itemAdapter;
    /**
     * Page number used by load-more. It is raised before each load-more request and lowered again
     * when that page comes back empty or fails. doAsyncGetData does not read it.
     */
    int pageNum = 1;

    /**
     * True while no load-more request is pending. The scroll listener clears it before starting
     * one, and both loadMoreData callbacks set it back, so repeated scroll events cannot start a
     * second request meanwhile.
     */
    private boolean isLoadMore = true;
    /**
     * Only the coordinates constructor sets these; otherwise they stay 0.0. Every request sends
     * them as hospitalLatitude and hospitalLongitude.
     */
    private double latitude;
    private double longitude;

    /**
     * Uses a vertical StaggeredGridLayoutManager with one span, the only layout manager type
     * getLastVisibleItem measures. The adapter is attached before any data arrives, so the load
     * callbacks can find it through getAdapter.
     */
    private final void initRecyclerView() {

        setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        itemAdapter = new HomeDoctorListAdapter(context, datas);
        setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new HomeDoctorListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped row, passing its doctor id and the fixed
                // string "0".
                IntentUtils.IntentToDoctorDetial(getContext(), datas.get(position).getDoctor_id(), "0");
            }
        });
    }

    private final void initLoadMore() {
        //处理滑动监听事件，实现加载更多效果（瀑布流）
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "onScrollStateChanged:111 " + getLastVisibleItem(DoctorListCategoryView.this) + " getTotalItemCount :  " + getTotalItemCount(DoctorListCategoryView.this));

                // True once the last visible position reaches the final item. Example: with 10
                // items and last visible position 9, 9 >= 9 holds and the next page is requested;
                // at position 8 nothing happens. With an empty adapter the threshold is -1, so any
                // scroll state change qualifies.
                boolean isRefreshing = getLastVisibleItem(DoctorListCategoryView.this) >= getTotalItemCount(DoctorListCategoryView.this) - 1;

                Log.i(TAG, "onScrollStateChanged: " + isRefreshing + isLoadMore);

                if (isRefreshing&&isLoadMore){

                    // The flag is cleared and pageNum raised before loadMoreData runs, so the
                    // request reads the new page number and later scroll events are ignored until
                    // a callback restores the flag.
                    isLoadMore = false;

                    pageNum ++ ;

                    onLoadMore();

                }
            }

        });


    }


    /**
     * Returns the highest adapter position on screen, or -1 when there is no layout manager or it
     * is not a StaggeredGridLayoutManager. findLastVisibleItemPositions writes one entry per span
     * into the two-slot array, and the larger of the first two entries is returned.
     */
    public final int getLastVisibleItem(RecyclerView recyclerView) {
        int lastVisibleItem = -1; //找到屏幕上最后一个可见的item的position
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            if (lm instanceof StaggeredGridLayoutManager) { //StaggeredGridLayoutManager可能会出现多行多列，因此返回的lastVisibleItemPositions是int[]
                int[] into = new int[2];
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(into);
                lastVisibleItem = lastVisibleItemPositions[0] > lastVisibleItemPositions[1] ? lastVisibleItemPositions[0] : lastVisibleItemPositions[1];
            }
        }
        return lastVisibleItem;
    }


    /**
     * Returns the adapter's item count, or -1 when no adapter is set. The scroll trigger compares
     * the last visible position against this value.
     */
    public final int getTotalItemCount(RecyclerView recyclerView) {
        int totalItemCount = -1;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            totalItemCount = adapter.getItemCount();
        }
        return totalItemCount;
    }

    /**
     * Called last in the coordinates constructor, after the adapter and the scroll listener exist.
     */
    private final void initData() {
        doAsyncGetData();
    }

    private final void onLoadMore() {
        loadMoreData();

    }

    /**
     * Requests page 1 with 10 items for the stored coordinates. On a "200" reply with a non-null
     * list, it replaces datas and refreshes the whole adapter. Other codes only log the server
     * message, and transport errors are only logged, leaving datas unchanged.
     */
    private void doAsyncGetData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", String.valueOf(10));
        params.put("hospitalLongitude", String.valueOf(longitude));
        params.put("hospitalLatitude", String.valueOf(latitude));

        LogUtils.i("doAsyncGetData ======  传输的值" + URLBuilder.format(params));

        // Exceptions thrown while building, encrypting or sending the request are caught and
        // printed here.
        try {
            // Posts two form fields: "data", the parameters formatted by URLBuilder and encrypted
            // with AES_KEY, and "key", AES_KEY encrypted by RSAUtils. The request is tagged with
            // this view.
            OkHttpUtils
                    .post()
                    .url("https://api.clinic-shop.example/app/goods/getDoctors")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<HomeListBean>>() {
                        @Override
                        public BaseListEntity<HomeListBean> parseNetworkResponse(Response response) throws Exception {

                            // The body is read once as text and trimmed. The anonymous TypeToken
                            // keeps the generic element type, so Gson builds HomeListBean items
                            // rather than plain maps.
                            String json = response.body().string().trim();
                            Log.i(TAG, "doAsyncGetData -- json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, new TypeToken<BaseListEntity<HomeListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<HomeListBean> entity) {
                            // Success means a non-null entity whose code equals the string "200";
                            // any other code falls to the else branch.
                            if (entity != null && entity.getCode().equals("200")) {
                                if (entity.getData() != null) {

                                    // Clearing before adding makes this a full replace, so a
                                    // repeated first load does not duplicate rows.
                                    datas.clear();
                                    datas.addAll(entity.getData());

                                    Log.i(TAG, "+++++size+++: " + datas.size());

                                    if (datas == null || datas.size() == 0) {
                                        return;
                                    }

                                    Adapter adapter = getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            } else {

                                Log.i(TAG, "我挂了" + (entity != null ? entity.getMsg() : null));

                            }

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            Log.i(TAG, "doAsyncGetData ----我故障了--" + e);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests page pageNum, already raised by the scroll listener, with 10 items and appends the
     * result. An empty page, a non-"200" code or an error each lower pageNum again, so the same
     * page number is requested next time.
     */
    private void loadMoreData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        params.put("hospitalLongitude", String.valueOf(longitude));
        params.put("hospitalLatitude", String.valueOf(latitude));

        LogUtils.i("loadMoreData ==== 传输的值" + URLBuilder.format(params));

        try {
            OkHttpUtils
                    .post()
                    .url("https://api.clinic-shop.example/app/goods/getDoctors")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<HomeListBean>>() {
                        @Override
                        public BaseListEntity<HomeListBean> parseNetworkResponse(Response response) throws Exception {

                            String json = response.body().string().trim();
                            Log.i(TAG, "doAsyncGetData -- json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, new TypeToken<BaseListEntity<HomeListBean>>() {
                            }.getType());
                        }

                        // Restores isLoadMore before looking at the reply, so any reply, whatever
                        // its content, lets the next scroll start a request.
                        @Override
                        public void onResponse(BaseListEntity<HomeListBean> entity) {

                            /**加载更多完成*/
                            isLoadMore = true;

                            if (entity != null && entity.getCode().equals("200")) {
                                if (entity.getData() != null) {
                                    // An empty page lowers pageNum again. Example: page 3 returns
                                    // no items, pageNum drops to 2, and the next scroll raises it
                                    // back to 3 and asks again.
                                    if (entity == null || entity.getData().size() == 0) {
                                        pageNum--;
                                        return;
                                    }

                                    // Appends without clearing, so earlier pages stay in place;
                                    // the whole adapter is then refreshed.
                                    datas.addAll(entity.getData());

                                    if (datas == null || datas.size() == 0) {
                                        return;
                                    }

                                    Adapter adapter = getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            } else {

                                // The page failed: pageNum goes back, so the next trigger asks
                                // for the same page again.
                                pageNum--;
                                Log.i(TAG, "我挂了" + (entity != null ? entity.getMsg() : null));

                            }

                        }

                        // On failure this restores isLoadMore and lowers pageNum, so a later
                        // scroll requests the same page again.
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            /**加载更多完成*/
                            isLoadMore = true;
                            pageNum--;
                            Log.i(TAG, "doAsyncGetData ----我故障了--" + e);

                            if (call.isCanceled()) {
                                call.cancel();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Every other constructor ends up here. It only records the context and sets up no layout
     * manager, adapter or data.
     */
    public DoctorListCategoryView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * mask is not used; this behaves exactly like the three-argument constructor.
     */
    public DoctorListCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Passes 0 as the default style attribute.
     */
    public DoctorListCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The coordinates must be stored before initData, because the request reads them.
     * initRecyclerView runs first so that the reply has an adapter to notify.
     */
    public DoctorListCategoryView(Context context, double latitude, double longitude) {

        this( context, null,0);

        this.latitude = latitude;
        this.longitude = longitude;

        initRecyclerView();
        initLoadMore();
        initData();
    }
}
