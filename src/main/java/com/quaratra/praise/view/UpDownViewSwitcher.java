package com.quaratra.praise.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

/**
 * A one-line notice that rolls up to the next one every few seconds. Each line is a view of the
 * content layout, which the listener fills for a growing position (the caller wraps it over its
 * texts).
 */
public class UpDownViewSwitcher extends ViewSwitcher {

    private static final int DELAY = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwitchNextViewListener listener;
    private int position;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            position++;
            if (listener != null) {
                listener.switchTONextView(getNextView(), position);
            }
            showNext();
            handler.postDelayed(this, DELAY);
        }
    };

    public interface SwitchNextViewListener {
        void switchTONextView(View view, int position);
    }

    public UpDownViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        in.setDuration(300);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setSwitcheNextViewListener(SwitchNextViewListener listener) {
        this.listener = listener;
    }

    /** Makes the two line views from the layout, fills the first (position 0) and starts rolling. */
    public void setContentLayout(final int layoutId) {
        handler.removeCallbacks(roll);
        removeAllViews();
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                return LayoutInflater.from(getContext()).inflate(layoutId, UpDownViewSwitcher.this, false);
            }
        });
        position = 0;
        if (listener != null) {
            listener.switchTONextView(getCurrentView(), position);
        }
        handler.postDelayed(roll, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
