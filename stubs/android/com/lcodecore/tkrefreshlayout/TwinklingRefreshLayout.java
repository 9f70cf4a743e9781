// Stand-in for com.lcodecore:twinklingrefreshlayout (not served): a layout around one scrolling
// child that refreshes when the child, already at its top, is pulled down past a threshold.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * During a pull or refresh only the child is shifted down, and pulling up never loads more; the
 * library's layout draws a header view and also offers load-more.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final int threshold;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private float downY;
    private float pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Shows the refreshing state and calls the listener, as a completed pull does. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        content().setTranslationY(threshold / 2f);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        pull = 0;
        content().setTranslationY(0);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return !refreshing && ev.getY() > downY && !content().canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                pull = Math.max(0, ev.getY() - downY) / 2;
                content().setTranslationY(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull >= threshold) {
                    startRefresh();
                } else {
                    finishRefreshing();
                }
                return true;
            default:
                return true;
        }
    }
}
