/*
 * Supplies the pages of a CustomRollPagerView from a list of equity banners. The looping pager
 * asks getView for each real position and uses getRealCount to know how many pages exist.
 */
package com.quaratra.lily.ui.adapter.goodDetailAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.UserGradeBean;
import com.quaratra.lily.view.CustomBanner.CustomRollPagerView;

import java.util.List;

/** The pictures of a rolling banner (banner_img of each entry), looping when there are several. */
public class OtherBannerAdapter extends LoopPagerAdapter {

    private final List<UserGradeBean.EquityBannerBean> mList;
    private final Context mContext;

    public OtherBannerAdapter(CustomRollPagerView viewPager, List<UserGradeBean.EquityBannerBean> list, Context context) {
        super(viewPager);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call makes a new full-size, centre-cropped ImageView for the page.
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // When the picture cannot be loaded, default_banner_empty is shown instead.
        Glide.with(mContext).load(URLBuilder.getUrl(mList.get(position).banner_img)).error(R.mipmap.default_banner_empty).into(view);
        return view;
    }

    @Override
    public int getRealCount() {
        // A null list counts as no banners.
        return mList == null ? 0 : mList.size();
    }
}
