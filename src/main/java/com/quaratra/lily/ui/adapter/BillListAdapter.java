/*
 * Binds bills to rows of title, time and signed amount. The list is read as held, so changes show
 * only after the caller notifies the adapter.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.BillBean;

import java.util.List;

/**
 * The rows of the bill and subsidy lists: title, time and the amount, "-" for an expense and "+"
 * otherwise.
 */
public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.Holder> {

    private final Context context;
    private final List<BillBean> mList;

    public BillListAdapter(Context context, List<BillBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BillBean bill = mList.get(position);
        holder.title.setText(bill.title);
        holder.time.setText(bill.createTime);
        // billType "1" is an expense: money "12.50" shows "-12.50" in CFF333333. Any other type,
        // null included, shows "+12.50" in CE8_3C_3C.
        boolean expense = "1".equals(bill.billType);
        holder.money.setText((expense ? "-" : "+") + bill.money);
        holder.money.setTextColor(context.getResources().getColor(expense ? R.color.CFF333333 : R.color.CE8_3C_3C));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView money;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_bill_title);
            time = view.findViewById(R.id.item_bill_time);
            money = view.findViewById(R.id.item_bill_money);
        }
    }
}
