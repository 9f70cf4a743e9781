/*
 * A paged list of money records. A fragment's arguments carry a server path and a type string.
 * onCreateView wires a MoneyRecordAdapter over mList into an XRecyclerView, then starts a
 * RecordPageLoader that fills mList from that path. The loader's hooks add the type to each
 * request, toggle the empty text and toast failures. Subclasses reuse list to set a different path
 * on their own instance.
 */
package com.quaratra.lily.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.MoneyRecordBean;
import com.quaratra.lily.http.RecordPageLoader;
import com.quaratra.lily.ui.adapter.MoneyRecordAdapter;
import com.quaratra.praise.common_util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    public static Fragment instant(int i, String page) {
        // Any page other than "0" or "1", for example "2", picks the executive list; page must not
        // be null, since equals is called on it.
        String path = page.equals("0") ? URLBuilder.GETEQUITYPROFITLIST
                : page.equals("1") ? URLBuilder.GETSHAREHOLDERPROFITLIST : URLBuilder.GETEXECUTIVEPROFITLIST;
        return list(new VipDialogListFrag(), path, String.valueOf(i));
    }

    /** The fragment, set to show the list of the path with the type. */
    public static Fragment list(Fragment fragment, String path, String type) {
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TYPE, type);
        // Replaces any arguments set before, so callers must do this before the fragment is
        // attached.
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
        // mList is shared: the adapter shows it and the loader fills it, so both see the same
        // records. The loader is not kept in a field, and the onRefresh call at the end starts the
        // first load without waiting for a pull.
        new RecordPageLoader<MoneyRecordBean>(getArguments().getString(PATH), mRecyclerView, null, mList,
                new TypeToken<List<MoneyRecordBean>>() {
                }.getType()) {
            @Override
            protected Map<String, String> params() {
                // Keeps the loader's own parameters and adds type from the arguments, so every
                // page request carries it.
                Map<String, String> params = super.params();
                params.put("type", getArguments().getString(TYPE));
                return params;
            }

            @Override
            protected void show() {
                // Checked against mList itself, so the empty text follows whatever the loader has
                // put there.
                tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void failed(int page, String msg) {
                // getView is null once the view is gone, which skips the toast for a reply that
                // arrives after that. A null msg falls back to a fixed network-error text.
                if (getView() != null) {
                    ToastUtils.showToast(getContext(), msg == null ? "网络请求异常" : msg);
                }
            }
        }.onRefresh();
        return view;
    }
}
