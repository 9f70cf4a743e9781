/*
 * Builds the exchange goods list from two chained requests. initData fetches the parent
 * categories, hands their names and the starting index to ConverGoodsListAdapter, and then calls
 * loadLabels for that parent. A tap on a parent in the adapter calls loadLabels again for the
 * tapped one. loadLabels puts a synthetic 全部 entry before the sub-categories and passes both the
 * beans and their names to the adapter. Both callbacks go through parse, which turns a non-200
 * reply into a toast and null.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.GoodsclassifyBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.ConverGoodsListAdapter;
import com.quaratra.praise.common_util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange goods list: the parent categories as tabs, the chosen one's sub-categories as tags
 * (全部 first), then the sort bar, the price range and the goods. The String extra "classifyId"
 * picks the parent category to start on (the first one when missing).
 */
public class ConverGoodListActivity extends BaseAppCompatActivity {

    private static final String ALL = "全部";
    private ConverGoodsListAdapter adapter;
    private List<GoodsclassifyBean> parents = new ArrayList<>();

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_conver_good_list;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.convert_list_title));
        RecyclerView list = findViewById(R.id.conver_good_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConverGoodsListAdapter(this);
        adapter.setOnItemClickListener(new ConverGoodsListAdapter.setItemClicksListener() {
            @Override
            public void onItemClicks(int pos) {
                // pos indexes parents directly. This holds because the names given to the adapter
                // were built from parents in the same order.
                loadLabels(parents.get(pos).getClassify_id());
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HttpUtils.getExGoodsClassify(new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<GoodsclassifyBean> result = parse(code, msg, data);
                // An empty or refused reply returns early, so parents keeps its previous list
                // (empty at first) and nothing is shown.
                if (result == null || result.isEmpty()) {
                    return;
                }
                parents = result;
                ArrayList<String> names = new ArrayList<>();
                // Stays 0 when the extra is missing or matches nothing; if several ids match, the
                // last one wins. For ids 3, 7 and 9 with extra "7", current becomes 1.
                int current = 0;
                for (int i = 0; i < parents.size(); i++) {
                    names.add(parents.get(i).getClassify_name());
                    if (parents.get(i).getClassify_id().equals(getIntent().getStringExtra("classifyId"))) {
                        current = i;
                    }
                }
                adapter.setData(names, current);
                loadLabels(parents.get(current).getClassify_id());
            }
        });
    }

    /** Loads the sub-categories of parentId as the tags, with 全部 (the whole parent) selected. */
    private void loadLabels(final String parentId) {
        HttpUtils.getExSubordinateGoodsClassify(parentId, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<GoodsclassifyBean> result = parse(code, msg, data);
                if (result == null) {
                    return;
                }
                List<GoodsclassifyBean> beans = new ArrayList<>();
                // The synthetic entry has an empty id. For sub-categories A and B the tags become
                // 全部, A, B, with beans and labels in matching positions.
                beans.add(new GoodsclassifyBean("", ALL));
                beans.addAll(result);
                List<String> labels = new ArrayList<>();
                for (GoodsclassifyBean bean : beans) {
                    labels.add(bean.getClassify_name());
                }
                adapter.setLabelData(parentId, beans, labels, ALL);
            }
        });
    }

    /** The categories of a 200 reply; otherwise shows its message and gives null. */
    private List<GoodsclassifyBean> parse(int code, String msg, String data) {
        if (code != 200) {
            ToastUtils.showToast(this, msg);
            return null;
        }
        BaseListEntity<GoodsclassifyBean> entity = new Gson().fromJson(data,
                new TypeToken<BaseListEntity<GoodsclassifyBean>>() {
                }.getType());
        return entity.getData();
    }
}
