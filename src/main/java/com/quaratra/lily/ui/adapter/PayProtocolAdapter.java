/*
 * Feeds a RecyclerView from one PayProtocolEntity. Position 0 is a header image row and each later
 * position shows one entry of the entity's list. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Button clicks on
 * item rows go to the listener given through setOnItemClickListener, which has to be set before
 * rows are created because each row holder keeps the listener it received at creation.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.PayProtocolEntity;

public class PayProtocolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Handed to each item row holder as it is created; rows made before setOnItemClickListener
     * keep the older value.
     */
    private OnItemClickListener onItemLeftClickListener;
    //数据
    private PayProtocolEntity      data;

    public PayProtocolAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is returned only for position 0, the header; any other type gets the item layout.
        if (viewType == 0) {
            View v1 = inflater.inflate(R.layout.item_protocol_top_img, parent, false);
            return new TopImgViewHolder(v1);
        } else {
            View v = inflater.inflate(R.layout.item_protocol_item_img, parent, false);
            return new ItemProtocolViewHolder(v, onItemLeftClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopImgViewHolder) {
            // The header stays without a loaded image until an entity with an image has been set.
            if (data != null && data.img != null) {
                Glide.with(mContext).load(data.img).asBitmap().centerCrop().into(((TopImgViewHolder) holder).ivImg);
            }
        } else if (holder instanceof ItemProtocolViewHolder) {
            // Position 1 maps to list index 0 because the header takes position 0; a list of 3
            // gives positions 1 to 3, reading indexes 0 to 2.
            if (data.list != null && data.list.size() > 0) {
                ((ItemProtocolViewHolder) holder).tvTitle.setText(data.list.get(position - 1).orderNumber);
                ((ItemProtocolViewHolder) holder).tvTitleContent.setText(data.list.get(position - 1).string);
                // An aliState of "0" enables the row's button; any other value disables it, so
                // clicks on it are delivered only for state "0".
                if (data.list.get(position - 1).aliState.equals("0")) {
                    ((ItemProtocolViewHolder) holder).tvBtn.setEnabled(true);
                } else {
                    ((ItemProtocolViewHolder) holder).tvBtn.setEnabled(false);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        if (data != null && data.list != null) {
            // One extra slot for the header; with no entity or no list the count is 1, so only the
            // header shows.
            return data.list.size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * 添加订单数据
     */
    public void setData(PayProtocolEntity data) {
        this.data = data;
        // Redraws every row, since a new entity may change the header and any item.
        notifyDataSetChanged();
    }

    /**
     * 条目点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置条目点击事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemLeftClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 ) {
            return 0;
        } else {
            return 1;
        }
    }


    class TopImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_registered_img)
        ImageView ivImg;

        public TopImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemProtocolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_content)
        TextView tvTitleContent;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        private OnItemClickListener onItemClickListener = null;

        public ItemProtocolViewHolder(View itemView, OnItemClickListener itemLeftClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onItemClickListener = itemLeftClickListener;
            tvBtn.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position counts the header row, so position p refers to list index p - 1.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }

}
