package com.quaratra.praise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a screen's content and shows either the content or a state over it: a network error that
 * retries when tapped.
 */
public class ProgressLayout extends FrameLayout {

    private TextView stateView;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
    }

    /** Shows the error text over the content; a tap on it runs retry. */
    public void showNetError(OnClickListener retry) {
        if (stateView == null) {
            stateView = new TextView(getContext());
            stateView.setGravity(Gravity.CENTER);
            stateView.setBackgroundColor(0xFFFFFFFF);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateView.setText("网络异常，点击重试");
        stateView.setOnClickListener(retry);
        stateView.setVisibility(View.VISIBLE);
        stateView.bringToFront();
    }
}
