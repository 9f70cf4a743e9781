/*
 * Searches goods by keyword for the single goods type given in the "type" extra. initView builds
 * the list with that type's adapter and a RecordPageLoader whose request sends the current
 * keyWord, type and page to HttpUtils.getSearchKeyWord. initData loads the hot words into the tag
 * layout. The keyboard action, the go button and a hot-word tap all end in search, which stores
 * the word in keyWord and refreshes the loader, so later pages keep using that word.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.http.RecordPageLoader;
import com.quaratra.lily.ui.adapter.ConverGoodListAdapter;
import com.quaratra.lily.ui.adapter.StringTagAdapter;
import com.quaratra.lily.ui.adapter.homeListAdapter.HomeGoodListAdapter;
import com.quaratra.lily.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zhoujian.flexbox.interfaces.OnFlexboxSubscribeListener;
import zhoujian.flexbox.widget.TagFlowLayout;

/**
 * The search screen for the goods of the "type" extra ("0": the home's goods, "2": exchange goods):
 * that type's hot words (getSearchDiscount), a keyword field, and the goods whose names hold the
 * keyword (getSearchKeyWord), paged on scroll. A tapped hot word is searched; a row opens its detail.
 */
public class SearchActivity extends BaseAppCompatActivity {

    /**
     * This is the only type value that is checked. It picks the exchange hint, adapter and detail
     * screen; every other value, null included, takes the home ones.
     */
    private static final String EXCHANGE = "2";

    EditText etKeyword;
    TagFlowLayout hotWords;
    XRecyclerView mRecyclerView;

    /**
     * Taken from the extra. It is passed unchanged to both requests and picks this type's hot
     * words from the map.
     */
    private String type;
    /**
     * The word of the latest search. It is null until the first search and is read by request for
     * every page.
     */
    private String keyWord;
    /**
     * Pages results into goods, the same list both adapters display.
     */
    private RecordPageLoader<HomeListBean> loader;
    private final List<HomeListBean> goods = new ArrayList<>();

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.search));
        setBlackVisibility();
        type = getIntent().getStringExtra("type");
        etKeyword = findViewById(R.id.search_et_keyword);
        hotWords = findViewById(R.id.search_hot_words);
        mRecyclerView = findViewById(R.id.search_recycler);
        etKeyword.setHint(EXCHANGE.equals(type) ? R.string.convert_search_hint : R.string.home_search_hint);
        // Returns true for every editor action, so any action key searches the field's text and is
        // consumed.
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etKeyword.getText().toString().trim());
                return true;
            }
        });
        findViewById(R.id.search_tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etKeyword.getText().toString().trim());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull to refresh is off, so new results come only through search.
        mRecyclerView.setPullRefreshEnabled(false);
        // Both adapters report positions that count the list's header.
        if (EXCHANGE.equals(type)) {
            ConverGoodListAdapter adapter = new ConverGoodListAdapter(this, goods);
            adapter.setOnItemClickListener(new ConverGoodListAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Because the header is counted, a tap on the first row reports 1 and reads
                    // goods.get(0).
                    IntentUtils.IntentToConvertGoodsDetial(SearchActivity.this,
                            goods.get(position - 1).getGoods_id(), goods.get(position - 1).goodsType);
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            HomeGoodListAdapter adapter = new HomeGoodListAdapter(this, goods);
            adapter.setOnItemClickListener(new HomeGoodListAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    IntentUtils.IntentToGoodsDetial(SearchActivity.this,
                            goods.get(position - 1).getGoods_id(), goods.get(position - 1).goodsType, null, null, view);
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
        // The url and progress layout arguments are null. Each page goes through the overridden
        // request instead.
        loader = new RecordPageLoader<HomeListBean>(null, mRecyclerView, null, goods,
                new TypeToken<List<HomeListBean>>() {
                }.getType()) {
            @Override
            protected void request(int page, HttpListBeanCallback<HomeListBean> callback) {
                HttpUtils.getSearchKeyWord(keyWord, type, page, callback);
            }

            /** The list, with 没有更多了 under it when nothing was found. */
            @Override
            protected void show() {
                mRecyclerView.setVisibility(View.VISIBLE);
                if (goods.isEmpty()) {
                    mRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void failed(int page, String msg) {
                // A failure without a message shows nothing.
                if (msg != null) {
                    showToast(msg);
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Hot words load once, when the screen opens, whether or not a search follows.
        HttpUtils.getSearchDiscount(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Any code but 200 leaves the hot-word area without an adapter.
                if (code != 200) {
                    return;
                }
                // The hot words of each goods type, by type.
                BaseEntity<Map<String, List<String>>> entity = new Gson().fromJson(rawJson,
                        new TypeToken<BaseEntity<Map<String, List<String>>>>() {
                        }.getType());
                // A reply with no data gives the adapter null, and so does a type that is missing
                // from the map.
                StringTagAdapter adapter = new StringTagAdapter(SearchActivity.this,
                        entity.getData() == null ? null : entity.getData().get(type), null);
                // Single selection means a tap reports one word, read as words.get(0).
                adapter.singleSelectMode(null);
                adapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                    @Override
                    public void onSubscribe(List<String> words) {
                        // The tapped word is put in the field first, so the field shows what is
                        // being searched.
                        etKeyword.setText(words.get(0));
                        search(words.get(0));
                    }
                });
                hotWords.setAdapter(adapter);
            }
        });
    }

    /** Searches for the word, from the first page. */
    private void search(String word) {
        // Set before onRefresh so the first page request already uses the new word.
        keyWord = word;
        loader.onRefresh();
    }
}
