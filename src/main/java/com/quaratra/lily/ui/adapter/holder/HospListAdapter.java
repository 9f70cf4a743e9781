/*
 * Shows each element of an untyped list as one text row, using the element's toString value and
 * the same row layout for every position.
 */
package com.quaratra.lily.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;

import java.util.ArrayList;

public class HospListAdapter extends RecyclerView.Adapter {

    private static String TAG = "MultiTypeAdapter";

    private final ArrayList dataSet;

    public HospListAdapter(ArrayList dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Gives view type 0 to String elements and 1 to anything else, null included.
        // onCreateViewHolder ignores the type, so both types get the same layout.
        Object item = dataSet.get(position);
        if (item instanceof String) {
            type = 0;
        } else {
            type = 1;
        }

        return type;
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
        // Fetches the element once, logs it, then writes its text into the row.
        if (holder instanceof SimpleTextViewHolder) {
            TextView textView = ((SimpleTextViewHolder) holder).text;
            Object data = dataSet.get(position);
            Log.i(TAG, "onBindViewHolder: " +data);
            // A null element shows as empty text rather than throwing on toString.
            textView.setText(data == null ? null : data.toString());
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
