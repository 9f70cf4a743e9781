// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served): a RecyclerView with a
// pull-to-refresh header row and a load-more footer row around the app's adapter. (A minimal
// version with the members the video screens call.)
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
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

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private final TextView header;
    private final TextView footer;
    private LoadingListener loadingListener;
    private Adapter wrapped;
    private boolean pullRefreshEnabled = true;
    private boolean headerShow = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        footer = row(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                maybeLoadMore();
            }
        });
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The progress animations are not drawn; the rows show words instead. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** false: the refresh header row is never shown (it keeps its place, empty). */
    public void setHeaderShow(boolean show) {
        headerShow = show;
        showHeader();
    }

    /** Shows the refresh header and asks the listener for the first page. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            noMore = false;
            showHeader();
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        showHeader();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showFooter();
    }

    /** true: the last page has come; no more onLoadMore until the next refresh. */
    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        showFooter();
    }

    private void showHeader() {
        boolean shown = refreshing && headerShow;
        header.setText(shown ? "正在刷新…" : "");
        if (shown) {
            header.setMinHeight(0);
            header.setMaxHeight(Integer.MAX_VALUE);
        } else {
            header.setHeight(0);
        }
    }

    private void showFooter() {
        footer.setText(noMore ? "没有更多了" : loadingMore ? "正在加载…" : "");
    }

    /** Asks for the next page when the footer row is on screen. */
    private void maybeLoadMore() {
        if (loadingListener == null || loadingMore || noMore || refreshing || wrapped == null
                || wrapped.getItemCount() == 0 || footer.getParent() != this) {
            return;
        }
        loadingMore = true;
        showFooter();
        post(new Runnable() {
            @Override
            public void run() {
                loadingListener.onLoadMore();
            }
        });
    }

    /** A pull down of a fifth of the height while at the top starts a refresh. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (downY >= 0 && !canScrollVertically(-1) && e.getY() - downY > getHeight() / 5f) {
                refresh();
            }
            downY = -1;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapped = adapter;
        super.setAdapter(new WrapAdapter());
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    /** The refresh header at position 0, the app's rows, then the load-more footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return wrapped.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return wrapped.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
                View row = viewType == TYPE_REFRESH_HEADER ? header : footer;
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setFullSpan(true);
                    row.setLayoutParams(params);
                }
                return new ViewHolder(row) {
                };
            }
            return wrapped.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position > 0 && position < getItemCount() - 1) {
                wrapped.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
