/*
 * Binds copywriting items to rows of title, text and an optional button. Taps on a row or its
 * button go to one listener with the row's position. setData replaces the whole list and redraws
 * every row.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.CopywritingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The service lines of the executive page: title, text and a button (shown when the line names
 * one); a tap on the line or its button is reported by the line's position.
 */
public class BailiffAdapter extends RecyclerView.Adapter<BailiffAdapter.Holder> {

    public interface FlightItemClickListener {
        void onItemClick(View view, int pos);
    }

    private final Context mContext;
    private List<CopywritingBean> mList = new ArrayList<>();
    private FlightItemClickListener mListener;

    public BailiffAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CopywritingBean> list) {
        // A null list becomes an empty one, so mList is never null for getItemCount or binding.
        mList = list == null ? new ArrayList<CopywritingBean>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FlightItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_copywriting, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CopywritingBean bean = mList.get(position);
        holder.tvTitle.setText(bean.title);
        // Backslash-n pairs stored as two characters become line breaks; a null text shows empty.
        holder.tvContent.setText(bean.content == null ? "" : bean.content.replace("\\n", "\n"));
        holder.tvButton.setText(bean.button);
        // An empty or null label hides the button, leaving only the title and text.
        holder.tvButton.setVisibility(TextUtils.isEmpty(bean.button) ? View.GONE : View.VISIBLE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, not bind time, so it stays right after
                    // rows move without a rebind.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        // Row and button share one listener, so both report the same position; only the view
        // passed tells them apart.
        holder.tvButton.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvButton;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_copywriting_title);
            tvContent = itemView.findViewById(R.id.tv_copywriting_content);
            tvButton = itemView.findViewById(R.id.tv_copywriting_button);
        }
    }
}
