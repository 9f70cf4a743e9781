/*
 * Shows a face-analysis report together with recommended goods. initView reads the report JSON and
 * a cropped face image string from the launching Intent. initData parses the JSON into a
 * BaseEntity<FaceFeaturesBean>, marks the first item of every group as selected, and hands the
 * result to a ReportListAdapters in a vertical RecyclerView. It then requests page 1 of
 * recommended goods and passes them to the same adapter. The adapter reports item clicks back
 * through onItemClick, which keeps exactly one selected item in the clicked group. initData relies
 * on aiFaceData and headImg having been set by initView.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.FaceFeaturesBean;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.ui.adapter.ReportListAdapters;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 人脸识别结果
 */
public class FaceFeaturesDetectActivity extends BaseAppCompatActivity implements
        ReportListAdapters.TimeItemClickListener {

    /**
     * Generated once when the class loads and shared by every instance. The same key encrypts the
     * request payload and is itself sent RSA-encrypted in the "key" parameter.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "Animations===";
    @BindView(R.id.title_ll_white_iv)
    ImageView titleLlWhiteIv;
    @BindView(R.id.title_tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerViews)
    RecyclerView mRecyclerIiews;
    private LinearLayoutManager otherLayoutManager;
    private String aiFaceData;
    private ReportListAdapters reportListAdapter;
    private BaseEntity<FaceFeaturesBean> mFaceFeaturesBean;
    private String headImg;
    public List<String> resList = new ArrayList();

    /**
     * Accumulated recommended goods given to the adapter. Page 1 replaces the contents, and later
     * pages append to them.
     */
    List<RecomGoodBean> RecomData = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_sharedelement_fragment311;
    }

    @Override
    protected void initView() {
        // Both extras are null when the Intent lacks them. A null report makes initData skip
        // parsing, so no adapter is set and no goods request is made.
        aiFaceData = getIntent().getStringExtra("FaceFeaturesData");
        headImg = getIntent().getStringExtra("cropFaceImg");
        Log.i(TAG, "initView: " + headImg);
    }

    @Override
    protected void initData() {
        otherLayoutManager = new LinearLayoutManager(this);
        otherLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerIiews.setLayoutManager(otherLayoutManager);
        if (aiFaceData != null) {
            // The anonymous Guava TypeToken subclass captures the full generic type
            // BaseEntity<FaceFeaturesBean>, so Gson can build the nested bean instead of plain
            // maps.
            mFaceFeaturesBean = new Gson().fromJson(aiFaceData, new TypeToken<BaseEntity<FaceFeaturesBean>>() {
            }.getType());
            tvTime.setText(mFaceFeaturesBean.getData().time);
            //设置第一表头默认选中
            for (int i = 0; i < mFaceFeaturesBean.getData().dataList.size(); i++) {
                // Each group must contain at least one item, or get(0) throws
                // IndexOutOfBoundsException. Selecting item 0 gives every group a default
                // selection before the first draw.
                mFaceFeaturesBean.getData().dataList.get(i).list.get(0).isSelected = true;
            }

            // The adapter must exist before doAsyncGetList runs, because the response callback
            // calls reportListAdapter.setRecomData.
            reportListAdapter = new ReportListAdapters(this, mFaceFeaturesBean, headImg);
            mRecyclerIiews.setAdapter(reportListAdapter);
            reportListAdapter.setOnTimeItemClickListener(this);
            doAsyncGetList(1);
        }
    }

    /**
     * @param from  拿第几页的数据
     * @Description 异步获取数据
     */
    private void doAsyncGetList(final int from) {
        // The page number and a fixed page size of 10 are formatted into one string by
        // URLBuilder.format. That string is then AES-encrypted as the "data" parameter.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(from));
        params.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            // Any exception thrown while encrypting or building the request is caught below and
            // only printed. In that case no request is sent and the list keeps its current goods.
            OkHttpUtils.post().url("https://www.shop.example/app/goods/getRecommendGoods").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this).build().execute(new Utils.MyResultCallback<BaseListEntity<RecomGoodBean>>() {

                @Override
                public BaseListEntity<RecomGoodBean> parseNetworkResponse(Response response) throws Exception {
                    // The body is trimmed before parsing. It is parsed with Gson's own TypeToken
                    // into BaseListEntity<RecomGoodBean>, and the library then delivers the result
                    // to onResponse.
                    String body = response.body().string().trim();
                    LogUtils.i("json的值" + body);
                    return new Gson().fromJson(body, new com.google.gson.reflect.TypeToken<BaseListEntity<RecomGoodBean>>() {
                    }.getType());
                }

                @Override
                public void onResponse(BaseListEntity<RecomGoodBean> response) {
                    // Only a non-null response whose code string equals "200" is treated as
                    // success. Anything else is only logged.
                    if (response != null && response.getCode().equals("200")) {
                        if (response.getData() != null) {
                            // Page 1 replaces the list, and later pages append only when
                            // non-empty. Example: page 1 returns 10 goods, giving 10, then page 2
                            // returns 4, giving 14. An empty page 2 leaves the adapter untouched.
                            if (from == 1) {
                                RecomData.clear();
                                RecomData.addAll(response.getData());
                                reportListAdapter.setRecomData(RecomData);
                            } else {

                                if (response.getData().size() != 0) {
                                    RecomData.addAll(response.getData());
                                    reportListAdapter.setRecomData(RecomData);
                                }
                            }

                        } else {
                            LogUtils.i("返回错误了" + response.getMsg() + response.getCode());
                        }


                    } else {
                        LogUtils.i("我挂了" + (response != null ? response.getMsg() : null));
                    }
                }


                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    LogUtils.i("我故障了" + e);
                    if (call.isCanceled()) {
                        call.cancel();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /**
     * The white title image acts as the back button and closes this screen.
     */
    @OnClick({R.id.title_ll_white_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ll_white_iv:
                finish();
                break;

        }
    }

    /**
     * Only the group at groupPosition changes, and other groups keep their current selection.
     * Example: groupPosition 1 and pos 2 in a 4-item group set items 0, 1 and 3 to false and item
     * 2 to true. notifyDataSetChanged then redraws every row, because the adapter reads the
     * selection flags straight from the shared mFaceFeaturesBean.
     */
    @Override
    public void onItemClick(View view, int groupPosition, int pos) {
        Log.i(TAG, "onItemClick: " + groupPosition+" ============= "+pos);
        // 只选中被点击分组中的当前项，同组其他项取消选中
        for (int i = 0; i < mFaceFeaturesBean.getData().dataList.size(); i++) {
            if (i == groupPosition) {
                for (int j = 0; j < mFaceFeaturesBean.getData().dataList.get(i).list.size(); j++) {
                    if (pos == j) {
                        mFaceFeaturesBean.getData().dataList.get(groupPosition).list.get(pos).setSelected(true);
                    } else {
                        mFaceFeaturesBean.getData().dataList.get(i).list.get(j).setSelected(false);
                    }
                }
            }
        }
        Log.i(TAG, "onItemClick: "+mFaceFeaturesBean);
        reportListAdapter.notifyDataSetChanged();
    }
}
