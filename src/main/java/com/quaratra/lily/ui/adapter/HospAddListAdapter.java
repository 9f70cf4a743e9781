package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.HospAddListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the city picker, one row each. A click reports the row's layout position in its
 * XRecyclerView, which counts the refresh header (so the city is item position - 1).
 */
public class HospAddListAdapter extends RecyclerView.Adapter<HospAddListAdapter.Holder> {

    public interface setItemClicksListener {
        void onItemClicks(View view, int position);
    }

    private final Context context;
    private List<HospAddListBean> data;
    private setItemClicksListener listener;

    public HospAddListAdapter(Context context, List<HospAddListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(setItemClicksListener listener) {
        this.listener = listener;
    }

    public void setData(List<HospAddListBean> data) {
        this.data = data == null ? new ArrayList<HospAddListBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_classify_left, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicks(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(data.get(position).getAddress_names());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = (TextView) view;
        }
    }
}
