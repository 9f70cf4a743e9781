/*
 * Binds each myHistoryEntity.RecordsBean to an item_my_browse cell and sends two kinds of tap to
 * two separate listeners. A tap on the cell reports the holder's layout position at tap time. The
 * delete button reports the index bound at the time plus the record's collectionId. The adapter
 * never removes records itself; that is left to the delete listener's owner.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.myHistoryEntity;

import java.util.List;

/**
 * The cells of the collections and browse-history grids: picture, title, price (goods only) and
 * a delete button.
 */
public class MyBrowserListAdapter extends RecyclerView.Adapter<MyBrowserListAdapter.Holder> {

    public interface SpendDetialClickListener {
        /** position counts the list's refresh header, as XRecyclerView does. */
        void onItemClick(View view, int position);
    }

    public interface DelItemClickListener {
        /** position is the record's index in the list; data is its collectionId. */
        void onItemClick(View view, int position, String data);
    }

    private final Context context;
    /**
     * Owned by the caller; a null list shows no cells.
     */
    private final List<myHistoryEntity.RecordsBean> mList;
    private SpendDetialClickListener itemClickListener;
    private DelItemClickListener delItemClickListener;

    public MyBrowserListAdapter(Context context, List<myHistoryEntity.RecordsBean> list) {
        this.context = context;
        this.mList = list;
    }

    public void setOnItemClickListener(SpendDetialClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDelItemClickListener(DelItemClickListener listener) {
        this.delItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_browse, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final myHistoryEntity.RecordsBean record = mList.get(position);
        holder.title.setText(record.title);
        // An empty or null price leaves the price blank, which is how records without a price show
        // none; a price of "12.5" shows as "¥12.5".
        holder.price.setText(TextUtils.isEmpty(record.price) ? "" : "¥" + record.price);
        holder.time.setText(record.time);
        // The record's picture name goes through URLBuilder.getUrl, and home_nomal_good_img is
        // shown if loading fails.
        Glide.with(context).load(URLBuilder.getUrl(record.img)).error(R.mipmap.home_nomal_good_img).centerCrop().into(holder.img);
        // Both listeners are set again on every bind, so a reused cell reports the record it shows
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The layout position counts whatever rows the list puts before the records,
                    // so the listener has to map it back to an index.
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delItemClickListener != null) {
                    // position and record are captured at bind time; passing collectionId lets the
                    // listener name the record without looking it up in the list.
                    delItemClickListener.onItemClick(v, position, record.collectionId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the cell's five views, looked up once per inflated cell.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;
        final TextView price;
        final TextView time;
        final TextView delete;

        Holder(View view) {
            super(view);
            img = view.findViewById(R.id.item_browse_img);
            title = view.findViewById(R.id.item_browse_title);
            price = view.findViewById(R.id.item_browse_price);
            time = view.findViewById(R.id.item_browse_time);
            delete = view.findViewById(R.id.item_browse_delete);
        }
    }
}
