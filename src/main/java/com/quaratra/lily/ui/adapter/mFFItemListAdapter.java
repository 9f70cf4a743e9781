/*
 * Binds each candidate Item's name and isSelected flag to one chip. A tap reports the fixed
 * groupIndex and the chip's current adapter position to the listener. This adapter never changes
 * isSelected itself, so the caller has to update the items and notify for the marking to move.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.FaceFeaturesBean;

import java.util.List;

/**
 * One feature group's candidate types as a row of chips; the selected one is marked, and a tap
 * reports the group index and the tapped type.
 */
public class mFFItemListAdapter extends RecyclerView.Adapter<mFFItemListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<FaceFeaturesBean.Item> list;
    /**
     * This value is given back unchanged as vpos on every tap, so the listener can tell which
     * group's row was tapped.
     */
    private final int groupIndex;
    private ItemClickListener mListener;

    public mFFItemListAdapter(Context context, List<FaceFeaturesBean.Item> list, int groupIndex) {
        mContext = context;
        this.list = list;
        this.groupIndex = groupIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_face_features_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FaceFeaturesBean.Item item = list.get(position);
        holder.name.setText(item.name);
        // The selected state and the white-on-selected, black-otherwise text colour both come from
        // isSelected, so they always agree.
        holder.name.setSelected(item.isSelected);
        holder.name.setTextColor(item.isSelected ? Color.WHITE : Color.BLACK);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before a listener is set are ignored.
                if (mListener != null) {
                    // The adapter position is read at tap time rather than captured at bind time,
                    // so an item that has since moved reports its current index.
                    mListener.onItemClick(v, groupIndex, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero chips instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_face_features_chip);
        }
    }

    public interface ItemClickListener {
        /**
         * vpos is the group index given to the constructor, and pos is the item's index in that
         * group's list.
         */
        void onItemClick(View view, int vpos, int pos);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }
}
