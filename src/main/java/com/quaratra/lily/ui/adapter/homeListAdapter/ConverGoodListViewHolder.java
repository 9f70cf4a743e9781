package com.quaratra.lily.ui.adapter.homeListAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.ui.activity.ConverGoodListActivity;
import com.quaratra.lily.ui.adapter.ConverGoodListCategoryView;
import com.quaratra.lily.view.ConverChildRecyclerView;

/**
 * The exchange list's last row: the sort bar (综合, 销量, 价格 up and down), the price range, and
 * below them the goods of the chosen category. bindData puts a new goods list in place and sets
 * the sort back to 综合 and the price range to none.
 */
public class ConverGoodListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ConverGoodListActivity activity;
    private final FrameLayout container;
    private final TextView sortAll;
    private final TextView sortSales;
    private final TextView sortPrice;
    private final EditText minPrice;
    private final EditText maxPrice;
    private ConverGoodListCategoryView current;
    /** "" for none, "1" for price ascending, "2" for descending (the server's sortPrice). */
    private String priceOrder = "";

    public ConverGoodListViewHolder(ConverGoodListActivity activity, View view) {
        super(view);
        this.activity = activity;
        container = view.findViewById(R.id.conver_list_container);
        sortAll = view.findViewById(R.id.tv_sort_all);
        sortSales = view.findViewById(R.id.tv_sort_sales);
        sortPrice = view.findViewById(R.id.tv_sort_price);
        minPrice = view.findViewById(R.id.et_price_min);
        maxPrice = view.findViewById(R.id.et_price_max);
        sortAll.setOnClickListener(this);
        sortSales.setOnClickListener(this);
        sortPrice.setOnClickListener(this);
        view.findViewById(R.id.tv_price_ok).setOnClickListener(this);
    }

    /** Shows the goods of classifyId, or of the whole parent category when classifyId is null. */
    public void bindData(String parentId, String classifyId) {
        container.removeAllViews();
        current = new ConverGoodListCategoryView(activity, parentId, classifyId);
        container.addView(current, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        priceOrder = "";
        showSort(sortAll);
        minPrice.setText("");
        maxPrice.setText("");
    }

    public ConverChildRecyclerView getCurrentChildRecyclerView() {
        return current;
    }

    @Override
    public void onClick(View v) {
        if (current == null) {
            return;
        }
        if (v.getId() == R.id.tv_price_ok) {
            current.setPicParam(minPrice.getText().toString().trim(), maxPrice.getText().toString().trim());
            return;
        }
        if (v == sortPrice) {
            priceOrder = "1".equals(priceOrder) ? "2" : "1";
            current.setparameter("", priceOrder);
        } else {
            priceOrder = "";
            current.setparameter(v == sortSales ? "1" : "", "");
        }
        showSort((TextView) v);
    }

    private void showSort(TextView chosen) {
        for (TextView t : new TextView[]{sortAll, sortSales, sortPrice}) {
            t.setSelected(t == chosen);
            t.setTextColor(activity.getResources().getColor(t == chosen ? R.color.CE9_39_39 : R.color.C66_66_66));
        }
        sortPrice.setText(activity.getString("2".equals(priceOrder) ? R.string.convert_sort_price_down
                : R.string.convert_sort_price_up));
    }
}
