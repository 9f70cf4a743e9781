/*
 * Lists the wallet's explanation entries using the item_copywriting layout and BailiffAdapter's
 * row holder, with that holder's button hidden.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.myWallEntity;

import java.util.List;

/** The wallet's explanation lines: each a numbered title over its text. */
public class TextViewListThreeAdapter extends RecyclerView.Adapter<BailiffAdapter.Holder> {

    private final Context mContext;
    private final List<myWallEntity.MoneyExplainsBean> mList;

    public TextViewListThreeAdapter(Context context, List<myWallEntity.MoneyExplainsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public BailiffAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BailiffAdapter.Holder(LayoutInflater.from(mContext).inflate(R.layout.item_copywriting, parent, false));
    }

    @Override
    public void onBindViewHolder(BailiffAdapter.Holder holder, int position) {
        // Numbering starts at 1, so position 0 with the title "Rules" shows "1. Rules".
        holder.tvTitle.setText((position + 1) + ". " + mList.get(position).title);
        // The text may hold a backslash followed by n as two plain characters; each such pair
        // becomes a real line break.
        holder.tvContent.setText(mList.get(position).content.replace("\\n", "\n"));
        // The borrowed holder has a button that this list does not use.
        holder.tvButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
