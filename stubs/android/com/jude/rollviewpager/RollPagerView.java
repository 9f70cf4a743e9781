// Stand-in for com.jude:rollviewpager (not served): a ViewPager that turns its pages by itself
// every play delay, over a page-turn of the given duration, and reports taps on a page.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mTaps;
    private OnItemClickListener mOnItemClickListener;
    private HintView mHintView;
    private int delay;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (playing && adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && mViewPager.getAdapter() instanceof LoopPagerAdapter) {
                    mHintView.setCurrent(position % ((LoopPagerAdapter) mViewPager.getAdapter()).getRealCount());
                }
            }
        });
        mTaps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
                    // The raw pager position is reported, which with a LoopPagerAdapter lies far
                    // past the real page count; the library reduces it modulo the real count
                    // before calling the listener.
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem());
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTaps.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(next);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            resume();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            mViewPager.setCurrentItem(((LoopPagerAdapter) adapter).startPosition(), false);
        }
        resume();
    }

    /** The indicator to show; null shows none. */
    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            addView((View) hintView);
        }
    }

    /** How long a page-turn takes, in milliseconds. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mViewPager, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // Without the field the pager keeps its own duration.
        }
    }

    /** Turns a page every delay milliseconds (0 stops). */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        resume();
    }

    public void pause() {
        playing = false;
        mHandler.removeCallbacks(next);
    }

    public void resume() {
        mHandler.removeCallbacks(next);
        playing = delay > 0;
        if (playing) {
            mHandler.postDelayed(next, delay);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
