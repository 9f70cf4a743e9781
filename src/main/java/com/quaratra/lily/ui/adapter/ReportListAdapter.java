/*
 * Turns one AIFaceDataBean into item_skin_report rows. Row 0 is the summary, with the given
 * headImg photo and one line per problemList entry. Row i (i ≥ 1) shows resList[i-1] with its
 * count, area percentage and image filename. getItemCount is 1 plus the size of resList, so the
 * summary row is always there, and Glide loads every row's picture.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.AIFaceDataBean;
import com.quaratra.lily.entity.BaseEntity;

/**
 * The skin report's rows, in tab order: row 0 the overview (the photo and the four problems),
 * row i the category resList[i-1] with its marked picture and what was found.
 */
public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ViewHolder> {

    private final Context mContext;
    private final AIFaceDataBean data;
    private final String headImg;

    public ReportListAdapter(Context context, BaseEntity<AIFaceDataBean> aiFaceBean, String headImg) {
        mContext = context;
        // Only the payload is kept, and every bind reads from it, so aiFaceBean has to carry data.
        data = aiFaceBean.getData();
        this.headImg = headImg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_skin_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StringBuilder text = new StringBuilder();
        String img;
        if (position == 0) {
            holder.title.setText("今日肤分");
            for (AIFaceDataBean.Problem p : data.problemList) {
                // Each problem becomes a line like "name：num" ending in a newline; the trim below
                // removes the last newline.
                text.append(p.name).append("：").append(p.num).append('\n');
            }
            img = headImg;
        } else {
            // Shifts by one for the summary row: position 2 shows resList.get(1).
            AIFaceDataBean.Res res = data.resList.get(position - 1);
            holder.title.setText(res.name);
            // A count of 3 and an area of 12 give "数量 3，面积占比 12%".
            text.append("数量 ").append(res.num).append("，面积占比 ").append(res.area).append('%');
            img = res.filename;
        }
        // trim drops the summary's trailing newline; the single line of a category row has no
        // newline to drop.
        holder.content.setText(text.toString().trim());
        // headImg for the summary and filename for a category are passed to Glide as they are,
        // with no URL building.
        Glide.with(mContext).load(img).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null resList still leaves the summary row, so the count is 1.
        return 1 + (data.resList == null ? 0 : data.resList.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_skin_report_title);
            content = itemView.findViewById(R.id.tv_skin_report_content);
            image = itemView.findViewById(R.id.iv_skin_report_img);
        }
    }
}
