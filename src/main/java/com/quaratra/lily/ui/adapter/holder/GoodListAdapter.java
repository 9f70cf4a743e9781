/*
 * Shows each HomeListBean's goods_name as one text row, inflating the same row layout for every
 * position.
 */
package com.quaratra.lily.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.HomeListBean;

import java.util.List;

public class GoodListAdapter extends RecyclerView.Adapter {

    private static String TAG = "MultiTypeAdapter";

    private final List<HomeListBean> dataSet;

    public GoodListAdapter(List<HomeListBean> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so every row has its own view type. onCreateViewHolder
        // ignores the type and inflates the same layout each time.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_text, parent, false));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the item twice: once for the log line and once for the goods_name written into the
        // row's text view.
        if (holder instanceof SimpleTextViewHolder) {
            TextView textView = ((SimpleTextViewHolder) holder).text;
            Object data = dataSet.get(position);
            Log.i(TAG, "onBindViewHolder: " +data);
            textView.setText(dataSet.get(position).goods_name);
        }
    }

    public class SimpleTextViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            // Keeps the text view with id textView from the inflated row so binding needs no
            // lookup.
            text = (TextView) itemView.findViewById(R.id.textView);
        }

    }
}
