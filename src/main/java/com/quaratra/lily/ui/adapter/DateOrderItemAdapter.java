/*
 * Lists DoctorDateBean entries as price labels, where a tap selects one entry and deselects the
 * rest. The selection is stored in each bean's chick flag, so the list itself holds the state. A
 * tap rewrites the flags and redraws, and each bind reads the flag to choose a filled look with
 * white text or a plain look with black text. The host can swap the list with setData or empty it
 * with setClear, and can register a listener that the row's outer view reports to.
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

import com.quaratra.lily.R;
import com.quaratra.lily.entity.DoctorDateBean;

import java.util.List;

public class DateOrderItemAdapter extends RecyclerView.Adapter<DateOrderItemAdapter.ViewHolder> {

    private Context mContext;
    private List<DoctorDateBean> mList;
    private List<DoctorDateBean> clear;
    SpendDetialClickListener mItemClickListener;

    public DateOrderItemAdapter(Context mContext, List<DoctorDateBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnItemClickListener(SpendDetialClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is fixed per holder at creation; holders built before
        // setOnItemClickListener keep the one they were built with.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_good_tiem_item, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvPrice.setText(mList.get(position).getDoctor_free());

        if (mList.get(position).isChick()) {
            holder.tvPrice.setBackgroundResource(R.drawable.shape_corner_e8_radius3_0);
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Resource 0 removes the background, undoing the selected look on a reused holder.
            holder.tvPrice.setBackgroundResource(0);
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        holder.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves exactly one entry selected. For example, with
                // three entries and the second tapped, the flags become false, true, false.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChick(false);
                }
                mList.get(position).setChick(true);
                // At least two rows may have changed look, so the whole list is rebound.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<DoctorDateBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list passed in by the caller in place, since mList holds that same reference.
     */
    public void setClear() {
        if (mList.size() > 0) {

            mList.clear();
        }
        notifyDataSetChanged();
    }

    public interface SpendDetialClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_settle_price)
        TextView tvPrice;
        private SpendDetialClickListener mListener;

        public ViewHolder(View itemView, SpendDetialClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //给View添加一个点击事件
            this.mListener = listener;
            // Taps on the price text are taken by the handler set in onBindViewHolder; this
            // listener only gets taps on the rest of the row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }
}
