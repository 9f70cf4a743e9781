package com.quaratra.lily.http;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads a list of records from one path of the server, page by page, into an XRecyclerView (the
 * mine tab's collections, history, bills and subsidies): a pull or refresh() loads page 1 in place
 * of the list, reaching the end loads the next page. The reply's data holds the page in
 * "records". An empty list shows the progress layout's empty text; a failed or refused first page
 * its retry text, a later one a toast (the page is asked for again next time).
 */
public class RecordPageLoader<T> implements XRecyclerView.LoadingListener {

    private static final String AES_KEY = "AES_KEY_16_CHARS";

    private final String url;
    private final XRecyclerView recyclerView;
    private final ProgressLayout progressLayout;
    private final List<T> list;
    private final Type recordsType;
    private int pageNum = 1;
    private final int pageSize = 10;

    public RecordPageLoader(String url, XRecyclerView recyclerView, ProgressLayout progressLayout, List<T> list, Type recordsType) {
        this.url = url;
        this.recyclerView = recyclerView;
        this.progressLayout = progressLayout;
        this.list = list;
        this.recordsType = recordsType;
        recyclerView.setLoadingListener(this);
    }

    /** The request's parameters besides the page: the user's id, and what a list adds to it. */
    protected Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserUtils.getInstance().getUid());
        return params;
    }

    /** Called with the data of each page that arrives (for what it carries beside the records). */
    protected void onData(JsonObject data) {
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        load();
    }

    private void load() {
        final int page = pageNum;
        Map<String, String> params = params();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("列表 传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils
                    .post()
                    .url(url)
                    .tag(recyclerView.getContext())
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<JsonObject>() {
                        @Override
                        public JsonObject parseNetworkResponse(Response response) throws Exception {
                            return new JsonParser().parse(response.body().string().trim()).getAsJsonObject();
                        }

                        @Override
                        public void onResponse(JsonObject reply) {
                            if (!"200".equals(reply.get("code").getAsString())) {
                                failed(page, reply.get("msg").getAsString());
                                return;
                            }
                            JsonObject data = reply.getAsJsonObject("data");
                            List<T> records = new Gson().fromJson(data.get("records"), recordsType);
                            if (page == 1) {
                                list.clear();
                                recyclerView.refreshComplete();
                            } else if (records.isEmpty()) {
                                pageNum--;
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.loadMoreComplete();
                            }
                            list.addAll(records);
                            recyclerView.getAdapter().notifyDataSetChanged();
                            onData(data);
                            if (list.isEmpty()) {
                                progressLayout.showNone(null);
                            } else {
                                progressLayout.showContent();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            failed(page, "网络故障,请稍后再试");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void failed(int page, String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        ToastUtils.showToast(recyclerView.getContext(), msg);
        if (page == 1) {
            progressLayout.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.refresh();
                }
            });
        } else {
            pageNum--;
        }
    }
}
