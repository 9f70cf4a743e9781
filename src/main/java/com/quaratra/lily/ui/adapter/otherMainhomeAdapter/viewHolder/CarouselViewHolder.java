/*
 * Shows banner images in a carousel and tints a separate header image view by blending the
 * background colours of neighbouring banners as the user swipes. The constructor wires the
 * banner's click delegate, image adapter, dash indicator and data. It then adds a page listener
 * that recolours the header while scrolling, and once more shortly after the first page selection.
 */
package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.HomeDataBean;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.bannerviewpager.DashPointView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CarouselViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = "CarouselViewHolder";
    /**
     * Filled by ButterKnife.bind from the view with id home_carousel_viewpager2.
     */
    BGABanner banner;
    /**
     * True until the first onPageSelected, which then schedules the one-time header colour set.
     */
    private boolean isInit = true;
    /**
     * Number of banners, used to wrap the index of the next page.
     */
    private int count;
    /**
     * Raw position from the latest scroll callback, used as the index of the colour being blended
     * from.
     */
    private int itemposition;

    public CarouselViewHolder(View view, Context context, final List<HomeDataBean.BannerBean> bannerUrl, final ImageView ivBannerHeadBg) {
        super(view);
        ButterKnife.bind(this, view);
        banner.setDelegate(new BGABanner.Delegate<View, HomeDataBean.BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View captainBean, HomeDataBean.BannerBean carouselBean, int position) {
                Log.e(TAG, "onBannerItemClick: " + carouselBean);
            }
        });
        banner.setAdapter(new BGABanner.Adapter<View, HomeDataBean.BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View captainBean, HomeDataBean.BannerBean carouselBean, int position) {
                ((SimpleDraweeView) captainBean.findViewById(R.id.sdv_item_fresco_content)).setImageURI(Uri.parse(carouselBean.banner_img));
            }
        });
        DashPointView indicator = new DashPointView(context);
        banner.setIndicator(indicator);
        // Each page is inflated from homerecycle_top_banner_content, and fillBannerItem loads its
        // banner_img into the page's SimpleDraweeView.
        banner.setData(R.layout.homerecycle_top_banner_content, bannerUrl, null);
        count = bannerUrl.size();
        if (bannerUrl != null && bannerUrl.size() > 0) {
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    itemposition = position;
                    if (positionOffset > 1) {
                        return;
                    }
                    // pos is the index of the following banner, wrapping at the end; with count 3,
                    // positions 0, 1 and 2 give 1, 2 and 0, and any position above 3 gives 2.
                    if (position == 0) position = count;
                    int pos = ((position > count ? 1 : position) + 1) % count;
                    Log.i(TAG, "onPageScrolled: == position " + itemposition + " == pos ==  " + pos);
                    // banner_background must be a string Color.parseColor accepts; an offset of 0
                    // keeps the current colour and 0.5 gives the midpoint between the two.
                    final int fromColor = Color.parseColor(bannerUrl.get(itemposition).banner_background);
                    int toColor = Color.parseColor(bannerUrl.get(pos).banner_background);
                    final int evaluate = ColorUtils.blendARGB(fromColor, toColor, positionOffset);
                    if (ivBannerHeadBg != null) {
                        ivBannerHeadBg.setBackgroundColor(evaluate);
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    if (isInit) {
                        isInit = false;
                        // Only on the first selection: after 200 ms the header takes the first
                        // banner's colour.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final int color = Color.parseColor(bannerUrl.get(0).banner_background);
                                if (ivBannerHeadBg != null) {
                                    ivBannerHeadBg.setBackgroundColor(color);
                                }
                            }
                        }, 200);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    /**
     * Re-selects the current item so the banner applies its current page again.
     */
    public void invalidate() {
        banner.setCurrentItem(banner.getCurrentItem());
    }
}
