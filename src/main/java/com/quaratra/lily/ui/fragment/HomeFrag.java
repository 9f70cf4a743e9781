/*
 * loadHomeData asks for the banner near the stored location. Success and failure both end in
 * rebuild, which runs only while the fragment is attached. rebuild removes the feeds pager's
 * existing page fragments, sets MyApplication.isRefesh and installs a new HomeAdapter. HomeAdapter
 * shows a banner row only when there are banners, and its feeds row has a pager whose page changes
 * select the matching top tab. onViewClicked maps each pair of top tabs to one of the three pages,
 * and the city list's answer saves a new location and loads again.
 */
package com.quaratra.lily.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.Variables;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.HomeDataBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.activity.AddListActivity;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.viewHolder.CarouselViewHolder;
import com.quaratra.lily.ui.adapter.otherMainhomeAdapter.viewHolder.FeedsViewHolder;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.InterceptScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: a search/city bar, the list tabs, and a pull-to-refresh list of two rows: the
 * banner (from /app/home/getHomeData near the stored location) and the feeds pager with the
 * goods, doctor and hospital lists. A pull reloads the banner and builds the three lists anew.
 */
public class HomeFrag extends BaseFragment {

    /* Assigned by HomeFrag_ViewBinding. */
    RecyclerView recyclerview;
    View vHead;
    LinearLayout homeTitleBarLayout;
    LinearLayout tabLayout;
    TwinklingRefreshLayout refreshLayout;
    View viewPlace;
    ViewPager viewPager;
    LinearLayout container_normal;
    InterceptScrollView mScrollView;
    LinearLayout container_top;
    TextView tvChosen;
    TextView tvLike;
    TextView tvDoctor;
    TextView tvBigShot;
    TextView tvCommCircle;
    ImageView ivCommCircle;
    TextView tvAllProject;
    ImageView ivAllProject;
    TextView tvSort;
    ImageView ivSort;
    TextView tvFilter;
    ImageView ivFilter;
    TextView tvHospital;
    TextView tvGoodStore;

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_FEEDS = 1;

    /**
     * Read by HomeAdapter; refilled only when the server answers with code 200.
     */
    private final List<HomeDataBean.BannerBean> banners = new ArrayList<>();

    @Override
    public int initLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // With nested scrolling off, the list does not pass its scrolling to a nested-scrolling
        // parent.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                loadHomeData();
            }
        });
        // Marks the first tab before any data arrives, because the list has no adapter until the
        // first rebuild.
        selectTab(tvChosen);
    }

    @Override
    public void initData() {
        loadHomeData();
    }

    /** Loads the head data; on its answer (or failure) the list is built again, feeds included. */
    private void loadHomeData() {
        // The stored coordinates are sent as their string forms.
        HttpUtils.getMainHomeTopDatail(String.valueOf(mUtils.getLatitude()), String.valueOf(mUtils.getLongitude()),
                new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String rawJson) {
                        if (code == 200) {
                            BaseEntity<HomeDataBean> entity = new Gson().fromJson(rawJson,
                                    new TypeToken<BaseEntity<HomeDataBean>>() {
                                    }.getType());
                            // On a non-200 answer the previous banners are kept, and the list is
                            // still rebuilt.
                            banners.clear();
                            if (entity.getData() != null && entity.getData().banner != null) {
                                banners.addAll(entity.getData().banner);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                        rebuild();
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        // A failed call still rebuilds, so the pull indicator ends and the feeds
                        // are recreated.
                        rebuild();
                    }
                });
    }

    /**
     * Drops the feeds pages and sets a new list adapter: its feeds row makes new pages, which
     * load their first page again.
     */
    private void rebuild() {
        // An answer that arrives after the view is gone or the fragment is detached is dropped.
        if (recyclerview == null || !isAdded()) {
            return;
        }
        refreshLayout.finishRefreshing();
        // A copy, so the pages found by tag below can be added to it.
        List<Fragment> pages = new ArrayList<>(getChildFragmentManager().getFragments());
        // A page that the feeds pager has detached is not among them; it is found by the pager's tag.
        for (int i = 0; i < 3; i++) {
            // The tag is the one FragmentPagerAdapter gives its pages, built from the pager's id
            // and the page index 0 to 2.
            Fragment page = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_feeds_view_pager + ":" + i);
            if (page != null && !pages.contains(page)) {
                pages.add(page);
            }
        }
        if (!pages.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment page : pages) {
                transaction.remove(page);
            }
            // Committed at once, so the new pager cannot find the old pages under the same tags
            // and reuse them.
            transaction.commitNowAllowingStateLoss();
        }
        MyApplication.isRefesh = true;
        recyclerview.setAdapter(new HomeAdapter());
        // The new pager starts at page 0, so the first tab is marked again.
        selectTab(tvChosen);
    }

    public void onViewClicked(View view) {
        // Each page has two tabs; for example, the like tab shows page 0, just as the chosen tab
        // does.
        switch (view.getId()) {
            case R.id.tv_home_tablayout_chosen:
            case R.id.tv_home_tablayout_like:
                showFeedsPage(view, 0);
                break;
            case R.id.tv_home_tablayout_doctor:
            case R.id.tv_home_tablayout_big_shot:
                showFeedsPage(view, 1);
                break;
            case R.id.tv_home_tablayout_hospital:
            case R.id.tv_home_tablayout_good_store:
                showFeedsPage(view, 2);
                break;
            case R.id.goods_list_ll_count:
                // The chosen city comes back through onActivityResult.
                startActivityForResult(new Intent(getActivity(), AddListActivity.class), Variables.ADD_LIST_REQUEST_CODE);
                break;
            case R.id.goods_list_ll_all_project:
                IntentUtils.IntentToClassifyList(getActivity(), null);
                break;
            case R.id.ll_home_search:
                // The home lists' goods are of goodsType "0".
                IntentUtils.IntentToSearch(getActivity(), "0");
                break;
            default:
                // Sort and filter have no screen or call in the app yet.
                break;
        }
    }

    private void selectTab(View tab) {
        for (TextView t : new TextView[]{tvChosen, tvLike, tvDoctor, tvBigShot, tvHospital, tvGoodStore}) {
            // Exactly one of the six tabs is selected; a view not among them clears them all.
            t.setSelected(t == tab);
        }
    }

    private void showFeedsPage(View tab, int page) {
        selectTab(tab);
        // The pager lives inside the feeds row, so it is null before the first rebuild or while
        // that row is not attached.
        ViewPager feeds = recyclerview.findViewById(R.id.main_feeds_view_pager);
        if (feeds != null && feeds.getAdapter() != null) {
            feeds.setCurrentItem(page);
        }
    }

    /** The city list answers with the chosen city's place: the lists are loaded near it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Variables.ADD_LIST_REQUEST_CODE && resultCode == Variables.ADD_LIST_RESULT_CODE
                && data != null && data.hasExtra("city")) {
            // The coordinates arrive as serializable Double extras and are stored before the
            // reload, which reads them.
            mUtils.saveLocation((Double) data.getSerializableExtra("latitude"),
                    (Double) data.getSerializableExtra("longitude"));
            // The city name is shown in the bar.
            tvCommCircle.setText(data.getStringExtra("city"));
            loadHomeData();
        }
    }

    private class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // With no banners, the only row is the feeds row; with banners, position 0 is the
            // banner and position 1 the feeds.
            return position == 0 && !banners.isEmpty() ? TYPE_BANNER : TYPE_FEEDS;
        }

        @Override
        public int getItemCount() {
            return banners.isEmpty() ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            if (viewType == TYPE_BANNER) {
                // The head background image, if found, is handed to the carousel; it is null when
                // the fragment has no view.
                ImageView headBg = getView() == null ? null : (ImageView) getView().findViewById(R.id.iv_banner_head_bg);
                // The carousel gets a copy of the banners, so later loads do not change a carousel
                // already shown.
                return new CarouselViewHolder(inflater.inflate(R.layout.homerecycle_item_carousel, parent, false),
                        getActivity(), new ArrayList<>(banners), headBg);
            }
            FeedsViewHolder feeds = new FeedsViewHolder(inflater.inflate(R.layout.homerecycle_item_feeds, parent, false),
                    HomeFrag.this, homeTitleBarLayout);
            // The top bar marks the page that the list shows, however the page was chosen.
            ((ViewPager) feeds.itemView.findViewById(R.id.main_feeds_view_pager))
                    .addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            // Page 0, 1 or 2 marks the first tab of its pair: chosen, doctor or
                            // hospital.
                            selectTab(new View[]{tvChosen, tvDoctor, tvHospital}[position]);
                        }
                    });
            return feeds;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // initAdapter runs on every bind of the feeds row, passing this fragment.
            if (holder instanceof FeedsViewHolder) {
                ((FeedsViewHolder) holder).initAdapter(HomeFrag.this);
            }
        }
    }
}
