/*
 * Shows the fetched exchange-home lists as exactly two rows, because the view type equals the
 * position. Row 0 is the inflated category bar, and its names are rebuilt on each bind. Row 1 is a
 * grid RecyclerView built in code, with a ConverGoodListAdapter given the goods list. The two tap
 * handlers look up the tapped entry in the shared classify and goods fields when the tap happens,
 * so after setData they open the entries now shown. setData refills both lists and notifies, and
 * each bind refreshes the bar or the grid from them.
 */
package com.quaratra.lily.ui.adapter.mConverAdapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.ConverListBean;
import com.quaratra.lily.entity.GoodsclassifyBean;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.ui.adapter.ConverGoodListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.view.MyNavigationHorizontal;
import com.quaratra.lily.view.NavigationHorizontalBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange home data in two rows: the categories (a tap opens that category's exchange list)
 * and the goods in a two-column grid (a tap opens the goods detail). Nothing shows until setData.
 */
public class ConvertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<GoodsclassifyBean> classify = new ArrayList<>();
    private final List<HomeListBean> goods = new ArrayList<>();
    /**
     * False when the entity or its data is null; the adapter then reports no rows, so neither the
     * bar nor the grid is created.
     */
    private boolean loaded;

    public ConvertListAdapter(Context context, BaseEntity<ConverListBean> entity) {
        this.context = context;
        // The constructor goes through setData, so a null entity here simply leaves the adapter
        // empty.
        setData(entity);
    }

    public void setData(BaseEntity<ConverListBean> entity) {
        // The final lists are cleared and refilled in place, so the listeners made in
        // onCreateViewHolder always read the current contents.
        classify.clear();
        goods.clear();
        // If the data is present but classify or goods is null, that list stays empty while both
        // rows still show.
        loaded = entity != null && entity.getData() != null;
        if (loaded) {
            if (entity.getData().classify != null) {
                classify.addAll(entity.getData().classify);
            }
            if (entity.getData().goods != null) {
                goods.addAll(entity.getData().goods);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Any loaded data gives two rows, even when both lists are empty; for example, data with
        // no goods still shows the bar and an empty grid.
        return loaded ? 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always creates the category bar and position 1 the grid, so holders are never
        // reused across the two rows.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.conver_list_item_tablayout, parent, false);
            MyNavigationHorizontal bar = view.findViewById(R.id.MyNavigationHorizontal);
            bar.setTextColor(context.getResources().getColor(R.color.C66_66_66), context.getResources().getColor(R.color.C66_66_66));
            bar.addOnHorizontalNavigationSelectListener(new NavigationHorizontalBar.OnHorizontalNavigationSelectListener() {
                @Override
                public void select(int position) {
                    // The bar's items are the classify names in list order, so the selected
                    // position indexes classify directly.
                    IntentUtils.IntentToConverGoodList(context, classify.get(position).getClassify_id());
                }
            });
            return new RecyclerView.ViewHolder(view) {
            };
        }
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        grid.setLayoutManager(new GridLayoutManager(context, 2));
        // With nested scrolling off and a wrap_content height, the grid does not scroll by itself;
        // the outer list scrolls all the goods.
        grid.setNestedScrollingEnabled(false);
        ConverGoodListAdapter adapter = new ConverGoodListAdapter(context, goods);
        adapter.setOnItemClickListener(new ConverGoodListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The goods entry is looked up at tap time by its grid position, and its id and
                // goodsType are passed on.
                IntentUtils.IntentToConvertGoodsDetial(context,
                        goods.get(position).getGoods_id(), goods.get(position).goodsType);
            }
        });
        grid.setAdapter(adapter);
        return new RecyclerView.ViewHolder(grid) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 gets a new list of category names on every bind; row 1 only notifies the grid's
        // own adapter, which was given the goods list when the row was created.
        if (position == 0) {
            ArrayList<String> names = new ArrayList<>();
            for (GoodsclassifyBean bean : classify) {
                names.add(bean.getClassify_name());
            }
            ((MyNavigationHorizontal) holder.itemView.findViewById(R.id.MyNavigationHorizontal)).setItems(names);
        } else {
            ((RecyclerView) holder.itemView).getAdapter().notifyDataSetChanged();
        }
    }
}
