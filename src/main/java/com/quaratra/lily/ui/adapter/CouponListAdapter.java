/*
 * Fills a coupon list from HomeListBean entries and reports taps on a row's action text. Each bind
 * sets the amount and a fixed label, then picks one of two styles from the hide field. The value
 * "0" gives the CF62950 style with the coupon explanation and the action text shown; any other
 * value, including null, gives the C66_66_66 style with an image and the update time. A listener
 * registered through setOnItemClickListener is handed to holders as they are created, and setData
 * swaps the list and redraws.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.HomeListBean;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copied into each holder in onCreateViewHolder; holders created before a call to
     * setOnItemClickListener keep the listener they were built with.
     */
    onItemClickListener mItemClickListener;
    private List<HomeListBean> data;
    private Context mContext;
    private static final String TAG = "MyInfoItemAdapter";

    public CouponListAdapter(Context mContext, List<HomeListBean> data) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setData(List<HomeListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_coupon_list_item, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GiftListViewHolder) {
            if (data != null) {
                Log.i(TAG, "onBindViewHolder:++++ " + data.size());
                String goodsIntro = "";
                String hopitalIntro = "";
                if (data.get(position).getGoods_intro() != null) {
                    goodsIntro = data.get(position).getGoods_intro();

                    goodsIntro.equals("");
                }
                if (data.get(position).getHospital_name() != null) {
                    hopitalIntro = data.get(position).hospital_name;

                    hopitalIntro.equals("");
                }
                GiftListViewHolder giftHolder = (GiftListViewHolder) holder;
                // The yuan sign is put in front of couponMoney as given, so a value of 20 shows as
                // ¥20.
                giftHolder.tvGoodPic.setText("¥" + data.get(position).couponMoney);
                // The label text is the same on every row; only its color depends on the branch
                // below.
                giftHolder.tvOriginalPic.setText("专属券");
                // hide is compared as a string, and the null check keeps a missing value in the
                // else branch.
                if (data.get(position).hide != null && data.get(position).hide.equals("0")) {
                    giftHolder.tvOriginalPic.setTextColor(mContext.getResources().getColor(R.color.CF62950));
                    giftHolder.tvGoodPic.setTextColor(mContext.getResources().getColor(R.color.CF62950));
                    // Each branch sets the shared views it touches: both text colors, the
                    // background, and the visibility of all four toggled views. A reused holder is
                    // therefore fully restyled whichever branch ran before.
                    giftHolder.tvContent.setText(data.get(position).couponExplain);
                    giftHolder.clContent.setVisibility(View.VISIBLE);
                    giftHolder.clTime.setVisibility(View.GONE);
                    giftHolder.constraintLayout.setBackgroundResource(R.drawable.shape_corner_fours_coupon);
                    // INVISIBLE keeps the image's space in the layout, unlike the GONE used for
                    // the text containers.
                    giftHolder.ivTicketEmploy.setVisibility(View.INVISIBLE);
                    giftHolder.tvToConver.setVisibility(View.VISIBLE);
                } else {
                    giftHolder.tvGoodPic.setTextColor(mContext.getResources().getColor(R.color.C66_66_66));
                    giftHolder.tvOriginalPic.setTextColor(mContext.getResources().getColor(R.color.C66_66_66));
                    giftHolder.constraintLayout.setBackgroundResource(R.drawable.shape_corner_fours_coupon_);
                    giftHolder.ivTicketEmploy.setVisibility(View.VISIBLE);
                    giftHolder.tvToConver.setVisibility(View.INVISIBLE);
                    giftHolder.clContent.setVisibility(View.GONE);
                    giftHolder.clTime.setVisibility(View.VISIBLE);
                    // updateTime is appended after the fixed date label exactly as the bean holds
                    // it; it is not formatted here.
                    giftHolder.tvTime.setText("使用日期：" + data.get(position).updateTime);
                }


            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 5 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder built for one
        // position is only reused for that same position.
        return position;
    }

    public interface onItemClickListener {
        /**
         * Receives the tapped view and the holder's position at tap time.
         */
        void onItemClick(View view, int position);
    }

    class GiftListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.constraintLayout)
        ConstraintLayout constraintLayout;
        @BindView(R.id.tv_good_pic)
        TextView tvGoodPic;
        @BindView(R.id.tv_to_conver)
        TextView tvToConver;
        @BindView(R.id.tv_goods_original_price)
        TextView tvOriginalPic;
        @BindView(R.id.iv_ticket_employ)
        ImageView ivTicketEmploy;
        @BindView(R.id.rl_text_content)
        ConstraintLayout clTime;
        @BindView(R.id.tv_goods_original_content)
        TextView tvTime;
        @BindView(R.id.rl_text_time)
        ConstraintLayout clContent;
        @BindView(R.id.tv_goods_original_prices)
        TextView tvContent;
        private onItemClickListener mListener;


        public GiftListViewHolder(View itemView, onItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = listener;
            // Only tvToConver forwards taps to the listener. In the C66_66_66 style it is
            // INVISIBLE and receives no clicks, so those rows report nothing.
            tvToConver.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With a null listener, for example when none was set before this holder was built,
            // taps do nothing.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }

}
