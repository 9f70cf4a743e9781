/*
 * Shows a grid of goods near a given location, optionally limited by classifyId, and loads further
 * pages of pageSize items as the user scrolls. The four-argument coordinates constructor stores
 * location and category, sets up the grid and adapter over the shared datas list, adds the scroll
 * listener and requests page pageNum. doAsyncGetData replaces datas and refreshes the whole grid.
 * The scroll listener raises pageNum and calls loadMoreData, which appends and reports only the
 * inserted range. Both requests post parameters encrypted with AES_KEY plus that key encrypted by
 * RSAUtils and parse replies with Gson, while isLoadMore keeps at most one load-more pending.
 */
package com.quaratra.lily.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.extensions.ContextExtensions;
import com.quaratra.lily.ui.adapter.homeListAdapter.HomeGoodListAdapter;
import com.quaratra.lily.ui.adapter.mainHomeAdapter.widget.HomeGoodsGridItemDecoration;
import com.quaratra.lily.ui.adapter.mainHomeAdapter.widget.PersistentStaggeredGridLayoutManager;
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

public final class GoodListCategoryView extends ChildRecyclerView {

    /**
     * Created once when the class loads and shared by every instance. Each request encrypts its
     * data with it and also sends it, RSA-encrypted, as the "key" parameter.
     */
    private static final String AES_KEY = AESUtils.newKey();


    private static final String TAG = "GoodListCategoryView";
    /**
     * Set by the three-argument constructor, which every other constructor reaches, and handed to
     * the adapter.
     */
    private Context context = null;

    /**
     * Backing list for the adapter. The load callbacks change it in place and then notify
     * itemAdapter, and the click handler indexes it by adapter position.
     */
    private List<HomeListBean> datas = new ArrayList<>();

    private HomeGoodListAdapter itemAdapter;

    /**
     * Shared by the first load and load-more. It is raised before each load-more request and
     * lowered when that page comes back empty or fails.
     */
    int pageNum = 1;
    /**
     * Number of items asked for per request, by both the first load and load-more.
     */
    int pageSize = 30;
    /**
     * Size of datas just before a load-more append, used as the start of the range reported to the
     * adapter. Example: with 30 items and a page of 30 arriving, the adapter gets
     * notifyItemRangeInserted(30, 30).
     */
    int oldContentSize;

    /**
     * True while no load-more request is pending. The scroll listener clears it before starting
     * one, and both loadMoreData callbacks set it back, so repeated scroll events cannot start a
     * second request meanwhile.
     */
    private boolean isLoadMore = true;

    /**
     * Only the coordinates constructors set these; otherwise they stay 0.0. Every request sends
     * them as hospitalLatitude and hospitalLongitude.
     */
    private double latitude;
    private double longitude;
    /** The category whose goods the grid lists (its subcategories' too); all goods when empty. */
    private String classifyId;


    private final void initRecyclerView() {
        // Sets a grey background and a fixed size, so adapter changes do not resize the view
        // itself. Item spacing of 8dp is converted to pixels for the decoration.
        setBackgroundColor(getResources().getColor(R.color.CFFF5F5F5));
        setLayoutManager(new PersistentStaggeredGridLayoutManager(2));
        setHasFixedSize(true);
        addItemDecoration(new HomeGoodsGridItemDecoration(ContextExtensions.dp2px(getContext(), 8f)));
        itemAdapter = new HomeGoodListAdapter(context, datas);
        setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new HomeGoodListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens goods detail with the tapped item's goods id, its goodsType and the tapped
                // view; the two other arguments are null.
                IntentUtils.IntentToGoodsDetial(getContext(), datas.get(position).getGoods_id(), datas.get(position).goodsType, null, null, view);
            }
        });

    }

    private final void initLoadMore() {
        //处理滑动监听事件，实现加载更多效果（瀑布流）
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // True once the last visible position reaches the second-to-last item, one item
                // earlier than a strict end check. Example: with 60 items the threshold is 58, so
                // position 58 or 59 starts the next page.
                boolean isRefreshing = getLastVisibleItem(GoodListCategoryView.this) >= getTotalItemCount(GoodListCategoryView.this) - 2;
                if (isRefreshing && isLoadMore) {

                    // The flag is cleared and pageNum raised before loadMoreData runs, so the
                    // request reads the new page number and later scroll events are ignored until
                    // a callback restores the flag.
                    isLoadMore = false;

                    pageNum++;

                    loadMoreData();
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
     * Requests page pageNum, which is 1 when the constructor calls it, with pageSize items.
     * classifyId is added only when it is neither null nor empty. A "200" reply with a non-null
     * list replaces datas and refreshes the whole grid; other codes and errors are only logged.
     */
    private void doAsyncGetData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("hospitalLongitude", String.valueOf(longitude));
        params.put("hospitalLatitude", String.valueOf(latitude));
        if (!TextUtils.isEmpty(classifyId)) {
            params.put("classifyId", classifyId);
        }

        LogUtils.i("doAsyncGetData ======  传输的值" + URLBuilder.format(params));

        // Exceptions thrown while building, encrypting or sending the request are caught and
        // printed here.
        try {
            // Posts two form fields: "data", the parameters formatted by URLBuilder and encrypted
            // with AES_KEY, and "key", AES_KEY encrypted by RSAUtils. The request is tagged with
            // this view.
            OkHttpUtils
                    .post()
                    .url("https://api.clinic-shop.example/app/goods/getGoods")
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
                                    // repeated first load does not duplicate items.
                                    datas.clear();
                                    datas.addAll(entity.getData());

                                    if (datas == null || datas.size() == 0) {
                                        return;
                                    }

                                    if (itemAdapter != null) {
                                        itemAdapter.notifyDataSetChanged();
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
     * Requests page pageNum, already raised by the scroll listener, with the same filters as the
     * first load and appends the result. An empty page, a non-"200" code or an error each lower
     * pageNum again, so the same page number is requested next time.
     */
    private void loadMoreData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("hospitalLongitude", String.valueOf(longitude));
        params.put("hospitalLatitude", String.valueOf(latitude));
        if (!TextUtils.isEmpty(classifyId)) {
            params.put("classifyId", classifyId);
        }

        LogUtils.i("loadMoreData ==== 传输的值" + URLBuilder.format(params));

        try {
            OkHttpUtils
                    .post()
                    .url("https://api.clinic-shop.example/app/goods/getGoods")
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
                                    // The size is taken before the append, so the insert
                                    // notification covers exactly the new items instead of
                                    // rebinding every cell as notifyDataSetChanged would.
                                    oldContentSize = datas.size();
                                    datas.addAll(entity.getData());

                                    if (datas == null || datas.size() == 0) {
                                        return;
                                    }

                                    if (itemAdapter != null) {
                                        itemAdapter.notifyItemRangeInserted(oldContentSize, datas.size() - oldContentSize);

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
    public GoodListCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    /**
     * mask is not used; this behaves exactly like the three-argument constructor.
     */
    public GoodListCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        this(context, attrs, defStyleAttr);
    }

    public GoodListCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Delegates with a null classifyId, so no classifyId parameter is sent.
     */
    public GoodListCategoryView(Context context, double latitude, double longitude) {
        this(context, latitude, longitude, null);
    }

    /**
     * classifyId and the coordinates are stored before doAsyncGetData, which reads them.
     * initRecyclerView runs before the request so that the reply finds itemAdapter set.
     */
    public GoodListCategoryView(Context context, double latitude, double longitude, String classifyId) {
        this(context, null, 0);
        this.classifyId = classifyId;

        this.latitude = latitude;
        this.longitude = longitude;

        initRecyclerView();
        initLoadMore();
        doAsyncGetData();

    }
}
