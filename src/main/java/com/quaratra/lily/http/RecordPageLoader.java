package com.quaratra.lily.http;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a list page by page into an XRecyclerView (the mine tab's history, bills and subsidies, the
 * earnings and withdrawal lists, the order lists, the search): a pull, refresh() or onRefresh() loads
 * page 1 in place of the list, reaching the end loads the next page, an empty later page ends it.
 * The page is asked for with request(), by default HttpUtils.getRecordList with the path and params();
 * the page's records are the reply's data when it is a list, else its "records". By default an empty
 * list shows the progress layout's empty text; a failed or refused first page its retry text, a later
 * one a toast (the page is asked for again next time).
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

    /** Asks the server for the page. */
    protected void request(int page, HttpListBeanCallback<T> callback) {
        HttpUtils.getRecordList(path, params(), page, callback);
    }

    /** Called with the data of each page that arrives, when it is an object (for what it carries beside the records). */
    protected void onData(JsonObject data) {
    }

    /** Shows the list as it now is: the progress layout's empty text when it is empty. */
    protected void show() {
        if (list.isEmpty()) {
            progressLayout.showNone(null);
        } else {
            progressLayout.showContent();
        }
    }

    /** A page refused with the server's msg, or failed (msg null): a toast, and on page 1 the retry text. */
    protected void failed(int page, String msg) {
        ToastUtils.showToast(recyclerView.getContext(), msg == null ? "网络故障,请稍后再试" : msg);
        if (page == 1) {
            progressLayout.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.refresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(pageNum + 1);
    }

    private void load(final int page) {
        request(page, new HttpListBeanCallback<T>() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                complete();
                if (code != 200) {
                    failed(page, msg);
                    return;
                }
                JsonElement data = new JsonParser().parse(rawJson).getAsJsonObject().get("data");
                if (data == null) {
                    data = JsonNull.INSTANCE;
                }
                List<T> records = new Gson().fromJson(data.isJsonObject() ? data.getAsJsonObject().get("records") : data, recordsType);
                if (records == null) {
                    records = new ArrayList<>();
                }
                if (page == 1) {
                    list.clear();
                }
                pageNum = page;
                recyclerView.setNoMore(page > 1 && records.isEmpty());
                list.addAll(records);
                recyclerView.getAdapter().notifyDataSetChanged();
                if (data.isJsonObject()) {
                    onData(data.getAsJsonObject());
                }
                show();
            }

            @Override
            public void onError() {
                super.onError();
                complete();
                failed(page, null);
            }
        });
    }

    /** Ends the refresh that runs, if one does, and the loading of more. */
    private void complete() {
        if (recyclerView.isRefreshing()) {
            recyclerView.refreshComplete();
        }
        recyclerView.loadMoreComplete();
    }
}
