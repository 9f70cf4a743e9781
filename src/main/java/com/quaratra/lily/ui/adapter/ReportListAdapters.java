/*
 * Renders a face analysis report as one list of six row kinds: a head image with six analysis
 * texts and the face shape, an image row with two navigation taps, one row per feature group in
 * dataList, a two-sided comparison from radioList, a recommend header and a two-column product
 * grid. getItemViewType maps each position to a kind, onCreateViewHolder inflates that kind's
 * layout, and onBindViewHolder picks what to fill by holder class. Group rows host a horizontal
 * inner adapter whose clicks come back through onItemClick to the TimeItemClickListener. The grid
 * reads recomData, which setRecomData swaps and follows with a full refresh.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.FaceFeaturesBean;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.extensions.ContextExtensions;
import com.quaratra.lily.ui.activity.AIFaceActivity;
import com.quaratra.lily.ui.activity.FaceFeaturesDetectActivity;
import com.quaratra.lily.ui.activity.HomeGoodListActivity;
import com.quaratra.lily.ui.adapter.mainHomeAdapter.widget.HomeGoodsGridItemDecoration;
import com.quaratra.lily.ui.adapter.mainHomeAdapter.widget.PersistentStaggeredGridLayoutManager;
import com.quaratra.lily.utils.CornerTransform;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.common_util.DensityUtil;
import com.quaratra.praise.common_util.LogUtils;

import java.util.List;

public class ReportListAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements mFFItemListAdapter.ItemClickListener {
    LayoutInflater inflater;
    /**
     * Report data read on every count, type and bind call; getData() must be non-null, and the
     * size of its dataList decides how many group rows appear.
     */
    private BaseEntity<FaceFeaturesBean> mFaceFeaturesBean;
    private Context mContext;
    private LinearLayoutManager layoutManager;
    /**
     * Receives the group-row clicks that onItemClick forwards; it has to be set through
     * setOnTimeItemClickListener before any such click.
     */
    TimeItemClickListener mListener;
    int pos;
    /**
     * Image source loaded into both the top row and the second row.
     */
    private String headImg;
    /**
     * Product list for the grid row and its click lookups; it stays null until setRecomData is
     * called.
     */
    private List<RecomGoodBean> recomData;


    private static final String TAG = "ReposrtListAdapter";

    public ReportListAdapters(Context context, BaseEntity<FaceFeaturesBean> mFaceFeaturesBean, String headImg) {
        inflater = LayoutInflater.from(context);
        this.headImg = headImg;
        mContext = context;
        this.mFaceFeaturesBean = mFaceFeaturesBean;
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type from getItemViewType gets its own layout; any value beyond 4, in practice
        // 5, falls through to the product grid.
        if (viewType == 0) {
            return new FaceFeaturesView1Holder(inflater.inflate(R.layout.layout_face_features_item_1, parent, false));
        } else if (viewType == 1) {
            return new FaceFeaturesView2Holder(inflater.inflate(R.layout.layout_face_features_item_1_1, parent, false));
        } else if (viewType == 2) {
            return new FaceFeaturesView3Holder(inflater.inflate(R.layout.layout_face_features_item_2, parent, false));
        } else if (viewType == 3) {
            return new FaceFeaturesView4Holder(inflater.inflate(R.layout.layout_face_features_item_3, parent, false));
        } else if (viewType == 4) {
            return new RecommendHeadViewHolder(inflater.inflate(R.layout.item_cart_list_recommend_head, parent, false));
        } else {
            return new FaceFeaturesView5Holder(inflater.inflate(R.layout.layout_face_features_item_4, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, not by position, so RecommendHeadViewHolder, which no
        // branch matches, shows its layout unchanged.
        if (holder instanceof FaceFeaturesView1Holder) {

            // The head image is center-cropped into the rounded view; the six texts below need
            // wuguanList to hold at least six entries, read from index 0 to 5.
            Glide.with(mContext).load(headImg).asBitmap().centerCrop().into(((FaceFeaturesView1Holder) holder).ivAiFaceHead);
            ((FaceFeaturesView1Holder) holder).tvFaceAnalysis1.setText(mFaceFeaturesBean.getData().wuguanList.get(0));
            ((FaceFeaturesView1Holder) holder).tvFaceAnalysis2.setText(mFaceFeaturesBean.getData().wuguanList.get(1));
            ((FaceFeaturesView1Holder) holder).tvFaceAnalysis3.setText(mFaceFeaturesBean.getData().wuguanList.get(2));
            ((FaceFeaturesView1Holder) holder).tvFaceAnalysis4.setText(mFaceFeaturesBean.getData().wuguanList.get(3));
            ((FaceFeaturesView1Holder) holder).tvFaceAnalysis5.setText(mFaceFeaturesBean.getData().wuguanList.get(4));
            ((FaceFeaturesView1Holder) holder).tvFaceAnalysis6.setText(mFaceFeaturesBean.getData().wuguanList.get(5));
            ((FaceFeaturesView1Holder) holder).ivAiFaceMyHeadAnalysisBtns.setText(mFaceFeaturesBean.getData().faceShape);
        } else if (holder instanceof FaceFeaturesView2Holder) {
            // Same head image as the top row, but with corners rounded by a radius of 10 dp
            // converted to pixels for this screen.
            Glide.with(mContext).load(headImg).asBitmap().centerCrop().transform(new CornerTransform(mContext, DensityUtil.dip2px(mContext, 10f))).into(((FaceFeaturesView2Holder) holder).ivAiFaceMyHead);

        } else if (holder instanceof FaceFeaturesView3Holder) {

            // Holders are recycled, so the spacing decoration is added only while the list has
            // none; adding it on every bind would stack the spacing.
            if (((FaceFeaturesView3Holder) holder).itemRecyclerView.getItemDecorationCount() == 0) {
                ((FaceFeaturesView3Holder) holder).itemRecyclerView.addItemDecoration(new SpacingItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.x10), mContext.getResources().getDimensionPixelOffset(R.dimen.y40)));
            }

            ((FaceFeaturesView3Holder) holder).tvFaceFeaturesTitle.setText(mFaceFeaturesBean.getData().dataList.get(position - 2).name);
            // position - 2 turns the adapter position into a dataList index by skipping the two
            // top rows: position 2 is group 0 and position 4 is group 2. A new inner adapter is
            // built on every bind with that group's entries and the same index.
            mFFItemListAdapter adapter = new mFFItemListAdapter(mContext, mFaceFeaturesBean.getData().dataList.get(position - 2).list, (position - 2));
            ((FaceFeaturesView3Holder) holder).itemRecyclerView.setAdapter(adapter);

            // Only the group at position - 2 is scanned, and its first selected entry supplies the
            // second title and the content. If no entry is selected, both texts stay empty.
            ((FaceFeaturesView3Holder) holder).tvFaceFeaturesTitle2.setText("");
            ((FaceFeaturesView3Holder) holder).tvFaceFeaturesContent.setText("");
            // The outer loop does work only when j equals that index, so it reads the same group
            // as dataList.get(position - 2).
            for (int j = 0; j < mFaceFeaturesBean.getData().dataList.size(); j++) {
                if (j == (position - 2)) {
                    for (int l = 0; l < mFaceFeaturesBean.getData().dataList.get(j).list.size(); l++) {
                        if (mFaceFeaturesBean.getData().dataList.get(j).list.get(l).isSelected) {
                            ((FaceFeaturesView3Holder) holder).tvFaceFeaturesTitle2.setText(mFaceFeaturesBean.getData().dataList.get(j).list.get(l).name);
                            ((FaceFeaturesView3Holder) holder).tvFaceFeaturesContent.setText(mFaceFeaturesBean.getData().dataList.get(j).list.get(l).desc);
                            break;
                        }
                    }
                }
            }
            // Clicks inside the group list reach this adapter's onItemClick, which forwards them
            // to mListener.
            adapter.setOnItemClickListener(this);
        } else if (holder instanceof FaceFeaturesView4Holder) {
            // Both sides need radioList to hold at least two entries: index 0 fills the first
            // image, title and content, and index 1 fills the second, with each image rounded by
            // 35 dp.
            Glide.with(mContext).load(mFaceFeaturesBean.getData().radioList.get(0).img).asBitmap().centerCrop().transform(new CornerTransform(mContext, DensityUtil.dip2px(mContext, 35f))).into(((FaceFeaturesView4Holder) holder).ivHeaderView1);
            Glide.with(mContext).load(mFaceFeaturesBean.getData().radioList.get(1).img).asBitmap().centerCrop().transform(new CornerTransform(mContext, DensityUtil.dip2px(mContext, 35f))).into(((FaceFeaturesView4Holder) holder).ivHeaderView2);
            ((FaceFeaturesView4Holder) holder).tvTitle1.setText(mFaceFeaturesBean.getData().radioList.get(0).name);
            ((FaceFeaturesView4Holder) holder).tvTitle2.setText(mFaceFeaturesBean.getData().radioList.get(1).name);
            ((FaceFeaturesView4Holder) holder).tvContent1.setText(mFaceFeaturesBean.getData().radioList.get(0).desc);
            ((FaceFeaturesView4Holder) holder).tvContent2.setText(mFaceFeaturesBean.getData().radioList.get(1).desc);
        } else if (holder instanceof FaceFeaturesView5Holder) {
            // The grid gets the recommend list as it stands now (it may arrive after the holder).
            CommendListAdapter adapter = new CommendListAdapter(mContext, recomData);
            // The holder handles its own product clicks and looks up recomData by the clicked
            // position.
            adapter.setOnItemClickListener((FaceFeaturesView5Holder) holder);
            ((FaceFeaturesView5Holder) holder).itemRecyclerView.setAdapter(adapter);
        }


    }

    @Override
    public int getItemCount() {
        // The list has two top rows, one row per group, then the comparison, header and grid rows:
        // with three groups that is 3 + 2 + 3 = 8 rows.
        return mFaceFeaturesBean.getData().dataList.size() + 2 + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With three groups, positions 0 and 1 give types 0 and 1, positions 2 to 4 give type 2,
        // position 5 gives 3, position 6 gives 4 and position 7 gives 5. These boundaries must
        // stay in step with getItemCount and with the position - 2 index used in onBindViewHolder.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position > 1 && position < mFaceFeaturesBean.getData().dataList.size() + 2) {
            return 2;
        } else if (position == mFaceFeaturesBean.getData().dataList.size() + 2) {
            return 3;
        } else if (position == mFaceFeaturesBean.getData().dataList.size() + 3) {
            return 4;
        } else {
            return 5;
        }

    }

    /**
     * Stores the given list reference and redraws every row, so the grid row is bound again with a
     * new CommendListAdapter over this list.
     */
    public void setRecomData(List<RecomGoodBean> data) {
        this.recomData = data;
        notifyDataSetChanged();
    }

    /**
     * Header row for the recommended products; it holds no bound views, and onBindViewHolder
     * leaves it as inflated.
     */
    class RecommendHeadViewHolder extends RecyclerView.ViewHolder {


        public RecommendHeadViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Top row; ButterKnife.bind fills the annotated fields from the inflated item view, and
     * onBindViewHolder sets their text and image.
     */
    class FaceFeaturesView1Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_face_analysis_1)
        TextView tvFaceAnalysis1;
        @BindView(R.id.tv_face_analysis_2)
        TextView tvFaceAnalysis2;
        @BindView(R.id.tv_face_analysis_3)
        TextView tvFaceAnalysis3;
        @BindView(R.id.tv_face_analysis_4)
        TextView tvFaceAnalysis4;
        @BindView(R.id.tv_face_analysis_5)
        TextView tvFaceAnalysis5;
        @BindView(R.id.tv_face_analysis_6)
        TextView tvFaceAnalysis6;
        @BindView(R.id.iv_ai_face_my_head_analysis_btns)
        TextView ivAiFaceMyHeadAnalysisBtns;
        @BindView(R.id.iv_ai_face_head)
        RoundedImageView ivAiFaceHead;

        public FaceFeaturesView1Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Second row; its two click listeners are attached once here in the constructor, not on each
     * bind.
     */
    public class FaceFeaturesView2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_center_img)
        ImageView ivSkinTexture;
        @BindView(R.id.iv_ai_face_my_head)
        ImageView ivAiFaceMyHead;
        @BindView(R.id.iv_ai_face_my_head_analysis_btn)
        TextView tvAnalysisBtn;

        public FaceFeaturesView2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Opens the product list screen with an empty classifyId and titlColor set to "yes".
            tvAnalysisBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent gridIntent = new Intent(mContext, HomeGoodListActivity.class);
                    gridIntent.putExtra("classifyId", "");
                    gridIntent.putExtra("titlColor", "yes");
                    mContext.startActivity(gridIntent);

                }
            });
            // Tapping the image closes any open AI face and feature detect screens, then starts
            // AIFaceActivity with type "0"; finishAty runs before the new screen is started.
            ivSkinTexture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAty();
                    Intent intent = new Intent(mContext, AIFaceActivity.class);
                    intent.putExtra("type", "0");
                    mContext.startActivity(intent);


                }
            });
        }
    }


    /**
     * Feature-group row: a title, the nested list of the group's entries, and a second title and
     * content taken from the selected entry.
     */
    public class FaceFeaturesView3Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_face_features_title)
        TextView tvFaceFeaturesTitle;
        @BindView(R.id.tv_face_features_title_2)
        TextView tvFaceFeaturesTitle2;
        @BindView(R.id.itemRecyclerView)
        RecyclerView itemRecyclerView;
        @BindView(R.id.tv_face_features_content)
        TextView tvFaceFeaturesContent;

        public FaceFeaturesView3Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The nested list scrolls horizontally; the layout manager is set once per holder,
            // while its adapter is replaced on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            itemRecyclerView.setLayoutManager(layoutManager);

        }
    }

    public class FaceFeaturesView4Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header_view1)
        ImageView ivHeaderView1;
        @BindView(R.id.iv_analysis_title1)
        TextView tvTitle1;
        @BindView(R.id.iv_analysis_content1)
        TextView tvContent1;
        @BindView(R.id.iv_header_view2)
        ImageView ivHeaderView2;
        @BindView(R.id.iv_analysis_title2)
        TextView tvTitle2;
        @BindView(R.id.iv_analysis_content2)
        TextView tvContent2;

        public FaceFeaturesView4Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Product grid row; it also acts as the click listener of the CommendListAdapter set on it
     * during bind.
     */
    public class FaceFeaturesView5Holder extends RecyclerView.ViewHolder implements CommendListAdapter.ProductDetailClickListener {

        @BindView(R.id.itemRecyclerView)
        RecyclerView itemRecyclerView;

        public FaceFeaturesView5Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A two-column staggered grid with a 10 dp gap decoration, both set once per holder in
            // the constructor.
            PersistentStaggeredGridLayoutManager layoutManager = new PersistentStaggeredGridLayoutManager(2);
            itemRecyclerView.setLayoutManager(layoutManager);
            itemRecyclerView.addItemDecoration(new HomeGoodsGridItemDecoration(ContextExtensions.dp2px(mContext, 10f)));
        }

        @Override
        public void onItemClicks(View item, int position) {
            // position indexes recomData, the same list the grid adapter was given at bind; the
            // two null arguments are passed on as they are.
            IntentUtils.IntentToOtherGoodsDetial(mContext, recomData.get(position).getGoods_id(), recomData.get(position).goodsType, null, null);

        }
    }

    /**
     * Callback for entry clicks inside a group row; vpos and pos arrive unchanged from the inner
     * adapter.
     */
    public interface TimeItemClickListener {
        void onItemClick(View view, int vpos, int pos);
    }

    public void setOnTimeItemClickListener(TimeItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps pos and passes all three arguments on to the listener set by
     * setOnTimeItemClickListener.
     */
    @Override
    public void onItemClick(View view, int vpos, int pos) {
        this.pos = pos;
        mListener.onItemClick(view, vpos, pos);
    }

    /**
     * Walks MyApplication.atyStack and calls finish on every AIFaceActivity or
     * FaceFeaturesDetectActivity it holds, logging each one; other activities are left open.
     */
    private void finishAty() {
        for (int i = 0; i < MyApplication.atyStack.size(); i++) {
            if (MyApplication.atyStack.get(i) instanceof AIFaceActivity || MyApplication.atyStack.get(i) instanceof FaceFeaturesDetectActivity) {
                LogUtils.i("我remove了");
                MyApplication.atyStack.get(i).finish();
            }
        }
    }
}
