/*
 * Shows one category's goods as a paged grid that fetches its own data. The constructor that takes
 * ids sets up the adapter and the scroll listener, then requests page 1 with doAsyncGetData, which
 * replaces the whole list. Scrolling near the end bumps pageNum and calls loadMoreData, which
 * appends the next page. setparameter and setPicParam change the sort or price filters, reset
 * paging to page 1 and fetch again. The loadGeneration counter they bump lets late next-page
 * replies from the old filters be ignored.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.view.ConverChildRecyclerView;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ConverGoodListCategoryView extends ConverChildRecyclerView {
    private final String TAG = "GoodListCategoryView";

    private Context context;

    private String classify_id;

    /**
     * Backing list shared with itemAdapter; click positions index straight into it, so it must
     * match what the adapter shows.
     */
    private List<HomeListBean> datas = new ArrayList<>();

    private ConverGoodListAdapter itemAdapter;

    private String classifyParentid;

    /**
     * Number of the last page requested; starts at 1 and steps back by one when a next-page
     * request fails or returns nothing.
     */
    int pageNum = 1;
    /**
     * List size before an append, used as the start of the inserted range.
     */
    int oldContentSize;
    /**
     * Gates paging so only one next-page request is out at a time. It is cleared when a request is
     * sent and set again in loadMoreData's callbacks or when the sort or price range changes.
     */
    private boolean isLoadMore = true;
    /**
     * Bumped on every filter change; a next-page request remembers the value it was sent under and
     * drops its reply if the value has since changed.
     */
    private int loadGeneration;
    /**
     * Sort and price filters go out with every request; the empty-string defaults are sent as they
     * are, while composite stays null until setparameter runs.
     */
    private String orderby = "";
    private String composite;
    private String endPrice = "";
    private String startPrice = "";

    public ConverGoodListCategoryView(Context context, String classifyParentid, String classify_id) {
        this(context, null);
        this.classifyParentid = classifyParentid;
        this.classify_id = classify_id;
        // The adapter must exist before the first fetch, since the fetch callback writes through
        // itemAdapter.
        initRecyclerView();
        initLoadMore();
        doAsyncGetData();
    }

    /**
     * The AttributeSet constructors only store the context and leave the adapter, scroll listener
     * and ids unset, so no data is loaded through them.
     */
    public ConverGoodListCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * flags is accepted but not used.
     */
    public ConverGoodListCategoryView(Context context, AttributeSet attrs, int defStyle, int flags) {
        this(context, attrs, defStyle);
    }

    public ConverGoodListCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initRecyclerView() {
        itemAdapter = new ConverGoodListAdapter(context, datas);
        setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new ConverGoodListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position maps straight into datas, so the goods id and goodsType come from
                // the clicked entry.
                IntentUtils.IntentToConvertGoodsDetial(getContext(), datas.get(position).getGoods_id(), datas.get(position).goodsType);
            }
        });
    }

    private void initLoadMore() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list counts as at the bottom once the last visible position is within four
                // of the end; e.g. with 20 items, position 16 or later qualifies. With no adapter
                // both helpers return -1, and -1 >= -5 also counts as the bottom.
                boolean isBottom = getLastVisibleItem(ConverGoodListCategoryView.this) >= getTotalItemCount(ConverGoodListCategoryView.this) - 4;
                if (isBottom && isLoadMore) {
                    // Cleared before the request goes out, so further scroll events can't start a
                    // second request for the same page.
                    isLoadMore = false;
                    pageNum += 1;
                    loadMoreData();
                }
            }
        });
    }

    /**
     * 取出最后一个可见的item的position
     */
    public final int getLastVisibleItem(RecyclerView recyclerView) {
        int lastVisibleItemPosition = -1;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        // Only the staggered grid is handled, and any other layout manager yields -1. The two-slot
        // array fits the two-column grid, and the larger of the two column ends wins. With the
        // one-span layout only slot 0 is filled and slot 1 stays 0.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = new int[2];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
            if (into[0] > into[1]) {
                lastVisibleItemPosition = into[0];
            } else {
                lastVisibleItemPosition = into[1];
            }
        }
        return lastVisibleItemPosition;
    }

    public final int getTotalItemCount(RecyclerView recyclerView) {
        int totalItemCount;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            totalItemCount = adapter.getItemCount();
        } else {
            // -1 when no adapter is attached.
            totalItemCount = -1;
        }
        return totalItemCount;
    }

    public void setparameter(String composite, String orderby) {
        this.composite = composite;
        this.orderby = orderby;
        // Paging starts over from page 1. Bumping loadGeneration makes any next-page reply still
        // pending from the old filters be dropped. isLoadMore is set again because a dropped reply
        // never sets it back.
        pageNum = 1;
        loadGeneration++;
        isLoadMore = true;
        doAsyncGetData();
    }

    public void setPicParam(String minitem, String maxitem) {
        startPrice = minitem;
        endPrice = maxitem;
        // Same reset as setparameter, for the price range.
        pageNum = 1;
        loadGeneration++;
        isLoadMore = true;
        doAsyncGetData();
    }

    private void doAsyncGetData() {
        // Filters are passed in the order getExGoods takes them, with endPrice before startPrice.
        HttpUtils.getExGoods(classifyParentid, orderby, endPrice, startPrice, classify_id, composite,
                pageNum, new HttpListBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // Parsed before the code is checked. On 200 the page replaces the list
                        // outright, and this path does not look at loadGeneration.
                        BaseListEntity<HomeListBean> result = new Gson().fromJson(data, new TypeToken<BaseListEntity<HomeListBean>>() {
                        }.getType());
                        if (code == 200) {
                            datas.clear();
                            datas.addAll(result.getData());
                            itemAdapter.setData(datas);
                            // A non-empty result gets a two-column vertical grid; an empty one
                            // switches to a single horizontal span on a white background.
                            if (datas.size() > 0) {
                                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                // A decoration is added only while none exists, so the spacing
                                // chosen by the first result stays for all later results.
                                if (getItemDecorationCount() == 0) {
                                    addItemDecoration(new SpacesItemDecoration(AuthorUtils.dip2px(getContext(), 10),
                                            AuthorUtils.dip2px(getContext(), 7), 0));
                                }
                                setLayoutManager(manager);
                                setBackgroundColor(getResources().getColor(R.color.CFFF5F5F5));
                            } else {
                                if (getItemDecorationCount() == 0) {
                                    addItemDecoration(new SpacesItemDecoration(AuthorUtils.dip2px(getContext(), 0),
                                            AuthorUtils.dip2px(getContext(), 7), 0));
                                }
                                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,
                                        StaggeredGridLayoutManager.HORIZONTAL);
                                setLayoutManager(manager);
                                setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            // A non-200 code shows the server message and leaves the current list
                            // as it is.
                            ToastUtils.showToast(getContext(), msg);
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        Log.i(TAG, "doAsyncGetData ----我故障了--");
                    }
                });
    }

    private void loadMoreData() {
        // Snapshot of the filter generation this request belongs to.
        final int generation = loadGeneration;
        HttpUtils.getExGoods(classifyParentid, orderby, endPrice, startPrice, classify_id, composite,
                pageNum, new HttpListBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        BaseListEntity<HomeListBean> result = new Gson().fromJson(data, new TypeToken<BaseListEntity<HomeListBean>>() {
                        }.getType());
                        // Reopens paging for any reply of the current generation, whether it
                        // succeeded or not.
                        isLoadMore = true;
                        if (code == 200) {
                            // An empty page steps pageNum back so the next scroll asks for the
                            // same page; e.g. if page 3 comes back empty, pageNum returns to 2 and
                            // the next scroll requests 3 again.
                            if (data == null || result.getData() == null || result.getData().size() == 0) {
                                --pageNum;
                                return;
                            }
                            oldContentSize = datas.size();
                            datas.addAll(result.getData());
                            itemAdapter.setLoadData(datas);
                            // Only the new rows are announced; e.g. 20 existing items plus 10
                            // fetched inserts 10 items starting at position 20.
                            itemAdapter.notifyItemRangeInserted(oldContentSize, datas.size() - oldContentSize);
                        } else {
                            // Undoes the increment so the page is retried on a later scroll.
                            --pageNum;
                            ToastUtils.showToast(getContext(), msg);
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        if (generation != loadGeneration) {
                            return;
                        }
                        isLoadMore = true;
                        // Same rollback when the request itself fails.
                        --pageNum;
                        Log.i(TAG, "doAsyncGetData ----我故障了--");
                    }
                });
    }
}
