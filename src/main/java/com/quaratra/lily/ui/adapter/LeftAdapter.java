/*
 * Shows one ClassifyBean per row and marks the row whose bean reports isClicked: that row is set
 * selected and its text turns to the rgbFA597E colour, while the others get dark grey #333333. The
 * adapter never changes isClicked itself. It passes the tapped adapter position to
 * OnItemLeftClckListener, and the caller updates the beans and redraws. Holder is package-visible
 * and is also used by HospAddListAdapter.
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
import com.quaratra.lily.entity.ClassifyBean;

import java.util.List;

/**
 * The left column of the category picker: one row per top-level category, the clicked one marked.
 */
public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.Holder> {

    public interface OnItemLeftClckListener {
        void onItemLeftClck(int position);
    }

    private final Context context;
    /**
     * Owned by the caller; the selection lives in the beans' isClicked flags, not in this adapter.
     */
    private final List<ClassifyBean> data;
    private OnItemLeftClckListener listener;

    public LeftAdapter(Context context, List<ClassifyBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemLeftClckListener(OnItemLeftClckListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_classify_left, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition reflects pending data changes and can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onItemLeftClck(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClassifyBean bean = data.get(position);
        holder.name.setText(bean.getClassify_name());
        // Set on every bind in both directions, so a recycled row doesn't keep the mark of the
        // category it showed before.
        holder.itemView.setSelected(bean.isClicked());
        holder.name.setTextColor(bean.isClicked() ? context.getResources().getColor(R.color.rgbFA597E) : Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            // The whole inflated row is the TextView, so no findViewById is needed.
            name = (TextView) view;
        }
    }
}
