/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of the
 * chosen category's sub-entries, plus banner data. initData wires both RecyclerViews to adapters
 * backed by mTitle and titleContentdata, then starts OkHttp posts whose Gson-parsed replies fill
 * those lists. When the category list arrives, the entry whose id matches the intent's classifyId
 * is marked and its content fetched; each later tap on the left list repeats that fetch for the
 * tapped entry. classify_id tracks the latest content request so late replies for earlier taps are
 * dropped.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.ClassBannerEntity;
import com.quaratra.lily.entity.ClassifyBean;
import com.quaratra.lily.entity.ClassifyContentBean;
import com.quaratra.lily.ui.adapter.LeftAdapter;
import com.quaratra.lily.ui.adapter.RightAdapter;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseTypeActivity extends BaseAppCompatActivity {

    /**
     * Created once when the class loads and reused by every request from any instance; each
     * encrypted request sends its payload under this key together with the key itself encrypted by
     * RSAUtils.encryptByPublicKey.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "ChooseTypeActivity";
    /**
     * Assigned by ChooseTypeActivity_ViewBinding, as are titleRecyclerView and mProgressLayout; if
     * they are still null when initData runs, the adapter setup throws a NullPointerException.
     */
    RecyclerView contentRecyclerView;
    private LeftAdapter mTitleAdapter;
    private RightAdapter mContentAdapter;
    private int position;
    protected RecyclerView titleRecyclerView;
    public int mPosition = 0;
    /**
     * Backing list shared by reference with LeftAdapter; it is filled by addAll and its selection
     * flags are changed in place, each change followed by notifyDataSetChanged so the adapter
     * redraws.
     */
    private List<ClassifyBean> mTitle = new ArrayList<>();
    /**
     * Handed to RightAdapter at construction; this class never writes it directly, only through
     * the adapter's clearData and setData.
     */
    private List<ClassifyContentBean> titleContentdata = new ArrayList<>();
    ProgressLayout mProgressLayout;
    /**
     * Category id from the launching intent, used once to preselect the matching left entry after
     * the category list arrives; if the extra is absent it is null, no entry matches and the right
     * pane stays empty.
     */
    private String classifyId;
    /**
     * Id of the most recent content request; replies whose id differs are discarded so only the
     * last tapped category fills the right pane.
     */
    private String classify_id;

    @Override
    protected IPresenter bindPresenter() {
        // No presenter: every request on this screen is issued directly from the activity's own
        // methods.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_type;
    }

    @Override
    protected void initView() {
        setTitleText("全部项目");

    }

    @Override
    protected void initData() {
        classifyId = getIntent().getStringExtra("classifyId");

        // The adapter holds mTitle itself, so the later addAll in doAsyncGetTitle appears after
        // notifyDataSetChanged without creating a new adapter.
        mTitleAdapter = new LeftAdapter(this, mTitle);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        titleRecyclerView.setLayoutManager(manager);
        titleRecyclerView.setAdapter(mTitleAdapter);
        doRefreshBannerData();

        mContentAdapter = new RightAdapter(this, titleContentdata, mUtils);
        LinearLayoutManager manager_2 = new LinearLayoutManager(this);
        manager_2.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(manager_2);
        contentRecyclerView.setAdapter(mContentAdapter);

        mTitleAdapter.setOnItemLeftClckListener(new LeftAdapter.OnItemLeftClckListener() {
            @Override
            public void onItemLeftClck(int position) {
                LogUtils.i("点击了======" + position);
                // Emptying the right pane first keeps the old category's items from showing while
                // the new request is in flight.
                mContentAdapter.clearData();
                doAsyncGetContent(mTitle.get(position).getClassify_id());
                // Exactly one entry ends up flagged: with 5 entries and a tap on position 2,
                // entries 0, 1, 3 and 4 are cleared and entry 2 is set.
                for (int i = 0; i < mTitle.size(); i++) {
                    if (position == i) {
                        mTitle.get(i).setClicked(true);
                    } else {
                        mTitle.get(i).setClicked(false);
                    }
                }
                mTitleAdapter.notifyDataSetChanged();
            }
        });
        doAsyncGetTitle();

    }

    /**
     * Requests banner entries for bannerType 9, sending the params as formatted by
     * URLBuilder.format, AES-encrypted as data, and the AES key RSA-encrypted as key.
     */
    private void doRefreshBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("bannerType", String.valueOf(9));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/app/banner/getBanner")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<ClassBannerEntity>>() {
                        @Override
                        public BaseListEntity<ClassBannerEntity> parseNetworkResponse(Response response) throws Exception {
                            // The trimmed body is parsed by Gson into the generic list entity; the
                            // anonymous TypeToken subclass keeps the
                            // BaseListEntity<ClassBannerEntity> type argument that erasure would
                            // otherwise drop.
                            String json = response.body().string().trim();
                            LogUtils.i("doRefreshBannerData json的值。" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<ClassBannerEntity>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<ClassBannerEntity> response) {
                            // A reply counts as success only when its code is the string 200; a
                            // null reply or any other code is ignored, leaving no banner.
                            if (null != response && response.getCode().equals("200")) {
                                setBannerData(response.getData());
                                mContentAdapter.setBannerData(response.getData());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络故障了" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the top-level categories with no parameters and no encryption; success fills mTitle,
     * an empty list shows the empty state, and a failed code or network error shows a retry view
     * that calls this method again.
     */
    private void doAsyncGetTitle() {
        mProgressLayout.showContent();
        OkHttpUtils
                .post()
                .url("https://api.shop.example/app/goodsClassify/getGoodsClassify")
                .tag(this)
                .build()
                .execute(new Utils.MyResultCallback<BaseListEntity<ClassifyBean>>() {
                    @Override
                    public BaseListEntity<ClassifyBean> parseNetworkResponse(Response response) throws Exception {
                        String json = response.body().string().trim();
                        LogUtils.i("doAsyncGetTitle --json的值" + json);
                        return new Gson().fromJson(json, new TypeToken<BaseListEntity<ClassifyBean>>() {
                        }.getType());
                    }

                    @Override
                    public void onResponse(BaseListEntity<ClassifyBean> response) {
                        if (null != response && response.getCode().equals("200")) {
                            if (response.getData() != null && response.getData().size() != 0) {
                                mTitle.addAll(response.getData());
                                mTitleAdapter.notifyDataSetChanged();
                                /**
                                 * 获取到传输过来的ClassifyBean 中的ClassifyId
                                 */
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (response.getData().get(i).getClassify_id().equals(classifyId)) {
                                        response.getData().get(i).setClicked(true);
                                        doAsyncGetContent(response.getData().get(i).getClassify_id());
                                        mTitleAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            } else {
                                // An empty or missing category list shows the empty state; its
                                // click listener does nothing, so it offers no retry.
                                mProgressLayout.showNone(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                return;
                            }
                        }else{
                            LogUtils.i("我挂了"+(response != null ? response.getMsg() : null));
                            mProgressLayout.showNetError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doAsyncGetTitle();
                                }
                            });
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        LogUtils.i("我故障了" + e);
                        // Cancelled calls show no error view; only other failures offer the retry.
                        if (call.isCanceled()) {
                            call.cancel();
                        } else {
                            mProgressLayout.showNetError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doAsyncGetTitle();
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Loads the sub-entries of one category into the right pane. classify_id is set before
     * sending, so if the user taps A and then B before A's reply returns, A's reply finds
     * classify_id equal to B and is dropped at the check below.
     */
    private void doAsyncGetContent(String classifyId) {
        classify_id = classifyId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("classifyId", classifyId);
        LogUtils.i("传输的值hi++=" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/app/goodsClassify/getSubordinateGoodsClassify")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<ClassifyContentBean>>() {
                        @Override
                        public BaseListEntity<ClassifyContentBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetContent json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<ClassifyContentBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<ClassifyContentBean> response) {
                            // The parameter classifyId shadows the field of the same name, so this
                            // compares the id this call asked for with the latest requested one.
                            if (!TextUtils.equals(classifyId, classify_id)) {
                                return;
                            }
                            if (null != response && response.getCode().equals("200")) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mContentAdapter.setData(response.getData());
                                    mProgressLayout.showContent();
                                } else {
                                    // An empty sub-list shows the empty state, whose listener does
                                    // nothing.
                                    mProgressLayout.showNone(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    return;
                                }
                            }else{
                                LogUtils.i("我挂了"+(response != null ? response.getMsg() : null));
                                // Retrying reuses this call's own classifyId, which also resets
                                // classify_id to it.
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doAsyncGetContent(classifyId);
                                    }
                                });
                                return;
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("我故障了" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doAsyncGetContent(classifyId);
                                    }
                                });
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "doAsyncGetContent: "+e);
        }
    }

    private void setBannerData(List<ClassBannerEntity> bannerData) {

    }
}
