/*
 * Shows a doctor's detail as a two-tab pager over two views built once in initView. One is an
 * introduction page inflated from item_goods_detail_head; the other is a RecyclerView of the
 * doctor's goods. initData requests the doctor with the intent's id and type plus the stored
 * longitude and latitude. A 200 reply with data goes to show, which fills the introduction views
 * and refills the goods list. The goods list is shared with HomeGoodListAdapter, so show changes
 * it in place and then notifies the adapter instead of replacing it.
 */
package com.quaratra.lily.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.DoctorDetailBean;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.homeListAdapter.HomeGoodListAdapter;
import com.quaratra.lily.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A doctor's detail (extras "doctorId" and "type", see IntentUtils.IntentToDoctorDetial): two tabs,
 * the doctor's introduction and the goods the doctor performs.
 */
public class DoctorPresentActivity extends BaseAppCompatActivity {

    /* Assigned by DoctorPresentActivity_ViewBinding. */
    RelativeLayout rlTitle;
    TabLayout tabLayout;
    ViewPager mViewpager;
    View vLine;

    /**
     * Tab titles are in page order: index 0 is the introduction and index 1 the goods list,
     * matching instantiateItem.
     */
    private final String[] titles = {"医生简介", "医生项目"};
    private final List<HomeListBean> goods = new ArrayList<>();
    private View introPage;
    private RecyclerView goodsPage;

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_present;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("医生详情");
        // Inflated with the pager only for its layout parameters and not attached; instantiateItem
        // adds it when the page is shown.
        introPage = LayoutInflater.from(this).inflate(R.layout.item_goods_detail_head, mViewpager, false);
        goodsPage = new RecyclerView(this);
        goodsPage.setLayoutManager(new LinearLayoutManager(this));
        HomeGoodListAdapter adapter = new HomeGoodListAdapter(this, goods);
        adapter.setOnItemClickListener(new HomeGoodListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes goods, the same list the adapter renders.
                HomeListBean item = goods.get(position);
                IntentUtils.IntentToGoodsDetial(DoctorPresentActivity.this, item.getGoods_id(), item.goodsType,
                        item.getHospital_id(), null, view);
            }
        });
        goodsPage.setAdapter(adapter);
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves, so identity is the test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same two views serve every call, so destroyItem must remove a page before it
                // can be added again.
                View page = position == 0 ? introPage : goodsPage;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void initData() {
        HttpUtils.getDoctorDetail(getIntent().getStringExtra("doctorId"), getIntent().getStringExtra("type"),
                String.valueOf(mUtils.getLongitude()), String.valueOf(mUtils.getLatitude()), new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String rawJson) {
                        BaseEntity<DoctorDetailBean> entity = new Gson().fromJson(rawJson,
                                new TypeToken<BaseEntity<DoctorDetailBean>>() {
                                }.getType());
                        // A refused reply, or one without data, only shows msg as a toast; the
                        // tabs stay empty.
                        if (code != 200 || entity.getData() == null) {
                            showToast(msg);
                            return;
                        }
                        show(entity.getData());
                    }
                });
    }

    private void show(DoctorDetailBean doctor) {
        // The title switches from 医生详情 to the doctor's name.
        setTitleText(doctor.doctor_name);
        // Without an image path the view keeps what the layout gives it; otherwise the path goes
        // through URLBuilder.getUrl before Glide loads it.
        if (doctor.doctor_img != null) {
            com.bumptech.glide.Glide.with(this).load(com.quaratra.lily.base.URLBuilder.getUrl(doctor.doctor_img))
                    .placeholder(R.drawable.placeholder_img).into((android.widget.ImageView) introPage.findViewById(R.id.goods_detail_img));
        }
        ((TextView) introPage.findViewById(R.id.goods_detail_name)).setText(doctor.doctor_name + "  " + doctor.doctor_title);
        ((TextView) introPage.findViewById(R.id.goods_detail_hospital)).setText(doctor.hospital_name);
        ((TextView) introPage.findViewById(R.id.goods_detail_intro)).setText(doctor.doctor_intro);
        // Cleared and refilled rather than replaced because the adapter holds this list; a null
        // goods field leaves the page empty.
        goods.clear();
        if (doctor.goods != null) {
            goods.addAll(doctor.goods);
        }
        goodsPage.getAdapter().notifyDataSetChanged();
    }
}
