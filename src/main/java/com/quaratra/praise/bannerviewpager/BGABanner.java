/*
 * Holds one view per model in views, built by setData, and a PagerAdapter that adds these same
 * views to the pager and calls the Adapter to fill a page each time the page is instantiated.
 * Clicks go to the Delegate with the page's model and position. A main-thread Handler runs
 * autoPlay every 4000 ms, turning to the next page and wrapping to the first. setData,
 * setAutoPlayAble and attaching restart the timer, and detaching stops it. Page changes move the
 * indicator before they reach the outside listener.
 */
package com.quaratra.praise.bannerviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a pager of pages inflated from one layout, filled by the Adapter from the models,
 * turning to the next page every few seconds, with an indicator over its bottom edge.
 *
 * @param <V> (in Delegate/Adapter) the page view type, @param <M> the model type
 */
public class BGABanner extends FrameLayout {

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long AUTO_PLAY_MS = 4000;

    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private Delegate delegate;
    private Adapter adapter;
    private DashPointView indicator;
    private ViewPager.OnPageChangeListener pageListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlayAble = true;
    /**
     * Reposts itself only while autoPlayAble is true, so turning it off ends the loop after the
     * next run. With zero or one page it turns nothing but keeps the timer going.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (!autoPlayAble) {
                return;
            }
            if (views.size() > 1) {
                // Wraps to the first page: at page 2 of 3, (2 + 1) % 3 gives 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
            }
            handler.postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Android saves a view's state only when the view has an id, so the pager gets a generated
        // one.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    // The indicator is updated before the outside listener, so the listener
                    // already sees it on the new page.
                    indicator.setCurrent(position);
                }
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setIndicator(DashPointView indicator) {
        // Replaces any earlier indicator; because it is added after the pager, it is drawn over
        // the pager's bottom edge.
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(indicator, lp);
    }

    /** One page per model, each inflated from layoutResId; tips (page captions) are not shown. */
    public void setData(@LayoutRes int layoutResId, final List<?> models, List<String> tips) {
        // Null models give an empty banner. The old pages are discarded and new ones are inflated
        // without being attached to the pager yet.
        this.models = models == null ? new ArrayList<>() : models;
        views.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.models.size(); i++) {
            final int position = i;
            View view = inflater.inflate(layoutResId, pager, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    if (delegate != null) {
                        // Reads the model from the field at tap time.
                        delegate.onBannerItemClick(BGABanner.this, v, BGABanner.this.models.get(position), position);
                    }
                }
            });
            views.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the views themselves, so the key that instantiateItem returns is
                // the view.
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (adapter != null) {
                    // The page is filled again each time the pager instantiates it after
                    // destroying it.
                    adapter.fillBannerItem(BGABanner.this, view, BGABanner.this.models.get(position), position);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            // Resets the indicator to the new page count and to the first page.
            indicator.setCount(views.size());
            indicator.setCurrent(0);
        }
        // Removing first keeps only one pending autoPlay, so repeated calls don't speed up the
        // turns.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, AUTO_PLAY_MS);
    }

    /** Whether the pages turn by themselves (on by default). */
    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        // Restarts the wait; with autoPlayAble false, the next run returns without reposting.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, AUTO_PLAY_MS);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the Handler doesn't keep running it while the banner is detached.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer after reattaching, with a full 4000 ms wait before the first turn.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, AUTO_PLAY_MS);
    }
}
