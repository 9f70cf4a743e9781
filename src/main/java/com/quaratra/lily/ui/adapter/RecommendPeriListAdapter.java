/*
 * Lists recommended goods from the list given to the constructor, one row each, filling price,
 * name and a Glide-loaded image. The same list object stays in use, so later changes to it show
 * after the adapter is notified. Each row holder copies the adapter's click listener when it is
 * created, so the listener must be set before the first layout for row clicks to be reported.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.praise.utils.PicSeparaUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

class RecommendPeriListAdapter extends RecyclerView.Adapter<RecommendPeriListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * A null list is accepted; getItemCount then reports zero rows.
     */
    private List<RecomGoodBean> mListData;

    public RecommendPeriListAdapter(Context context, List<RecomGoodBean> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    @Override
    public RecommendPeriListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_conver_goods_detail_recommend_item, parent, false);
        // The holder gets the listener held at this moment; a later setOnItemClickListener does
        // not update existing holders.
        return new RecommendPeriListAdapter.ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(RecommendPeriListAdapter.ViewHolder holder, int position) {
        if (mListData != null && mListData.size() > 0) {
            // The price text goes through BigDecimal, so a null or non-numeric value throws; for
            // example "8.00" parses and is then formatted by PicSeparaUtils.
            holder.tvPic.setText(PicSeparaUtils.formatToSeparas(new BigDecimal(mListData.get(position).getGoods_price())));
            holder.tvMarketPic.setText(PicSeparaUtils.formatToSeparas(new BigDecimal(mListData.get(position).getGoods_price())));
            holder.tvTitle.setText(mListData.get(position).getGoods_name());
            // URLBuilder builds the full address from the stored path, and R.mipmap.default_goods
            // replaces an image that fails to load.
            Glide.with(mContext).load(URLBuilder.getUrl(mListData.get(position).getGoods_img())).error(R.mipmap.default_goods)
                    .centerCrop().into(holder.ItemImg);
        }
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.mine_item_imgs)
        RoundedImageView ItemImg;
        @BindView(R.id.tv_comment_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_recommend_pic)
        TextView tvPic;
        @BindView(R.id.home_hot_tv_market_pic)
        TextView tvMarketPic;



        private final ProductDetailClickListener mListener;

        public ViewHolder(View itemView, ProductDetailClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The reported position is the row's index in the list, since this adapter has no
                // header row.
                mListener.onItemClicks(v, getPosition());
            }
        }
    }

    public interface ProductDetailClickListener {
        void onItemClicks(View view, int position);
    }

    ProductDetailClickListener mListener;

    public void setOnItemClickListener(ProductDetailClickListener listener) {
        this.mListener = listener;
    }
}
