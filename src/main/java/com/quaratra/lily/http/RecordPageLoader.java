package com.quaratra.lily.http;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a list of records from one path of the server, page by page, into an XRecyclerView (the
 * mine tab's collections, history, bills and subsidies): a pull or refresh() loads page 1 in place
 * of the list, reaching the end loads the next page. The reply's data holds the page in
 * "records". An empty list shows the progress layout's empty text; a failed or refused first page
 * its retry text, a later one a toast (the page is asked for again next time).
 */
public class RecordPageLoader<T> implements XRecyclerView.LoadingListener {

    private final String path;
    private final XRecyclerView recyclerView;
    private final ProgressLayout progressLayout;
    private final List<T> list;
    private final Type recordsType;
    private int pageNum = 1;

    public RecordPageLoader(String path, XRecyclerView recyclerView, ProgressLayout progressLayout, List<T> list, Type recordsType) {
        this.path = path;
        this.recyclerView = recyclerView;
        this.progressLayout = progressLayout;
        this.list = list;
        this.recordsType = recordsType;
        recyclerView.setLoadingListener(this);
    }

    /** The request's parameters besides the user's id and the page: what a list adds. */
    protected Map<String, String> params() {
        return new HashMap<>();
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
        HttpUtils.getRecordList(path, params(), page, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (code != 200) {
                    failed(page, msg);
                    return;
                }
                JsonObject data = new JsonParser().parse(rawJson).getAsJsonObject().getAsJsonObject("data");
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
            public void onError() {
                super.onError();
                failed(page, "网络故障,请稍后再试");
            }
        });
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
