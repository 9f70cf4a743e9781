/*
 * Drives the exchange home screen from one category request. initData triggers the XRecyclerView's
 * refresh, whose onRefresh runs loadCategories. A 200 reply replaces parents, and showCategories
 * rebuilds both the pager adapter and the drawer menu from it. The outer XRecyclerView holds a
 * single row, pagerRow, that hosts the ViewPager and its TabLayout, so a pull on the whole screen
 * reloads the categories. parents is shared between showCategories, which numbers the menu from
 * it, and the drawer handler, which maps menu ids back into it.
 */
package com.quaratra.lily.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.GoodsclassifyBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.ConverGoodListCategoryView;
import com.quaratra.lily.ui.adapter.ConvertHomeListCategoryPagerAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.view.ConvertListHomeChildRecyclerView;
import com.quaratra.lily.view.ConvertListHomeXRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange home: the exchange categories as tabs across the top and, in each tab's page, the
 * goods of that category (paged as the page scrolls). Pulling the list reloads the categories.
 * The drawer lists the whole exchange list and each category's exchange list screen.
 */
public class ConvertHomeListActivity extends BaseAppCompatActivity {

    DrawerLayout drawer;
    ProgressLayout mProgressLayout;
    ConvertListHomeXRecyclerView mHeadRecyclerView;
    ImageView ivBg;
    RelativeLayout llTop;
    NavigationView navigationview;

    private List<GoodsclassifyBean> parents = new ArrayList<>();
    private ConvertHomeListCategoryPagerAdapter pagerAdapter;
    /**
     * A one-row adapter whose single item is the tabbed pager, which lets the pager sit inside the
     * pull-to-refresh list.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> pagerRow = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_convert_home_pager, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewPager pager = holder.itemView.findViewById(R.id.convert_home_pager);
            // Each bind attaches the current pagerAdapter and re-links the tabs, so a
            // notifyDataSetChanged after a reload shows the new categories.
            pager.setAdapter(pagerAdapter);
            ((TabLayout) holder.itemView.findViewById(R.id.convert_home_tabs)).setupWithViewPager(pager);
        }

        @Override
        public int getItemCount() {
            // There is no row until the first successful load has built pagerAdapter.
            return pagerAdapter == null ? 0 : 1;
        }
    };

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_convert_home_list;
    }

    @Override
    protected void initView() {
        hideTitle();
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Categories come in one request, so loading more is off and onLoadMore does nothing.
        mHeadRecyclerView.setLoadingMoreEnabled(false);
        mHeadRecyclerView.setAdapter(pagerRow);
        mHeadRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }

            @Override
            public void onLoadMore() {
            }
        });
        navigationview.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                // Id 0 is the whole exchange list; any other id is a category's index plus one, so
                // id 3 opens parents.get(2).
                if (item.getItemId() == 0) {
                    startActivity(new android.content.Intent(ConvertHomeListActivity.this, ConvertListActivity.class));
                } else {
                    IntentUtils.IntentToConverGoodList(ConvertHomeListActivity.this, parents.get(item.getItemId() - 1).getClassify_id());
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Goes through the pull-to-refresh path, so the header shows while onRefresh loads the
        // categories.
        mHeadRecyclerView.refresh();
    }

    private void loadCategories() {
        HttpUtils.getExGoodsClassify(new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Both callbacks end the refresh, so the refresh header is closed whether the
                // request succeeds or fails.
                mHeadRecyclerView.refreshComplete();
                if (code != 200) {
                    // A refused reply keeps the categories and pages already shown.
                    ToastUtils.showToast(ConvertHomeListActivity.this, msg);
                    return;
                }
                BaseListEntity<GoodsclassifyBean> entity = new Gson().fromJson(data,
                        new TypeToken<BaseListEntity<GoodsclassifyBean>>() {
                        }.getType());
                // A reply without data yields no tabs and a menu with only the whole-list entry.
                parents = entity.getData() == null ? new ArrayList<GoodsclassifyBean>() : entity.getData();
                showCategories();
                mProgressLayout.showContent();
            }

            @Override
            public void onError() {
                super.onError();
                mHeadRecyclerView.refreshComplete();
                // Retry goes through refresh() again, which reruns this request.
                mProgressLayout.showNetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHeadRecyclerView.refresh();
                    }
                });
            }
        });
    }

    /** One tab and page per category, and the drawer's menu: the whole list, then each category. */
    private void showCategories() {
        ArrayList<ConvertListHomeChildRecyclerView> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Menu menu = navigationview.getMenu();
        // Cleared first so that repeated refreshes don't stack duplicate menu entries.
        menu.clear();
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.convert_all_goods);
        for (int i = 0; i < parents.size(); i++) {
            // Each category gets its own new goods view. Pages, titles and menu ids all follow the
            // order of parents.
            pages.add(new ConverGoodListCategoryView(this, parents.get(i).getClassify_id(), null));
            titles.add(parents.get(i).getClassify_name());
            menu.add(Menu.NONE, i + 1, Menu.NONE, parents.get(i).getClassify_name());
        }
        pagerAdapter = new ConvertHomeListCategoryPagerAdapter(pages, titles);
        // pagerRow rebinds its row, which picks up the new adapter.
        pagerRow.notifyDataSetChanged();
    }

    public void onClicked(View view) {
        // Dispatches by view id: opens the search screen with "2", goes back, or opens the drawer.
        switch (view.getId()) {
            case R.id.ll_home_search:
                IntentUtils.IntentToSearch(this, "2");
                break;
            case R.id.goods_detial_rl_return:
                onBackPressed();
                break;
            case R.id.advisory_layout:
                drawer.openDrawer(navigationview);
                break;
        }
    }
}
