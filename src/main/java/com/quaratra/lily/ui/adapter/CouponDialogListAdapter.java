/*
 * Shows coupons in a dialog as rows with an amount, an explanation and a check box, and keeps one
 * row selected at a time. Selection lives in two pieces of state. checkedPosition is read by the
 * host through getCheckedPosition and preset through setCheckPosition. map marks the row whose box
 * should appear checked. Tapping a row rewrites both and redraws the whole list, and each bind
 * restores the box from map.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.HomeListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponDialogListAdapter extends RecyclerView.Adapter<CouponDialogListAdapter.ItemViewHolder> {

    private static final String TAG = "SizeDialogAdapter";
    private final List<HomeListBean> coupons;
    private Context mContext;
    /**
     * Read by the row click handler; it is true only while onBindViewHolder restores the check
     * box.
     */
    private boolean onBind;
    /**
     * Keys are adapter positions of checked rows; only the presence of a key matters, and the
     * stored value is never read.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Starts at 0, so the first coupon is preselected when it first binds; -1 means nothing is
     * selected.
     */
    private int checkedPosition = 0;

    public CouponDialogListAdapter(Context mContext, List<HomeListBean> coupons) {
        this.mContext = mContext;
        this.coupons = coupons;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {

            holder.tvPic.setText(coupons.get(position).couponMoney);
            holder.tvDesc.setText(coupons.get(position).couponExplain);

            // Re-adds the selection whenever the selected row binds, which is how a value from
            // setCheckPosition becomes visible after map was cleared.
            if (checkedPosition == position) {
                map.put(position, true);
            }

            holder.refundRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box still shows its state from the last bind, so an unchecked box means
                    // this tap selects the row and replaces any other selection.
                    if (!holder.refundCb.isChecked()) {

                        map.clear();
                        map.put(position, true);
                        checkedPosition = position;
                    } else {
                        // Tapping the selected row deselects it. Once map is empty,
                        // checkedPosition becomes -1, so the check at bind time no longer re-adds
                        // the row.
                        map.remove(Integer.valueOf(position));
                        if (map.size() == 0) {
                            checkedPosition = -1;
                        }
                    }
                    if (!onBind) {
                        // Rebinding every row makes each box match map, which also clears the box
                        // of the row selected before.
                        notifyDataSetChanged();
                    }
                }
            });

            // Suppress refreshes triggered while the check state is restored during binding
            onBind = true;
            if (map != null && map.containsKey(position)) {
                holder.refundCb.setChecked(true);
            } else {
                holder.refundCb.setChecked(false);
            }
            onBind = false;

        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Stores the value and drops the previous selection from map. Nothing is redrawn until the
     * caller notifies a change or rows rebind.
     */
    public void setCheckPosition(int checkedPosition) {
        map.clear();
        this.checkedPosition=checkedPosition;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refund_dialog_rl_)
        ConstraintLayout refundRl;
        @BindView(R.id.dialog_refund_tv_desc)
        TextView tvPic;
        @BindView(R.id.tv_goods_original_prices)
        TextView tvDesc;
        @BindView(R.id.dialog_refund_cb_)
        CheckBox refundCb;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
