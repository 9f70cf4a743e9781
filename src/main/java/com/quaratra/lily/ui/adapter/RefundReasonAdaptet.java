/*
 * Keeps a single-choice selection over a list of ReasonBean rows, each row being a RadioButton.
 * checkedPosition holds the chosen index, and every bind checks only the row at that index. A tap
 * stores the tapped row's adapter position and redraws all rows, which clears the old choice.
 * Callers read the result through getCheckedPosition.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.RefundReasonEntity;

import java.util.List;

/** The refund kinds of the refund screen: one can be checked, none at first. */
public class RefundReasonAdaptet extends RecyclerView.Adapter<RefundReasonAdaptet.ViewHolder> {

    private final Context mContext;
    private final List<RefundReasonEntity.ReasonBean> mList;
    /**
     * -1 matches no index, so no row starts checked.
     */
    private int checkedPosition = -1;

    public RefundReasonAdaptet(Context context, List<RefundReasonEntity.ReasonBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** The checked row, -1 for none. */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RadioButton reason = (RadioButton) holder.itemView;
        reason.setText(mList.get(position).getRefundReasonName());
        // Set on every bind, so a recycled RadioButton drops the check of the row it showed
        // before.
        reason.setChecked(position == checkedPosition);
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RadioButton outside a RadioGroup checks itself on tap; redrawing every row is
                // what unchecks the previous choice.
                checkedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
