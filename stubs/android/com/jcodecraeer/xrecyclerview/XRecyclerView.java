// Stand-in for com.jcodecraeer:xrecyclerview (not served): a RecyclerView with pull-to-refresh at
// the top and load-more at the end. The caller's adapter is wrapped: position 0 is the refresh
// header, the last position the load-more footer, so item positions seen by the list are one
// ahead of the caller's data index.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private final TextView header;
    private final TextView footer;
    private final int refreshHeight;
    private Adapter<ViewHolder> inner;
    private WrapAdapter wrap;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean headerShow = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private float lastY = -1;
    private int refreshStyle;
    private int loadingMoreStyle;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = stateView(context, "下拉刷新");
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = stateView(context, "正在加载...");
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight));
        footer.setVisibility(GONE);
    }

    private static TextView stateView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        wrap = new WrapAdapter();
        super.setAdapter(wrap);
        inner.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrap.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                wrap.notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                wrap.notifyItemRangeInserted(start + 1, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                wrap.notifyItemRangeRemoved(start + 1, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                wrap.notifyDataSetChanged();
            }
        });
    }

    /** The caller's adapter (not the wrapper). */
    @Override
    public Adapter getAdapter() {
        return inner;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footer.setVisibility(GONE);
        }
    }

    /** False keeps the refresh header collapsed: a refresh still runs, without showing the header. */
    public void setHeaderShow(boolean show) {
        headerShow = show;
    }

    /** The library's spinner animations; this stand-in shows the state as text, whatever the style. */
    public void setRefreshProgressStyle(int style) {
        refreshStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreStyle = style;
    }

    /** Shows the refresh header and calls onRefresh, as a completed pull does. */
    public void refresh() {
        if (pullRefreshEnabled && listener != null && !refreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        setHeaderHeight(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        if (!noMore) {
            footer.setVisibility(GONE);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footer.setText(noMore ? "没有更多了" : "正在加载...");
        footer.setVisibility(noMore && loadingMoreEnabled ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Span of a wrapped position in a grid: the header and footer take the whole row. */
    public int getSpanSize(int position, GridLayoutManager manager) {
        return wrap != null && wrap.isFixed(position) ? manager.getSpanCount() : 1;
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        listener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = headerShow ? Math.max(0, height) : 0;
        header.setLayoutParams(lp);
    }

    private boolean atTop() {
        return header.getParent() != null && header.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && atTop() && (dy > 0 || header.getHeight() > 0)) {
                    setHeaderHeight((int) (header.getHeight() + dy / 2));
                    header.setText(header.getHeight() >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && header.getHeight() > 0) {
                    if (header.getHeight() >= refreshHeight && listener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** When the list comes to rest showing its last item, asks the listener for the next page. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loadingData || noMore
                || refreshing || inner == null || inner.getItemCount() == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        if (last >= wrap.getItemCount() - 2) {
            loadingData = true;
            footer.setText("正在加载...");
            footer.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        boolean isFixed(int position) {
            return position == 0 || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return isFixed(position) ? NO_ID : inner.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? header : footer;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                            view.getLayoutParams());
                    lp.setFullSpan(true);
                    view.setLayoutParams(lp);
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isFixed(position)) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            final LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager.SpanSizeLookup own = ((GridLayoutManager) lm).getSpanSizeLookup();
                ((GridLayoutManager) lm).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFixed(position) ? ((GridLayoutManager) lm).getSpanCount() : own.getSpanSize(position);
                    }
                });
            }
        }
    }
}
