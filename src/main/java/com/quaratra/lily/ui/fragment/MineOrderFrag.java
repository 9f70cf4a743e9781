package com.quaratra.lily.ui.fragment;

import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.activity.MineOrderDetailActivity;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of the goods (hospital project) order list of MineOrderActivity: as MineConvertOrderFrag,
 * on the goods orders' list path (getMyOrderList, whose detail is MineOrderDetailActivity) and the
 * recommended goods.
 */
public class MineOrderFrag extends MineConvertOrderFrag {

    public static MineOrderFrag getInstance() {
        return new MineOrderFrag();
    }

    @Override
    protected void requestOrders(int page, HttpListBeanCallback callback) {
        Map<String, String> params = new HashMap<>();
        if (mUtils.isLogin()) {
            params.put("userId", mUtils.getUid());
        }
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        if (orderState >= 0) {
            params.put("orderState", String.valueOf(orderState));
        }
        try {
            OkHttpUtils.post().url(URLBuilder.getUrl(URLBuilder.GETMYORDERLIST))
                    .addParams("data", AESUtils.encryptData("YOUR_AES_KEY_16B", URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey("YOUR_AES_KEY_16B"))
                    .tag(this)
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
