package com.quaratra.lily.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.activity.MineOrderDetailActivity;
import com.quaratra.lily.ui.adapter.MineConvertOrderListAdapter;
import com.quaratra.lily.utils.IntentUtils;

/**
 * One tab of the goods (hospital project) order list of MineOrderActivity: as MineConvertOrderFrag,
 * on the goods orders' list path (getMyOrderList, whose detail is MineOrderDetailActivity) and the
 * recommended goods.
 */
public class MineOrderFrag extends MineConvertOrderFrag {

    public static MineOrderFrag getInstance() {
        return new MineOrderFrag();
    }

    /** The list adapter, showing the goods orders' state names (待预约, 待核销) on the rows. */
    @Override
    protected MineConvertOrderListAdapter newAdapter() {
        return new MineConvertOrderListAdapter((BaseAppCompatActivity) getActivity(), mList, mUtils, orderState, goodsType) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (position < mList.size()) {
                    ((TextView) holder.itemView.findViewById(R.id.pay_header_state))
                            .setText(MineOrderDetailActivity.STATES[Integer.parseInt(mList.get(position).getOrder_state())]);
                }
            }
        };
    }

    @Override
    protected void requestRecommend(HttpListBeanCallback callback) {
        HttpUtils.getProjectRecommedList(1, callback);
    }

    @Override
    protected Class<?> detailActivity() {
        return MineOrderDetailActivity.class;
    }

    @Override
    protected void openRecommend(RecomGoodBean goods) {
        IntentUtils.IntentToGoodsDetial(getContext(), goods.goods_id, goods.goodsType, null, null, null);
    }
}
