package com.quaratra.lily.ui.adapter.homeListAdapter;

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
import com.quaratra.lily.entity.HomeListBean;

import java.util.List;

/**
 * Rows of the home lists (goods, doctors, hospitals) in the item_home_list layout: a picture, a
 * title, a line of detail and a price. The list given to the constructor is shown as it changes.
 * A click reports the holder's layout position, which counts a refresh header when the list has one.
 */
public abstract class HomeListRowAdapter extends RecyclerView.Adapter<HomeListRowAdapter.RowHolder> {

    /** What a click on a row is given: the row and its layout position. */
    public interface RowClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    protected final List<HomeListBean> datas;
    private RowClickListener listener;

    protected HomeListRowAdapter(Context context, List<HomeListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Fills the row from the item: picture url, title, detail, price (null hides the price). */
    protected abstract String[] row(HomeListBean item);

    protected void setRowClickListener(RowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RowHolder holder = new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        String[] row = row(datas.get(position));
        if (!TextUtils.isEmpty(row[0])) {
            Glide.with(context).load(URLBuilder.getUrl(row[0])).placeholder(R.drawable.placeholder_img)
                    .error(R.drawable.placeholder_img).centerCrop().into(holder.img);
        } else {
            Glide.with(context).load(R.drawable.placeholder_img).into(holder.img);
        }
        holder.title.setText(row[1]);
        holder.desc.setText(row[2]);
        holder.price.setVisibility(row[3] == null ? View.GONE : View.VISIBLE);
        holder.price.setText(row[3] == null ? "" : "¥" + row[3]);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;
        final TextView desc;
        final TextView price;

        RowHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_img);
            title = view.findViewById(R.id.item_title);
            desc = view.findViewById(R.id.item_desc);
            price = view.findViewById(R.id.item_price);
        }
    }
}
