/*
 * Binds each MoneyRecordBean to an item_money_record row by copying its title, time, money and
 * state strings straight into four TextViews. No formatting or parsing happens here, so the bean's
 * strings appear exactly as given. Holder looks the views up once per inflated row, so binding
 * only sets text.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.MoneyRecordBean;

import java.util.List;

/** A money list (withdrawals, earnings, dividends): what and when on the left, amount and state on the right. */
public class MoneyRecordAdapter extends RecyclerView.Adapter<MoneyRecordAdapter.Holder> {

    private final Context mContext;
    /**
     * Kept by reference and read directly by getItemCount, so it has to be non-null before the
     * list is shown.
     */
    private final List<MoneyRecordBean> mList;

    public MoneyRecordAdapter(Context context, List<MoneyRecordBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_money_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoneyRecordBean bean = mList.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvTime.setText(bean.time);
        // money is shown as given, so any sign, decimals or currency mark has to be in the bean's
        // string already.
        holder.tvMoney.setText(bean.money);
        holder.tvState.setText(bean.state);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the four text views, so a bind only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvTime;
        final TextView tvMoney;
        final TextView tvState;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_record_title);
            tvTime = itemView.findViewById(R.id.tv_record_time);
            tvMoney = itemView.findViewById(R.id.tv_record_money);
            tvState = itemView.findViewById(R.id.tv_record_state);
        }
    }
}
