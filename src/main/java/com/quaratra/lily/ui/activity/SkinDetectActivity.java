/*
 * Shows a skin-analysis report. initView takes a JSON string and an image path from the launching
 * Intent. initData parses the JSON with Gson, fills a vertical RecyclerView through
 * ReportListAdapter, loads the face image into both header ImageViews, and builds one custom tab
 * per report section. Tabs and list follow each other both ways: choosing a tab calls
 * moveToPosition to scroll the list, and a finger-driven scroll makes onScrolled pick the first
 * visible item and move the tab indicator. Both paths go through selectPositon, which swaps the
 * header image, mask colour, texts and tab styles for a position. initData reads the fields
 * initView sets, so it must run after it.
 */
package com.quaratra.lily.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.AIFaceDataBean;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.ui.adapter.ReportListAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SkinDetectActivity extends BaseAppCompatActivity {
    @BindView(R.id.title_ll_white_iv)
    ImageView titleLlWhiteIv;
    @BindView(R.id.tv_title_)
    TextView tvTitle_;
    @BindView(R.id.tv_content_1_1)
    TextView tvContent11;
    @BindView(R.id.tv_content_1_2)
    TextView tvContent12;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_report_sb)
    TextView tvReportSb;
    @BindView(R.id.tv_report_ht)
    TextView tvReportHt;
    @BindView(R.id.tv_report_ht_1)  //黑头 1
    TextView tvReportHt1;
    @BindView(R.id.tv_report_ht_2) //黑头 2
    TextView tvReportHt2;
    @BindView(R.id.tv_report_dd)
    TextView tvReportDd;
    @BindView(R.id.tv_report_zw) //皱纹
    TextView tvReportZw;
    @BindView(R.id.iv_top_head)
    ImageView ivTopHead;
    @BindView(R.id.iv_top_head_)
    ImageView ivTopHeads;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerViews)
    RecyclerView mRecyclerIiews;
    /**
     * Created in initData; moveToPosition and onScrolled use it to find the first and last visible
     * item positions.
     */
    private LinearLayoutManager otherLayoutManager;
    /**
     * Parsed report; stays null when the Intent has no "AiFaceData" extra, yet selectPositon reads
     * it for every position from 1 to 7.
     */
    private BaseEntity<AIFaceDataBean> aiFaceBean;
    /**
     * Image path that selectPositon loads into the header: headImg for position 0, otherwise the
     * filename of resList entry position - 1.
     */
    private String ivHeadImg;
    /**
     * True after a finger touches the list, false after a tab is chosen; onScrolled only drives
     * the tabs while it is true, so scrolls started by moveToPosition don't feed back into tab
     * selection.
     */
    private boolean isRecyclerScroll;
    /**
     * Set with scrollToPosition when moveToPosition must scroll to an item below the visible
     * range; the next scroll-state change clears it and runs moveToPosition again for that item.
     */
    private boolean canScroll;
    private int scrollToPosition;
    /**
     * First visible position seen by the previous onScrolled call; the tab indicator moves only
     * when this changes.
     */
    private int lastPos;
    private String aiFaceData;
    /**
     * Detail lines shown in tvContent11 and tvContent12 for positions above 0; empty for sections
     * that have no count.
     */
    private String smartTitle1;
    private String smartTitle2;
    @BindView(R.id.tv_report_sb_1)
    TextView tvReportSb1;
    @BindView(R.id.tv_report_dd_1)  //痘痘
    TextView tvReportDd1;
    @BindView(R.id.tv_report_zw_1)
    TextView tvReportZw1;
    @BindView(R.id.iv_mask)
    ImageView ivMask;
    @BindView(R.id.rl_animation_title)
    RelativeLayout rlAnimation;
    @BindView(R.id.rl_all_composition)
            RelativeLayout rlAllComposition;
    @BindView(R.id.rl_tv_time_content)
    RelativeLayout rlTimeContent;
    @BindView(R.id.rl_btm_content)
    RelativeLayout rlBtmContent;
    @BindView(R.id.rl_content_2)
    RelativeLayout rlContent2;
    @BindView(R.id.iv_big_icon)
    ImageView ivBigIcon;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    private String headImg;
    private static final String TAG = "Animations===";
    /**
     * Tab labels: a fixed first label for the summary tab, then each report entry's name, so tab i
     * > 0 maps to report entry i - 1 and tab positions are passed straight to the list as item
     * positions.
     */
    public List<String> resList = new ArrayList<>();
    /**
     * These three arrays are read at index position - 1 in selectPositon; each has seven entries,
     * covering positions 1 to 7.
     */
    String[] setText = new String[]{"STAIN", "BLACKHEAD", "DARK CIRCLES", "ACNE", "PARE", "WRINKLE", "ACNE",};
    String[] setTextColor = new String[]{"#FFFFFF91", "#FFC7E578", "#FF9CE9FD",
            "#FFB472BA", "#FF7FD685", "#FFFFD52D", "#FF79FDD4"};
    int[] imgBigIcon = new int[]{R.mipmap.icon_big_sb, R.mipmap.icon_big_ht, R.mipmap.icon_big_hyq,
            R.mipmap.icon_big_dd, R.mipmap.icon_big_mk, R.mipmap.icon_big_zhouwen, R.mipmap.icon_big_mgd,};

    /**
     * No presenter is used on this screen.
     */
    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sharedelement_fragment3;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for an absent extra, which makes initData skip all report
        // setup.
        aiFaceData = getIntent().getStringExtra("AiFaceData");
        headImg = getIntent().getStringExtra("AiFaceImg");
        Log.i(TAG, "initView: " + headImg);
    }

    @Override
    protected void initData() {
        otherLayoutManager = new LinearLayoutManager(this);
        otherLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerIiews.setLayoutManager(otherLayoutManager);
        // Without report JSON no adapter, tabs, date or problem texts are set up, but the
        // listeners below are still attached.
        if (aiFaceData != null) {
            aiFaceBean = new Gson().fromJson(aiFaceData, new TypeToken<BaseEntity<AIFaceDataBean>>() {
            }.getType());
            ReportListAdapter reportListAdapter = new ReportListAdapter(this, aiFaceBean, headImg);
            mRecyclerIiews.setAdapter(reportListAdapter);
            // The same image is requested twice, once per header view; each SimpleTarget sets the
            // bitmap directly with centre-crop scaling.
            Glide.with(this).load(headImg).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivTopHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivTopHead.setImageBitmap(resource);
                }
            });
            Glide.with(this).load(headImg).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivTopHeads.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivTopHeads.setImageBitmap(resource);
                }
            });
            // The summary label goes first so tab 0 is the overall view and tab i matches report
            // entry i - 1.
            resList.add("今日肤分");
            for (int i = 0; i < aiFaceBean.getData().resList.size(); i++) {
                resList.add(aiFaceBean.getData().resList.get(i).name);
            }
            for (int i = 0; i < resList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Inflated with no parent so each tab owns its own view; changeTabStatus later
                // finds tv_tab_text inside it.
                View inflate = LayoutInflater.from(this).inflate(R.layout.widget_choose_icon_tab_bg, null);
                TextView tv = inflate.findViewById(R.id.tv_tab_text);
                tv.setText(resList.get(i));
                tab.setCustomView(inflate);
                tabLayout.addTab(tab);
            }
            String time = aiFaceBean.getData().time;
            // Splits on '-' and uses the first three parts; for parts Y, M and D the views show Y,
            // "M / " and D, and a value with fewer than two dashes throws
            // ArrayIndexOutOfBoundsException.
            String[] timeSplit = time.split("-");
            tvYear.setText(timeSplit[0]);
            tvMonth.setText(timeSplit[1] + " / ");
            tvDay.setText(timeSplit[2]);
            // Must come after the tabs are added, since changeTabStatus looks up tab 0.
            changeTabStatus(0, true);//设置初始时要选中的tab
            // problemList is read at fixed indexes 0 to 3, so a report with fewer than four
            // problems throws IndexOutOfBoundsException.
            tvReportSb.setText(aiFaceBean.getData().problemList.get(0).name);
            tvReportSb1.setText("色斑数量" + aiFaceBean.getData().problemList.get(0).num + "个");
            tvReportHt.setText(aiFaceBean.getData().problemList.get(1).name);
            tvReportHt1.setText("黑头数量" + aiFaceBean.getData().problemList.get(1).num + "个");
            tvReportHt2.setText("黑头面积占比" + aiFaceBean.getData().problemList.get(1).area + "%");
            tvReportDd.setText(aiFaceBean.getData().problemList.get(2).name);
            tvReportDd1.setText("痘痘数量" + aiFaceBean.getData().problemList.get(2).num + "个");
            tvReportZw.setText(aiFaceBean.getData().problemList.get(3).name);
            tvReportZw1.setText("皱纹条数" + aiFaceBean.getData().problemList.get(3).num + "条");
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing isRecyclerScroll before scrolling stops the scroll that moveToPosition
                // starts from re-selecting tabs in onScrolled.
                changeTabStatus(tab.getPosition(), true);
                int position = tab.getPosition();
                isRecyclerScroll = false;
                moveToPosition(otherLayoutManager, mRecyclerIiews, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal style on the tab being left.
                changeTabStatus(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab scrolls its section back into place.
                isRecyclerScroll = false;
                moveToPosition(otherLayoutManager, mRecyclerIiews, tab.getPosition());
            }
        });
        mRecyclerIiews.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A press marks the next scrolls as user-driven; returning false leaves the touch
                // to the RecyclerView so scrolling still works.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        mRecyclerIiews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second pass of moveToPosition for a far target; canScroll is cleared first so it
                // runs only once, and by then the target is visible, so the call aligns its top
                // with the list top.
                if (canScroll) {
                    canScroll = false;
                    moveToPosition(otherLayoutManager, recyclerView, scrollToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    // The first visible item decides the section; setScrollPosition moves only the
                    // indicator, so onTabSelected is not called from here.
                    int position = otherLayoutManager.findFirstVisibleItemPosition();
                    Log.i(TAG, "onScrolled: " + position + " ================= " + lastPos);
                    selectPositon(position);
                    if (lastPos != position) {
                        tabLayout.setScrollPosition(position, 0f, true);
                    }
                    lastPos = position;
                }
            }
        });
        rlAnimation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Holding a finger on the title area hides the header image and mask; lifting or
                // cancelling shows them again, and returning true consumes the press so the up
                // event arrives here.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTopHead.setVisibility(View.GONE);
                    ivMask.setVisibility(View.GONE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivTopHead.setVisibility(View.VISIBLE);
                    ivMask.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }
    /**
     * Positions 1 to 7 each set their own mask colour, image and detail text; any other non-zero
     * position hits default and keeps the previous image and texts.
     */
    private void selectPositon(int position) {
        switch (position) {
            default:
                break;
            case 0:
                // Colour 0 is fully transparent, so the summary shows the face with no tint.
                ivMask.setBackgroundColor(0);
                ivHeadImg = headImg;
                break;
            case 1:
                ivMask.setBackgroundColor(getResources().getColor(R.color.FF4C61BB));
                // Tab position n reads report entry n - 1; for example position 2 reads entry 1
                // for its filename, count and area.
                ivHeadImg = aiFaceBean.getData().resList.get(position - 1).filename;
                smartTitle1 = "色斑数量" + aiFaceBean.getData().resList.get(position - 1).num + "个";
                smartTitle2 = "";
                break;
            case 2:
                ivMask.setBackgroundColor(getResources().getColor(R.color.FF74442D));
                ivHeadImg = aiFaceBean.getData().resList.get(position - 1).filename;
                smartTitle1 = "黑头数量" + aiFaceBean.getData().resList.get(position - 1).num + "个";
                smartTitle2 = "黑头面积占比" + aiFaceBean.getData().resList.get(position - 1).area + "%";
                break;
            case 3:
                ivMask.setBackgroundColor(getResources().getColor(R.color.FF3B398E));
                ivHeadImg = aiFaceBean.getData().resList.get(position - 1).filename;
                smartTitle1 = "";
                smartTitle2 = "";
                break;
            case 4:
                ivMask.setBackgroundColor(getResources().getColor(R.color.FF265525));
                ivHeadImg = aiFaceBean.getData().resList.get(position - 1).filename;
                smartTitle1 = "痘痘数量" + aiFaceBean.getData().resList.get(position - 1).num + "个";
                smartTitle2 = "";
                break;
            case 5:
                ivMask.setBackgroundColor(getResources().getColor(R.color.FFB08037));
                ivHeadImg = aiFaceBean.getData().resList.get(position - 1).filename;
                smartTitle1 = "";
                smartTitle2 = "";
                break;
            case 6:
                ivMask.setBackgroundColor(getResources().getColor(R.color.FF3F1E2E));
                ivHeadImg = aiFaceBean.getData().resList.get(position - 1).filename;
                smartTitle1 = "皱纹条数" + aiFaceBean.getData().resList.get(position - 1).num + "条";
                smartTitle2 = "";
                break;
            case 7:
                ivMask.setBackgroundColor(getResources().getColor(R.color.FFEF8B83));
                ivHeadImg = aiFaceBean.getData().resList.get(position - 1).filename;
                smartTitle1 = "";
                smartTitle2 = "";
                break;
        }
        // Disk and memory caching are off and animation is skipped, so each call fetches the image
        // again and swaps it in at once.
        Glide.with(this).load(ivHeadImg).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).dontAnimate().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivTopHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivTopHead.setImageBitmap(resource);
            }
        });
        // Positions above 0 show the section detail panel; position 0 shows the date block and
        // bottom summary.
        if (position > 0) {
            rlTimeContent.setVisibility(View.GONE);
            rlBtmContent.setVisibility(View.GONE);
            rlContent2.setVisibility(View.VISIBLE);
            tvEnglish.setVisibility(View.VISIBLE);
            tvContent11.setVisibility(View.VISIBLE);
            tvContent12.setVisibility(View.VISIBLE);
        } else {
            rlTimeContent.setVisibility(View.VISIBLE);
            rlBtmContent.setVisibility(View.VISIBLE);
            rlContent2.setVisibility(View.GONE);
            tvEnglish.setVisibility(View.GONE);
            tvContent11.setVisibility(View.GONE);
            tvContent12.setVisibility(View.GONE);
        }
        if (position > 0) {
            tvContent11.setText(smartTitle1);
            tvContent12.setText(smartTitle2);
            tvTitle_.setText(aiFaceBean.getData().resList.get(position - 1).name);
            // Position 1 uses index 0 of the English label, colour and big icon arrays.
            tvEnglish.setText(setText[position - 1]);
            tvEnglish.setTextColor(Color.parseColor(setTextColor[position - 1]));
            ivBigIcon.setBackgroundResource(imgBigIcon[position - 1]);
        }
        // Restyles every tab so only position is highlighted; a position with no matching tab
        // leaves none highlighted.
        for (int i = 0; i < resList.size(); i++) {
            if (i == position) {
                changeTabStatus(position, true);
            } else {
                changeTabStatus(i, false);
            }
        }
    }
    /**
     * 改变tab的状态
     */
    private void changeTabStatus(int position, boolean isSelect) {
        // getTabAt returns null for a position with no tab, which throws here. Selected tabs get
        // pink fake-bold 17sp text, others black regular 14sp.
        TextView tabTextView = tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_tab_text);
        if (isSelect) {
            tabTextView.setTextColor(Color.parseColor("#FFFA597E"));
            tabTextView.getPaint().setFakeBoldText(true);
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            tabTextView.setTextColor(Color.parseColor("#FF000000"));
            tabTextView.getPaint().setFakeBoldText(false);
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }
    /**
     * The white title image closes the screen.
     */
    @OnClick({R.id.title_ll_white_iv,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ll_white_iv:
                finish();
                break;
        }
    }
    /**
     * Example with items 2 to 5 visible: n = 1 or 2 uses smoothScrollToPosition; n = 4 takes child
     * 4 - 2 = 2 and scrolls by its top so it lands at the list top; n = 8 scrolls until it shows
     * and sets canScroll, so onScrollStateChanged calls this again and the middle branch aligns
     * it.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        selectPositon(n);
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

}
