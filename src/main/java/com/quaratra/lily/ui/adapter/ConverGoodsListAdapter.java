/*
 * Drives a fixed three-row screen: row 0 is a horizontal tab bar, row 1 a tag flow of category
 * labels, and row 2 a ConverGoodListViewHolder bound to a category id. The owning activity feeds
 * tab titles through setData and label data through setLabelData, and each call rebinds every row.
 * Tab selections go out through setItemClicksListener. Picking a label looks up its category id in
 * goodsBean and rebinds row 2 with that id or with the parent id. Row 2's holder is kept in a
 * field so label callbacks and getCurrentChildRecyclerView can reach it.
 */
package com.quaratra.lily.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.GoodsclassifyBean;
import com.quaratra.lily.ui.activity.ConverGoodListActivity;
import com.quaratra.lily.ui.adapter.homeListAdapter.ConverGoodListViewHolder;
import com.quaratra.lily.view.ConverChildRecyclerView;
import com.quaratra.lily.view.MyNavigationHorizontal;
import com.quaratra.lily.view.NavigationHorizontalBar;

import java.util.ArrayList;
import java.util.List;

import zhoujian.flexbox.interfaces.OnFlexboxSubscribeListener;
import zhoujian.flexbox.widget.TagFlowLayout;

public class ConverGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "MainHomeAdapter";
    private ArrayList<String> data;
    /**
     * The activity itself, used for inflation and colors and handed to row 2's holder.
     */
    private ConverGoodListActivity mContext = null;
    setItemClicksListener mItemClickListener;
    private List<ImageView> points = new ArrayList<>();
    /**
     * Tab to select on the first bind; -1 means none.
     */
    private int currentIndex = -1;
    /**
     * Set when row 2's holder is created; null until then.
     */
    private ConverGoodListViewHolder myViewPageTitleViewHolder;
    /**
     * Kept across binds, so every new tag adapter gets this same selection list object.
     */
    private List<String> selectedItems = new ArrayList<>();//给流式布局传递数据
    /**
     * Lets the first bind with a valid currentIndex select that tab; after that, rebinds and later
     * setData calls leave the tab bar's selection alone.
     */
    private boolean isFristSelect = true;

    public ConverGoodsListAdapter(ConverGoodListActivity context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View types follow getItemViewType, so each type belongs to one fixed row.
        if (viewType == 0) {
            return new TabLayoutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.conver_list_item_tablayout, viewGroup, false));
        } else if (viewType == 1) {
            return new LabelIconGridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_conver_good_gridview, viewGroup, false));
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_conver_good_list_title, viewGroup, false);
            myViewPageTitleViewHolder = new ConverGoodListViewHolder(mContext, inflate);
            return myViewPageTitleViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabLayoutViewHolder) {
            final TabLayoutViewHolder viewHolder = (TabLayoutViewHolder) holder;
            // Titles are set again on every bind; data stays null until setData runs.
            viewHolder.navigationHorizontal.setItems(data);
            if (currentIndex > -1 && isFristSelect) {
                viewHolder.navigationHorizontal.setCurrentChannelItem(currentIndex);
                isFristSelect = false;
            }

        } else if (holder instanceof LabelIconGridViewHolder) {
            // A new tag adapter is built on every bind of row 1, over labelIData and the shared
            // selectedItems.
            final StringTagAdapter mAdapter = new StringTagAdapter(mContext, labelIData, selectedItems);
            mAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                @Override
                public void onSubscribe(List<String> datas) {
                    // Matches the first selected label by name; when no name matches, Classify_id
                    // keeps whatever value it held before.
                    for (GoodsclassifyBean goodsclassifyBean : goodsBean) {
                        if (goodsclassifyBean.getClassify_name().equals(datas.get(0))) {
                            Classify_id = goodsclassifyBean.getClassify_id();
                            break;
                        }
                    }
                    // An empty id stands for the parent category, so row 2 is bound with
                    // classifyParentid; otherwise it gets the matched child id.
                    if (Classify_id.equals("")) {
                        myViewPageTitleViewHolder.bindData(classifyParentid, null);
                    } else {
                        myViewPageTitleViewHolder.bindData(null, Classify_id);
                    }

                    Log.e(TAG, "onSubscribe: " + datas.size() + " ---- 选中的是：" + datas.get(0) + "-----" + Classify_id);
                }
            });
            ((LabelIconGridViewHolder) holder).mFlow.setAdapter(mAdapter);
            // selectedLabel, taken from setLabelData's firstData, becomes the single preselected
            // tag.
            mAdapter.singleSelectMode(selectedLabel);//设置默认选中模式
        } else if (holder instanceof ConverGoodListViewHolder) {
            ((ConverGoodListViewHolder) holder).bindData(classifyParentid, null);
        }
    }

    class TabLayoutViewHolder extends RecyclerView.ViewHolder {
        MyNavigationHorizontal navigationHorizontal;

        public TabLayoutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Styles the bar with split lines in one color and text in two colors, normal and
            // selected, then passes each selected tab position to mItemClickListener when one is
            // set.
            navigationHorizontal.setChannelSplit(true);
            navigationHorizontal.setSplitColor(mContext.getResources().getColor(R.color.CE9_39_39));
            navigationHorizontal.setTextColor(mContext.getResources().getColor(R.color.C66_66_66),
                    mContext.getResources().getColor(R.color.CE9_39_39));
            navigationHorizontal.addOnHorizontalNavigationSelectListener(new NavigationHorizontalBar.OnHorizontalNavigationSelectListener() {
                @Override
                public void select(int position) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClicks(position);
                    }
                }
            });
        }
    }

    class LabelIconGridViewHolder extends RecyclerView.ViewHolder {
        TagFlowLayout mFlow;

        public LabelIconGridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until row 2's holder exists; otherwise the call goes to that holder.
     */
    public final ConverChildRecyclerView getCurrentChildRecyclerView() {
        if (myViewPageTitleViewHolder != null) {
            return myViewPageTitleViewHolder.getCurrentChildRecyclerView();
        }

        return null;
    }

    public void setOnItemClickListener(setItemClicksListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever data holds.
        return 3;
    }

    public void setLoc(double mLongitude, double mLatitude) {
        latitude = mLatitude;
        longitude = mLongitude;
    }

    private double latitude;
    private double longitude;

    /**
     * Replaces the tab titles and rebinds every row; e.g. setData(titles, 2) selects tab 2 only if
     * no earlier bind has already used the first selection.
     */
    public void setData(ArrayList<String> data, int currentItem) {
        this.data = data;
        currentIndex = currentItem;
        notifyDataSetChanged();
    }

    /**
     * Category list searched by name when a label is picked.
     */
    private List<GoodsclassifyBean> goodsBean = null;

    /**
     * Last matched category id; null until a label match sets it.
     */
    private String Classify_id;

    private List<String> labelIData;

    private String classifyParentid = null;

    /**
     * parentClassifyId is stored as the parent category id. firstData becomes the label selected by
     * default, and all rows are rebound.
     */
    public void setLabelData(String parentClassifyId, List<GoodsclassifyBean> goodsBean, List<String> indexData, String firstData) {
        this.classifyParentid = parentClassifyId;
        this.goodsBean = goodsBean;
        this.labelIData = indexData;
        this.selectedLabel = firstData;

        notifyDataSetChanged();
    }

    private String selectedLabel;

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get their own types, and every later position gets type 2.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    //第一个Item点击事件的回调接口
    public interface setItemClicksListener {
        /**
         * Receives the tab position picked in row 0.
         */
        void onItemClicks(int pos);
    }

}
