package com.quaratra.praise.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a screen's content and lays a state page over it: none (empty list), a network error,
 * no collection, no address. Tapping the state page runs the listener given with it (a retry);
 * showContent removes it.
 */
public class ProgressLayout extends FrameLayout {

    private final TextView state;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new TextView(context);
        state.setGravity(Gravity.CENTER);
        state.setTextColor(Color.parseColor("#666666"));
        state.setBackgroundColor(Color.WHITE);
        state.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        state.setVisibility(GONE);
        state.setOnClickListener(null);
    }

    public void showNone(OnClickListener listener) {
        show("暂无数据", listener);
    }

    public void showNetError(OnClickListener listener) {
        show("网络异常，点击重试", listener);
    }

    public void showNoCollection(OnClickListener listener) {
        show("暂无收藏", listener);
    }

    public void showNoAddressInfo(OnClickListener listener) {
        show("暂无收货地址", listener);
    }

    /** The text of the state page shown, or null while the content shows. */
    public CharSequence getStateText() {
        return state.getVisibility() == VISIBLE ? state.getText() : null;
    }

    private void show(String text, OnClickListener listener) {
        if (state.getParent() == null) {
            addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        state.setText(text);
        state.setOnClickListener(listener);
        state.setVisibility(VISIBLE);
        state.bringToFront();
    }
}
