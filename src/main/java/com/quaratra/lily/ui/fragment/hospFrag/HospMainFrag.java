/*
 * A hospital's page driven by the hospitalId argument and two requests: getHospDetail fills the
 * head, doctors and environment pictures, and getHospGoodList fills the paged goods list. initView
 * wires three lists over the goods, doctors and environment fields. initData triggers the
 * XRecyclerView's refresh, whose listener resets pageNum to 1 and runs both requests; load-more
 * bumps pageNum and runs only the goods request. A failed goods page steps pageNum back so the
 * next load asks for it again. hosp keeps the last detail for the dial action.
 */
package com.quaratra.lily.ui.fragment.hospFrag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.entity.HospDetailBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.homeListAdapter.HomeDoctorListAdapter;
import com.quaratra.lily.ui.adapter.homeListAdapter.HomeGoodListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.praise.view.StarBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A hospital's page: its head (picture, name, rating, counts, facts, departments and an intro that
 * opens on tap), its doctors and premises, and its goods, paged ten at a time with pull-to-refresh.
 */
public class HospMainFrag extends BaseFragment {

    /* Assigned by HospMainFrag_ViewBinding. */
    ImageView itemHospImg;
    TextView tvHospName;
    StarBar mStar;
    TextView tvJudgeNum;
    TextView tvConsumeNum;
    TextView tvProjectNum;
    TextView tvPhysicianNum;
    LinearLayout llExpandMerge;
    TextView tvEstablishedTitle;
    TextView tvTreatmentRoomNum;
    TextView tvHospArea;
    TextView tvOperatingRoomNum;
    TextView tvHospDepartmentContent;
    TextView tvHospIntroduceContent;
    RelativeLayout llId;
    ImageView mImageView;
    View viewHead;
    RelativeLayout flHospTitleContent;
    RecyclerView practRecyclerView;
    RecyclerView environmentRecyclerView;
    XRecyclerView mHospMainXRecyclerView;
    ProgressLayout mProgressLayout;

    /**
     * Sent with each goods request; a reply shorter than this ends the list.
     */
    private static final int PAGE_SIZE = 10;

    private String hospitalId;
    private HospDetailBean hosp;
    /**
     * Page the next goods request asks for, starting at 1; advanced before a load-more and stepped
     * back when that page fails.
     */
    private int pageNum = 1;
    private final List<HomeListBean> goods = new ArrayList<>();
    private final List<HomeListBean> doctors = new ArrayList<>();
    /**
     * Environment pictures wrapped as HomeListBean items with only goods_img set, so
     * HomeGoodListAdapter can show them.
     */
    private final List<HomeListBean> environment = new ArrayList<>();

    public static HospMainFrag newInstance(String hospitalId) {
        Bundle args = new Bundle();
        args.putString("hospitalId", hospitalId);
        HospMainFrag fragment = new HospMainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_hosp_main;
    }

    @Override
    public void initView() {
        // Needs the arguments set by newInstance; without them getArguments is null and this line
        // throws.
        hospitalId = getArguments().getString("hospitalId");
        // Five stars, display only; the score is set later in showHosp.
        mStar.setStarCount(5);
        mStar.setStartTouchable(false);
        practRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HomeDoctorListAdapter doctorAdapter = new HomeDoctorListAdapter(getActivity(), doctors);
        doctorAdapter.setOnItemClickListener(new HomeDoctorListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index doctors directly; "0" opens the doctor as a hospital's doctor.
                IntentUtils.IntentToDoctorDetial(getActivity(), doctors.get(position).getDoctor_id(), "0");
            }
        });
        practRecyclerView.setAdapter(doctorAdapter);
        environmentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        environmentRecyclerView.setAdapter(new HomeGoodListAdapter(getActivity(), environment));
        mHospMainXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HomeGoodListAdapter goodsAdapter = new HomeGoodListAdapter(getActivity(), goods);
        goodsAdapter.setOnItemClickListener(new HomeGoodListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions here are one ahead of goods indices, so position 1 opens goods.get(0).
                HomeListBean item = goods.get(position - 1);
                IntentUtils.IntentToGoodsDetial(getActivity(), item.getGoods_id(), item.goodsType, hospitalId, null, view);
            }
        });
        mHospMainXRecyclerView.setAdapter(goodsAdapter);
        mHospMainXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and reloads the head too; the page-1 reply then
                // clears the old goods.
                pageNum = 1;
                loadHosp();
                loadGoods();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so loadGoods asks for the next page; loadGoods steps
                // it back if that page fails.
                pageNum++;
                loadGoods();
            }
        });
    }

    @Override
    public void initData() {
        // Starts a refresh from code, which runs through the loading listener's onRefresh and so
        // loads both the head and page 1.
        mHospMainXRecyclerView.refresh();
    }

    private void loadHosp() {
        HttpUtils.getHospDetail(hospitalId, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                BaseEntity<HospDetailBean> entity = new Gson().fromJson(rawJson,
                        new TypeToken<BaseEntity<HospDetailBean>>() {
                        }.getType());
                // An error code or empty data leaves the head shown before untouched; only the
                // spinner ends and the server message shows.
                if (code != 200 || entity.getData() == null) {
                    // The server's message, as the doctor detail shows it; the title bar and its back stay.
                    mHospMainXRecyclerView.refreshComplete();
                    ToastUtils.showToast(getActivity(), msg);
                    return;
                }
                // Only a good reply brings the content back after a net-error view left by
                // showError.
                mProgressLayout.showContent();
                showHosp(entity.getData());
            }

            @Override
            public void onError() {
                super.onError();
                // A network failure swaps the page for the net-error view, whose retry runs a full
                // refresh.
                showError();
            }
        });
    }

    private void showError() {
        mHospMainXRecyclerView.refreshComplete();
        mProgressLayout.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is shown again before refreshing, so the spinner and the reloaded data
                // are visible.
                mProgressLayout.showContent();
                mHospMainXRecyclerView.refresh();
            }
        });
    }

    private void showHosp(HospDetailBean bean) {
        hosp = bean;
        // With no picture path, the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(bean.hospital_img)) {
            Glide.with(this).load(URLBuilder.getUrl(bean.hospital_img)).placeholder(R.drawable.placeholder_img).into(itemHospImg);
        }
        tvHospName.setText(bean.hospital_name);
        // An empty score shows zero stars; otherwise the text is parsed, so "4.5" becomes 4.5f.
        mStar.setStarMark(TextUtils.isEmpty(bean.hospital_score) ? 0 : Float.parseFloat(bean.hospital_score));
        // Counts are joined to fixed labels as they come, so a judge_num of 12 shows "12条评价".
        tvJudgeNum.setText(bean.judge_num + "条评价");
        tvConsumeNum.setText(bean.consume_num + "人消费");
        tvProjectNum.setText("项目 " + bean.project_num);
        tvPhysicianNum.setText("医生 " + bean.physician_num);
        tvEstablishedTitle.setText("成立时间 " + bean.established);
        tvTreatmentRoomNum.setText("诊室 " + bean.treatment_room_num);
        tvHospArea.setText("面积 " + bean.hospital_area);
        tvOperatingRoomNum.setText("手术室 " + bean.operating_room_num);
        tvHospDepartmentContent.setText(bean.departments);
        tvHospIntroduceContent.setText(bean.introduce);
        // The list is refilled in place; the adapter holds this same list, so notifyDataSetChanged
        // shows the new contents. A null doctors field leaves it empty.
        doctors.clear();
        if (bean.doctors != null) {
            doctors.addAll(bean.doctors);
        }
        practRecyclerView.getAdapter().notifyDataSetChanged();
        environment.clear();
        if (bean.environment != null) {
            for (String img : bean.environment) {
                HomeListBean picture = new HomeListBean();
                picture.goods_img = img;
                environment.add(picture);
            }
        }
        environmentRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void loadGoods() {
        HttpUtils.getHospGoodList(hospitalId, null, pageNum, PAGE_SIZE, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Both spinners end on any reply, since this call serves a refresh and a load-more
                // alike.
                mHospMainXRecyclerView.refreshComplete();
                mHospMainXRecyclerView.loadMoreComplete();
                BaseListEntity<HomeListBean> entity = new Gson().fromJson(rawJson,
                        new TypeToken<BaseListEntity<HomeListBean>>() {
                        }.getType());
                // A failed page is given back: pageNum drops to the last page that loaded, so the
                // next load-more asks for it again, while page 1 stays 1.
                if (code != 200 || entity.getData() == null) {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) {
                    goods.clear();
                }
                goods.addAll(entity.getData());
                mHospMainXRecyclerView.getAdapter().notifyDataSetChanged();
                // A short page, for example 7 items against PAGE_SIZE 10, ends the list; a full
                // page leaves load-more on.
                if (entity.getData().size() < PAGE_SIZE) {
                    mHospMainXRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError() {
                super.onError();
                mHospMainXRecyclerView.refreshComplete();
                mHospMainXRecyclerView.loadMoreComplete();
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Click handler for the head's views, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_head:
                getActivity().finish();
                break;
            case R.id.ll_hosp_all_content:
                // Tapping the intro block toggles the extra facts between shown and hidden.
                llExpandMerge.setVisibility(llExpandMerge.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_project_num:
                // Uses the same one-ahead offset as the goods clicks, so this reaches the first
                // goods row.
                mHospMainXRecyclerView.scrollToPosition(1);
                break;
            case R.id.tv_physician_num:
                practRecyclerView.scrollToPosition(0);
                break;
            case R.id.image:
                // Dials only when a detail has loaded and has a phone. ACTION_DIAL opens the
                // dialer with the number filled in rather than calling.
                if (hosp != null && !TextUtils.isEmpty(hosp.hospital_phone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hosp.hospital_phone)));
                }
                break;
            default:
                break;
        }
    }
}
