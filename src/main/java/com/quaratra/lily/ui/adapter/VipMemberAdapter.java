/*
 * Fills a one-row RecyclerView on the member-grade screen. setData and setRecomData store a
 * UserGradeBean and a list of recommended goods, then redraw. onBindViewHolder pushes this data
 * into the header holder: a score text with an enlarged last character, a progress circle, a star
 * rating, a trend arrow measured against the daily score, a looping banner, a nested copywriting
 * list and a horizontal recommendation list. Tapping a banner or the convert icon opens another
 * screen and then calls onBackPressed on the activity, which is held weakly and fetched with get()
 * at each use.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.entity.UserGradeBean;
import com.quaratra.lily.ui.activity.HomeGoodListActivity;
import com.quaratra.lily.ui.activity.ConverGoodListActivity;
import com.quaratra.lily.ui.activity.MineVipMemberActivity;
import com.quaratra.lily.ui.activity.NormalWebViewActivity;
import com.quaratra.lily.ui.adapter.goodDetailAdapter.OtherBannerAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.view.CenterLayoutManager;
import com.quaratra.lily.view.CustomBanner.CustomRollPagerView;
import com.quaratra.praise.view.StarBar;
import com.quaratra.praise.widget.circleProgressView.CircleProgressView;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VipMemberAdapter extends RecyclerView.Adapter {

    private static final String TAG = "VipMemberAdapter";
    /**
     * Null until setData runs; while it is null, binding leaves the header untouched.
     */
    private UserGradeBean data;
    /**
     * Held weakly so the adapter does not keep the activity alive; every inflation, intent and
     * navigation reads it through get().
     */
    private WeakReference<MineVipMemberActivity> mContext;
    /**
     * Replaced on every bind. The banner click handler reads its real count at tap time, so taps
     * are mapped against the latest banner list.
     */
    public OtherBannerAdapter mBannerAdapter;
    private FlightAdapters adapter;
    private String uid;
    private GradientDrawable gradientDrawable;
    /**
     * Starts empty so the header can bind before recommendations arrive; setRecomData swaps in the
     * caller's list.
     */
    private List<RecomGoodBean> recomData = new ArrayList<>();
    /**
     * Handed to each GoodRecommendItemViewHolder when it is created, so a listener set later does
     * not reach holders that already exist.
     */
    SpendDetialClickListener mItemClickListener;
    WithdrawDocDialog withdrawDocDialog;

    public VipMemberAdapter(MineVipMemberActivity activity, GradientDrawable gradientDrawable, String uid) {
        this.mContext = new WeakReference<>(activity);
        this.gradientDrawable = gradientDrawable;
        this.uid = uid;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position > 1) {
                        return ((XRecyclerView) recyclerView).getSpanSize(position, gridManager);
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getItemViewType returns the position, viewType 0 means position 0, the member
        // header. Any other position gets a recommended-good row wired to mItemClickListener.
        if (viewType == 0) {
            return new VipMemberViewHolder(LayoutInflater.from(mContext.get())
                    .inflate(R.layout.item_vip_member_content,parent,false));
        } else {
            return new GoodRecommendItemViewHolder(LayoutInflater.from(mContext.get()).inflate(R.layout.item_goods_detail_recommend_item, parent, false), mItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipMemberViewHolder) {

            if (data != null) {
                // Defaults to the raw string. For a null percentage, String.valueOf gives "null"
                // and percentage stays 0, so the circle ends at 0.
                CharSequence numText = String.valueOf(data.percentage);
                float percentage = 0;
                if (data.percentage != null && !data.percentage.equals("")) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(data.percentage));
                    // A 20 dp size is applied to the last character only (start length-1, end
                    // length); for "8650", only the final "0" is resized.
                    AbsoluteSizeSpan span_size = new AbsoluteSizeSpan(20, true);
                    builder.setSpan(span_size, String.valueOf(data.percentage).length() - 1, String.valueOf(data.percentage).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    numText = builder;
                    // Must parse as a float, or binding throws. The value drives the circle as
                    // percentage/10000*100, so 8650 ends at 86.5, and it is the baseline for the
                    // trend check below.
                    percentage = Float.parseFloat(data.percentage);
                }
                // A new FlightAdapters is built on the first bind, and afterwards only when both
                // equityStr and time are non-empty.
                // Otherwise the instance from an earlier bind stays in place and receives the new
                // equityCopywritings.
                if (adapter == null || (data.equityStr != null && !data.equityStr.equals("") && data.time != null && !data.time.equals(""))) {
                    adapter = new FlightAdapters(mContext.get(), uid);
                }
                // Every bind hands the current equityCopywritings to the adapter and reattaches
                // it, whether the adapter is new or reused.
                adapter.setData(data.equityCopywritings);
                ((VipMemberViewHolder) holder).mRecyclerView.setAdapter(adapter);

                ((VipMemberViewHolder) holder).mBanner.stopNestedScroll();
                //隐藏指示器
                ((VipMemberViewHolder) holder).mBanner.setHintView(null);

                // A new banner adapter is built on each bind over equityBanner, which must be
                // non-null here because its size is read next.
                mBannerAdapter = new OtherBannerAdapter(((VipMemberViewHolder) holder).mBanner, data.equityBanner, mContext.get());
                ((VipMemberViewHolder) holder).mBanner.setAdapter(mBannerAdapter);

                // Only with more than one banner are the animation duration (2800) and play delay
                // (4000) set; with one or none, playback is paused.
                if (data.equityBanner.size() > 1) {
                    ((VipMemberViewHolder) holder).mBanner.setAnimationDurtion(2800);
                    ((VipMemberViewHolder) holder).mBanner.setPlayDelay(4000);
                } else {
                    ((VipMemberViewHolder) holder).mBanner.pause();
                }

                ((VipMemberViewHolder) holder).mStar.setStarMark(Float.parseFloat(data.floor));
                ((VipMemberViewHolder) holder).mStar.setIntegerMark(true);
                ((VipMemberViewHolder) holder).tvNum.setText(numText);
                ((VipMemberViewHolder) holder).tvPercent.setText("已超过"+data.number+"%的用户");
                ((VipMemberViewHolder) holder).circleProgressView.setEndProgress(percentage /10000*100);
                ((VipMemberViewHolder) holder).circleProgressView.startProgressAnimation();

                ((VipMemberViewHolder) holder).tvUpdateDate.setText("最近更新："+data.time+" | ");
                ((VipMemberViewHolder) holder).tvMyTool.setText(data.equityInteractionTitle);
                ((VipMemberViewHolder) holder).tvMyToolC.setText(data.equityInteractionStr);

                // Exact float comparison: equal scores hide the arrow and show "稳定". Otherwise a
                // higher dayPercentage selects the down arrow, and the text is the gap truncated
                // to an int; for example, day 8600 against 8650 gives the up arrow and "50分".
                if (data.dayPercentage==percentage){
                    ((VipMemberViewHolder) holder).ivArrows.setVisibility(View.GONE);
                    ((VipMemberViewHolder) holder).tvUpdateValue.setText("稳定");
                }else{
                    ((VipMemberViewHolder) holder).ivArrows.setVisibility(View.VISIBLE);
                    ((VipMemberViewHolder) holder).ivArrows.setBackgroundResource(data.dayPercentage>percentage?R.mipmap.icon_down_arrows:R.mipmap.icon_up_arrows);
                    ((VipMemberViewHolder) holder).tvUpdateValue.setText((int) Math.abs(data.dayPercentage-percentage)+"分");
                }

                // This local shadows the adapter field; a fresh VipRecommAdapter is built on each
                // bind over recomData as it stands at that moment.
                VipRecommAdapter adapter = new VipRecommAdapter(mContext.get(),recomData);
                ((VipMemberViewHolder) holder).mRecomRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new VipRecommAdapter.ProfitDetialClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Reads the recomData field at tap time, so the row at that position in
                        // the current list decides the goods id and goodsType that are passed on.
                        IntentUtils.IntentToConvertGoodsDetial(mContext.get(),recomData.get(position).getGoods_id(),recomData.get(position).goodsType);
                    }
                });
            }
        }
    }

    /**
     * Stores the reference as given and rebinds every row.
     */
    public void setData(UserGradeBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, not its contents; the next bind wraps it in a new
     * VipRecommAdapter.
     */
    public void setRecomData(List<RecomGoodBean> data) {
        this.recomData = data;
        notifyDataSetChanged();
    }

    /**
     * Reuses one dialog while it exists and shows it if it is hidden, then fills its text from
     * data, so data and its equityStrDesc must be non-null. A null title falls back to "提示", and
     * the close icon is hidden.
     */
    private void showDialog(){
        if (withdrawDocDialog==null){
            withdrawDocDialog = new WithdrawDocDialog(mContext.get());
        }
        if (!withdrawDocDialog.isShowing()){
            withdrawDocDialog.show();
        }

        // Turns each two-character backslash-n sequence in the text into a real line break, so
        // "a\nb" as typed becomes two lines.
        withdrawDocDialog.getDesc().setText(data.equityStrDesc.replace("\\n","\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText(data.equityStrDescTitle==null?"提示":data.equityStrDescTitle);
        withdrawDocDialog.getIvClose().setVisibility(View.GONE);

        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDocDialog.dismiss();
                // Clearing the field makes the next showDialog build a new dialog instead of
                // reusing the dismissed one.
                withdrawDocDialog=null;
            }
        });
    }

    /**
     * Call this before the list creates its holders, since each holder keeps the listener it was
     * given at construction.
     */
    public void setOnItemClickListener(SpendDetialClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Header row. ButterKnife.bind fills its fields in the constructor, and styling, layout
     * managers and click handlers are set up there once, not on each bind.
     */
    class VipMemberViewHolder extends RecyclerView.ViewHolder {
        CustomRollPagerView mBanner;
        CircleProgressView circleProgressView;
        CircleProgressView circleProgressViews;
        StarBar mStar;
        RecyclerView mRecyclerView;
        RecyclerView mRecomRecyclerView;
        TextView tvNum;
        TextView tvPercent;
        TextView tvUpdateValue;
        TextView tvUpdateDate;
        TextView tvMyTool;
        TextView tvMyToolC;
        ImageView ivArrows;
        ImageView ivToConvert;

        public VipMemberViewHolder(View itemView) {
            super(itemView);
            // Must come first: the fields stay null until bind fills them, and every call below
            // uses them.
            ButterKnife.bind(this, itemView);
            circleProgressView.setGraduatedEnabled(true);
            circleProgressViews.setGraduatedEnabled(true);
            mStar.setStartTouchable(false);
            mStar.setStarCount(5);

            final CenterLayoutManager manager = new CenterLayoutManager(mContext.get(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);

            mRecomRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get(),LinearLayoutManager.HORIZONTAL,false));

            // Taps are routed by the banner's to_type. "0" opens NormalWebViewActivity with
            // banner_url; "1" and "9" call IntentToGoodsDetial with "0" or "3"; "2" calls
            // IntentToHospDeatils; "3" and "5" open HomeGoodListActivity or ConverGoodListActivity
            // with classifyId; "4" calls IntentToConvertGoodsDetial; "6" opens a web page for the
            // UserUtils uid; "7" opens MainActivity; "8" calls IntentToConverList. Each route then
            // calls onBackPressed, and any other or null to_type does nothing.
            mBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The pager loops, so its position is reduced by the real banner count: with 3
                    // banners, position 7 maps to banner 1.
                    int realPosition = position % mBannerAdapter.getRealCount();
                    if (data != null) {
                        if (data.equityBanner != null && data.equityBanner.size() > 0) {
                            if (data.equityBanner.get(realPosition).to_type != null) {
                                if (data.equityBanner.get(realPosition).to_type.equals("0")) {
                                    Intent intent = new Intent(mContext.get(), NormalWebViewActivity.class);
                                    intent.putExtra("url", data.equityBanner.get(realPosition).banner_url);
                                    intent.putExtra("title", "no");
                                    mContext.get().startActivity(intent);
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("1")) {
                                    IntentUtils.IntentToGoodsDetial(mContext.get(), data.equityBanner.get(realPosition).to_id, "0", null, null, itemView);
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("2")) {
                                    IntentUtils.IntentToHospDeatils(mContext.get(), data.equityBanner.get(realPosition).to_id);
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("3")) {
                                    Intent intent = new Intent(mContext.get(), HomeGoodListActivity.class);
                                    intent.putExtra("classifyId", data.equityBanner.get(realPosition).to_id);
                                    intent.putExtra("titlColor", "yes");
                                    mContext.get().startActivity(intent);
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("4")) {
                                    IntentUtils.IntentToConvertGoodsDetial(mContext.get(), data.equityBanner.get(realPosition).to_id, "1");
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("5")) {
                                    Intent intent = new Intent(mContext.get(), ConverGoodListActivity.class);
                                    intent.putExtra("classifyId", data.equityBanner.get(realPosition).to_id);
                                    intent.putExtra("titlColor", "yes");
                                    mContext.get().startActivity(intent);
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("6")) {
                                    IntentUtils.IntentToCommonWebView(mContext.get(), true, false, 3, true, "/app/user/getMyShare?userId=" + UserUtils.getInstance().getUid());
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("7")) {
                                    Intent intent = new Intent(mContext.get(), MainActivity.class);
                                    // With CLEAR_TOP, if a MainActivity already exists in the
                                    // task, the activities above it are cleared, and page "0" is
                                    // passed to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("page", "0");
                                    mContext.get().startActivity(intent);
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("8")) {
                                    IntentUtils.IntentToConverList(mContext.get());
                                    mContext.get().onBackPressed();
                                } else if (data.equityBanner.get(realPosition).to_type.equals("9")) {
                                    IntentUtils.IntentToGoodsDetial(mContext.get(), data.equityBanner.get(realPosition).to_id, "3", null, null, itemView);
                                    mContext.get().onBackPressed();
                                }
                            }
                        }
                    }
                }
            });

            // Opens the convert list and then leaves this screen, as the banner routes do.
            ivToConvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.IntentToConverList(mContext.get());
                    mContext.get().onBackPressed();
                }
            });
        }
    }

    /**
     * Recommended-good row; the whole item view is clickable and reports taps through the listener
     * captured at creation.
     */
    class GoodRecommendItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView ItemImg;
        TextView tvTitle;
        TextView tvPic;
        TextView tvHospitalName;

        private SpendDetialClickListener mListener;

        public GoodRecommendItemViewHolder(View view, SpendDetialClickListener mListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = mListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // A null listener makes taps a no-op; otherwise the holder's position at tap time
                // is passed on.
                mListener.onItemClick(v, this.getPosition());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, which onCreateViewHolder relies on to tell the header
        // (0) from other rows.
        return position;
    }

    @Override
    public int getItemCount() {
        // The adapter reports a single row, the member header.
        return 1;
    }

    /**
     * Callback for taps on recommended-good rows, given the tapped view and its adapter position.
     */
    public interface SpendDetialClickListener {
        void onItemClick(View view, int position);
    }
}
