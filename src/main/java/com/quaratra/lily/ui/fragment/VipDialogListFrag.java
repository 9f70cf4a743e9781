package com.quaratra.lily.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.MoneyRecordBean;
import com.quaratra.lily.http.AccountHttp;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.ui.adapter.MoneyRecordAdapter;
import com.quaratra.praise.common_util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged money list of the signed-in user (pulled down: reloaded; at its end: the next page),
 * from the list path with the type. The profit screens' tabs: page "0" the VIP card's earnings,
 * "1" the shareholding's, any other the executive's; tab i is type i (0 direct, 1 indirect).
 */
public class VipDialogListFrag extends Fragment {

    private static final String PATH = "path";
    private static final String TYPE = "type";
    private final List<MoneyRecordBean> mList = new ArrayList<>();
    private XRecyclerView mRecyclerView;
    private TextView tvEmpty;
    private MoneyRecordAdapter mAdapter;
    private int pageNum = 1;

    public static Fragment instant(int i, String page) {
        String path = page.equals("0") ? URLBuilder.GETEQUITYPROFITLIST
                : page.equals("1") ? URLBuilder.GETSHAREHOLDERPROFITLIST : URLBuilder.GETEXECUTIVEPROFITLIST;
        return list(new VipDialogListFrag(), path, String.valueOf(i));
    }

    /** The fragment, set to show the list of the path with the type. */
    public static Fragment list(Fragment fragment, String path, String type) {
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_list, container, false);
        mRecyclerView = view.findViewById(R.id.money_list);
        tvEmpty = view.findViewById(R.id.money_list_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MoneyRecordAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadMore() {
                load(pageNum + 1);
            }
        });
        load(1);
        return view;
    }

    /** Loads a page: page 1 replaces the list, a later one is added to it; an empty later page ends it. */
    private void load(final int page) {
        AccountHttp.post(getArguments().getString(PATH), AccountHttp.params(TYPE, getArguments().getString(TYPE),
                "pageNum", String.valueOf(page), "pageSize", "10"), new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                if (getView() == null) {
                    return;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (code != 200) {
                    ToastUtils.showToast(getContext(), msg);
                    return;
                }
                BaseListEntity<MoneyRecordBean> entity = new Gson().fromJson(rawJson,
                        new TypeToken<BaseListEntity<MoneyRecordBean>>() {
                        }.getType());
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(entity.getData());
                pageNum = page;
                mRecyclerView.setNoMore(page > 1 && entity.getData().isEmpty());
                mAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                super.onError();
                if (getView() != null) {
                    mRecyclerView.refreshComplete();
                    ToastUtils.showToast(getContext(), "网络请求异常");
                }
            }
        });
    }
}
