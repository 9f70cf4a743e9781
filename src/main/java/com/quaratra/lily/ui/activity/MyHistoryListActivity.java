/*
 * Shows the user's browse history in a two-column staggered grid, loaded page by page by a
 * RecordPageLoader into the same list the adapter displays. A tap on a cell opens a video or a
 * goods detail depending on the record's collectionType. Deletion goes through delete, which is
 * reached both from a cell's delete control and from the title bar's 清空 button. delete posts an
 * encrypted request and refreshes the list when the server answers.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.myHistoryEntity;
import com.quaratra.lily.http.RecordPageLoader;
import com.quaratra.lily.ui.adapter.MyBrowserListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.SpaceItemDecoration;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.AppUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * "足迹": the goods and videos the user has looked at, newest first, in a two-column grid, paged.
 * A cell opens its goods or video; 删除 removes one record, 清空 all of them.
 */
public class MyHistoryListActivity extends BaseAppCompatActivity {

    /**
     * Generated once when the class is loaded and reused by every delete request. It encrypts the
     * parameters and is itself sent RSA-encrypted next to them.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String HOST = "https://app-server.example";

    XRecyclerView mRecyclerView;
    ProgressLayout mProgressLayout;
    private final List<myHistoryEntity.RecordsBean> mListData = new ArrayList<>();

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_history_list;
    }

    @Override
    protected void initView() {
        setTitleText("足迹");
        setBlackVisibility();
        setNextText("清空");
        setNextTextColor(getResources().getColor(R.color.C66_66_66));
        // Both views are looked up here rather than assigned by a binding.
        mRecyclerView = findViewById(R.id.xrecyclerView);
        mProgressLayout = findViewById(R.id.progress_layout);
        findViewById(R.id.title_rl_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete("");
            }
        });
    }

    @Override
    protected void initData() {
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.px2dip(this, 50), 2));
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        MyBrowserListAdapter adapter = new MyBrowserListAdapter(this, mListData);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBrowserListAdapter.SpendDetialClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                myHistoryEntity.RecordsBean record = mListData.get(position - 1);
                // Records whose collectionType is "4" open the video detail by video id; every
                // other type opens the goods detail with the record's goodsType.
                if ("4".equals(record.collectionType)) {
                    IntentUtils.IntentToVideoDetail(MyHistoryListActivity.this, record.getVideoId());
                } else {
                    IntentUtils.IntentToOtherGoodsDetial(MyHistoryListActivity.this, record.getGoodsId(), record.goodsType, null, null);
                }
            }
        });
        adapter.setOnDelItemClickListener(new MyBrowserListAdapter.DelItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // Passes this record's browseRecordId, so only that one record is removed.
                delete(mListData.get(position).browseRecordId);
            }
        });
        // No params override, so the loader sends only its default parameters; it fills mListData,
        // which the adapter above reads.
        new RecordPageLoader<myHistoryEntity.RecordsBean>(URLBuilder.GETBROWSERECORD, mRecyclerView, mProgressLayout, mListData,
                new TypeToken<List<myHistoryEntity.RecordsBean>>() {
                }.getType());
        mRecyclerView.refresh();
    }

    /** Deletes one browse record, or with "" all of them, then loads the list again. */
    private void delete(String browseRecordId) {
        Map<String, String> params = new HashMap<>();
        // The request carries the user id and the record id; with an empty record id it is the
        // same request the 清空 button sends.
        params.put("userId", mUtils.getUid());
        params.put("browseRecordId", browseRecordId);
        try {
            // Parameters are joined by URLBuilder.format and AES-encrypted into "data", while the
            // AES key goes RSA-encrypted in "key". The request is tagged with this activity so
            // OkHttpUtils can cancel it by that tag.
            OkHttpUtils
                    .post()
                    .url(HOST + URLBuilder.DELBROWSERECORD)
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            return new Gson().fromJson(response.body().string().trim(), NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            // The server's message is shown whatever the outcome, and the list is
                            // reloaded so that removed records disappear.
                            ToastUtils.showToast(MyHistoryListActivity.this, response.getMsg());
                            mRecyclerView.refresh();
                        }
                    });
        } catch (Exception e) {
            // If encryption throws, only the trace is printed: no request is sent, no message is
            // shown and the list is not reloaded.
            e.printStackTrace();
        }
    }
}
